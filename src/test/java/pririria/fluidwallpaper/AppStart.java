/*
 * Walks the app screen by screen under Robolectric, drawing natively at a fixed 360x640dp xxhdpi
 * size. start builds each activity from an intent, settles the looper and GL views, prints visible
 * texts and saves a screenshot. Then it follows the next activity the app started; if none, it
 * applies the next requested click or text, answers a live-wallpaper chooser request, and looks
 * again. The walk stops when nothing starts and no clicks remain, or after 30 screens. The sized
 * map lasts across screens, so each renderer is sized once per run.
 */
package pririria.fluidwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.os.Binder;
import android.os.Looper;
import android.service.wallpaper.IWallpaperConnection;
import android.service.wallpaper.IWallpaperEngine;
import android.service.wallpaper.IWallpaperService;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as a launcher would, under Robolectric: the launcher activity from the manifest, then every
 * activity the app starts. For each screen it prints the activity and its visible texts and writes
 * target/screens/NN-Activity.png. -Dapp.clicks=id1,id2,... clicks those view ids in order, one per screen, on the
 * screen or its open dialog (a view without a click listener passes the click to its nearest clickable parent, e.g.
 * a grid item; id=text types the text into that field instead). Robolectric runs no GL thread, so after each step
 * the harness draws one frame of every GL view itself, as the display would, and it answers the live-wallpaper
 * chooser as a user pressing Set would; -Dapp.start=class starts from another activity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart {
    /**
     * Depth-first over visible views only: a hidden parent hides its whole subtree, and empty
     * texts are skipped.
     */
    private static void dump(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  [").append(view.getClass().getSimpleName()).append("] ")
                    .append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void screenshot(Activity activity, int index) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A window not yet laid out has zero size, and createBitmap rejects that, so no file is
        // written for that screen.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Screen 3 of MainActivity becomes 03-MainActivity.png; the two-digit index keeps the
        // files sorted.
        File file = new File("target/screens", String.format("%02d-%s.png", index, activity.getClass().getSimpleName()));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("APP screenshot " + file);
    }

    /**
     * A proxy whose every method returns null, passed to renderers where they expect a GL10.
     */
    private static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class}, (p, m, a) -> null);
    /**
     * Keyed by identity, so each renderer instance is tracked on its own whatever its equals does.
     */
    private final Map<GLSurfaceView.Renderer, Boolean> sized = new IdentityHashMap<>();

    /** Draws one frame of each visible GL view's renderer, sizing it to the view first. */
    private void drawFrames(View view) throws Exception {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A view of width 0 has no layout yet, so its renderer is not driven.
        if (view instanceof GLSurfaceView && view.getWidth() > 0) {
            // GLSurfaceView keeps its renderer in a private field with no getter, so reflection
            // reads it.
            Field field = GLSurfaceView.class.getDeclaredField("mRenderer");
            field.setAccessible(true);
            GLSurfaceView.Renderer renderer = (GLSurfaceView.Renderer) field.get(view);
            if (renderer != null) {
                // put returns null only on a renderer's first visit, so onSurfaceChanged runs once
                // before its first frame.
                if (sized.put(renderer, true) == null) {
                    renderer.onSurfaceChanged(GL, view.getWidth(), view.getHeight());
                }
                renderer.onDrawFrame(GL);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                drawFrames(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Runs the main looper 3 s ahead with a frame drawn, giving image loads on worker threads a moment to post back. */
    private void settle(ShadowLooper main, Activity activity) throws Exception {
        // Advances 3 s of looper time so delayed posts run before the frame is drawn.
        main.idleFor(Duration.ofSeconds(3));
        drawFrames(activity.getWindow().getDecorView());
        // Ten 50 ms real sleeps with idles between let worker threads post back and have those
        // posts run.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            main.idle();
        }
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The provider authority is built from the app's own package name.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        String first = System.getProperty("app.start");
        // -Dapp.start names an activity class by its full name; otherwise the manifest's launch
        // intent is used.
        Intent intent = first != null
                ? new Intent().setComponent(new ComponentName(app, first))
                : app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String clickList = System.getProperty("app.clicks", "");
        // An empty property gives no clicks; splitting an empty string would instead give one
        // empty id.
        Deque<String> clicks = new ArrayDeque<>(clickList.isEmpty() ? Arrays.asList() : Arrays.asList(clickList.split(",")));
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        Activity activity = null;
        // The 30-screen cap ends a walk in which the app keeps starting activities.
        for (int screen = 1; screen <= 30; screen++) {
            // A null intent means the last screen is still current after a click, so it is
            // settled, dumped and captured again.
            if (intent != null) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, intent).setup().get();
            }
            if (activity == null) {
                break;
            }
            settle(main, activity);
            StringBuilder texts = new StringBuilder();
            dump(activity.getWindow().getDecorView(), texts);
            // Only the latest dialog is checked; one that is no longer showing is neither dumped
            // nor searched for click targets.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                texts.append(" dialog:\n");
                dump(dialog.getWindow().getDecorView(), texts);
            } else {
                dialog = null;
            }
            System.out.println("APP screen " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : "") + "\n" + texts);
            screenshot(activity, screen);
            // A started activity comes before any pending click, so clicks are used up only on
            // screens that started nothing.
            intent = nextStarted(app, main);
            if (intent == null && !clicks.isEmpty()) {
                // Splits on the first = only, so "name=Bob" types Bob into the view with id name,
                // and the text may itself hold =.
                String[] step = clicks.poll().split("=", 2);
                // An unknown name gives id 0 and counts as not on this screen; that click is still
                // used up.
                int id = app.getResources().getIdentifier(step[0], "id", app.getPackageName());
                View view = id == 0 ? null : activity.getWindow().getDecorView().findViewById(id);
                // The activity's window is searched first, then the open dialog.
                if (view == null && id != 0 && dialog != null) {
                    view = dialog.getWindow().getDecorView().findViewById(id);
                }
                System.out.println("APP " + (step.length > 1 ? "type " : "click ") + String.join("=", step) + (view == null ? " (not on this screen)" : ""));
                // Typing treats the view as a TextView and neither clicks nor settles the looper.
                if (view != null && step.length > 1) {
                    ((TextView) view).setText(step[1]);
                } else if (view != null) {
                    // Climbs to the nearest ancestor with a click listener; with none, the topmost
                    // view reached gets the click.
                    while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
                        view = (View) view.getParent();
                    }
                    view.performClick();
                    settle(main, activity);
                }
                // A click may start an activity directly or ask for the wallpaper chooser, which
                // is answered before looking again for an activity it led to.
                intent = nextStarted(app, main);
                if (intent == null && answerChooser(activity, main)) {
                    intent = nextStarted(app, main);
                }
            } else if (intent == null) {
                // Nothing started and no clicks left: the walk ends.
                break;
            }
        }
    }

    /**
     * Plays the system's live-wallpaper chooser for a CHANGE_LIVE_WALLPAPER request: it previews the service's
     * engine, the user presses Set, and the chooser closes with RESULT_OK, which ends its preview engine.
     */
    private static boolean answerChooser(Activity activity, ShadowLooper main) throws Exception {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // A request that is missing or is not a live-wallpaper change is left unanswered.
        if (request == null || !WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER.equals(request.intent.getAction())) {
            return false;
        }
        ComponentName component = request.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        // The service named in the request is created for real, so its engine code runs.
        WallpaperService service = (WallpaperService) Robolectric
                .buildService(Class.forName(component.getClassName()).asSubclass(Service.class)).create().get();
        IWallpaperEngine[] engine = new IWallpaperEngine[1];
        Binder callback = new Binder();
        // Captures the engine given to attachEngine and answers asBinder with a fixed binder;
        // every other call returns null.
        IWallpaperConnection connection = (IWallpaperConnection) Proxy.newProxyInstance(IWallpaperConnection.class.getClassLoader(),
                new Class<?>[]{IWallpaperConnection.class}, (p, method, args) -> {
                    if (method.getName().equals("attachEngine")) {
                        engine[0] = (IWallpaperEngine) args[0];
                    }
                    return method.getName().equals("asBinder") ? callback : null;
                });
        // Attaches as a system wallpaper window with a 1080x1920 preview size, which makes the
        // service create its engine.
        IWallpaperService.Stub.asInterface(service.onBind(new Intent(WallpaperService.SERVICE_INTERFACE))).attach(connection,
                new Binder(), WindowManager.LayoutParams.TYPE_WALLPAPER, true, 1080, 1920, new Rect(), 0, WallpaperManager.FLAG_SYSTEM, null);
        // Lets the service finish creating and attaching the engine, which fills engine[0].
        main.idle();
        System.out.println("APP chooser: preview of " + component.getClassName() + ", Set pressed");
        // Delivers RESULT_OK to the activity as if Set was pressed in the chooser.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        // The preview engine is ended after the result, as the chooser closing would.
        engine[0].destroy();
        main.idle();
        return true;
    }

    /** The next activity of this app that was started; intents to other apps are printed and skipped. */
    private static Intent nextStarted(Application app, ShadowLooper main) {
        // Checks for a start first, then runs pending tasks once and checks again, so starts
        // posted to the looper are found too.
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next == null) {
            main.runToEndOfTasks();
            next = shadowOf(app).getNextStartedActivity();
        }
        // Intents with no component or naming another package are printed and skipped.
        while (next != null && (next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName()))) {
            System.out.println("APP external intent " + next);
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }
}
