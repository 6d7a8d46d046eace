/*
 * Loads and shows app-open ads and reports each load and full-screen event to the shared callback
 * first, then to the optional per-call one. loadOpen ends in either onLoaded or onFailure.
 * showOpen wires the paid and screen callbacks, raises the shared full-screen flag, and then shows
 * the ad.
 */
package com.tech.libAds.ad.openAd

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import com.tech.libAds.AdsSDK
import com.tech.libAds.AdsSDK.mAdCallback
import com.tech.libAds.callback.TAdCallback
import com.tech.libAds.config.data.enums.AdType
import com.tech.libAds.utils.getAdPaid

/**
 * Loads one app-open ad; exactly one of onLoaded and onFailure is called.
 */
fun loadOpen(
    adId: String,
    callback: TAdCallback?,
    onFailure: () -> Unit,
    onLoaded: (AppOpenAd) -> Unit,
) {
    // The start is reported before the request is sent, so listeners see a start before either
    // result.
    mAdCallback.onLoadAd(adId, AdType.Open)
    callback?.onLoadAd(adId, AdType.Open)
    AppOpenAd.load(AdsSDK.mApp, adId, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
        override fun onAdLoaded(ad: AppOpenAd) {
            mAdCallback.onAdLoaded(adId, AdType.Open)
            callback?.onAdLoaded(adId, AdType.Open)
            onLoaded(ad)
        }

        // A failed load only reports the error and calls onFailure, with no retry here.
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            mAdCallback.onAdFailedToLoad(adId, AdType.Open, loadAdError)
            callback?.onAdFailedToLoad(adId, AdType.Open, loadAdError)
            onFailure()
        }
    })
}

/**
 * Shows the app-open ad over the top activity: showAdComplete runs when it is dismissed, onShowFailure when it
 * cannot be shown (also when there is no activity to show it on).
 */
fun showOpen(
    openAd: AppOpenAd,
    showAdComplete: () -> Unit,
    onShowFailure: () -> Unit,
    callback: TAdCallback?,
) {
    val activity = AdsSDK.getActivityOnTop()
    // With no activity on top, onShowFailure runs, but neither callback hears of a failure and the
    // flag is left unchanged.
    if (activity == null) {
        onShowFailure()
        return
    }
    // The unit id is read once and reused by every callback below.
    val adUnit = openAd.adUnitId
    // This is set before show so that paid events from this showing reach both callbacks.
    openAd.onPaidEventListener = OnPaidEventListener { adValue ->
        val adPaid = getAdPaid(adValue, adUnit, AdType.Open.name, openAd.responseInfo)
        mAdCallback.onPaidValueListener(adPaid)
        callback?.onPaidValueListener(adPaid)
    }
    openAd.fullScreenContentCallback = object : FullScreenContentCallback() {
        override fun onAdClicked() {
            mAdCallback.onAdClicked(adUnit, AdType.Open)
            callback?.onAdClicked(adUnit, AdType.Open)
        }

        override fun onAdShowedFullScreenContent() {
            mAdCallback.onAdShowedFullScreenContent(adUnit, AdType.Open)
            callback?.onAdShowedFullScreenContent(adUnit, AdType.Open)
        }

        override fun onAdImpression() {
            mAdCallback.onAdImpression(adUnit, AdType.Open)
            callback?.onAdImpression(adUnit, AdType.Open)
        }

        override fun onAdDismissedFullScreenContent() {
            mAdCallback.onAdDismissedFullScreenContent(adUnit, AdType.Open)
            callback?.onAdDismissedFullScreenContent(adUnit, AdType.Open)
            // This runs after both callbacks, so listeners see the dismissal before the caller
            // continues.
            showAdComplete()
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            mAdCallback.onAdFailedToShowFullScreenContent(adUnit, AdType.Open)
            callback?.onAdFailedToShowFullScreenContent(adUnit, AdType.Open)
            // On this path only onShowFailure runs, and showAdComplete is not called.
            onShowFailure()
        }
    }
    // Up before show() so callbacks find it set; dismissal or failure to show clears it (mAdCallback).
    AdsSDK.isFullAdsShowing = true
    openAd.show(activity)
}
