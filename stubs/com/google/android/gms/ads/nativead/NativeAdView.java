// Stand-in for Google Mobile Ads' NativeAdView: holds the registered headline view (nothing is tracked).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View headlineView;

    public NativeAdView(Context context) {
        super(context);
    }

    public void setHeadlineView(View view) {
        this.headlineView = view;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    /** Nothing is tracked, so the ad is not kept. */
    public void setNativeAd(NativeAd ad) {
    }
}
