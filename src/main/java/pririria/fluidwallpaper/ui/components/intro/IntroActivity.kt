package pririria.fluidwallpaper.ui.components.intro

import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import adapter.IntroPagerAdapter
import B0.KindFunction
import base.BaseActivity
import click.delayClick
import com.tech.libAds.ad.bannerNative.BannerNativeAds
import databinding.ActivityIntroBinding
import ui.pager.IntroPageListener

class IntroActivity : BaseActivity<ActivityIntroBinding>() {
    val introAdapter: Lazy<IntroPagerAdapter> = lazy {
        IntroPagerAdapter(this)
    }

    override fun createBinding(): ActivityIntroBinding = ActivityIntroBinding.inflate(layoutInflater)

    override fun onSetupListeners() {
    }

    override fun setupViews() {
        with(binding) {
            // Keeps three pages on each side of the current one alive, so swiping back and forth
            // does not rebuild their views.
            profileViewpager.offscreenPageLimit = 3
            profileViewpager.adapter = introAdapter.value
            profileViewpager.setCurrentItem(0)
            indicator.attachTo(profileViewpager)
            profileViewpager.setOnPageChangeListener(object :
                ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }
            })
            // Each tap on btnNext, guarded by delayClick with 500 ms, moves one page forward with
            // a smooth scroll (KindFunction kind 9). On the last page the tap shows the interstitial
            // instead and then opens Home.
            delayClick(500L, {
                KindFunction(this@IntroActivity, 9).invoke(it)
            }, btnNext)

            // Rewrites the title, description and button text for each page.
            profileViewpager.addOnPageChangeListener(IntroPageListener(this@IntroActivity, 2))

            profileViewpager.addOnPageChangeListener(object :
                ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        with(binding) {
            // Shown in onResume so the banner is requested again each time the screen returns to
            // the foreground.
            BannerNativeAds.show(
                adView,
                "space_screen_intro",
            )
        }
    }

    /**
     * Touches that reach the activity outside child views go to the pager too, so swipes there
     * still turn pages.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        with(binding) {
            profileViewpager.onTouchEvent(event)
        }
        return super.onTouchEvent(event) // Nên gọi super để giữ hành vi mặc định
    }
}
