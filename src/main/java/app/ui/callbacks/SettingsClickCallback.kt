package app.ui.callbacks

import android.content.Intent
import pririria.fluidwallpaper.ui.components.home.HomeActivity
import pririria.fluidwallpaper.ui.components.setting.SettingActivity

/** What Home runs after the settings interstitial; kind 11 opens the settings screen. */
class SettingsClickCallback(private val activity: HomeActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            11 -> activity.startActivity(Intent(activity, SettingActivity::class.java))
        }
    }
}
