package pririria.fluidwallpaper.ui.components.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.preference.PreferenceManager
import base.BaseActivity
import com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.R
import com.tech.libAds.AdsSDK
import com.tech.libAds.ad.bannerNative.BannerNativeAds
import databinding.ActivitySplashBinding
import pririria.fluidwallpaper.ui.components.intro.IntroActivity
import pririria.fluidwallpaper.ui.components.language.LanguageStartActivity
import utils.put
import video.LoopingPreparedListener

/**
 * SplashActivity
 *
 * Đây là Activity hiển thị Splash Screen khi mở ứng dụng.
 * Chức năng:
 * - Xác định lần mở app thứ mấy
 * - Load quảng cáo Splash
 * - Chuyển hướng đến Activity phù hợp qua callback của quảng cáo
 */
@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    override fun createBinding(): ActivitySplashBinding = ActivitySplashBinding.inflate(layoutInflater)

    /**
     * Setup Splash
     *
     * Quá trình:
     * 1. Xác định số lần mở app bằng SharedPreferences
     * 2. Dựa vào số lần mở, chuyển hướng đến các Activity
     *    - Lần 1 & 2 → LanguageStartActivity
     *    - Lần >2 → IntroActivity
     * 3. Preload banner quảng cáo tùy theo màn hình mà Activity đó sẽ xuất hiện
     * 4. Gọi AdsSDK.loadSplash với callback chuyển hướng
     */
    override fun setupViews() {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)

        // Tăng biến đếm KEY_COUNT_OPEN_APP
        val currentTime = sharedPreferences.getInt("KEY_COUNT_OPEN_APP", 0) + 1
        sharedPreferences.put("KEY_COUNT_OPEN_APP", currentTime)

        // Xác định Activity tiếp theo
        val nextActivity = if (currentTime == 1 || currentTime == 2) {
            // Lần mở đầu tiên hoặc thứ 2 → LanguageStartActivity
            BannerNativeAds.load("space_screen_language_start")
            // The Intent is only built here. It is started later, in the splash ad callback.
            Intent(this, LanguageStartActivity::class.java)
        } else {
            // Lần mở từ lần 3 trở đi → IntroActivity
            BannerNativeAds.load("space_screen_intro")
            Intent(this, IntroActivity::class.java)
        }

        // Gọi AdsSDK.loadSplash, chuyển hướng phù hợp trong callback
        AdsSDK.loadSplash(
            activity = this,
            onNext = {
                // Chuyển hướng đến Activity tương ứng
                startActivity(nextActivity)
                finish()
            }
        )

        // Setup video background for splash screen
        val videoUrl = "android.resource://" + packageName + "/" + R.raw.splash_video

        with(binding) {
            videoView.setVideoPath(videoUrl)
            // The listener is set before start() so it is in place when preparation completes.
            videoView.setOnPreparedListener(LoopingPreparedListener())
            videoView.start()
        }
    }
}
