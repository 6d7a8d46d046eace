package B0

import android.app.Activity
import android.content.Intent
import pririria.fluidwallpaper.ui.components.home.HomeActivity

/**
 * No-argument action selected by [kind]. Kind 15: [captured] is an activity, and Home opens over
 * it, reusing the Home already in the task.
 */
class OpenHomeAction(private val captured: Any?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            15 -> {
                val activity = captured as Activity
                val intent = Intent(activity, HomeActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                activity.startActivity(intent)
            }
        }
    }
}
