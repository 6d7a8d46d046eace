// Stand-in for Google Mobile Ads' AppOpenAd: loads and shows as StandInAd describes.
package com.google.android.gms.ads.appopen;

import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.StandInAd;
import com.google.android.gms.ads.LoadAdError;

public class AppOpenAd extends StandInAd {
    private AppOpenAd(String adUnitId) {
        super(adUnitId);
    }

    /**
     * Context and request are ignored; the callback runs before load returns, while Google Mobile
     * Ads calls back later.
     */
    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
        LoadAdError error = unitIdError(adUnitId);
        if (error != null) {
            callback.onAdFailedToLoad(error);
        } else {
            callback.onAdLoaded(new AppOpenAd(adUnitId));
        }
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
