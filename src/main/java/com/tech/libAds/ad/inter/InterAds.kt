/*
 * Caches a single interstitial ad and decides, per placement name, whether to show it before
 * running the caller's next action. loadInter fills the shared cache using the mInterLoading flag,
 * while showInter looks up the placement and either runs nextAction at once or goes through
 * showInterCommon. showInterCommon checks config, cache, time interval and step count. When the
 * placement asks for it, a loading dialog appears and the show waits 400 ms and for the top
 * activity to resume. A dismissal or failed show clears the cache and, if loadAfterDismiss is set,
 * starts a new load.
 */
package com.tech.libAds.ad.inter

import androidx.lifecycle.Lifecycle
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.tech.libAds.AdsSDK
import com.tech.libAds.callback.TAdCallback
import com.tech.libAds.config.AdsConfig
import com.tech.libAds.config.data.InterPosition
import com.tech.libAds.dialog.PrepareLoadingAdsDialog
import com.tech.libAds.utils.delay
import com.tech.libAds.utils.waitActivityResumed
import com.tech.libAds.utils.waitActivityStop

object InterAds {

    /**
     * The one cached ad; non-null means ready to show, and it is cleared after a dismissal or a
     * failed show.
     */
    private var mInterAd: InterstitialAd? = null
    /**
     * Time of the last dismissal in ms; starting at 0 lets the first show pass the interval check.
     */
    private var mLastTimeInterShown = 0L
    /**
     * Set before the request and reset in both result handlers, so a pending load is visible to
     * every caller.
     */
    private var mInterLoading = false

    @JvmStatic
    @JvmOverloads
    fun loadInter(callback: TAdCallback? = null) {
        val interAds = AdsConfig.interAdsConfig ?: return
        val interAdId = interAds.unitId ?: return
        // Returns while an ad is cached or a load is pending, so this method never starts a second
        // request.
        if (mInterAd != null || mInterLoading) return
        mInterLoading = true
        loadInter(adUnitId = interAdId, onLoaded = {
            mInterAd = it
            mInterLoading = false
        }, onLoadFailure = {
            mInterLoading = false
        }, callback = callback)
    }

    @JvmStatic
    @JvmOverloads
    fun showInter(
        nameSpace: String,
        loadAfterDismiss: Boolean = true,
        nextActionBeforeDismiss: Boolean = true,
        nextActionBeforeDismissDelayTime: Long = 0,
        callback: TAdCallback? = null,
        nextAction: () -> Unit
    ) {
        val interPosition = AdsConfig.getInter(nameSpace)
        if (interPosition == null) {
            // Unknown placement: nothing is shown, but a load starts if nothing is cached or
            // loading, then nextAction runs at once.
            if (mInterAd == null && !mInterLoading) loadInter(callback)
            nextAction()
        } else {
            showInterCommon(
                interPosition,
                loadAfterDismiss,
                nextActionBeforeDismiss,
                nextActionBeforeDismissDelayTime,
                callback,
                nextAction
            )
        }
    }

    private fun showInterCommon(
        interPosition: InterPosition,
        loadAfterDismiss: Boolean = true,
        nextActionBeforeDismiss: Boolean = true,
        nextActionBeforeDismissDelayTime: Long = 0,
        callback: TAdCallback? = null,
        nextAction: () -> Unit
    ) {
        val isValidShowAds = AdsSDK.isValidShowAds()
        if (!isValidShowAds) {
            nextAction()
            return
        }

        // Clearing the cache stops a shown ad from being reused, and the timestamp starts the wait
        // checked by validTimeInterval.
        val onDismiss: () -> Unit = {
            mInterAd = null
            mLastTimeInterShown = System.currentTimeMillis()
            if (loadAfterDismiss) loadInter(callback)
        }

        // Unlike onDismiss, leaves mLastTimeInterShown unchanged, so a failed show does not start
        // the interval.
        val onShowFailure: () -> Unit = {
            mInterAd = null
            if (loadAfterDismiss) loadInter(callback)
        }

        // Another full-screen ad is already up, so this one is skipped and the flow continues.
        if (AdsSDK.isFullAdsShowing) {
            nextAction()
            return
        }

        if (canShowCommonInter(interPosition)) {
            if (interPosition.isShowLoading) {
                // The dialog's own callback is empty; the show itself is driven by the 400 ms
                // delay below.
                showLoadingInter {}

                delay(400, {
                    val activity = AdsSDK.getAppCompatActivityOnTop()

                    if (activity != null) {
                        // Shows only once the activity is resumed; by then the cache may be empty,
                        // and then only nextAction runs.
                        waitActivityResumed(activity, {
                            invokeShowInter(
                                interAdNotShown() ?: return@waitActivityResumed nextAction(),
                                callback,
                                nextActionBeforeDismiss,
                                nextActionBeforeDismissDelayTime,
                                onDismiss,
                                onShowFailure,
                                nextAction
                            )
                        })
                    } else {
                        invokeShowInter(
                            interAdNotShown() ?: return@delay nextAction(),
                            callback,
                            nextActionBeforeDismiss,
                            nextActionBeforeDismissDelayTime,
                            onDismiss,
                            onShowFailure,
                            nextAction
                        )
                    }
                })

            } else {
                // mInterAd is non-null here because canShowCommonInter checked it earlier in this
                // same call.
                invokeShowInter(
                    mInterAd!!,
                    callback,
                    nextActionBeforeDismiss,
                    nextActionBeforeDismissDelayTime,
                    onDismiss,
                    onShowFailure,
                    nextAction
                )
            }
        } else {
            // A failed check keeps any cached ad; a load starts only if nothing is cached or
            // loading.
            if (mInterAd == null && !mInterLoading) loadInter(callback)
            nextAction()
        }

    }

    // The cached ad, or null once another call has shown it during the loading wait (it is up, or
    // already cleared); then only nextAction runs.
    private fun interAdNotShown(): InterstitialAd? = mInterAd?.takeUnless { AdsSDK.isFullAdsShowing }

    private fun canShowCommonInter(interPosition: InterPosition): Boolean {
        val validAppConfig = AdsConfig.interAdsConfig?.isEnable == true && interPosition.isEnable
        val hasInterAds = mInterAd != null
        val validTimeInterval = validTimeInterval()
        // All checks are computed before the combined return, so the step counter advances on
        // every call that reaches here, even when another check fails.
        val validStepCount = validStepCount(interPosition)
        val validShowAds = AdsSDK.isValidShowAds()
        return validAppConfig && hasInterAds && validTimeInterval && validStepCount && validShowAds
    }

    // Allows a show only on every stepCount-th call and advances the step counter
    private fun validStepCount(interPosition: InterPosition): Boolean {
        if (interPosition.stepCount <= 0) return true

        // Example: stepCount 3 and currentStep starting at 0 allow the 1st, 4th and 7th calls,
        // since 0, 3 and 6 divide evenly.
        val valid = interPosition.currentStep % interPosition.stepCount == 0
        interPosition.currentStep += 1

        return valid
    }

    private fun validTimeInterval(): Boolean {
        // Defaults to 20000 ms; e.g. a dismissal at 100000 and a call at 115000 give 15000, which
        // is below the limit, so no show.
        val timeInterval = AdsConfig.interAdsConfig?.interval ?: 20000

        val currentTimeShowAds = System.currentTimeMillis()

        return currentTimeShowAds - mLastTimeInterShown >= timeInterval
    }

    private fun showLoadingInter(nextAction: () -> Unit) {
        val activity = AdsSDK.getAppCompatActivityOnTop()
        if (activity == null) {
            nextAction()
            return
        }

        val dialog = PrepareLoadingAdsDialog(activity)

        // The dialog only appears while the activity is resumed.
        if (activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
            if (!dialog.isShowing) {
                dialog.show()

                // Closes the dialog if the activity stops before the timer ends.
                waitActivityStop(activity) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                    }
                }

                // After 1500 ms, closes the dialog and runs nextAction, first waiting for a resume
                // if the activity has left the resumed state.
                delay(1500) {
                    if (activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
                        if (dialog.isShowing) {
                            dialog.dismiss()
                        }
                        nextAction()
                    } else {
                        waitActivityResumed(activity) {
                            if (dialog.isShowing) {
                                dialog.dismiss()
                            }
                            nextAction()
                        }
                    }
                }
            }
        } else {
            if (dialog.isShowing) dialog.dismiss()
            nextAction()
        }
    }

}
