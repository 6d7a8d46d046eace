/*
 * Describes one native or banner slot and classifies it by the prefix of its type's enum name.
 */
package com.tech.libAds.config.data

import com.google.gson.annotations.SerializedName

data class NativeBannerPosition(
    @SerializedName("type")
    val type: BannerNativeType? = BannerNativeType.BannerAdaptive,
    var unitId: String = "",
    val nameSpace: String = "",
    val isEnable: Boolean = false,
    val forceReload: Boolean = false
) {
    fun isBanner(): Boolean {
        return try {
            // A null type gives false; type BannerAdaptive has a name starting with "Banner", so
            // it gives true.
            type?.name?.startsWith("Banner") ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun isNative(): Boolean {
        return try {
            // Same prefix test with "Native", which also gives false for a null type.
            type?.name?.startsWith("Native") ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
