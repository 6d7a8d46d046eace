/*
 * Click callback that shows an interstitial ad and then runs a LiveViewAction on the live-view
 * activity: kind 0 uses the set-wallpaper placement with action 0, and any other kind uses the
 * config placement with action 1.
 */
package app.wallpaper.ui

import android.view.View
import com.tech.libAds.ad.inter.InterAds
import pririria.fluidwallpaper.wallpaper.WallpaperLiveViewActivity

internal class AdGateClickHandler(private val activity: WallpaperLiveViewActivity, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(argUntyped: Any?) {
        when (kind) {
            0 -> {
                val it = argUntyped as View
                InterAds.showInter(
                    "inter_screen_wallpaper_button_set_wallpaper",
                    nextAction = LiveViewAction(activity, 0)
                )
            }
            else -> {
                val it = argUntyped as View
                InterAds.showInter(
                    "inter_screen_wallpaper_button_config",
                    nextAction = LiveViewAction(activity, 1)
                )
            }
        }
    }
}
