/*
 * Declares the settings tab for dye amount, fluid opacity and particles. SettingsPage builds one
 * labelled control per ConfigID, top to bottom in the order given here.
 */
package app.wallpaper.settings;

import com.magicfluids.Config;
import com.magicfluids.ConfigID;

import pririria.fluidwallpaper.wallpaper.CustomThemeSettingActivity;

/** Dye and particle settings. */
public final class FluidPage extends SettingsPage {
    public FluidPage(Config config, CustomThemeSettingActivity activity) {
        super(config, activity,
                ConfigID.DYE_AMOUNT,
                ConfigID.FLUID_OPACITY,
                ConfigID.PARTICLES_ENABLED,
                ConfigID.PARTICLE_COUNT,
                ConfigID.PARTICLE_SIZE);
    }
}
