// Not a Google Mobile Ads class: the ad unit id check of every stand-in ad, and the shared part of the
// full-screen ones (InterstitialAd, AppOpenAd). No ad is fetched and nothing is drawn: an ad unit id of the form
// ca-app-pub-DIGITS/DIGITS loads at once, any other fails with ERROR_CODE_INVALID_REQUEST (1). show reports, in
// order and at once, shown, impression (with a zero paid value) and dismissed, as if the user closed the ad
// straight away; an ad already shown reports failed-to-show instead (an ad shows only once).
package com.google.android.gms.ads;

import android.app.Activity;

public abstract class StandInAd {
    private final String adUnitId;
    private final ResponseInfo responseInfo = new ResponseInfo(null);
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;
    private boolean shown;

    protected StandInAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** The load error for an ad unit id that does not load; null for one that does. */
    protected static LoadAdError unitIdError(String adUnitId) {
        if (adUnitId != null && adUnitId.matches("ca-app-pub-\\d+/\\d+")) {
            return null;
        }
        return new LoadAdError(1, "Invalid ad unit id: " + adUnitId);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public OnPaidEventListener getOnPaidEventListener() {
        return onPaidEventListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    public void show(Activity activity) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (shown) {
            if (callback != null) {
                callback.onAdFailedToShowFullScreenContent(new AdError(3, "The ad has already been shown."));
            }
            return;
        }
        shown = true;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
        if (onPaidEventListener != null) {
            onPaidEventListener.onPaidEvent(new AdValue(0, "USD", 0));
        }
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }
}
