/*
 * Tests SuccessActivity and its RateDialog. setUp stores "Sunset" as key_name_effect and clears
 * MyApp's rate-dialog-shown flag so each test starts with the dialog unshown, then builds the
 * screen. explore() taps Explore, idles 3 s and returns the class of any started screen, or null
 * when the rate dialog appeared instead. Star taps change the dialog's emoji, subtitle and button
 * text, and its button stores the stars in KEY_RATE. It then opens the store page for 5 stars or a
 * mail chooser for 2.
 */
package pririria.fluidwallpaper.ui.components;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import app.dialog.RateDialog;
import callbacks.RateDialogListener;
import com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.R;
import databinding.ActivitySuccessBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import pririria.fluidwallpaper.app.MyApp;
import pririria.fluidwallpaper.ui.components.home.HomeActivity;
import pririria.fluidwallpaper.ui.components.success.SuccessActivity;

/** The success screen and its rate dialog. */
@RunWith(RobolectricTestRunner.class)
public class SuccessTest {
    private Application app;
    private SharedPreferences prefs;
    private SuccessActivity success;
    /**
     * Gets "rated" appended each time a dialog built by dialog() calls onRated.
     */
    private final StringBuilder closed = new StringBuilder();

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(InitializationProvider.class,
                "com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.androidx-startup");
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // apply updates the in-memory values at once, so the activity built next already reads
        // "Sunset".
        prefs.edit().putString("key_name_effect", "Sunset").apply();
        MyApp.setRateDialogShown(false);
        success = Robolectric.buildActivity(SuccessActivity.class).setup().get();
    }

    private String explore() {
        success.getBinding().btnExplore.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void showsTheThemeAndExploreAsksForARatingOnce() {
        ActivitySuccessBinding b = success.getBinding();
        assertEquals("Sunset", b.themeView.titleView.getText().toString());
        // The preset's image is picked by the stored name; getCreatedFromResId shows which
        // drawable was loaded.
        assertEquals(R.drawable.preset_sunset, shadowOf(b.themeView.imageView.getDrawable()).getCreatedFromResId());
        // Null means nothing started: the rate dialog appeared instead of Home.
        assertNull(explore());
        assertTrue(ShadowDialog.getLatestDialog() instanceof RateDialog);
        // Not now, on the screen's own listener, leads to Home; later clicks skip the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_not_now).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The shown flag is now set, so Explore goes straight to Home.
        assertEquals(HomeActivity.class.getName(), explore());
        // Rated 4 or more: straight on to Home.
        MyApp.setRateDialogShown(false);
        // With the flag cleared again, a stored rating of 4 still skips the dialog.
        prefs.edit().putInt("KEY_RATE", 4).apply();
        assertEquals(HomeActivity.class.getName(), explore());
    }

    @Test
    public void aCustomThemeShowsItsScreenshot() throws Exception {
        prefs.edit().putString("key_name_effect", "Mine").apply();
        File dir = new File(app.getExternalCacheDir(), "Fluids_Custom");
        dir.mkdirs();
        // A real 3×2 PNG stands as the custom theme's screenshot; a width of 3 proves the file was
        // loaded rather than a preset drawable.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "Mine.png"))) {
            Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        success = Robolectric.buildActivity(SuccessActivity.class).setup().get();
        assertEquals(3, ((BitmapDrawable) success.getBinding().themeView.imageView.getDrawable()).getBitmap().getWidth());
    }

    private RateDialog dialog() {
        // A listener of the test's own, so the dialog's onRated calls can be counted apart from
        // the screen's listener.
        RateDialog dialog = new RateDialog(success, new RateDialogListener() {
            @Override
            public void onRated() {
                closed.append("rated");
            }

            @Override
            public void onNotNow() {
            }
        });
        dialog.show();
        return dialog;
    }

    private String text(RateDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void rateSendsGoodRatingsToTheStoreAndOthersToFeedback() {
        RateDialog dialog = dialog();
        // With no star chosen, the button does nothing: the dialog stays and no activity starts.
        dialog.findViewById(R.id.tv_rate).performClick();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());

        dialog.findViewById(R.id.ic_star_5).performClick();
        assertEquals(R.drawable.ic_emoji_5,
                shadowOf(((ImageView) dialog.findViewById(R.id.img_emoji)).getDrawable()).getCreatedFromResId());
        assertEquals(success.getString(R.string.thank_you), text(dialog, R.id.txt_sub_title));
        assertEquals(success.getString(R.string.rate), text(dialog, R.id.tv_rate));
        dialog.findViewById(R.id.tv_rate).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), store.getDataString());
        // The chosen stars are stored, and the dialog closes after sending the user on.
        assertEquals(5, prefs.getInt("KEY_RATE", -1));
        assertFalse(dialog.isShowing());

        // A mail app to receive the feedback.
        ComponentName mail = new ComponentName("mail.app", "mail.app.Compose");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addDataScheme("mailto");
        // Implicit activity intents resolve only to filters with the DEFAULT category, so both the
        // mailto scheme and the category are needed.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mail, filter);
        dialog = dialog();
        dialog.findViewById(R.id.ic_star_2).performClick();
        assertEquals(success.getString(R.string.oh_we_re_sorry), text(dialog, R.id.txt_sub_title));
        assertEquals(success.getString(R.string.feedback), text(dialog, R.id.tv_rate));
        dialog.findViewById(R.id.tv_rate).performClick();
        // The feedback intent is wrapped in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(2, prefs.getInt("KEY_RATE", -1));
        // onRated fired once for the store path and once for the feedback path.
        assertEquals("ratedrated", closed.toString());
    }
}
