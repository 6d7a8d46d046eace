/*
 * Writes ad and remote config messages to the debug log under one tag, first turning ad events,
 * bundles and config values into single lines.
 */
package com.tech.libAds.utils

import android.os.Bundle
import android.util.Log
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import com.tech.libAds.config.data.enums.AdType

object AdsLogger {
    private const val TAG = "AdsLogger"

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun logAdCallback(adType: AdType, adUnit: String, event: String) {
        // For example, Inter, unit abc and event loaded give "[Inter] abc: loaded".
        log("[${adType.name}] $adUnit: $event")
    }

    @Suppress("DEPRECATION")
    fun logBundle(bundle: Bundle) {
        // Prints each key=value pair inside braces, separated by commas; Bundle.get is deprecated,
        // which is why the method carries the suppression.
        log(bundle.keySet().joinToString(", ", "{", "}") { "$it=${bundle.get(it)}" })
    }

    fun logRemoteConfig(key: String, value: FirebaseRemoteConfigValue) {
        log("RemoteConfig $key = ${value.asString()}")
    }
}
