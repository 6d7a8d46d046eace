/*
 * Decides whether a splash ad runs at startup and which kind, and calls onNext directly when it
 * can't. Config must be parsed before adsConfig is read, so ensureAdsParsed runs first. The chosen
 * branch passes the caller's callback, progress listener and onNext unchanged to OpenSplash or
 * InterSplash.
 */
package com.tech.libAds.ad.splash

import androidx.appcompat.app.AppCompatActivity
import com.tech.libAds.ad.inter.InterSplash
import com.tech.libAds.ad.openAd.OpenSplash
import com.tech.libAds.callback.TAdCallback
import com.tech.libAds.config.AdsConfig

object SplashAds {
    private fun showInterSplash(
        activity: AppCompatActivity,
        callback: TAdCallback? = null,
        onProgressUpdate: (Float) -> Unit = {},
        onNext: () -> Unit
    ) {
        InterSplash.showSplash(activity, true, 0L, callback, onProgressUpdate, onNext)
    }

    private fun showOpenSplash(
        activity: AppCompatActivity,
        callback: TAdCallback? = null,
        onProgressUpdate: (Float) -> Unit = {},
        onNext: () -> Unit
    ) {
        OpenSplash.showSplash(activity, callback, onProgressUpdate, onNext)
    }

    /**
     * Hiển thị quảng cáo splash (Open hoặc Inter)
     */
    fun showSplashAd(
        activity: AppCompatActivity,
        callback: TAdCallback? = null,
        onProgressUpdate: (Float) -> Unit = {},
        onNext: () -> Unit
    ) {
        AdsConfig.ensureAdsParsed()

        val config = AdsConfig.adsConfig
        // A null config or a null splash section fails the != true check, so both count as
        // disabled.
        if (config?.splashAds?.isEnable != true) {
            onNext()
            return
        }

        if (config.splashAds.unitId.isBlank()) {
            onNext()
            return
        }

        when {
            // The two branches cover both values of isUseOpen, so exactly one of them runs.
            config.splashAds.isUseOpen -> {
                showOpenSplash(activity, callback, onProgressUpdate, onNext)
            }

            !config.splashAds.isUseOpen -> {
                showInterSplash(activity, callback, onProgressUpdate, onNext)
            }
        }
    }
}
