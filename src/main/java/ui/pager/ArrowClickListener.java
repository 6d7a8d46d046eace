/*
 * Moves a ViewPagerArrowIndicator's ViewPager one page per click, backward or forward according to
 * the fixed direction, and does nothing at either end.
 */
package ui.pager;

import android.view.View;

import pririria.fluidwallpaper.wallpaper.viewpager.ViewPagerArrowIndicator;

public final class ArrowClickListener implements View.OnClickListener {

    public final ViewPagerArrowIndicator indicator;
    // 0 moves to the previous page, any other value to the next one
    public final int direction;

    public ArrowClickListener(ViewPagerArrowIndicator indicator, int direction) {
        this.direction = direction;
        this.indicator = indicator;
    }

    @Override
    public void onClick(View v) {

        switch (direction) {
            case 0:
                // On the first page the click is ignored, so the item index never drops below 0.
                if (indicator.viewPager.getCurrentItem() != 0) {
                    indicator.viewPager.setCurrentItem(indicator.viewPager.getCurrentItem() - 1);
                }
                break;

            default:
                // The forward bound comes from the indicator's isLastPage check rather than from
                // the adapter count.
                if (!indicator.isLastPage()) {
                    indicator.viewPager.setCurrentItem(indicator.viewPager.getCurrentItem() + 1);
                }
                break;

        }

    }
}
