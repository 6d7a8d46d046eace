package com.tech.libAds.config.data

/**
 * How a banner/native position is filled; NativeBannerPosition tells the kinds apart by the name prefix.
 */
enum class BannerNativeType {
    BannerAdaptive,
    Native
}
