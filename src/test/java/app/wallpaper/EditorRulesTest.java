/*
 * Drives the preset editor activity under Robolectric to check how its configuration is filled at
 * startup and that selecting each settings tab shows the matching page. Both tests build the
 * activity through open, then read its public fields and views directly. setUp starts the AndroidX
 * startup provider before any activity is built, so startup initializers have already run.
 */
package app.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.startup.InitializationProvider;

import com.google.android.material.tabs.TabLayout;
import com.magicfluids.Config;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.wallpaper.settings.ColorPage;
import app.wallpaper.settings.EffectsPage;
import app.wallpaper.settings.FluidPage;
import app.wallpaper.settings.InputPage;
import app.wallpaper.settings.SettingsTabs;
import app.wallpaper.settings.SimulationPage;
import com.magicfluids.ConfigID;
import pririria.fluidwallpaper.models.PresetModel;
import pririria.fluidwallpaper.wallpaper.CustomThemeSettingActivity;

/** The editor's preset-load branches and tab mapping. */
@RunWith(RobolectricTestRunner.class)
public class EditorRulesTest {
    @Before
    public void setUp() {
        Robolectric.setupContentProvider(InitializationProvider.class,
                "com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.androidx-startup");
    }

    /**
     * Runs the full create/start/resume sequence through setup(), then advances the main looper by
     * three simulated seconds so delayed posts run before the caller inspects the instance.
     */
    static CustomThemeSettingActivity open(Intent intent) {
        CustomThemeSettingActivity a = Robolectric.buildActivity(CustomThemeSettingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return a;
    }

    /**
     * A bare explicit intent with no extras; each case adds KEY_IS_CUSTOM and KEY_PRESET_MODEL as
     * it needs.
     */
    static Intent editor() {
        return new Intent(RuntimeEnvironment.getApplication(), CustomThemeSettingActivity.class);
    }

    @Test
    public void customPresetLoadsItsFileAndNoPresetRandomizes() throws Exception {
        // The preset text goes in the cache dir and the model carries its path, so the editor
        // reads it from disk.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "Mine");
        // The colour is written as six hex digits with no alpha; the assertion below expects
        // 0xFF123456, so loading must make it opaque.
        Files.write(file.toPath(), "PRIMARY_COLOR=0x123456\nVORTICITY=0.75\n".getBytes());
        CustomThemeSettingActivity custom = open(editor().putExtra("KEY_IS_CUSTOM", true)
                .putExtra("KEY_PRESET_MODEL", new PresetModel("Mine", 0, PresetType.CUSTOM, file.getPath())));
        assertEquals(0xFF123456, custom.config.getIntVal(ConfigID.PRIMARY_COLOR).Value);
        assertEquals(0.75f, custom.config.getFloatVal(ConfigID.VORTICITY).Value, 0f);
        assertTrue(custom.isCustom);

        // With no extras the editor should randomize. The loop counts float entries whose Value
        // differs from Default, and one changed float is enough to pass.
        CustomThemeSettingActivity random = open(editor());
        int changed = 0;
        for (Config.ConfigVal val : random.config.getMap().values()) {
            if (val instanceof Config.FloatVal && ((Config.FloatVal) val).Value != ((Config.FloatVal) val).Default) {
                changed++;
            }
        }
        assertTrue(changed > 0);
        assertFalse(random.isCustom);
        // Comparing the text form of both configs checks that the randomized values also reached
        // the native interface's config.
        assertEquals(PresetValues.toText(random.config, true), PresetValues.toText(random.nativeInterface.config, true));
    }

    @Test
    public void eachTabShowsThePageAtItsPosition() {
        // A DEFAULT preset with a null path, so no file is involved.
        CustomThemeSettingActivity a = open(editor().putExtra("KEY_PRESET_MODEL",
                new PresetModel("Aurora", 0, PresetType.DEFAULT, null)));
        TabLayout tabs = a.getBinding().settingsView.tabLayout;
        SettingsTabs pages = a.tabsHolder.settingsTabs;
        Class<?>[] order = {InputPage.class, SimulationPage.class, ColorPage.class, FluidPage.class, EffectsPage.class};
        // Walks from the last tab down to the first, so every select() moves away from the tab
        // before it, ending with index 0.
        for (int i = 4; i >= 0; i--) {
            tabs.getTabAt(i).select();
            assertEquals(i, pages.tabHost.getCurrentTab());
            assertEquals(order[i], pages.pages.get(i).getClass());
            // Each page's content is a ScrollView whose single child is the column of rows.
            ViewGroup column = (ViewGroup) ((ScrollView) pages.tabHost.getCurrentView()).getChildAt(0);
            // Two children per id in the page's ids array; for example, a page with 4 ids must
            // show 8 child views.
            assertEquals(2 * pages.pages.get(i).ids.length, column.getChildCount());
        }
    }
}
