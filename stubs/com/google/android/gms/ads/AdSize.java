// Stand-in for Google Mobile Ads' AdSize: an adaptive banner has the standard 50 dp height (the stand-in draws
// nothing, so no width is kept).
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(50);
    }

    public int getHeight() {
        return height;
    }
}
