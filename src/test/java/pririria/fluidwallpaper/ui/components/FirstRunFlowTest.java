/*
 * Drives the first-run screens the way a user goes through them. Splash counts opens in
 * KEY_COUNT_OPEN_APP and routes either to LanguageStartActivity or to IntroActivity. The language
 * pickers store KEY_LANGUAGE, and Intro's Next button walks three pages before opening Home. Each
 * test first starts the androidx-startup provider, then builds an activity and works through its
 * view binding. nextStarted polls until some start is recorded, because routing can wait on
 * delayed or background work. Intro's taps are spaced by 600 ms of looper time.
 */
package pririria.fluidwallpaper.ui.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.R;

import java.time.Duration;
import java.util.Locale;

import databinding.ActivityIntroBinding;
import databinding.ActivityLanguageBinding;
import databinding.ActivitySplashBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pririria.fluidwallpaper.ui.components.home.HomeActivity;
import pririria.fluidwallpaper.ui.components.intro.IntroActivity;
import pririria.fluidwallpaper.ui.components.language.LanguageSettingActivity;
import pririria.fluidwallpaper.ui.components.language.LanguageStartActivity;
import pririria.fluidwallpaper.ui.components.splash.SplashActivity;

/** The first-run screens driven the way a user goes through them. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunFlowTest {
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // The startup provider is set up by hand so the initializers registered with it run before
        // any activity is built; the authority must match the one the provider is registered
        // under.
        Robolectric.setupContentProvider(InitializationProvider.class,
                "com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.androidx-startup");
        app = RuntimeEnvironment.getApplication();
        // Default preferences hold both the open count and the chosen language read below.
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
    }

    /** Runs the main looper (and lets background work finish) until a screen has been started. */
    private Intent nextStarted() throws InterruptedException {
        // At most 200 rounds of a 5 ms sleep plus 250 ms of looper time: about 1 s of real time
        // and 50 s of simulated time. It stops as soon as a start is queued, and the sleep lets
        // background threads post back.
        for (int i = 0; i < 200 && shadowOf(app).peekNextStartedActivity() == null; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        // getNextStartedActivity removes the intent it returns, so each call consumes one start.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        return next;
    }

    private Activity splashRoutes(Class<?> expected) throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(expected.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        return splash;
    }

    @Test
    public void splashCountsOpensAndRoutesFirstOpensToLanguageThenIntro() throws Exception {
        // Fresh preferences give a count of 0, so this open stores 1 and goes to the language
        // picker.
        SplashActivity splash = (SplashActivity) splashRoutes(LanguageStartActivity.class);
        assertEquals(1, prefs.getInt("KEY_COUNT_OPEN_APP", 0));
        // The video is played by its pinned numeric id, which names the raw resource.
        ActivitySplashBinding binding = splash.getBinding();
        assertTrue(shadowOf(binding.videoView).getVideoPath().endsWith("/2131820550"));
        assertEquals(R.raw.splash_video, 2131820550);

        // A later open (stored 2, now 3) goes straight to Intro.
        prefs.edit().putInt("KEY_COUNT_OPEN_APP", 2).commit();
        splashRoutes(IntroActivity.class);
        assertEquals(3, prefs.getInt("KEY_COUNT_OPEN_APP", 0));
    }

    @Test
    public void startPickerStoresTheTappedLanguageAndOpensIntro() throws Exception {
        LanguageStartActivity activity = Robolectric.buildActivity(LanguageStartActivity.class).setup().get();
        // Idling lets the list lay out its rows; findViewHolderForAdapterPosition returns null for
        // a row not laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ActivityLanguageBinding binding = activity.getBinding();
        // Hidden on the start picker; the setting picker shows it.
        assertEquals(View.GONE, binding.ivBack.getVisibility());
        RecyclerView list = binding.recyclerView;
        assertEquals(11, list.getAdapter().getItemCount());

        RecyclerView.ViewHolder spanish = list.findViewHolderForAdapterPosition(3);
        spanish.itemView.performClick();
        // The tick stores the tapped row's code, sets the process-wide default locale and opens
        // Intro.
        binding.ivTick.performClick();

        assertEquals(IntroActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("es", prefs.getString("KEY_LANGUAGE", null));
        assertEquals("es", Locale.getDefault().getLanguage());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingBackClosesAndTickStoresThenCloses() {
        // The first instance checks only the back arrow; a fresh one is built for the tick path
        // because the first is already finishing.
        LanguageSettingActivity activity = Robolectric.buildActivity(LanguageSettingActivity.class).setup().get();
        ActivityLanguageBinding binding = activity.getBinding();
        assertEquals(View.VISIBLE, binding.ivBack.getVisibility());
        binding.ivBack.performClick();
        assertTrue(activity.isFinishing());

        activity = Robolectric.buildActivity(LanguageSettingActivity.class).setup().get();
        binding = activity.getBinding();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Row 5 is stored as "de"; the 600 ms idle lets work delayed after the tick run before the
        // preference is read.
        binding.recyclerView.findViewHolderForAdapterPosition(5).itemView.performClick();
        binding.ivTick.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("de", prefs.getString("KEY_LANGUAGE", null));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void introNextWalksThePagesAndExploreOpensHome() throws Exception {
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();
        ActivityIntroBinding binding = activity.getBinding();
        // Expected title and button label for each of the three pages; only the last page's button
        // reads Explore.
        String[][] pages = {
                {activity.getString(R.string.title_one_introduce), activity.getString(R.string.next)},
                {activity.getString(R.string.title_two_introduce), activity.getString(R.string.next)},
                {activity.getString(R.string.title_three_introduce), activity.getString(R.string.explore)},
        };
        // No previous arrow on the first page; after the last tap the next arrow is hidden too.
        assertEquals(View.INVISIBLE, binding.indicator.prevArrow.getVisibility());
        for (int page = 0; page < 3; page++) {
            assertEquals(page, binding.profileViewpager.getCurrentItem());
            assertEquals(pages[page][0], binding.textTitle.getText().toString());
            assertEquals(pages[page][1], binding.buttonNext.getText().toString());
            // On the third pass this tap is on Explore and opens Home instead of paging.
            binding.btnNext.performClick();
            // Taps closer than 500 ms apart are ignored.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }
        assertEquals(View.INVISIBLE, binding.indicator.nextArrow.getVisibility());
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
