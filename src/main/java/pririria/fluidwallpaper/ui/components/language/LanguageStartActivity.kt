/*
 * Serves as the language picker that SplashActivity opens on the first and second app start. The
 * back icon is hidden, since there is no earlier screen to return to. Confirming through
 * recreateActivity shows an interstitial, then opens IntroActivity and closes this screen.
 */
package pririria.fluidwallpaper.ui.components.language

import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tech.libAds.ad.bannerNative.BannerNativeAds
import com.tech.libAds.ad.inter.InterAds
import language.LanguageActivity
import pririria.fluidwallpaper.ui.components.intro.IntroActivity
import utils.dpToPx

class LanguageStartActivity : LanguageActivity() {
    override fun setupViews() {
        super.setupViews()
        with(binding) {
            ivBack.visibility = View.GONE
            // With ivBack gone, the toolbar gets a 15 dp start margin. The changed params are
            // assigned back so the new margin is applied.
            val layoutParams = toolbar.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.marginStart = dpToPx(15, this@LanguageStartActivity).toInt()
            toolbar.layoutParams = layoutParams
        }
    }

    override fun recreateActivity() {
        // startActivity runs before finish inside nextAction, so this screen leaves only after
        // IntroActivity has been launched.
        InterAds.showInter(
            "inter_screen_language_start_button_done", nextAction = {
                startActivity(Intent(this, IntroActivity::class.java))
                finish()
            },
        )
    }

    override fun onResume() {
        super.onResume()
        with(binding) {
            // This placement is the same one SplashActivity preloads before routing here.
            BannerNativeAds.show(
                adView,
                "space_screen_language_start",
            )
        }
    }
}
