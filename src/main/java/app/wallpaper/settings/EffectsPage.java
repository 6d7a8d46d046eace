package app.wallpaper.settings;

import android.content.Context;
import android.view.View;

import com.magicfluids.Config;
import com.magicfluids.ConfigID;

import pririria.fluidwallpaper.wallpaper.CustomThemeSettingActivity;

/** Glow and shading settings. */
public final class EffectsPage extends SettingsPage {
    /** The controls of the primary (glow) and secondary (shading) strength, once the page is built. */
    public View primaryRef;
    public View secondaryRef;

    public EffectsPage(Config config, CustomThemeSettingActivity activity) {
        super(config, activity,
                ConfigID.GLOW_ENABLED,
                ConfigID.GLOW_INTENSITY,
                ConfigID.SHADING_ENABLED,
                ConfigID.SHADING_STRENGTH);
    }

    @Override
    protected View createControl(Context context, ConfigID id) {
        View control = super.createControl(context, id);
        if (id == ConfigID.GLOW_INTENSITY) {
            primaryRef = control;
        } else if (id == ConfigID.SHADING_STRENGTH) {
            secondaryRef = control;
        }
        return control;
    }
}
