package ui;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.google.android.material.tabs.TabLayout;
import com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.R;

import app.wallpaper.settings.SettingsTabs;

/** Holds the theme editor's settings tabs once they are built (null before). */
public final class TabSettings {
    public SettingsTabs settingsTabs;

    /** Tints the tab's icon with the primary colour when selected, black otherwise. */
    public static void styleTab(TabSettings settings, Resources resources, TabLayout.Tab tab, boolean selected) {
        Drawable icon = tab.getIcon();
        if (icon != null) {
            icon.mutate().setTint(resources.getColor(selected ? R.color.primary : R.color.black, null));
        }
    }
}
