package app.wallpaper.settings;

import android.widget.TabHost;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor's pages as TabHost tabs, in the order they are added; the TabLayout above selects
 * them by position (TabSelectionListener).
 */
public final class SettingsTabs {
    public final TabHost tabHost;
    public final List<SettingsPage> pages = new ArrayList<>();

    public SettingsTabs(TabHost tabHost) {
        this.tabHost = tabHost;
        tabHost.setup();
    }

    /** Adds the page as the next tab; its view is built the first time the tab shows. */
    public void addPage(SettingsPage page) {
        String tag = String.valueOf(pages.size());
        pages.add(page);
        tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(tag)
                .setContent(t -> page.createView(tabHost.getContext())));
    }
}
