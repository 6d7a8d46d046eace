/*
 * Exercises HomeActivity. Its theme grid and category tabs filter ThemeListAdapter.themes, and a
 * tapped theme opens WallpaperLiveViewActivity with its PresetModel as KEY_PRESET_MODEL. Its
 * buttons open Settings and the editor, and back shows an ExitDialog. setUp starts the
 * androidx-startup provider, builds Home and idles 3 s of looper time so posted loading finishes;
 * idle() is reused after each action that posts work. Custom themes come from files in the
 * external cache's Fluids_Custom folder and are reread on a "com.action.change.data" local
 * broadcast.
 */
package pririria.fluidwallpaper.ui.components;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import app.dialog.ExitDialog;
import app.home.ThemeListAdapter;
import app.wallpaper.PresetType;
import databinding.ActivityHomeBinding;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pririria.fluidwallpaper.models.PresetModel;
import pririria.fluidwallpaper.ui.components.home.HomeActivity;
import pririria.fluidwallpaper.ui.components.setting.SettingActivity;
import pririria.fluidwallpaper.wallpaper.CustomThemeSettingActivity;
import pririria.fluidwallpaper.wallpaper.WallpaperLiveViewActivity;

/** Home and its exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private HomeActivity home;
    private ActivityHomeBinding b;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(InitializationProvider.class,
                "com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.androidx-startup");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        b = home.getBinding();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private String[] names() {
        ThemeListAdapter adapter = (ThemeListAdapter) b.recyclerView.getAdapter();
        // themes is cast to a list of PresetModel; the names come back in adapter order.
        return ((java.util.List<PresetModel>) adapter.themes).stream().map(PresetModel::getName).toArray(String[]::new);
    }

    @Test
    public void gridShowsThemesAndATapOpensItsLivePreview() {
        // Eight themes on the All tab before any custom one; position 1 holds Lava Flow.
        assertEquals(8, b.recyclerView.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = b.recyclerView.findViewHolderForAdapterPosition(1);
        assertEquals("Lava Flow", ((TextView) first.itemView.findViewById(
                com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.R.id.label)).getText());
        first.itemView.performClick();
        // shadowOf(home) records starts made from this activity, and getNextStartedActivity
        // consumes them.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(WallpaperLiveViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Lava Flow", ((PresetModel) next.getParcelableExtra("KEY_PRESET_MODEL")).getName());
    }

    @Test
    public void tabsSelectTheirCategory() throws Exception {
        assertTrue(b.tabAll.isSelected());
        b.tabWarm.performClick();
        assertTrue(b.tabWarm.isSelected());
        assertFalse(b.tabAll.isSelected());
        assertArrayEquals(new String[]{"Lava Flow", "Sunset", "Candy Swirl"}, names());
        b.tabCustom.performClick();
        assertEquals(0, names().length);
        // A theme saved by the editor shows after a set's change-data broadcast; its screenshot does not.
        File dir = new File(home.getExternalCacheDir(), "Fluids_Custom");
        dir.mkdirs();
        // Both calls must return true, so neither file existed before; the files stay empty, since
        // only their names matter here.
        assertTrue(new File(dir, "Mine").createNewFile() && new File(dir, "Mine.png").createNewFile());
        // LocalBroadcastManager delivers through the main looper, so nothing changes until idle()
        // runs it.
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("com.action.change.data"));
        idle();
        assertArrayEquals(new String[]{"Mine"}, names());
        PresetModel mine = (PresetModel) ((ThemeListAdapter) b.recyclerView.getAdapter()).themes.get(0);
        assertEquals(PresetType.CUSTOM, mine.getTypePresetModel());
        b.tabAll.performClick();
        // The eight presets plus the one custom theme: 8 + 1 = 9.
        assertEquals(9, names().length);
    }

    @Test
    public void buttonsOpenSettingsAndTheEditorOnANewTheme() {
        assertEquals("Settings", b.btnSetting.getText().toString());
        b.btnSetting.performClick();
        idle();
        assertEquals(SettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        b.btnCreate.performClick();
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(CustomThemeSettingActivity.class.getName(), editor.getComponent().getClassName());
        // Create opens the editor marked custom and with no preset, that is, on a new theme.
        assertTrue(editor.getBooleanExtra("KEY_IS_CUSTOM", false));
        assertFalse(editor.hasExtra("KEY_PRESET_MODEL"));
    }

    private ExitDialog back() {
        // Back goes through the dispatcher, so the callback Home registered there decides what
        // happens.
        home.getOnBackPressedDispatcher().onBackPressed();
        idle();
        Fragment dialog = home.getSupportFragmentManager().findFragmentByTag("ExitDialog");
        assertTrue(dialog instanceof ExitDialog && dialog.isAdded());
        return (ExitDialog) dialog;
    }

    @Test
    public void backAsksBeforeExit() {
        // Cancel removes the dialog and keeps Home open; tap-to-exit then finishes it, so a fresh
        // Home is built for the Exit button.
        back().binding.tvCancel.performClick();
        idle();
        assertNull(home.getSupportFragmentManager().findFragmentByTag("ExitDialog"));
        assertFalse(home.isFinishing());
        back().binding.txtTapToExit.performClick();
        assertTrue(home.isFinishing());
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        back().binding.tvExit.performClick();
        assertTrue(home.isFinishing());
    }
}
