/*
 * Shows one theme full screen before it is set. setupViews fills the shared Config.Current from
 * the preset in the extra, read either from a saved custom file or from a bundled asset, and only
 * then starts the GL view. The lifecycle callbacks pause and resume the GL view, the native engine
 * and the orientation sensor together. The buttons go to LiveViewClickListener and
 * AdGateClickHandler, and the results of the wallpaper chooser and of the permission request come
 * back to LiveViewCallback.
 */
package pririria.fluidwallpaper.wallpaper;

import android.content.Intent;
import android.content.IntentFilter;
import android.opengl.GLSurfaceView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.magicfluids.Config;
import com.magicfluids.NativeInterface;

import app.databinding.ActivityBinding;
import app.wallpaper.FluidRenderer;
import app.wallpaper.PresetLoader;
import app.wallpaper.PresetType;
import app.wallpaper.SensorTracker;
import app.wallpaper.ui.AdGateClickHandler;
import app.wallpaper.ui.DispatchReceiver;
import app.wallpaper.ui.GlViewInitCoroutine;
import app.wallpaper.ui.LiveViewCallback;
import app.wallpaper.ui.LiveViewClickListener;
import app.wallpaper.ui.TaskRunnable;
import base.BaseActivity;
import extensions.ViewExtensions;
import pririria.fluidwallpaper.models.PresetModel;

/**
 * Live preview of one theme: the preset from KEY_PRESET_MODEL is loaded into Config.Current and
 * rendered; Set wallpaper hands it to the live wallpaper, Config opens the theme editor.
 */
public class WallpaperLiveViewActivity extends BaseActivity<ActivityBinding> {
    /** Set when the chooser comes back cancelled, so the destroy broadcast that follows is ignored. */
    public boolean applyCancelled;
    public final DispatchReceiver destroyReceiver = new DispatchReceiver(this, 1);
    /**
     * Matches the broadcast the wallpaper service sends when its preview engine is destroyed,
     * which happens when the chooser closes.
     */
    public final IntentFilter destroyFilter = new IntentFilter("action_destroy_wallpaper_service");
    public PresetModel presetModel;
    /**
     * Registered while the activity is constructed, since registerForActivityResult must be called
     * before the activity is started; the chooser's result goes to LiveViewCallback kind 1 and the
     * permission answer to kind 0.
     */
    public final ActivityResultLauncher<Intent> wallpaperLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new LiveViewCallback(this, 1));
    public final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), new LiveViewCallback(this, 0));
    public NativeInterface nativeInterface;
    public FluidRenderer renderer;
    public SensorTracker orientationSensor;
    /** The binding's FluidsSurfaceView. */
    public GLSurfaceView glView;

    @Override
    protected ActivityBinding createBinding() {
        return ActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    public void setupViews() {
        // With no extra the preset stays null, and Config.Current keeps whatever values it already
        // held.
        presetModel = getIntent().getParcelableExtra("KEY_PRESET_MODEL");
        if (presetModel != null) {
            if (presetModel.getTypePresetModel() == PresetType.CUSTOM) {
                PresetLoader.loadPresetFile(presetModel.getPathFluidCustom(), Config.Current);
            } else {
                PresetLoader.loadPreset(presetModel.getName(), getAssets(), Config.Current);
            }
        }
        // Pushes Config.Current to the engine, so the preset is loaded first.
        new GlViewInitCoroutine(this).run();
    }

    @Override
    public void setupListeners() {
        getBinding().btnClose.setOnClickListener(new LiveViewClickListener(this, 0));
        getBinding().btnPickImage.setOnClickListener(new LiveViewClickListener(this, 1));
        ViewExtensions.setSafeOnClick(1000L, new AdGateClickHandler(this, 0), getBinding().btnSetWallpaper);
        ViewExtensions.setSafeOnClick(1000L, new AdGateClickHandler(this, 1), getBinding().btnConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
        new TaskRunnable(this, 1).run();
        orientationSensor.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        glView.onPause();
        nativeInterface.onPause();
        orientationSensor.stop();
    }

    @Override
    protected void onDestroy() {
        // unregisterReceiver throws when the receiver is not registered; catching that lets the
        // activity close normally anyway.
        try {
            unregisterReceiver(destroyReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    public void openImagePicker() {
        // Started with startActivity rather than for a result, so the picked image is not
        // delivered back here; the chooser has no title.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        startActivity(Intent.createChooser(intent, null));
    }
}
