package pririria.fluidwallpaper.ui.components.setting

import android.content.Intent
import app.wallpaper.ui.ActionClickListener
import base.BaseActivity
import click.delayClick
import databinding.ActivitySettingBinding
import pririria.fluidwallpaper.AboutActivity
import pririria.fluidwallpaper.ui.components.language.LanguageSettingActivity

/** Settings: a row for the language and one for About; back closes the screen. */
class SettingActivity : BaseActivity<ActivitySettingBinding>() {

    override fun createBinding(): ActivitySettingBinding = ActivitySettingBinding.inflate(layoutInflater)

    override fun setupViews() {
        with(binding) {
            // Any kind past the fixed ones finishes the settings screen.
            ivBack.setOnClickListener(ActionClickListener(this@SettingActivity, 6))
            delayClick(500L, {
                startActivity(Intent(this@SettingActivity, LanguageSettingActivity::class.java))
            }, rowLanguage)
            delayClick(500L, {
                startActivity(Intent(this@SettingActivity, AboutActivity::class.java))
            }, rowAbout)
        }
    }
}
