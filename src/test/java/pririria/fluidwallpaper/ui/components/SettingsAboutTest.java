/*
 * Checks that SettingActivity's rows open LanguageSettingActivity and AboutActivity, that About
 * shows the app name and version, and that each screen's back arrow finishes it. setUp starts the
 * androidx-startup provider before any activity is built. Each click is checked through the starts
 * recorded on that activity.
 */
package pririria.fluidwallpaper.ui.components;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import androidx.startup.InitializationProvider;

import databinding.ActivityAboutBinding;
import databinding.ActivitySettingBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pririria.fluidwallpaper.AboutActivity;
import pririria.fluidwallpaper.ui.components.language.LanguageSettingActivity;
import pririria.fluidwallpaper.ui.components.setting.SettingActivity;

/** Settings and About. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAboutTest {
    @Before
    public void setUp() {
        Robolectric.setupContentProvider(InitializationProvider.class,
                "com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.androidx-startup");
    }

    @Test
    public void settingsRowsOpenLanguageAndAboutAndBackCloses() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ActivitySettingBinding b = setting.getBinding();
        // Each getNextStartedActivity call consumes the start it returns, so the About check sees
        // only the second row's start.
        b.rowLanguage.performClick();
        assertEquals(LanguageSettingActivity.class.getName(),
                shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        b.rowAbout.performClick();
        assertEquals(AboutActivity.class.getName(),
                shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        b.ivBack.performClick();
        assertTrue(setting.isFinishing());
    }

    @Test
    public void aboutShowsNameAndVersionAndBackCloses() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ActivityAboutBinding b = about.getBinding();
        // Exact strings, so changing the shown name or version text fails this test.
        assertEquals("Fluid Wallpaper", b.txtAppName.getText().toString());
        assertEquals("Version 1.0", b.txtVersion.getText().toString());
        b.ivBack.performClick();
        assertTrue(about.isFinishing());
    }
}
