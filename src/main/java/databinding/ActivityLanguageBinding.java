/*
 * Holds the views of activity_language. Unlike the other bindings, it has no inflate and takes
 * most views ready-made through its public constructor, so the caller inflates the layout and
 * finds them. Only toolbar is looked up here, from the root, after the passed views are stored.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.R;

/**
 * Views of activity_language (bound by LanguageActivity.inflateBinding); toolbar, the title bar
 * inside the header ConstraintLayout, is looked up here.
 */
public final class ActivityLanguageBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FrameLayout adView;
    public final AppCompatImageView ivBack;
    public final AppCompatImageView ivTick;
    public final RecyclerView recyclerView;
    public final AppCompatTextView txtLanguage;
    public final LinearLayout toolbar;

    /**
     * The views passed in are stored as given and never checked against rootView.
     */
    public ActivityLanguageBinding(LinearLayout rootView, FrameLayout adView, AppCompatImageView ivBack,
            AppCompatImageView ivTick, RecyclerView recyclerView, AppCompatTextView txtLanguage) {
        this.rootView = rootView;
        this.adView = adView;
        this.ivBack = ivBack;
        this.ivTick = ivTick;
        this.recyclerView = recyclerView;
        this.txtLanguage = txtLanguage;
        // Searched through the whole root tree, so the first view with that id wins; null if
        // absent.
        this.toolbar = rootView.findViewById(R.id.toolbar);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
