package app.ui.callbacks

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.Toast
import app.wallpaper.PresetLoader
import com.magicfluids.Config
import com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.R
import com.tech.libAds.AdsSDK
import pririria.fluidwallpaper.services.FluidWallpaperService
import pririria.fluidwallpaper.wallpaper.CustomThemeSettingActivity

/**
 * The editor's set-wallpaper step (kind 2, run after the interstitial or once a custom theme is
 * saved): as the live preview does, it saves the edited config as the live wallpaper's, opens the
 * live wallpaper chooser and waits for the service's broadcast.
 */
class WallpaperButtonCallback(private val activity: CustomThemeSettingActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> {
                // A cancelled chooser sets it back to true (SettingChangeListener 0).
                activity.applyCancelled = false
                Config.LWPCurrent.copyValuesFrom(activity.config)
                PresetLoader.savePreferences(activity, Config.LWPCurrent)
                Config.LWPCurrent.ReloadRequired = true
                Config.LWPCurrent.ReloadRequiredPreview = true
                try {
                    val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                    intent.putExtra(
                        WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        ComponentName(activity.packageName, FluidWallpaperService::class.java.name)
                    )
                    activity.wallpaperLauncher.launch(intent)
                } catch (e: Exception) {
                    Toast.makeText(activity, "error:" + activity.getText(R.string.not_supported), Toast.LENGTH_SHORT).show()
                }
                activity.nativeInterface?.updateConfig(activity.config)
                // A cancelled chooser left it registered; unregister first so the broadcast arrives once.
                try {
                    activity.unregisterReceiver(activity.destroyReceiver)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    activity.registerReceiver(activity.destroyReceiver, activity.destroyFilter, Context.RECEIVER_NOT_EXPORTED)
                } else {
                    activity.registerReceiver(activity.destroyReceiver, activity.destroyFilter)
                }
                AdsSDK.preventShowNextOpenResume()
            }
        }
    }
}
