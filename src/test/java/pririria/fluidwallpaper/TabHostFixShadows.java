package pririria.fluidwallpaper;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets the real TabHost run: Robolectric's own TabHost shadow only records the tabs and never puts
 * a tab's page into the content frame. Registered in robolectric.properties.
 */
public final class TabHostFixShadows {
    private TabHostFixShadows() {
    }

    @Implements(TabHost.class)
    public static class Host extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
