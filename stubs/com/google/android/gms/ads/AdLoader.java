// Stand-in for Google Mobile Ads' AdLoader (native ads): nothing is fetched. loadAd answers at once: an ad unit
// id of the form ca-app-pub-DIGITS/DIGITS loads one NativeAd, any other fails with ERROR_CODE_INVALID_REQUEST (1).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.nativeAdLoadedListener = builder.nativeAdLoadedListener;
        this.adListener = builder.adListener;
    }

    public void loadAd(AdRequest request) {
        if (adUnitId == null || !adUnitId.matches("ca-app-pub-\\d+/\\d+")) {
            adListener.onAdFailedToLoad(new LoadAdError(1, "Invalid ad unit id: " + adUnitId, AdError.UNDEFINED_DOMAIN));
            return;
        }
        nativeAdLoadedListener.onNativeAdLoaded(new NativeAd("Ad"));
        adListener.onAdLoaded();
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdLoadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
