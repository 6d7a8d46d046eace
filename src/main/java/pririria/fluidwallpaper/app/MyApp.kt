package pririria.fluidwallpaper.app

import android.app.Application
import com.tech.libAds.AdsSDK
import pririria.fluidwallpaper.ui.components.splash.SplashActivity

/**
 * The application: starts the ads SDK (no open-resume ad over the splash) and holds the
 * once-per-process flag of the rate dialog.
 */
class MyApp : Application() {
    override fun onCreate() {
        super.onCreate()
        AdsSDK.init(this, listClazzIgnoreResumeAds = listOf(SplashActivity::class.java))
    }

    companion object {
        /** Set when the rate dialog has been shown, so it shows at most once per process. */
        @JvmStatic
        var rateDialogShown: Boolean = false
    }
}
