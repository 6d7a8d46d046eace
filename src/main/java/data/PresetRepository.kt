package data

import app.wallpaper.PresetType
import com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.R
import pririria.fluidwallpaper.models.PresetModel

/**
 * The built-in themes. Each name, with its whitespace removed, is its file in assets/presets, and
 * each has a preview drawable preset_<that name in lower case>.
 */
object PresetRepository {
    private val presets = listOf(
        PresetModel("Deep Sea", R.drawable.preset_deepsea, PresetType.DEFAULT, null),
        PresetModel("Lava Flow", R.drawable.preset_lavaflow, PresetType.DEFAULT, null),
        PresetModel("Aurora", R.drawable.preset_aurora, PresetType.DEFAULT, null),
        PresetModel("Neon Nights", R.drawable.preset_neonnights, PresetType.DEFAULT, null),
        PresetModel("Sunset", R.drawable.preset_sunset, PresetType.DEFAULT, null),
        PresetModel("Ink Drop", R.drawable.preset_inkdrop, PresetType.DEFAULT, null),
        PresetModel("Toxic Green", R.drawable.preset_toxicgreen, PresetType.DEFAULT, null),
        PresetModel("Candy Swirl", R.drawable.preset_candyswirl, PresetType.DEFAULT, null),
    )

    @JvmStatic
    fun getPresets(): List<PresetModel> = presets
}
