/*
 * Inflates the theme editor layout and looks up each of its views once, in the constructor,
 * keeping them in final fields. The nested settings panel gets its own SettingsViewBinding.
 * getRoot hands back the inflated FrameLayout.
 */
package pririria.fluidwallpaper.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.R;

import pririria.fluidwallpaper.wallpaper.fluids.FluidsSurfaceView;

/** Views of activity_custom_theme_setting (the theme editor). */
public final class ActivityCustomThemeSettingBinding implements ViewBinding {
    public final FrameLayout root;
    public final FluidsSurfaceView surfaceView;
    public final TextView btnBack;
    public final TextView btnSetWallpaper;
    public final SettingsViewBinding settingsView;
    public final ProgressBar loadingView;

    private ActivityCustomThemeSettingBinding(FrameLayout root) {
        this.root = root;
        this.surfaceView = root.findViewById(R.id.surfaceView);
        this.btnBack = root.findViewById(R.id.btnBack);
        this.btnSetWallpaper = root.findViewById(R.id.btnSetWallpaper);
        // SettingsViewBinding.bind casts this view to LinearLayout, so the settingsView element
        // must be one, or construction throws ClassCastException.
        this.settingsView = SettingsViewBinding.bind(root.findViewById(R.id.settingsView));
        this.loadingView = root.findViewById(R.id.loadingView);
    }

    public static ActivityCustomThemeSettingBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with a null parent and attachToRoot false, so its root is not
        // attached anywhere. The cast requires the layout's root element to be a FrameLayout.
        return new ActivityCustomThemeSettingBinding(
                (FrameLayout) inflater.inflate(R.layout.activity_custom_theme_setting, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
