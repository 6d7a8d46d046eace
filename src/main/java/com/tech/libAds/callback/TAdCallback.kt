/*
 * Receives ad events, each tagged with its ad unit and AdType. Every method has an empty body, so
 * an implementer overrides only the events it needs and the rest do nothing.
 */
package com.tech.libAds.callback

import android.os.Bundle
import com.google.android.gms.ads.LoadAdError
import com.tech.libAds.config.data.enums.AdType

/**
 * Ad events for one ad unit; every event is optional, so implementers override only those they need.
 */
interface TAdCallback {
    fun onLoadAd(adUnit: String, adType: AdType) {}

    fun onAdLoaded(adUnit: String, adType: AdType) {}

    /**
     * The error is the Google Mobile Ads error for the failed load request.
     */
    fun onAdFailedToLoad(adUnit: String, adType: AdType, error: LoadAdError) {}

    fun onAdOpened(adUnit: String, adType: AdType) {}

    fun onAdClosed(adUnit: String, adType: AdType) {}

    fun onAdShowedFullScreenContent(adUnit: String, adType: AdType) {}

    fun onAdFailedToShowFullScreenContent(adUnit: String, adType: AdType) {}

    fun onAdDismissedFullScreenContent(adUnit: String, adType: AdType) {}

    fun onAdImpression(adUnit: String, adType: AdType) {}

    fun onAdClicked(adUnit: String, adType: AdType) {}

    fun onAdSwipeGestureClicked(adUnit: String, adType: AdType) {}

    /**
     * Unlike the other events it gets neither unit nor type; everything it carries comes in the
     * bundle.
     */
    fun onPaidValueListener(bundle: Bundle) {}
}
