/*
 * Adapts ViewPager page-change callbacks to one of three targets, held as a plain Object and cast
 * by type on each call. Page selection drives the visible effects: the arrow indicator is
 * refreshed, or the intro activity's title, description and button text are rewritten for pages 0
 * to 2. Continuous scroll offsets reach only a PageScrollListener. Callbacks pass through private
 * helpers that switch on type again, so the same type decides every step.
 */
package ui.pager;

import G.PageScrollListener;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.R;

import databinding.ActivityIntroBinding;

import pririria.fluidwallpaper.ui.components.intro.IntroActivity;
import pririria.fluidwallpaper.wallpaper.viewpager.ViewPagerArrowIndicator;

/**
 * One listener class for three targets, chosen by type. Type 0 refreshes the arrows when a page is
 * selected, type 1 forwards scroll offsets to its PageScrollListener, and any other type rewrites the intro
 * screen text for the new page.
 */
public final class IntroPageListener implements ViewPager.OnPageChangeListener {
    // An arrow indicator (type 0), a PageScrollListener (type 1) or an IntroActivity (any other type)
    public final Object target;
    /**
     * Fixed at construction. The target has to have the matching runtime type, or the cast inside
     * a callback throws ClassCastException.
     */
    public final int type;

    public IntroPageListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onPageScrollStateChanged(int position) {
        // ViewPager passes its scroll state here, not a page index. Each branch leads only to
        // private helpers, and none of them touches the target.
        switch (type) {
            case 0:
                onPageIdle(position);
                break;
            case 1:
                onPageSettled(position);
                break;
            default:
                onPageChangedStub(position);
                break;
        }
    }

    private void onPageChangedStub(int position) {
    }

    private void onPageIdle(int oldPosition) {
        switch (type) {
            case 0:
                onPageOffsetChanged(oldPosition, 0.f);
                break;
            case 1:
                onPageDragging(oldPosition);
                break;
        }
    }


    private void onPageDragging(int oldPosition) {

    }

    private void onPageSettled(int position) {

    }

    @Override
    public void onPageSelected(int position) {

        // Type 0 refreshes the arrows so they match the newly selected page. The other types go
        // through the private two-argument onPageScrolled with a zero offset.
        switch (type) {
            case 0:
                ((ViewPagerArrowIndicator) target).updateArrows();
                break;
            case 1:
                onPageScrolled(position, 0.f);
                break;
            default:
                onPageScrolled(position, 0.f);
                break;
        }


    }

    /**
     * This overload is called only from onPageSelected, so v is always 0 here. For type 1 it does
     * nothing, because that type receives its scroll data through the three-argument callback.
     */
    private void onPageScrolled(int position, float v) {

        switch (type) {
            case 0:
                onPageOffsetChanged(position, v);
                break;
            case 1:

                break;
            default:
                IntroActivity activity = (IntroActivity) target;
                // Pages outside 0 to 2 leave the texts as they were. For example, selecting page 2
                // shows the third title and description and switches the button to the explore
                // label, while pages 0 and 1 show the next label. The title colour is the same on
                // all three pages.
                switch (position) {

                    case 0:
                        ((ActivityIntroBinding) activity.getBinding()).textTitle.setText(activity.getString(R.string.title_one_introduce));
                        ((ActivityIntroBinding) activity.getBinding()).textTitle
                                .setTextColor(ContextCompat.getColor(activity, R.color.primary));
                        ((ActivityIntroBinding) activity.getBinding()).textDescription.setText(activity.getString(R.string.description_one_introduce));
                        ((ActivityIntroBinding) activity.getBinding()).buttonNext.setText(activity.getString(R.string.next));
                        break;
                    case 1:
                        ((ActivityIntroBinding) activity.getBinding()).textTitle.setText(activity.getString(R.string.title_two_introduce));
                        ((ActivityIntroBinding) activity.getBinding()).textTitle
                                .setTextColor(ContextCompat.getColor(activity, R.color.primary));
                        ((ActivityIntroBinding) activity.getBinding()).textDescription.setText(activity.getString(R.string.description_two_introduce));
                        ((ActivityIntroBinding) activity.getBinding()).buttonNext.setText(activity.getString(R.string.next));
                        break;
                    case 2:
                        ((ActivityIntroBinding) activity.getBinding()).textTitle.setText(activity.getString(R.string.title_three_introduce));
                        ((ActivityIntroBinding) activity.getBinding()).textTitle
                                .setTextColor(ContextCompat.getColor(activity, R.color.primary));
                        ((ActivityIntroBinding) activity.getBinding()).textDescription.setText(activity.getString(R.string.description_three_introduce));
                        ((ActivityIntroBinding) activity.getBinding()).buttonNext.setText(activity.getString(R.string.explore));
                        break;

                }
                break;
        }

    }

    @Override
    public void onPageScrolled(int position, float v, int positionOffsetPixels) {
        // Called repeatedly while a page moves. Type 1 forwards the page index and fractional
        // offset and drops the pixel offset. Types other than 0 and 1 ignore this callback.
        switch (type) {
            case 1:
                ((PageScrollListener) target).onPageScrolled(position, v);
                break;
            case 0:
                onPageOffsetChanged(position, v);
                break;
        }
    }

    private void onPageOffsetChanged(int position, float v) {

    }
}
