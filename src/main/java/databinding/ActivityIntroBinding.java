/*
 * Inflates activity_intro and binds its pager, arrow indicator, title and description texts, next
 * button and ad container, each looked up once in the constructor. Two fields point at the next
 * button, so code using either name reaches the same view, and text or clicks set through one show
 * on the other.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.R;

import pririria.fluidwallpaper.wallpaper.viewpager.ViewPagerArrowIndicator;

/**
 * Views of activity_intro. The next button answers to two names (btnNext/buttonNext): one view
 * behind both.
 */
public final class ActivityIntroBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ViewPager profileViewpager;
    public final ViewPagerArrowIndicator indicator;
    public final AppCompatTextView textTitle;
    public final AppCompatTextView textDescription;
    public final AppCompatTextView btnNext;
    public final AppCompatTextView buttonNext;
    public final FrameLayout adView;

    private ActivityIntroBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // The field name differs from the id: profileViewpager is the view with id viewPager.
        this.profileViewpager = rootView.findViewById(R.id.viewPager);
        this.indicator = rootView.findViewById(R.id.indicator);
        this.textTitle = rootView.findViewById(R.id.textTitle);
        this.textDescription = rootView.findViewById(R.id.textDescription);
        this.btnNext = rootView.findViewById(R.id.btnNext);
        // An alias, not a second lookup: it holds whatever btnNext got, including null if the id
        // is missing.
        this.buttonNext = btnNext;
        this.adView = rootView.findViewById(R.id.adView);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityIntroBinding inflate(LayoutInflater inflater) {
        return new ActivityIntroBinding((LinearLayout) inflater.inflate(R.layout.activity_intro, null, false));
    }
}
