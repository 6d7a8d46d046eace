package com.tech.libAds.ad.openAd

import com.google.android.gms.ads.appopen.AppOpenAd
import com.tech.libAds.AdsSDK
import com.tech.libAds.config.AdsConfig

/**
 * The app-open ad shown when the app returns to the foreground (AdsSDK decides when): loaded while the app
 * is in the background, shown once, then loaded again at the next background.
 */
object OpenResume {
    private var mOpenAd: AppOpenAd? = null
    private var mLoading = false

    fun load() {
        val resumeAds = AdsConfig.resumeAds ?: return
        if (!resumeAds.isEnable || resumeAds.unitId.isBlank()) return
        if (mOpenAd != null || mLoading || !AdsSDK.isValidShowAds()) return
        mLoading = true
        loadOpen(resumeAds.unitId, null, {
            mLoading = false
        }, {
            mLoading = false
            mOpenAd = it
        })
    }

    fun show() {
        val openAd = mOpenAd ?: return
        if (!AdsSDK.isValidShowAds()) return
        mOpenAd = null
        showOpen(openAd, showAdComplete = {}, onShowFailure = {}, callback = null)
    }
}
