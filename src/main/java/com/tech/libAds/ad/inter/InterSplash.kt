/*
 * Shows an interstitial ad on the splash screen. showSplash reads the splash ad config and loads
 * an ad, then shows it once the lifecycle owner resumes. It calls the next action straight away if
 * ads are off, when the load fails, or when resumed time passes the timeout. The object's two
 * fields hold the loaded ad and a loading flag across calls, and next() clears both. A local
 * isCounting flag ties together the load callbacks, the lifecycle observers and a one-second
 * counting coroutine, so whichever path settles first wins and the next action runs at most once.
 */
package com.tech.libAds.ad.inter

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.tech.libAds.AdsSDK
import com.tech.libAds.callback.TAdCallback
import com.tech.libAds.config.AdsConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object InterSplash {
    internal var mInterSplashAd: InterstitialAd? = null
    internal var mInterSplashLoading: Boolean = false

    /**
     * A load starts only when the unit id is set, splash ads are enabled, the open-ad option is
     * off, and no ad is held or loading; otherwise it returns without calling onLoaded or
     * onLoadFailure.
     */
    private fun loadInterSplash(
        callback: TAdCallback? = null,
        onLoaded: ((InterstitialAd) -> Unit),
        onLoadFailure: (() -> Unit)
    ) {
        val isEnableAds = (AdsConfig.splashAds?.isEnable == true)
        val isUseSplashInterAd = !(AdsConfig.splashAds?.isUseOpen == true)
        val id = AdsConfig.splashAds?.unitId
        if (id != null && isEnableAds && isUseSplashInterAd && mInterSplashAd == null && !mInterSplashLoading) {
            // Set before the request, so a second call made while this load is in flight is
            // ignored.
            mInterSplashLoading = true
            loadInter(id,
                onLoaded = {
                    mInterSplashAd = it
                    mInterSplashLoading = false
                    onLoaded(it)
                },
                onLoadFailure = {
                    mInterSplashLoading = false
                    onLoadFailure()
                },
                callback = callback
            )
        }
    }

    /**
     * Requires mInterSplashAd to be set whenever AdsSDK.isValidShowAds() is true, since it is
     * unwrapped with !!.
     */
    internal fun showInterSplash(
        nextActionBeforeDismiss: Boolean = true,
        nextActionBeforeDismissDelayTime: Long = 0,
        callback: TAdCallback? = null,
        onNext: () -> Unit
    ) {
        if (AdsSDK.isValidShowAds()) {
            invokeShowInter(
                mInterSplashAd!!, callback = callback,
                nextActionBeforeDismiss = nextActionBeforeDismiss,
                delayMillis = nextActionBeforeDismissDelayTime,
                onDismiss = {

                }, onShowFailure = {

                },
                nextAction = onNext
            )
        } else {
            // When ads can't be shown, the splash moves on at once.
            onNext()
        }
    }

    fun showSplash(
        lifecycleOwner: LifecycleOwner,
        nextActionBeforeDismiss: Boolean = true,
        nextActionBeforeDismissDelayTime: Long = 0,
        callback: TAdCallback? = null,
        onProgressUpdate: ((Float) -> Unit) = {},
        nextAction: () -> Unit
    ) {
        // The timeout, a failed load and a finished show can each call next(), but this flag lets
        // nextAction run only once.
        var isInvoked = false

        fun next() {
            if (!isInvoked) {
                isInvoked = true
                onProgressUpdate.invoke(1f)
                nextAction()
                // Cleared after nextAction so a later showSplash call can load a fresh ad.
                this.mInterSplashAd = null
                this.mInterSplashLoading = false
            }
        }

        val isEnableAds = (AdsConfig.splashAds?.isEnable == true)
        val isUseSplashInterAd = !(AdsConfig.splashAds?.isUseOpen == true)
        val id = AdsConfig.splashAds?.unitId

        // Any one of these skips the ad entirely; next() still reports progress as 1f.
        if (id.isNullOrBlank() || !isUseSplashInterAd || !isEnableAds || !AdsSDK.isValidShowAds()) {
            next()
            return
        }
        var timeCounter = 0
        var isResumed = true
        // Milliseconds of resumed time allowed before giving up, 15000 when unset.
        val timeOut = AdsConfig.splashAds?.timeout ?: 15_000
        var isCounting = true

        // If another call's load is already in flight, no callbacks are attached here, and only
        // the timeout can move this splash on.
        if (!mInterSplashLoading) {
            loadInterSplash(callback = callback,
                onLoaded = {
                    // A load that answers after the splash moved on (timeout) or its screen is
                    // gone is dropped: neither shown over the next screen nor kept for a later one.
                    if (!isCounting) {
                        mInterSplashAd = null
                        return@loadInterSplash
                    }
                    isCounting = false

                    lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onResume(owner: LifecycleOwner) {
                            lifecycleOwner.lifecycle.removeObserver(this)
                            showInterSplash(
                                callback = callback,
                                nextActionBeforeDismiss = nextActionBeforeDismiss,
                                nextActionBeforeDismissDelayTime = nextActionBeforeDismissDelayTime,
                                onNext = {
                                    next()
                                })
                        }
                    })
                },
                onLoadFailure = {
                    isCounting = false
                    next()
                })

        }
        // Paused time is not counted, and onDestroy ends the counting loop.
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                isResumed = true
            }

            override fun onPause(owner: LifecycleOwner) {
                isResumed = false
            }

            override fun onDestroy(owner: LifecycleOwner) {
                isCounting = false
            }
        })
        // Counts resumed time only; moves on once the splash timeout is exceeded.
        lifecycleOwner.lifecycleScope.launch {
            if (!isCounting) return@launch
            val interval = 1000L
            delay(interval)
            while (true) {
                if (isResumed) {
                    // With the default 15000, the counter first exceeds it at 16000, so the splash
                    // moves on after about 16 resumed seconds because the check is strictly
                    // greater.
                    timeCounter += interval.toInt()
                    if (timeCounter > timeOut) {
                        isCounting = false
                        next()
                    }
                }
                // Ends the loop once a load result, the timeout or onDestroy has cleared
                // isCounting.
                if (!isCounting) break
                delay(interval)
            }
        }
    }
}
