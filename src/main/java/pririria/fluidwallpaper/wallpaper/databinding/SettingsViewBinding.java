/*
 * Wraps a settings panel that is already inflated instead of inflating one. bind casts the given
 * view to LinearLayout, and the constructor looks up the tab host and tab layout inside it once.
 */
package pririria.fluidwallpaper.wallpaper.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.R;

/** Views of layout_settings_view, the editor's settings panel (hidden until its tabs are built). */
public final class SettingsViewBinding implements ViewBinding {
    /** The panel's root. */
    public final LinearLayout root;
    public final TabHost tabHost;
    public final TabLayout tabLayout;

    private SettingsViewBinding(LinearLayout root) {
        this.root = root;
        this.tabHost = root.findViewById(R.id.tabHost);
        this.tabLayout = root.findViewById(R.id.tabLayout);
    }

    public static SettingsViewBinding bind(View root) {
        // A view that is not a LinearLayout throws ClassCastException here. Ids missing from the
        // panel leave the matching field null.
        return new SettingsViewBinding((LinearLayout) root);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
