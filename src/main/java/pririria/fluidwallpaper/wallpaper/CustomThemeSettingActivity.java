package pririria.fluidwallpaper.wallpaper;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.magicfluids.Config;
import com.magicfluids.NativeInterface;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import app.dialog.SetNameDialog;
import app.wallpaper.FluidRenderer;
import app.wallpaper.PresetLoader;
import app.wallpaper.PresetValues;
import app.wallpaper.SensorTracker;
import app.wallpaper.ui.ActionClickListener;
import app.wallpaper.ui.DispatchReceiver;
import app.wallpaper.ui.SettingChangeListener;
import app.wallpaper.ui.StartupCoroutine;
import app.wallpaper.ui.TaskRunnable;
import app.wallpaper.ui.ThemeActionHandler;
import base.BaseActivity;
import extensions.ViewExtensions;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import pririria.fluidwallpaper.models.PresetModel;
import pririria.fluidwallpaper.wallpaper.databinding.ActivityCustomThemeSettingBinding;
import pririria.fluidwallpaper.wallpaper.fluids.FluidsSurfaceView;
import ui.TabSettings;

/**
 * The theme editor: the preset from KEY_PRESET_MODEL (or a random one) rendered live under five
 * tabs of settings. Set wallpaper hands the edited values to the live wallpaper; a custom theme is
 * named, saved under Fluids_Custom and screenshotted first.
 */
public class CustomThemeSettingActivity extends BaseActivity<ActivityCustomThemeSettingBinding> {
    /** The edited values; a Config of its own, so edits do not reach the live preview's Current. */
    public final Config config = new Config();
    public boolean isCustom;
    public String customName;
    public SetNameDialog dialog;
    public PresetModel presetModel;
    /** Set when the chooser comes back cancelled, so the destroy broadcast that follows is ignored. */
    public boolean applyCancelled;
    public TabSettings tabsHolder;
    public FluidRenderer renderer;
    public FluidsSurfaceView surfaceView;
    public NativeInterface nativeInterface;
    public SensorTracker orientationSensor;
    public final DispatchReceiver destroyReceiver = new DispatchReceiver(this, 0);
    public final IntentFilter destroyFilter = new IntentFilter("action_destroy_wallpaper_service");
    public final ActivityResultLauncher<Intent> wallpaperLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SettingChangeListener(this, 0));
    public final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), new SettingChangeListener(this, 1));

    @Override
    protected ActivityCustomThemeSettingBinding createBinding() {
        return ActivityCustomThemeSettingBinding.inflate(getLayoutInflater());
    }

    @Override
    public void setupViews() {
        // The GL setup of the live preview (GlViewInitCoroutine), with this activity as the
        // renderer's theme settings; it comes first, since the preset load may randomize through
        // nativeInterface.
        surfaceView = getBinding().surfaceView;
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        surfaceView.setPreserveEGLContextOnPause(memoryInfo.totalMem / 1048576L > 3000L);
        nativeInterface = new NativeInterface();
        nativeInterface.setAssetManager(getAssets());
        orientationSensor = new SensorTracker(getApplication(), this);
        surfaceView.setEGLContextClientVersion(2);
        renderer = new FluidRenderer(this, this, nativeInterface, orientationSensor);
        surfaceView.setRenderer(renderer);
        renderer.surfaceWidth = 300;
        renderer.surfaceHeight = 200;
        nativeInterface.onCreate(300, 200, false);

        tabsHolder = new TabSettings();
        showLoading();
        CoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (coroutineScope, continuation) -> new StartupCoroutine(this).run(scope, continuation));
    }

    @Override
    public void setupListeners() {
        getBinding().btnBack.setOnClickListener(new ActionClickListener(this, 0));
        ViewExtensions.setSafeOnClick(1000L, new ThemeActionHandler(this, 0), getBinding().btnSetWallpaper);
    }

    @Override
    protected void onResume() {
        super.onResume();
        new TaskRunnable(this, 0).run();
        orientationSensor.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        surfaceView.onPause();
        nativeInterface.onPause();
        orientationSensor.stop();
    }

    @Override
    protected void onDestroy() {
        try {
            unregisterReceiver(destroyReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /** Pushes the edited config to the engine. */
    public static void applyConfigChanges(CustomThemeSettingActivity activity) {
        activity.nativeInterface.updateConfig(activity.config);
    }

    /** Pushes the config after FLASH_ENABLED changed. */
    public static void updateFlash(CustomThemeSettingActivity activity) {
        applyConfigChanges(activity);
    }

    /** Clears the state of the last apply before a new preset load or a save. */
    public void reset() {
        applyCancelled = false;
    }

    /** Writes the edited config to externalCacheDir/Fluids_Custom/customName (PresetValues text) and tells Home. */
    public void prepareSave() {
        File file = new File(PresetLoader.customDir(this), customName);
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(PresetValues.toText(config, false));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The saved themes changed, so Home lists them again.
        LocalBroadcastManager.getInstance(this)
                .sendBroadcast(new Intent("com.action.change.data").putExtra("key_data_change", true));
    }

    public void showLoading() {
        getBinding().loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        getBinding().loadingView.setVisibility(View.GONE);
    }

    /** The settings panel is shown: the loaded config goes to the engine and the loading ends. */
    public void onSettingsReady() {
        applyConfigChanges(this);
        hideLoading();
    }
}
