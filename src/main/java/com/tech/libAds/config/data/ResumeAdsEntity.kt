/*
 * Holds an ad unit id and an enable flag, enabled by default.
 */
package com.tech.libAds.config.data

data class ResumeAdsEntity(
    var unitId: String = "",
    val isEnable: Boolean = true
)
