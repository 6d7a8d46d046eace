package com.tech.libAds.config.data

/**
 * copy() resets currentStep to 1, because only constructor properties are copied.
 */
data class InterPosition(
    val stepCount: Int = 0,
    val nameSpace: String = "",
    val isEnable: Boolean = true,
    val forceShow: Boolean = false,
    val isShowLoading: Boolean = true
) {
    // Runtime counter, not part of equality or copy
    var currentStep: Int = 1
}
