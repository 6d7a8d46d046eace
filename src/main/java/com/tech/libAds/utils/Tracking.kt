/*
 * Sends Firebase Analytics events and mirrors each one to Logcat under the tag Firebase_Event.
 */
package com.tech.libAds.utils

import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

object Tracking {

    /**
     * JvmOverloads lets Java callers omit the bundle.
     */
    @JvmStatic
    @JvmOverloads
    fun logEvent(
        eventName: String, bundle: Bundle? = null
    ) {
        Firebase.analytics.logEvent(eventName, bundle)
        if (bundle != null) {
            Log.i("Firebase_Event", "$eventName $bundle")
        } else {
            Log.i("Firebase_Event", eventName)
        }
    }

    /**
     * Builds the parameters with the given lambda. Each key and value is logged on its own line
     * before the event is sent.
     */
    @JvmStatic
    fun logEvent(eventName: String, params: (ParametersBuilder.() -> Unit)) {
        Log.i("Firebase_Event", eventName)
        val builder = ParametersBuilder()
        params(builder)
        builder.bundle.keySet().forEach {
            Log.i("Firebase_Event", "[$it - ${builder.bundle.get(it)}]")
        }
        Firebase.analytics.logEvent(eventName, builder.bundle)
    }
}
