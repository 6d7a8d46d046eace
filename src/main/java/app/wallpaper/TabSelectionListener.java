/*
 * Keeps a TabHost in step with a TabLayout: selecting a tab shows the TabHost page at the same
 * position and restyles the tab as selected, and unselecting restyles it as not selected.
 */
package app.wallpaper;

import android.content.res.Resources;
import android.widget.TabHost;

import pririria.fluidwallpaper.wallpaper.CustomThemeSettingActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayout.Tab;

import ui.TabSettings;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final CustomThemeSettingActivity activity;
    public final TabSettings settings;
    public final TabHost tabHost;

    public TabSelectionListener(TabSettings tabSettings, TabHost tabHost, CustomThemeSettingActivity customThemeSettingActivity) {
        this.settings = tabSettings;
        this.tabHost = tabHost;
        this.activity = customThemeSettingActivity;
    }

    @Override // TabLayout.OnTabSelectedListener
    public final void onTabUnselected(Tab tab) {
        Resources resources = this.activity.getResources();
        // The activity supplies the resources used for styling.
        TabSettings.styleTab(this.settings, resources, tab, false);
    }

    @Override // TabLayout.OnTabSelectedListener
    public final void onTabSelected(Tab tab) {
        int index = tab.getPosition();
        // TabLayout positions must match the TabHost tab order, since the index is used as is.
        this.tabHost.setCurrentTab(index);
        Resources resources = this.activity.getResources();
        TabSettings.styleTab(this.settings, resources, tab, true);
    }

    @Override // TabLayout.OnTabSelectedListener
    public final void onTabReselected(Tab tab) {
        // The tab's page is already showing.
    }
}
