/*
 * Callback with two roles chosen by kind: kind 0 handles the set-wallpaper click, and any other
 * kind receives the name entered in SetNameDialog. For custom themes the click turns on flash and
 * opens the name dialog, which is wired back to a kind-1 handler. For other themes it shows an
 * interstitial ad before running WallpaperButtonCallback 2. The name path rejects names already
 * saved, and otherwise saves and runs ThemeFreezeCoroutine on an IO coroutine.
 */
package app.wallpaper.ui

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.dialog.SetNameDialog
import app.ui.callbacks.WallpaperButtonCallback
import com.magicfluids.ConfigID
import com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.R
import com.tech.libAds.ad.inter.InterAds
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pririria.fluidwallpaper.wallpaper.CustomThemeSettingActivity

internal class ThemeActionHandler(private val activity: CustomThemeSettingActivity, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(argUntyped: Any?) {
        when (kind) {
            0 -> {
                val v = argUntyped as View
                if(activity.isCustom){
                    activity.dialog = SetNameDialog(activity, ThemeActionHandler(activity, 1))
                    activity.config.getBoolVal(ConfigID.FLASH_ENABLED).Value = true
                    CustomThemeSettingActivity.updateFlash(activity)
                    activity.dialog?.show()
                    activity.dialog?.setOnDismissListener(ThemeDismissListener(activity))
                }
                else{
                    InterAds.showInter(
                        "inter_screen_custom_wallpaper_button_set_wallpaper",
                        nextAction = WallpaperButtonCallback(activity,2)
                    )
                }
            }
            else -> {
                val customName = argUntyped as String
                val outputDirectory = File(activity.externalCacheDir, "Fluids_Custom")
                outputDirectory.mkdirs()
                // Only the exact name is checked. For example, "Ocean" is refused when
                // Fluids_Custom/Ocean exists, and the dialog stays open with a toast.
                if (File(outputDirectory.path + "/" + customName).exists()) {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.error_file_exists),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    activity.dialog?.dismiss()
                    // customName is set before prepareSave, and reset follows. The freeze work
                    // then runs off the main thread in the lifecycle scope.
                    activity.customName = customName
                    activity.prepareSave()
                    activity.reset()
                    val scope = activity.lifecycleScope
                    scope.launch(Dispatchers.IO) {
                        ThemeFreezeCoroutine(activity)
                            .run()
                    }
                }
            }
        }
    }
}
