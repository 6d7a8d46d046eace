/*
 * Inflates activity_success and binds its theme card, Explore button and ad container. The card is
 * a nested binding built from the view with id themeView, which must be a LinearLayout. ThemeView
 * looks up its image and title inside that card only, so views with the same ids elsewhere on the
 * screen are not picked up.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.R;

/** Views of activity_success: the applied theme's card, the Explore button and the banner. */
public final class ActivitySuccessBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ThemeView themeView;
    public final TextView btnExplore;
    public final FrameLayout adView;

    private ActivitySuccessBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // The lookup result goes to a LinearLayout parameter. A themeView of another type fails
        // with ClassCastException, and a missing one throws NullPointerException inside the
        // ThemeView constructor.
        this.themeView = new ThemeView(rootView.findViewById(R.id.themeView));
        this.btnExplore = rootView.findViewById(R.id.btnExplore);
        this.adView = rootView.findViewById(R.id.adView);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySuccessBinding inflate(LayoutInflater inflater) {
        return new ActivitySuccessBinding((LinearLayout) inflater.inflate(R.layout.activity_success, null, false));
    }

    /** The theme card: preview image and name. */
    public static final class ThemeView implements ViewBinding {
        private final LinearLayout rootView;
        public final ImageView imageView;
        public final TextView titleView;

        ThemeView(LinearLayout rootView) {
            this.rootView = rootView;
            this.imageView = rootView.findViewById(R.id.imageView);
            this.titleView = rootView.findViewById(R.id.titleView);
        }

        @Override
        public LinearLayout getRoot() {
            return rootView;
        }
    }
}
