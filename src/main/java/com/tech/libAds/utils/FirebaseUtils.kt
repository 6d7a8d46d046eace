/*
 * Configures Firebase Remote Config, loads in-app defaults, fetches and activates remote values,
 * and keeps activating real-time updates as they arrive. The caller's onComplete runs once the
 * first fetch finishes, whether it succeeded or failed. Every active key and value is logged after
 * that.
 */
package com.tech.libAds.utils

import com.google.android.gms.tasks.Task
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.tech.libAds.R

fun fetchRemoteConfig(onComplete: () -> Unit = {}) {
    val remoteConfig = Firebase.remoteConfig
    remoteConfig.setConfigSettingsAsync(remoteConfigSettings {
        minimumFetchIntervalInSeconds = 10
    })
    remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
    remoteConfig.fetchAndActivate().addOnCompleteListener { onFetchComplete(onComplete, it) }
    remoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {
        // Each pushed update is activated at once, and listener errors are ignored.
        override fun onUpdate(configUpdate: ConfigUpdate) {
            Firebase.remoteConfig.activate()
        }

        override fun onError(error: FirebaseRemoteConfigException) {
        }

    })
}

private fun onFetchComplete(onComplete: () -> Unit, task: Task<*>) {
    onComplete.invoke()
    val config = Firebase.remoteConfig.all
    config.forEach { (key, value) ->
        AdsLogger.logRemoteConfig(key, value)
    }
}
