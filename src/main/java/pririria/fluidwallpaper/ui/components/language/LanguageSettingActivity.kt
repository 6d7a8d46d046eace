/*
 * Reuses the language picker from LanguageActivity when it is opened again later. The back icon
 * and the back press both close the screen. recreateActivity shows the interstitial for the done
 * button and closes the screen once that ad passes control on.
 */
package pririria.fluidwallpaper.ui.components.language

import B0.KindFunction
import click.delayClick
import com.tech.libAds.ad.bannerNative.BannerNativeAds
import com.tech.libAds.ad.inter.InterAds
import language.LanguageActivity

class LanguageSettingActivity : LanguageActivity() {
    override fun setupViews() {
        super.setupViews()
        with(binding) {
            // Each tap on ivBack is guarded by delayClick with 1000 ms and runs KindFunction kind
            // 10.
            delayClick(1000L, {
                KindFunction(this@LanguageSettingActivity, 10).invoke(it)
            }, ivBack)
        }
    }

    override fun recreateActivity() {
         // finish is called only in nextAction, so the screen stays open until InterAds hands
         // control back.
         InterAds.showInter(
             "inter_screen_language_setting_button_done", nextAction = { finish() }
         )
    }

    override fun onBack() {
        finish()
    }

    override fun onResume() {
        super.onResume()
        with(binding) {
            BannerNativeAds.show(
                adView,
                "space_screen_language_start",
            )
        }
    }
}
