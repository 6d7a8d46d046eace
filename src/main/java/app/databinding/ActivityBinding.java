/*
 * Ties the live preview layout's root and its five child views into one object. inflate creates
 * the layout without a parent and hands it to bind, which looks up each view by id and passes them
 * to the private constructor. The root must be a FrameLayout, or the cast in bind fails. A missing
 * id leaves that field null, since findViewById returns null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.R;

import pririria.fluidwallpaper.wallpaper.fluids.FluidsSurfaceView;

/** Binding of activity_wallpaper_live_view, the live preview screen. */
public final class ActivityBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FluidsSurfaceView glSurfaceView;
    public final AppCompatTextView btnClose;
    public final AppCompatTextView btnPickImage;
    public final AppCompatTextView btnConfig;
    public final AppCompatTextView btnSetWallpaper;

    private ActivityBinding(FrameLayout rootView, FluidsSurfaceView glSurfaceView, AppCompatTextView btnClose,
            AppCompatTextView btnPickImage, AppCompatTextView btnConfig, AppCompatTextView btnSetWallpaper) {
        this.rootView = rootView;
        this.glSurfaceView = glSurfaceView;
        this.btnClose = btnClose;
        this.btnPickImage = btnPickImage;
        this.btnConfig = btnConfig;
        this.btnSetWallpaper = btnSetWallpaper;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToParent false returns the inflated layout's own root, not
        // attached to anything yet.
        return bind(inflater.inflate(R.layout.activity_wallpaper_live_view, null, false));
    }

    public static ActivityBinding bind(View root) {
        return new ActivityBinding((FrameLayout) root,
                root.findViewById(R.id.glSurfaceView),
                root.findViewById(R.id.btnClose),
                root.findViewById(R.id.btnPickImage),
                root.findViewById(R.id.btnConfig),
                root.findViewById(R.id.btnSetWallpaper));
    }
}
