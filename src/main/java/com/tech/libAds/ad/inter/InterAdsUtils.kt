/*
 * Loads and shows Google Mobile Ads interstitials, forwarding each load, paid, click, impression,
 * show and dismiss event to both the shared mAdCallback and an optional per-call TAdCallback.
 * loadInter requests an ad only when isValidShowAds() holds and passes it to onLoaded, and the
 * caller then hands that ad to invokeShowInter. The shared isFullAdsShowing flag is set true
 * before show and on impression, and cleared on dismiss or show failure. nextActionBeforeDismiss
 * chooses whether nextAction runs after delayMillis while the ad is up, or after dismiss or
 * failure.
 */
package com.tech.libAds.ad.inter

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.tech.libAds.AdsSDK.getActivityOnTop
import com.tech.libAds.AdsSDK.iProvideRequestBuilder
import com.tech.libAds.AdsSDK.isFullAdsShowing
import com.tech.libAds.AdsSDK.isValidShowAds
import com.tech.libAds.AdsSDK.mAdCallback
import com.tech.libAds.AdsSDK.mApp
import com.tech.libAds.callback.TAdCallback
import com.tech.libAds.config.data.enums.AdType
import com.tech.libAds.utils.delay
import com.tech.libAds.utils.getAdPaid

fun invokeShowInter(
    interstitialAd: InterstitialAd,
    callback: TAdCallback? = null,
    nextActionBeforeDismiss: Boolean = true,
    delayMillis: Long = 0,
    onDismiss: () -> Unit = {},
    onShowFailure: () -> Unit = {},
    nextAction: () -> Unit
) {
    val currentActivity = getActivityOnTop()
    // With no activity on top, nothing is shown and nextAction runs at once, so the caller's flow
    // continues whatever nextActionBeforeDismiss says.
    if (currentActivity == null) {
        nextAction.invoke()
        return
    }

    // Listeners are attached before show() so no paid or content event from this showing is
    // missed; they replace any set earlier on the same ad object.
    interstitialAd.onPaidEventListener = OnPaidEventListener { adValue: AdValue ->
        val adPaid = getAdPaid(adValue,
            interstitialAd.adUnitId,
            AdType.Inter.name,
            interstitialAd.responseInfo
        )
        mAdCallback.onPaidValueListener(adPaid)
        callback?.onPaidValueListener(adPaid)
    }

    interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
        override fun onAdClicked() {
            mAdCallback.onAdClicked(interstitialAd.adUnitId, AdType.Inter)
            callback?.onAdClicked(interstitialAd.adUnitId, AdType.Inter)
        }

        override fun onAdDismissedFullScreenContent() {
            isFullAdsShowing = false
            mAdCallback.onAdDismissedFullScreenContent(interstitialAd.adUnitId, AdType.Inter)
            callback?.onAdDismissedFullScreenContent(interstitialAd.adUnitId, AdType.Inter)
            onDismiss()
            // When nextActionBeforeDismiss is true, nextAction was already scheduled before show,
            // so it is skipped here to keep it from running twice.
            if (!nextActionBeforeDismiss) {
                nextAction.invoke()
            }
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            isFullAdsShowing = false
            mAdCallback.onAdFailedToShowFullScreenContent(interstitialAd.adUnitId, AdType.Inter)
            callback?.onAdFailedToShowFullScreenContent(interstitialAd.adUnitId, AdType.Inter)
            onShowFailure()
            // Same rule as on dismiss: a failed show still continues the flow exactly once.
            if (!nextActionBeforeDismiss) {
                nextAction.invoke()
            }
        }

        override fun onAdImpression() {
            isFullAdsShowing = true
            mAdCallback.onAdImpression(interstitialAd.adUnitId, AdType.Inter)
            callback?.onAdImpression(interstitialAd.adUnitId, AdType.Inter)
        }

        override fun onAdShowedFullScreenContent() {
            mAdCallback.onAdShowedFullScreenContent(interstitialAd.adUnitId, AdType.Inter)
            callback?.onAdShowedFullScreenContent(interstitialAd.adUnitId, AdType.Inter)
        }
    }

    // Runs nextAction after the delay while the ad is still on screen
    if (nextActionBeforeDismiss) {
        // This is scheduled before show() is called, so the delay is counted from the show
        // request, not from when the ad appears.
        delay(delayMillis.toInt(), nextAction)
    }
    // Set before show() rather than waiting for onAdImpression, so the flag is already true in the
    // gap before the ad appears.
    isFullAdsShowing = true
    interstitialAd.show(currentActivity)
}

fun loadInter(
    adUnitId: String,
    onLoaded: (interstitialAd: InterstitialAd) -> Unit,
    onLoadFailure: () -> Unit,
    callback: TAdCallback? = null,
) {
    // When isValidShowAds() is false, no request is made and neither onLoaded nor onLoadFailure is
    // called, so callers waiting on either get no reply.
    if (isValidShowAds()) {
        mAdCallback.onLoadAd(adUnitId, AdType.Inter)
        callback?.onLoadAd(adUnitId, AdType.Inter)
        val request = AdRequest.Builder()
        // The builder is passed to iProvideRequestBuilder for changes before build(); when that is
        // null the default request is used.
        iProvideRequestBuilder?.provideInterRequestAd(request)

        // Loading uses the application context mApp, not an activity, so the loaded ad can be
        // shown later from whichever activity is on top.
        InterstitialAd.load(
            mApp, adUnitId, request.build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    mAdCallback.onAdFailedToLoad(adUnitId, AdType.Inter, adError)
                    callback?.onAdFailedToLoad(adUnitId, AdType.Inter, adError)
                    onLoadFailure()
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    mAdCallback.onAdLoaded(adUnitId, AdType.Inter)
                    callback?.onAdLoaded(adUnitId, AdType.Inter)
                    onLoaded(interstitialAd)
                }
            })
    }
}
