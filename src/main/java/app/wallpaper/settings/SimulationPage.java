/*
 * Declares the settings tab for resolution, speed, dissipation, pressure iterations, vorticity and
 * frame limit. SettingsPage lists the ids in this order, and each edit is pushed to the engine at
 * once.
 */
package app.wallpaper.settings;

import com.magicfluids.Config;
import com.magicfluids.ConfigID;

import pririria.fluidwallpaper.wallpaper.CustomThemeSettingActivity;

/** Simulation settings. */
public final class SimulationPage extends SettingsPage {
    public SimulationPage(Config config, CustomThemeSettingActivity activity) {
        super(config, activity,
                ConfigID.SIM_RESOLUTION,
                ConfigID.SIM_SPEED,
                ConfigID.VELOCITY_DISSIPATION,
                ConfigID.DENSITY_DISSIPATION,
                ConfigID.PRESSURE_ITERATIONS,
                ConfigID.VORTICITY,
                ConfigID.FPS_LIMIT);
    }
}
