/*
 * Holds splash ad unit settings, enabled with a 25000 timeout by default.
 */
package com.tech.libAds.config.data

data class SplashAdsEntity(
    var unitId: String = "",
    val isEnable: Boolean = true,
    val timeout: Int = 25000,
    val isUseOpen: Boolean = true,
)
