package pririria.fluidwallpaper.ui.components.success

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import B0.KindFunction
import app.wallpaper.PresetLoader
import base.BaseActivity
import com.tech.libAds.ad.bannerNative.BannerNativeAds
import data.PresetRepository
import databinding.ActivitySuccessBinding
import java.io.File
import listener.ClickListener
import pririria.fluidwallpaper.ui.components.home.HomeActivity

class SuccessActivity : BaseActivity<ActivitySuccessBinding>() {

    private var autoExplore: Boolean = false

    private var previewBitmap: Bitmap? = null

    override fun createBinding(): ActivitySuccessBinding = ActivitySuccessBinding.inflate(layoutInflater)

    override fun setupViews() {
        // Retrieve SharedPreferences
        val sharedPref = getPreferences()

        // Retrieve the effect name from SharedPreferences
        val effectName = sharedPref.getString("key_name_effect", null)

        // Retrieve the image byte array from intent extras
        val byteArray = intent.getByteArrayExtra("image")

        with(binding) {
            // If a byte array is passed, set the image preview
            if (byteArray != null) {
                // Convert byte array to bitmap for display
                previewBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
                previewBitmap?.let {
                    themeView.imageView.setImageBitmap(it)
                }

            } else {
                // If no byte array is passed, use the effect name to find and set the corresponding theme image
                effectName?.let { name ->
                    val theme = PresetRepository.getPresets().find { it.name == name }
                    theme?.let {
                        themeView.imageView.setImageResource(it.imagePreset)
                    }
                    // A theme saved in the editor is no built-in preset: its screenshot is shown instead.
                    if (theme == null) {
                        previewBitmap = BitmapFactory.decodeFile(File(PresetLoader.customDir(this@SuccessActivity), "$name.png").path)
                        previewBitmap?.let {
                            themeView.imageView.setImageBitmap(it)
                        }
                    }
                }
            }

            // Set the effect name as the title in the UI
            themeView.titleView.text = effectName

            // Set the click listener for the explore button
            btnExplore.setOnClickListener(ClickListener { KindFunction(this@SuccessActivity, 11).invoke(it) })
        }
    }

    private fun openHome() {
        // Create an Intent to navigate to the HomeActivity
        val intent = Intent(this, HomeActivity::class.java).apply {
            // If HomeActivity is already in the task, the screens above it are removed and that
            // instance is reused instead of a new one being created.
            addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
        }
        startActivity(intent)
    }

    override fun onBack() {
        finish()
        // Back leads to the home screen rather than the previous screen.
        openHome()
    }

    override fun onResume() {
        super.onResume()
        with(binding) {
            BannerNativeAds.show(adView, "space_screen_set_successfully")
        }
        // When set, every return to this screen goes straight to home after the banner is
        // requested.
        if (autoExplore) {
            openHome()
        }
    }

}
