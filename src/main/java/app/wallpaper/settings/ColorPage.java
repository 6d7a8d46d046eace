/*
 * Gives SettingsPage the config being edited, the editor activity and the six colour ConfigIDs
 * this page covers, from colour mode to colour change speed.
 */
package app.wallpaper.settings;

import com.magicfluids.Config;
import com.magicfluids.ConfigID;

import pririria.fluidwallpaper.wallpaper.CustomThemeSettingActivity;

/** Colour settings. */
public final class ColorPage extends SettingsPage {
    public ColorPage(Config config, CustomThemeSettingActivity activity) {
        super(config, activity,
                ConfigID.COLOR_MODE,
                ConfigID.PRIMARY_COLOR,
                ConfigID.SECONDARY_COLOR,
                ConfigID.BACKGROUND_COLOR,
                ConfigID.COLOR_SATURATION,
                ConfigID.COLOR_CHANGE_SPEED);
    }
}
