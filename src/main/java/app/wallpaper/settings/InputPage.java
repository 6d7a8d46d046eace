/*
 * Declares the settings tab for touch, gravity and automatic splats. SettingsPage picks each
 * control from the value type of the ConfigID, and the order given here is the order on screen.
 */
package app.wallpaper.settings;

import com.magicfluids.Config;
import com.magicfluids.ConfigID;

import pririria.fluidwallpaper.wallpaper.CustomThemeSettingActivity;

/** Touch and gravity settings. */
public final class InputPage extends SettingsPage {
    public InputPage(Config config, CustomThemeSettingActivity activity) {
        super(config, activity,
                ConfigID.TOUCH_FORCE,
                ConfigID.TOUCH_RADIUS,
                ConfigID.TOUCH_TRAIL_ENABLED,
                ConfigID.GRAVITY_ENABLED,
                ConfigID.GRAVITY_STRENGTH,
                ConfigID.AUTO_SPLATS_ENABLED,
                ConfigID.AUTO_SPLATS_PER_SECOND);
    }
}
