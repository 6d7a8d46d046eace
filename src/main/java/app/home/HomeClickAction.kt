/*
 * Maps a home-screen click to an action by type code. Codes 0 to 4 cast the clicked view to
 * TextView and pass it to HomeActivity.handleClick, while any other code shows the settings-button
 * interstitial with a SettingsClickCallback as its next action.
 */
package app.home

import android.widget.TextView
import app.ui.callbacks.SettingsClickCallback
import com.tech.libAds.ad.inter.InterAds
import pririria.fluidwallpaper.ui.components.home.HomeActivity

class HomeClickAction(private val activity: HomeActivity, private val type: Int) : (Any) -> Unit {
    override fun invoke(view: Any) {
        when(type) {
            0 -> {
                // A view that is not a TextView throws ClassCastException here.
                HomeActivity.handleClick(activity, view as TextView)
            }
            1 -> {
                HomeActivity.handleClick(activity, view as TextView)
            }
            2 -> {
                HomeActivity.handleClick(activity, view as TextView)
            }
            3 -> {
                HomeActivity.handleClick(activity, view as TextView)
            }
            4 -> {
                HomeActivity.handleClick(activity, view as TextView)
            }
            else -> {
                InterAds.showInter("inter_screen_home_button_setting", nextAction = SettingsClickCallback(activity, 11))
            }
        }
    }
}
