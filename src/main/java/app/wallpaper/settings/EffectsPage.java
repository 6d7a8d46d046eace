package app.wallpaper.settings;

import android.view.View;

import com.magicfluids.Config;
import com.magicfluids.ConfigID;

import pririria.fluidwallpaper.wallpaper.CustomThemeSettingActivity;

/** Glow and shading settings. */
public final class EffectsPage extends SettingsPage {
    /** Refs to the primary (glow) and secondary (shading) controls; TabSetupCoroutine clears them. */
    public View primaryRef;
    public View secondaryRef;

    public EffectsPage(Config config, CustomThemeSettingActivity activity) {
        super(config, activity,
                ConfigID.GLOW_ENABLED,
                ConfigID.GLOW_INTENSITY,
                ConfigID.SHADING_ENABLED,
                ConfigID.SHADING_STRENGTH);
    }
}
