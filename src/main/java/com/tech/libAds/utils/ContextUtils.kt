package com.tech.libAds.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

fun runAction(action: () -> Unit) {
    action()
}

/** Runs the action on the main thread after the given milliseconds. */
fun delay(millis: Int, action: () -> Unit) {
    Handler(Looper.getMainLooper()).postDelayed({ runAction(action) }, millis.toLong())
}

/** Runs the action once the activity is resumed: at once if it already is, else at its next resume. */
fun waitActivityResumed(activity: AppCompatActivity, action: () -> Unit) {
    activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            action()
        }
    })
}

/** Runs the action at the activity's next stop. */
fun waitActivityStop(activity: AppCompatActivity, action: () -> Unit) {
    activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onStop(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            action()
        }
    })
}

fun isNetworkAvailable(context: Context): Boolean {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}
