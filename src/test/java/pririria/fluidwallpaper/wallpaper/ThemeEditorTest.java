package pririria.fluidwallpaper.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.startup.InitializationProvider;

import com.google.android.material.tabs.TabLayout;
import com.magicfluids.Config;
import com.magicfluids.ConfigID;
import com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.dialog.DialogSetNameBinding;
import app.wallpaper.PresetLoader;
import app.wallpaper.PresetType;
import app.wallpaper.PresetValues;
import pririria.fluidwallpaper.models.PresetModel;

/** The theme editor and its set-name dialog. */
@RunWith(RobolectricTestRunner.class)
public class ThemeEditorTest {

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(InitializationProvider.class,
                "com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.androidx-startup");
    }

    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void editorFromThePreviewLoadsThePresetThenTabsDriveTheEngineAndSetOpensTheChooser() throws Exception {
        Intent live = new Intent(RuntimeEnvironment.getApplication(), WallpaperLiveViewActivity.class)
                .putExtra("KEY_PRESET_MODEL", new PresetModel("Deep Sea", 0, PresetType.DEFAULT, null));
        Robolectric.buildActivity(WallpaperLiveViewActivity.class, live).setup().get().getBinding().btnConfig.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CustomThemeSettingActivity a = Robolectric.buildActivity(CustomThemeSettingActivity.class, intent).setup().get();
        idleFor(0);
        // StartupCoroutine: the preset loads first, the tabs only after 2 s.
        assertEquals(0xFF0D47A1, a.config.getIntVal(ConfigID.PRIMARY_COLOR).Value);
        assertNull(a.tabsHolder.settingsTabs);
        assertEquals(View.GONE, a.getBinding().settingsView.root.getVisibility());
        idleFor(2000);
        assertEquals(View.VISIBLE, a.getBinding().settingsView.root.getVisibility());
        assertEquals(View.GONE, a.getBinding().loadingView.getVisibility());
        TabLayout tabs = a.getBinding().settingsView.tabLayout;
        assertEquals(5, tabs.getTabCount());
        assertEquals(0xFF0D47A1, a.nativeInterface.config.getIntVal(ConfigID.PRIMARY_COLOR).Value);

        // The Color page replaces Input's: PRIMARY_COLOR row (second control), third palette entry.
        tabs.getTabAt(2).select();
        ViewGroup pages = a.tabsHolder.settingsTabs.tabHost.getTabContentView();
        assertEquals(View.GONE, pages.getChildAt(0).getVisibility());
        ViewGroup column = (ViewGroup) ((ScrollView) pages.getChildAt(1)).getChildAt(0);
        ((ViewGroup) column.getChildAt(3)).getChildAt(2).performClick();
        assertEquals(0xFF4CAF50, a.nativeInterface.config.getIntVal(ConfigID.PRIMARY_COLOR).Value);

        a.getBinding().btnSetWallpaper.performClick();
        idleFor(0);
        ShadowActivity.IntentForResult chooser = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", chooser.intent.getAction());
        assertEquals(0xFF4CAF50, Config.LWPCurrent.getIntVal(ConfigID.PRIMARY_COLOR).Value);
        assertEquals(0xFF4CAF50, a.getSharedPreferences("LWPSettings", 0).getInt("PRIMARY_COLOR", 0));
        assertFalse(a.applyCancelled);
        // A cancel restores the applied theme, here a custom one read from its file, for the service too.
        File dir = new File(a.getExternalCacheDir(), "Fluids_Custom");
        dir.mkdirs();
        Files.write(new File(dir, "Old").toPath(), "PRIMARY_COLOR=0x123456\n".getBytes());
        a.sharedPreferences().edit().putString("key_name_effect", "Old").commit();
        shadowOf(a).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertTrue(a.applyCancelled);
        assertEquals(0xFF123456, Config.LWPCurrent.getIntVal(ConfigID.PRIMARY_COLOR).Value);
        assertEquals(0xFF123456, a.getSharedPreferences("LWPSettings", 0).getInt("PRIMARY_COLOR", 0));

        a.getBinding().btnBack.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void customThemeIsNamedSavedOnceAndFlashFollowsTheDialog() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomThemeSettingActivity.class)
                .putExtra("KEY_IS_CUSTOM", true);
        CustomThemeSettingActivity a = Robolectric.buildActivity(CustomThemeSettingActivity.class, intent).setup().get();
        idleFor(2000);
        File dir = new File(a.getExternalCacheDir(), "Fluids_Custom");
        boolean[] sent = {false};
        LocalBroadcastManager.getInstance(a).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent i) {
                sent[0] = i.getBooleanExtra("key_data_change", false);
            }
        }, new IntentFilter("com.action.change.data"));

        a.getBinding().btnSetWallpaper.performClick();
        assertTrue(a.dialog.isShowing());
        assertTrue(a.nativeInterface.config.getBoolVal(ConfigID.FLASH_ENABLED).Value);
        DialogSetNameBinding views = (DialogSetNameBinding) a.dialog.binding;

        // An empty name on a first save names the folder: toast, nothing written.
        views.tvSave.performClick();
        assertEquals(a.getString(R.string.error_file_exists), ShadowToast.getTextOfLatestToast());
        assertEquals(0, dir.list().length);
        Files.write(new File(dir, "Taken").toPath(), "x".getBytes());

        // A name that exists: error toast, dialog stays, nothing written.
        views.edtName.setText("Taken");
        views.tvSave.performClick();
        assertEquals(a.getString(R.string.error_file_exists), ShadowToast.getTextOfLatestToast());
        assertTrue(a.dialog.isShowing());
        assertEquals(1, dir.list().length);
        assertEquals("x", new String(Files.readAllBytes(new File(dir, "Taken").toPath())));

        views.edtName.setText("Mine");
        views.tvSave.performClick();
        idleFor(0);
        assertFalse(a.dialog.isShowing());
        assertTrue(sent[0]);
        assertFalse(a.config.getBoolVal(ConfigID.FLASH_ENABLED).Value);
        assertFalse(a.nativeInterface.config.getBoolVal(ConfigID.FLASH_ENABLED).Value);
        Config saved = new Config();
        PresetLoader.loadPresetFile(new File(dir, "Mine").getPath(), saved);
        assertEquals(PresetValues.toText(a.config, false), PresetValues.toText(saved, false));
        // The screenshot that goes on to set the theme is requested from an IO thread.
        long deadline = System.currentTimeMillis() + 5000;
        while (!a.renderer.screenshotPending && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        assertTrue(a.renderer.screenshotPending);
        a.renderer.onSurfaceChanged(LiveViewTest.GL, 2, 2);
        a.renderer.onDrawFrame(LiveViewTest.GL);
        idleFor(0);
        assertTrue(new File(dir, "Mine.png").isFile());
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", shadowOf(a).getNextStartedActivityForResult().intent.getAction());
    }
}
