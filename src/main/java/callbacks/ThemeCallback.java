package callbacks;

import pririria.fluidwallpaper.models.PresetModel;

/** What the theme grid does when a theme is tapped. */
public interface ThemeCallback {
    void onThemeClick(PresetModel preset);
}
