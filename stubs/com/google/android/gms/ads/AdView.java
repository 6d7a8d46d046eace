// Stand-in for Google Mobile Ads' banner AdView: no ad is fetched or drawn. loadAd answers at once, as the ad unit
// id check in StandInAd says; a loaded banner takes the ad size's height.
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

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd(AdRequest request) {
        LoadAdError error = StandInAd.unitIdError(adUnitId);
        if (error != null) {
            adListener.onAdFailedToLoad(error);
            return;
        }
        setMinimumHeight(Math.round(adSize.getHeight() * getResources().getDisplayMetrics().density));
        adListener.onAdLoaded();
    }
}
