// Stand-in for Google Mobile Ads' AdListener (banner and native ad events; every event is optional to handle).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
