/*
 * Performs one of two actions for the live-view screen when invoked as a no-argument Kotlin
 * function. The apply path clears applyCancelled, copies and saves the wallpaper config, launches
 * the system chooser through wallpaperLauncher and registers destroyReceiver. DispatchReceiver
 * kind 1 can then finish the apply once the destroy action arrives, while LiveViewCallback handles
 * a cancelled chooser. The edit path removes that registration before leaving for the theme
 * editor.
 */
package app.wallpaper.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.app.WallpaperManager;
import android.os.Build;
import android.widget.Toast;

import com.magicfluids.Config;
import com.magicfluids.NativeInterface;
import com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.R;
import com.tech.libAds.AdsSDK;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import pririria.fluidwallpaper.models.PresetModel;
import pririria.fluidwallpaper.services.FluidWallpaperService;
import pririria.fluidwallpaper.wallpaper.CustomThemeSettingActivity;
import pririria.fluidwallpaper.wallpaper.WallpaperLiveViewActivity;

import app.wallpaper.PresetLoader;

/**
 * Actions for WallpaperLiveViewActivity.
 * kind=0: copy Config.Current into LWPCurrent, save it, open the live wallpaper chooser,
 *          register the destroy receiver and suppress the next open-resume ad.
 * other kinds: unregister the destroy receiver and open CustomThemeSettingActivity
 *          in edit mode with the current preset.
 */
public final class LiveViewAction extends Lambda<Unit> implements Function0<Unit> {
    /**
     * 0 selects the apply path; every other value selects the edit path.
     */
    public final int kind;
    public final WallpaperLiveViewActivity activity;

    public LiveViewAction(WallpaperLiveViewActivity activity, int kind) {
        // Arity 0 matches Function0.
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        switch (kind) {
            case 0: {
                WallpaperLiveViewActivity activity = this.activity;

                // Cleared before the launch so that DispatchReceiver handles the destroy broadcast
                // for this attempt.
                activity.applyCancelled = false;

                // Copy Config.Current → Config.LWPCurrent
                Config.LWPCurrent.copyValuesFrom(Config.Current);
                // Saved right after the copy, so the stored preferences hold the values being
                // applied.
                PresetLoader.savePreferences(activity, Config.LWPCurrent);

                Config.LWPCurrent.ReloadRequired = true;
                Config.LWPCurrent.ReloadRequiredPreview = true;

                // Start the live wallpaper chooser
                try {
                    // Names FluidWallpaperService in this app's package as the live wallpaper the
                    // chooser should show.
                    android.content.ComponentName component =
                            new android.content.ComponentName(activity.getPackageName(),
                                    FluidWallpaperService.class.getName());
                    Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, component);
                    activity.wallpaperLauncher.launch(intent);
                } catch (Exception e) {
                    // A failed launch only shows a toast; the native update and the receiver
                    // registration below still run.
                    Toast.makeText(activity,
                            "error:" + activity.getText(R.string.not_supported),
                            Toast.LENGTH_SHORT).show();
                }

                NativeInterface ni = activity.nativeInterface;
                if (ni != null) {
                    // Pushes Config.Current, not LWPCurrent, to the native side; skipped when
                    // nativeInterface is null.
                    ni.updateConfig(Config.Current);
                }

                // Register the destroy receiver
                int sdkInt = Build.VERSION.SDK_INT;
                IntentFilter filter = activity.destroyFilter;
                DispatchReceiver receiver = activity.destroyReceiver;
                // A cancelled chooser left it registered; unregister first so the broadcast
                // arrives once.
                try {
                    activity.unregisterReceiver(receiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // API 33 and above register with RECEIVER_NOT_EXPORTED. Older versions call
                // registerReceiver directly.
                if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                    activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    activity.registerReceiver(receiver, filter);
                }

                // Runs even when the chooser failed to launch.
                AdsSDK.preventShowNextOpenResume();
                return Unit.INSTANCE;
            }
            default: {
                WallpaperLiveViewActivity activity = this.activity;

                // Unregister the destroy receiver
                DispatchReceiver receiver = activity.destroyReceiver;
                // Unregistered before leaving, so a later destroy broadcast cannot run
                // DispatchReceiver's success steps from the editor; an exception here is only
                // printed.
                try {
                    activity.unregisterReceiver(receiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                PresetModel presetModel = activity.presetModel;
                // Throws NullPointerException on a null presetModel, after the receiver has
                // already been unregistered.
                Intrinsics.checkNotNull(presetModel);

                Intent intent = new Intent(activity, CustomThemeSettingActivity.class);
                // Records this screen as the caller for the editor.
                intent.putExtra("key_tracking_screen_from", "WallpaperLiveViewActivity");
                intent.putExtra("KEY_PRESET_MODEL", presetModel);
                intent.putExtra("KEY_IS_CUSTOM", false);
                intent.putExtra("KEY_IS_EDIT_MODE", true);
                activity.startActivity(intent);
                return Unit.INSTANCE;
            }
        }
    }
}
