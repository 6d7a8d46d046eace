/*
 * Runs the splash-screen app-open ad flow. It loads one AppOpenAd for the configured splash unit
 * and shows it once the screen is resumed; after a load failure or a timeout it runs the caller's
 * next action instead. showSplash drives the flow through loadOpenSplash and showOpenSplash. The
 * object-level ad and loading flag are shared across calls and cleared when a flow finishes.
 */
package com.tech.libAds.ad.openAd

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.appopen.AppOpenAd
import com.tech.libAds.AdsSDK
import com.tech.libAds.callback.TAdCallback
import com.tech.libAds.config.AdsConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal object OpenSplash {
    private var mOpenSplashAd: AppOpenAd? = null
    /**
     * Blocks a second load while one is in flight.
     */
    private var mOpenSplashLoading = false

    private fun loadOpenSplash(
        callback: TAdCallback? = null,
        onLoaded: (ad: AppOpenAd) -> Unit,
        onLoadFailure: () -> Unit
    ) {
        val isEnable = AdsConfig.splashAds?.isEnable ?: false
        val isUseOpen = AdsConfig.splashAds?.isUseOpen ?: false
        val adId = AdsConfig.splashAds?.unitId ?: return
        // If any condition fails, nothing loads and neither callback runs, so the caller is left
        // to its own timeout.
        if (isEnable && isUseOpen && mOpenSplashAd == null && !mOpenSplashLoading) {
            mOpenSplashLoading = true
            loadOpen(adId, callback, {
                mOpenSplashLoading = false
                onLoadFailure()
            }, {
                mOpenSplashLoading = false
                mOpenSplashAd = it
                onLoaded(it)
            })
        }
    }

    fun showOpenSplash(
        ad: AppOpenAd,
        callback: TAdCallback? = null,
        nextAction: () -> Unit
    ) {
        val isValidShow = AdsSDK.isValidShowAds()
        // Completion and show failure both lead to nextAction, so the splash always moves on.
        if (!isValidShow) nextAction()
        else {
            showOpen(
                openAd = ad,
                showAdComplete = nextAction,
                onShowFailure = nextAction,
                callback = callback
            )
        }
    }

    /**
     * Main splash function
     * if the splash ad is disabled or cannot be shown, runs next action right away;
     * otherwise loads the open ad and falls back to next action on failure or timeout
     */
    fun showSplash(
        lifecycleOwner: LifecycleOwner,
        callback: TAdCallback? = null,
        onProgressUpdate: (progress: Float) -> Unit = {},
        nextAction: () -> Unit
    ) {
        // Timeout, load failure and ad completion can each call showSplashNext; this flag lets
        // only the first one through.
        var isInvoked = false
        fun showSplashNext() {
            if (isInvoked) return
            isInvoked = true
            onProgressUpdate(1F)
            nextAction()
            // Shared state is cleared after moving on, so a later splash starts a fresh load.
            mOpenSplashAd = null
            mOpenSplashLoading = false
        }
        val isEnable = AdsConfig.splashAds?.isEnable ?: false
        val isUseOpen = AdsConfig.splashAds?.isUseOpen ?: false
        val adId = AdsConfig.splashAds?.unitId
        if (adId.isNullOrBlank() || !isUseOpen || !isEnable || !AdsSDK.isValidShowAds()) {
            return showSplashNext()
        }

        var isCounting = true
        var isResumed = true
        var timeCounter = 0
        // Timeout in milliseconds. With 15000, the 15th resumed tick gives 15000, which is not
        // greater, so the splash moves on at the 16th tick (16000).
        val timeOut = AdsConfig.splashAds?.timeout ?: 15000
        // If an earlier call's load is still running, this call starts none and ends only by
        // timeout.
        if (!mOpenSplashLoading) {
            loadOpenSplash(callback, onLoaded = {
                // A load that answers after the splash moved on (timeout) or its screen is gone
                // is dropped: neither shown over the next screen nor kept for a later splash.
                if (!isCounting) {
                    mOpenSplashAd = null
                    return@loadOpenSplash
                }
                isCounting = false
                lifecycleOwner.lifecycle.addObserver(object :
                    DefaultLifecycleObserver {
                    override fun onResume(owner: LifecycleOwner) {
                        // The observer removes itself so the ad is shown at most once; adding it
                        // while already resumed still delivers onResume.
                        lifecycleOwner.lifecycle.removeObserver(this)
                        showOpenSplash(it, callback) {
                            showSplashNext()
                        }
                    }
                })
            }, onLoadFailure = {
                isCounting = false
                showSplashNext()
            })
        }

        lifecycleOwner.lifecycle.addObserver(object :
            DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // Stops the tick loop and makes a later load result be dropped.
                isCounting = false
            }

            override fun onPause(owner: LifecycleOwner) {
                isResumed = false
            }

            override fun onResume(owner: LifecycleOwner) {
                isResumed = true
            }
        })

        lifecycleOwner.lifecycleScope.launch {
            while (isCounting) {
                delay(1000L)
                // Ticks while paused are not counted, so time in the background does not use up
                // the timeout.
                if (isResumed) {
                    timeCounter += 1000
                    if (timeCounter > timeOut) {
                        isCounting = false
                        showSplashNext()
                    }
                }
            }
        }
    }
}
