/*
 * Checks each kind of TaskRunnable, which performs a kind-specific action on the object it wraps
 * when run() is called. Each test builds a target, runs it once through run(target, kind) on the
 * test thread, and then inspects the target or the seen list that stubbed callbacks append to. The
 * kinds cover engine and activity lifecycle, keyboard and system bars, work-manager workers and
 * their delegates, emoji font loading, text-field icons, side-sheet settling, stream closing,
 * animation results, view visibility and redraw, queued tasks, and process lifecycle. The last
 * test uses kind 23 to reach the fallback branch.
 */
package app.wallpaper.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowInsets;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.core.provider.FontRequest;
import androidx.lifecycle.Lifecycle;
import androidx.startup.InitializationProvider;
import androidx.work.CoroutineWorker;
import androidx.work.Data;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.installations.FirebaseInstallations;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.locks.LockSupport;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import activity.ActivityHelper;
import activity.PendingTaskHolder;
import animation.AnimationTask;
import animation.TaskResult;
import app.coroutines.ProcessLifecycleTracker;
import app.wallpaper.PresetType;
import emoji.FontMetadataLoader;
import execution.TaskQueue;
import futures.CancelledMarker;
import loading.LoadCallback;
import metadata.MetadataReader;
import pririria.fluidwallpaper.AboutActivity;
import pririria.fluidwallpaper.models.PresetModel;
import pririria.fluidwallpaper.wallpaper.CustomThemeSettingActivity;
import pririria.fluidwallpaper.wallpaper.WallpaperLiveViewActivity;
import scheduling.TaskScheduler;
import settling.StateSettlingTracker;
import store.MetadataRepository;
import store.Trackers;
import store.WorkSpec;
import textfield.ClearTextIconDelegate;
import textfield.DropdownIconDelegate;
import widgets.ViewUpdater;
import work.BaseWorker;
import work.RetryResult;
import workmanager.WorkManagerCore;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    final Context app = RuntimeEnvironment.getApplication();
    final List<Object> seen = new ArrayList<>();

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(InitializationProvider.class,
                "com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.androidx-startup");
    }

    /**
     * Builds the runnable and runs it synchronously, so effects that are not posted are visible as
     * soon as it returns.
     */
    void run(Object target, int kind) {
        new TaskRunnable(target, kind).run();
    }

    /**
     * Sets the view as the content of a resumed activity, giving it the window that the keyboard
     * and invalidation checks need.
     */
    Activity activityWith(View view) {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        a.setContentView(view);
        return a;
    }

    @Test
    public void kinds0And1ResumeTheEngineOfEditorAndLiveView() {
        // Paused after setup, so kinds 0 and 1 are checked starting from a paused screen.
        CustomThemeSettingActivity editor = Robolectric.buildActivity(CustomThemeSettingActivity.class).setup().pause().get();
        run(editor, 0);
        assertTrue(editor.nativeInterface.resumed);
        Intent intent = new Intent(app, WallpaperLiveViewActivity.class)
                .putExtra("KEY_PRESET_MODEL", new PresetModel("Deep Sea", 0, PresetType.DEFAULT, null));
        WallpaperLiveViewActivity live = Robolectric.buildActivity(WallpaperLiveViewActivity.class, intent).setup().pause().get();
        run(live, 1);
        assertTrue(live.nativeInterface.resumed);
    }

    @Test
    public void kind2RecreatesTheActivity() {
        Activity old = Robolectric.buildActivity(Activity.class).setup().get();
        run(old, 2);
        // Idling lets the recreation run, after which the old instance must report destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(old.isDestroyed());
    }

    /**
     * Replaces FirebaseInstallations.d with a version that records its argument.
     */
    @Implements(FirebaseInstallations.class)
    public static class InstallationsShadow {
        /**
         * Static so the value written from the shadowed call can be read back; it is never reset
         * between tests.
         */
        static Object registered;

        @Implementation
        protected static void d(FirebaseInstallations installations) {
            registered = installations;
        }
    }

    @Test
    @Config(shadows = InstallationsShadow.class)
    public void kinds3And5CallTheirTargets() {
        FirebaseInstallations installations = new FirebaseInstallations();
        run(installations, 3);
        assertSame(installations, InstallationsShadow.registered);
        // The override records 5, so seen shows that kind 5 called g0.
        run(new CarouselLayoutManager() {
            @Override
            public void g0() {
                seen.add(5);
            }
        }, 5);
        assertEquals(List.of(5), seen);
    }

    @Test
    public void kind4ShowsTheKeyboard() {
        EditText field = new EditText(app);
        // The field is attached to a window before the runnable asks for the keyboard.
        activityWith(field);
        run(field, 4);
        // Robolectric's input-method shadow records whether a show-soft-input request was made.
        assertTrue(shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
    }

    @Test
    public void kind6CancelsTheWorkOfACancelledWorker() {
        CoroutineWorker worker = new CoroutineWorker();
        worker.n.setResult(new CancelledMarker());
        run(worker, 6);
        assertTrue(worker.m.isCancelled());
    }

    @Test
    public void kinds7And8RunPendingTasksOnce() {
        PendingTaskHolder holder = new PendingTaskHolder();
        // Kind 7 runs the held task and clears the field, so it cannot run again.
        holder.pendingTask = () -> seen.add(7);
        run(holder, 7);
        assertNull(holder.pendingTask);
        ActivityHelper helper = new ActivityHelper();
        helper.pending.add(() -> seen.add(8));
        // Running kind 8 twice with one queued action still gives a single 8 in seen, because the
        // action leaves the pending list when it runs.
        run(helper, 8);
        run(helper, 8);
        assertEquals(List.of(7, 8), seen);
    }

    @Test
    public void kind9ReportsAFailedFontFetchAndReadsTheEmojiMetadata() throws Exception {
        // A font request to a provider that does not exist, so the fetch that kind 9 starts fails
        // and onFailed receives the error.
        FontMetadataLoader loader = new FontMetadataLoader(app, new FontRequest("no.such.fonts", "no.such", "emoji", Collections.emptyList()));
        loader.callback = new LoadCallback() {
            public void onLoaded(MetadataRepository repository) {
                seen.add(repository);
            }

            public void onFailed(Throwable error) {
                seen.add(error);
            }
        };
        run(loader, 9);
        assertTrue(seen.get(0) instanceof Exception);
        // The callback is cleared after it fires, so nothing can reach it a second time.
        assertNull(loader.callback);
        // the success path's reader, over a font holding only a "meta" table with a one-byte "Emji" entry
        ByteBuffer font = ByteBuffer.allocate(57).putShort(4, (short) 1).putInt(12, 0x6D657461).putInt(20, 28)
                .putInt(40, 1).putInt(44, 0x456D6A69).putInt(48, 28).putInt(52, 1).put(56, (byte) 7);
        assertEquals(ByteBuffer.wrap(new byte[] {7}), MetadataReader.read(font));
    }

    public static class Delegate extends BaseWorker {
        public Delegate(Context context, WorkerParameters params) {
        }

        @Override
        public ListenableFuture<?> startWork() {
            // Completes at once with the value done, which the first delegate test expects as the
            // worker's outcome.
            return Futures.immediateFuture("done");
        }
    }

    /**
     * Kept in a field so the delegate built in the retry test can see the worker while it runs.
     */
    ConstraintTrackingWorker worker;

    void delegate(WorkSpec spec, WorkerFactory factory) {
        // The spec is stored in the work-spec table under its id, and the worker is given that
        // same id as a UUID.
        WorkManagerCore.getInstance(app).database.workSpecDao().workSpecs.put(spec.id, spec);
        // The input data names the delegate class under the key that ConstraintTrackingWorker uses
        // for its delegate's class name.
        Data data = new Data(Collections.singletonMap("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME",
                Delegate.class.getName()));
        // Runnable::run as the executor runs each task inline on the calling thread.
        worker = new ConstraintTrackingWorker(app, new WorkerParameters(UUID.fromString(spec.id), data, factory, Runnable::run));
        run(worker, 10);
    }

    @Test
    public void kinds10And11RunTheDelegateAndCancelTheListener() {
        // A spec with no constraints, so the delegate starts and the expected outcome is done.
        delegate(new WorkSpec(UUID.randomUUID().toString()), new WorkerFactory());
        assertTrue(worker.q instanceof Delegate);
        assertEquals("done", worker.p.value);
        // A fresh job with no parent, which kind 11 must cancel.
        Job job = JobKt.Job(null);
        run(job, 11);
        assertTrue(job.isCancelled());
    }

    @Test
    public void kind10RetriesWhenTheConstraintsGoUnmetWhileTheDelegateStarts() {
        Trackers trackers = WorkManagerCore.getInstance(app).trackers;
        // The network starts connected, so the spec's network constraint holds when checked first.
        trackers.networkConnected = true;
        WorkSpec spec = new WorkSpec(UUID.randomUUID().toString());
        spec.requiresNetwork = true;
        delegate(spec, new WorkerFactory() {
            @Override
            public BaseWorker createWorkerWithDefaultFallback(Context context, String className, WorkerParameters params) {
                return new BaseWorker() {
                    @Override
                    public ListenableFuture<?> startWork() {
                        // Drops the network while the delegate is starting, then parks in 10 ms
                        // steps, at most 500 times (5 s), before throwing.
                        trackers.networkConnected = false;
                        for (int i = 0; i < 500 && !worker.o; i++) {
                            LockSupport.parkNanos(10_000_000);
                        }
                        throw new IllegalStateException();
                    }
                };
            }
        });
        // The outcome must be a retry rather than the thrown failure, because the constraints
        // stopped holding while the delegate was starting.
        assertTrue(worker.p.value instanceof RetryResult);
    }

    @Test
    public void kind12EndsTheSideSheetSettling() {
        SideSheetBehavior<View> behavior = new SideSheetBehavior<>();
        behavior.r(2);
        StateSettlingTracker tracker = new StateSettlingTracker(behavior, new View(app));
        // Requests settling toward state 5; kind 12 must leave the behavior in state 5 and posted
        // false.
        tracker.continueSettlingToState(5);
        run(tracker, 12);
        assertEquals(5, behavior.getState());
        assertFalse(tracker.posted);
    }

    @Test
    public void kind13ClosesTheStream() {
        // close() is overridden to record the call.
        run(new ByteArrayInputStream(new byte[0]) {
            @Override
            public void close() {
                seen.add("closed");
            }
        }, 13);
        assertEquals(List.of("closed"), seen);
    }

    @Test
    public void kind14HandsTheValueToTheSuccessListeners() {
        AnimationTask task = new AnimationTask();
        task.successListeners.add(seen::add);
        task.failureListeners.add(e -> seen.add("failure"));
        // A completed result: kind 14 must pass its value to the success listener and call no
        // failure listener.
        task.result = new TaskResult("composition");
        run(task, 14);
        assertEquals(List.of("composition"), seen);
    }

    @Test
    public void kinds15And16ShowTheClearIconAndFollowThePopup() {
        View icon = new View(app);
        // Starts hidden, so kind 15 must make the icon visible.
        icon.setVisibility(View.INVISIBLE);
        run(new ClearTextIconDelegate(icon), 15);
        assertEquals(View.VISIBLE, icon.getVisibility());
        CheckBox endIcon = new CheckBox(app);
        endIcon.setChecked(true);
        DropdownIconDelegate dropdown = new DropdownIconDelegate(new AutoCompleteTextView(app), endIcon);
        // The popup is marked as showing and the icon is checked; kind 16 must uncheck the icon
        // and clear the flag.
        dropdown.popupShowing = true;
        run(dropdown, 16);
        assertFalse(endIcon.isChecked());
        assertFalse(dropdown.popupShowing);
    }

    @Test
    public void kind17RelaysOutTheEditText() {
        TextInputLayout layout = new TextInputLayout(Robolectric.buildActivity(AboutActivity.class).setup().get());
        EditText field = new TextInputEditText(layout.getContext());
        layout.addView(field);
        // Measured and laid out first so no layout is pending; a requested layout after kind 17
        // can then only come from the runnable.
        layout.measure(200, 200);
        layout.layout(0, 0, 200, 200);
        run(layout, 17);
        assertTrue(field.isLayoutRequested());
    }

    @Test
    public void kind18HidesTheSystemBars() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        android.view.WindowInsetsController controller = about.getWindow().getDecorView().getWindowInsetsController();
        // Shows the bars first, so the check sees kind 18 clear both the status and navigation
        // bits from the requested visible types.
        controller.show(WindowInsets.Type.systemBars());
        run(about, 18);
        assertEquals(0, controller.getRequestedVisibleTypes() & (WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars()));
    }

    @Test
    public void kinds19And20HideAndRedrawViews() {
        View view = new View(app);
        // Kind 19 takes a list of views and makes each one invisible.
        run(new ArrayList<>(List.of(view)), 19);
        assertEquals(View.INVISIBLE, view.getVisibility());
        activityWith(view);
        // Clears the invalidation record left by attaching, so only the redraw from kind 20
        // counts.
        shadowOf(view).clearWasInvalidated();
        run(new ViewUpdater(view), 20);
        assertTrue(shadowOf(view).wasInvalidated());
    }

    @Test
    public void kinds21And22RunQueuedWorkAndActions() {
        // The queue's executor runs inline, so the scheduled task finishes inside run().
        TaskScheduler scheduler = new TaskScheduler(new TaskQueue(Runnable::run));
        scheduler.tasks.add(() -> seen.add(21));
        run(scheduler, 21);
        // Kind 22 invokes a Kotlin no-argument function, which must return Unit.
        run((Function0<Unit>) () -> {
            seen.add(22);
            return Unit.INSTANCE;
        }, 22);
        assertEquals(List.of(21, 22), seen);
    }

    @Test
    public void otherKindsPauseAndStopTheIdleProcess() {
        ProcessLifecycleTracker tracker = new ProcessLifecycleTracker();
        // Starts resumed with neither pause nor stop marked as sent; kind 23 must move the
        // registry down to CREATED and mark the stop as sent.
        tracker.registry.setCurrentState(Lifecycle.State.RESUMED);
        tracker.pauseSent = false;
        tracker.stopSent = false;
        run(tracker, 23);
        assertSame(Lifecycle.State.CREATED, tracker.registry.getCurrentState());
        assertTrue(tracker.stopSent);
    }
}
