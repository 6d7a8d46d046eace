/*
 * Top-level ad config; every field has a default, so a no-argument instance is fully populated.
 */
package com.tech.libAds.config.data

data class AdsEntity(
    val admobAppId: String = "",
    val interAds: InterAdsEntity = InterAdsEntity(),
    val splashAds: SplashAdsEntity = SplashAdsEntity(),
    val resumeAds: ResumeAdsEntity = ResumeAdsEntity(),
    val nativeBannerAds: NativeBannerAdsEntity = NativeBannerAdsEntity()
)
