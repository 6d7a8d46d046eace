/*
 * Loads and shows banner and native ads per name space, keeping three collections: a ready view
 * per space, the spaces being loaded, and the container waiting for a load. load fills the cache
 * ahead of time. show either places the cached view or parks the container and starts a load, and
 * that load's callback then shows the ad into the container.
 */
package com.tech.libAds.ad.bannerNative

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.tech.libAds.AdsSDK
import com.tech.libAds.config.AdsConfig
import com.tech.libAds.config.data.NativeBannerPosition
import com.tech.libAds.config.data.enums.AdType

/**
 * Banner and native ads by name space (a position of the ads config). An ad is loaded ahead with [load] or
 * on the first [show]; a shown ad is shown again by later shows of its space, unless the position asks for
 * forceReload, which loads a fresh one for the next show.
 */
object BannerNativeAds {
    private val mReadyAds = mutableMapOf<String, View>()
    /**
     * Spaces with a request in flight. A second load of the same space is stopped before the first
     * one answers.
     */
    private val mLoading = mutableSetOf<String>()

    // Containers whose show came before their ad had loaded
    private val mWaitingContainers = mutableMapOf<String, ViewGroup>()

    @JvmStatic
    fun isAdReady(nameSpace: String): Boolean = mReadyAds.containsKey(nameSpace)

    @JvmStatic
    fun load(nameSpace: String) {
        val position = enabledPosition(nameSpace) ?: return
        // A space that already holds a ready ad is not loaded again until a show with forceReload
        // clears it.
        if (!AdsSDK.isValidShowAds() || isAdReady(nameSpace)) return
        startLoad(nameSpace, position)
    }

    private fun startLoad(nameSpace: String, position: NativeBannerPosition) {
        // add returns false while the space is loading, which drops the duplicate request. The
        // earlier request still serves any waiting container.
        if (!mLoading.add(nameSpace)) return
        val adType = if (position.isBanner()) AdType.Banner else AdType.Native
        AdsSDK.mAdCallback.onLoadAd(position.unitId, adType)
        // The view is cached before the waiting container is shown, so that show finds it ready.
        // With forceReload, that show also starts the next load.
        val onLoaded: (View) -> Unit = { adView ->
            mLoading.remove(nameSpace)
            mReadyAds[nameSpace] = adView
            AdsSDK.mAdCallback.onAdLoaded(position.unitId, adType)
            mWaitingContainers.remove(nameSpace)?.let { show(it, nameSpace) }
        }
        // Nothing is cached on failure. The waiting container is hidden rather than retried, and a
        // later show starts a new load.
        val onFailed: (LoadAdError) -> Unit = { error ->
            mLoading.remove(nameSpace)
            AdsSDK.mAdCallback.onAdFailedToLoad(position.unitId, adType, error)
            mWaitingContainers.remove(nameSpace)?.visibility = View.GONE
        }
        if (adType == AdType.Banner) {
            loadBanner(position.unitId, onLoaded, onFailed)
        } else {
            loadNative(position.unitId, onLoaded, onFailed)
        }
    }

    @JvmStatic
    fun show(container: ViewGroup, nameSpace: String) {
        val position = enabledPosition(nameSpace)
        // The container is emptied as well as hidden, so an ad from an earlier show does not stay
        // on screen.
        if (position == null || !AdsSDK.isValidShowAds()) {
            container.removeAllViews()
            container.visibility = View.GONE
            return
        }
        val adView = mReadyAds[nameSpace]
        if (adView == null) {
            // Only the latest container per space is kept. An earlier waiting container for the
            // same space is replaced and never filled.
            mWaitingContainers[nameSpace] = container
            startLoad(nameSpace, position)
            return
        }
        (adView.parent as? ViewGroup)?.removeView(adView)
        container.removeAllViews()
        container.addView(adView)
        container.visibility = View.VISIBLE
        // The shown view leaves the cache and a new load starts at once, so the next show gets the
        // new ad or waits for it.
        if (position.forceReload) {
            mReadyAds.remove(nameSpace)
            startLoad(nameSpace, position)
        }
    }

    private fun enabledPosition(nameSpace: String): NativeBannerPosition? {
        val position = AdsConfig.getNativeBanner(nameSpace) ?: return null
        val enabled = AdsConfig.adsConfig?.nativeBannerAds?.isEnable == true && position.isEnable
        // A position counts only when the global switch and its own flag are both on, its unit id
        // is not blank and it has a type.
        return if (enabled && position.unitId.isNotBlank() && position.type != null) position else null
    }

    private fun loadBanner(unitId: String, onLoaded: (View) -> Unit, onFailed: (LoadAdError) -> Unit) {
        val context = AdsSDK.mApp
        val metrics = context.resources.displayMetrics
        val adView = AdView(context)
        adView.adUnitId = unitId
        // The width in dp is the screen width in pixels divided by density. For example, 1080 px
        // at density 2.75 gives 392.7, which is truncated to 392.
        adView.setAdSize(
            AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (metrics.widthPixels / metrics.density).toInt())
        )
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() = onLoaded(adView)

            override fun onAdFailedToLoad(loadAdError: LoadAdError) = onFailed(loadAdError)
        }
        adView.loadAd(AdRequest.Builder().build())
    }

    private fun loadNative(unitId: String, onLoaded: (View) -> Unit, onFailed: (LoadAdError) -> Unit) {
        val context = AdsSDK.mApp
        AdLoader.Builder(context, unitId)
            .forNativeAd { nativeAd -> onLoaded(nativeAdView(context, nativeAd)) }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) = onFailed(loadAdError)
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    private fun nativeAdView(context: Context, nativeAd: NativeAd): NativeAdView {
        val adView = NativeAdView(context)
        val headline = TextView(context)
        headline.text = nativeAd.headline
        adView.addView(headline)
        adView.headlineView = headline
        adView.setNativeAd(nativeAd)
        return adView
    }
}
