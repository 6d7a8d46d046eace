/*
 * Native/banner settings: a global isEnable switch plus per-position entries, empty by default.
 */
package com.tech.libAds.config.data

data class NativeBannerAdsEntity(
    val isEnable: Boolean = true,
    val positions: List<NativeBannerPosition> = emptyList()
)
