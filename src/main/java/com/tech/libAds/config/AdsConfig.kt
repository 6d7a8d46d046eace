package com.tech.libAds.config

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.tech.libAds.config.data.AdsEntity
import com.tech.libAds.config.data.InterAdsEntity
import com.tech.libAds.config.data.InterPosition
import com.tech.libAds.config.data.NativeBannerPosition
import com.tech.libAds.config.data.ResumeAdsEntity
import com.tech.libAds.config.data.SplashAdsEntity
import com.tech.libAds.utils.AdsLogger

/**
 * The ads config: the JSON value of the remote config key [KEY_ADS_CONFIG] (shaped like AdsEntity),
 * parsed with Gson. Without a value (or with one that does not parse) there is no config and no ad is shown.
 */
object AdsConfig {
    const val KEY_ADS_CONFIG = "ads_config"

    private var mParsedJson: String? = null

    var adsConfig: AdsEntity? = null
        private set

    val admobAppId: String
        get() = adsConfig?.admobAppId ?: ""

    val interAdsConfig: InterAdsEntity?
        get() {
            ensureAdsParsed()
            return adsConfig?.interAds
        }

    val splashAds: SplashAdsEntity?
        get() {
            ensureAdsParsed()
            return adsConfig?.splashAds
        }

    val resumeAds: ResumeAdsEntity?
        get() {
            ensureAdsParsed()
            return adsConfig?.resumeAds
        }

    fun getInter(nameSpace: String): InterPosition? =
        interAdsConfig?.positions?.firstOrNull { it.nameSpace == nameSpace }

    fun getNativeBanner(nameSpace: String): NativeBannerPosition? {
        ensureAdsParsed()
        return adsConfig?.nativeBannerAds?.positions?.firstOrNull { it.nameSpace == nameSpace }
    }

    /**
     * Parses the remote config value again whenever it differs from the one parsed last (new defaults, an
     * activated update); a new parse starts the positions' step counters afresh.
     */
    fun ensureAdsParsed() {
        val json = Firebase.remoteConfig.getString(KEY_ADS_CONFIG)
        if (json == mParsedJson) return
        mParsedJson = json
        adsConfig = try {
            Gson().fromJson(json, AdsEntity::class.java)
        } catch (e: JsonSyntaxException) {
            AdsLogger.log("Ads config does not parse: ${e.message}")
            null
        }
    }
}
