/*
 * Interstitial settings; unitId is a var, so it can be reassigned after construction.
 */
package com.tech.libAds.config.data

data class InterAdsEntity(
    var unitId: String = "",
    val interval: Long = 20000L,
    val isEnable: Boolean = true,
    val positions: List<InterPosition> = emptyList()
)
