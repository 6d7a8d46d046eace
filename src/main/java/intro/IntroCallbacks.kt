package intro

import android.content.Intent
import pririria.fluidwallpaper.ui.components.home.HomeActivity
import pririria.fluidwallpaper.ui.components.intro.IntroActivity

/** What the intro runs once its last page is done; kind 0 opens Home and closes the intro. */
class IntroCallbacks(private val activity: IntroActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                activity.startActivity(Intent(activity, HomeActivity::class.java))
                activity.finish()
            }
        }
    }
}
