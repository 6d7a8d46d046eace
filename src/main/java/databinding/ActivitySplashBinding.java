/*
 * Inflates activity_splash, whose root must be a FrameLayout, and binds its one VideoView.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.viewbinding.ViewBinding;

import com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.R;

/** Views of activity_splash. */
public final class ActivitySplashBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final VideoView videoView;

    private ActivitySplashBinding(FrameLayout rootView, VideoView videoView) {
        this.rootView = rootView;
        this.videoView = videoView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.activity_splash, null, false);
        // The VideoView is looked up before construction, so the constructor only stores the two
        // views it is given. It is null if the layout has no videoView id.
        return new ActivitySplashBinding(root, root.findViewById(R.id.videoView));
    }
}
