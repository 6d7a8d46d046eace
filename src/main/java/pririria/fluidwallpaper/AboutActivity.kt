/*
 * Fills the About labels: the app name comes from resources, and the version name is read from the
 * package manager for this app's own package and formatted through about_version.
 */
package pririria.fluidwallpaper

import app.wallpaper.ui.ActionClickListener
import base.BaseActivity
import com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.R
import databinding.ActivityAboutBinding

/** About: the app's name and version; back closes the screen. */
class AboutActivity : BaseActivity<ActivityAboutBinding>() {

    override fun createBinding(): ActivityAboutBinding = ActivityAboutBinding.inflate(layoutInflater)

    override fun setupViews() {
        with(binding) {
            txtAppName.setText(R.string.app_name)
            // Flags 0 asks for basic package info only, which already includes versionName.
            val version = packageManager.getPackageInfo(packageName, 0).versionName
            txtVersion.text = getString(R.string.about_version, version)
            ivBack.setOnClickListener(ActionClickListener(this@AboutActivity, 2))
        }
    }
}
