/*
 * Resets the theme-setting activity, then fills its config. If the intent has a PresetModel, the
 * config is loaded from a custom file or from a named asset preset; otherwise the native interface
 * randomizes it. Afterwards the KEY_IS_CUSTOM flag is copied from the intent.
 */
package app.wallpaper.ui

import android.os.Parcelable
import app.wallpaper.PresetLoader
import app.wallpaper.PresetType
import pririria.fluidwallpaper.models.PresetModel
import pririria.fluidwallpaper.wallpaper.CustomThemeSettingActivity

internal open class PresetLoadCoroutine(private val activity: CustomThemeSettingActivity)  {

    suspend fun run() {
        activity.reset()
        if (activity.intent.hasExtra("KEY_PRESET_MODEL")) {
            val presetModel =
                activity.intent.getParcelableExtra<Parcelable>("KEY_PRESET_MODEL") as PresetModel
            activity.presetModel = presetModel

            if (presetModel.typePresetModel === PresetType.CUSTOM) {
                PresetLoader.loadPresetFile(
                    activity.presetModel?.pathFluidCustom,
                    activity.config
                )
            } else {
                PresetLoader.loadPreset(activity.presetModel?.name, activity.assets, activity.config)
            }
        } else if (activity.nativeInterface != null) {
            activity.nativeInterface!!.randomizeConfig(activity.config)
        }
        // When the extra is absent, isCustom keeps whatever value it already had.
        if (activity.intent.hasExtra("KEY_IS_CUSTOM")) {
            activity.isCustom =
                activity.intent.getBooleanExtra("KEY_IS_CUSTOM", false)
        }
    }
}
