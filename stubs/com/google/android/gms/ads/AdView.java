// Stand-in for Google Mobile Ads' banner AdView: no ad is fetched or drawn. loadAd answers at once: an ad unit
// id of the form ca-app-pub-DIGITS/DIGITS loads (the view then takes the ad size's height), any
// other fails with ERROR_CODE_INVALID_REQUEST (1).
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd(AdRequest request) {
        if (adUnitId == null || !adUnitId.matches("ca-app-pub-\\d+/\\d+")) {
            adListener.onAdFailedToLoad(new LoadAdError(1, "Invalid ad unit id: " + adUnitId, AdError.UNDEFINED_DOMAIN));
            return;
        }
        setMinimumHeight(Math.round(adSize.getHeight() * getResources().getDisplayMetrics().density));
        adListener.onAdLoaded();
    }
}
