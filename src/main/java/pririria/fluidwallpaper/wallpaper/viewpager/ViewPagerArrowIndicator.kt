package pririria.fluidwallpaper.wallpaper.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.ViewPager
import com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.R
import ui.pager.ArrowClickListener
import ui.pager.IntroPageListener

/** A previous and a next arrow that turn the attached pager; each hides at its end. */
class ViewPagerArrowIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    @JvmField
    var viewPager: ViewPager? = null

    @JvmField
    val prevArrow = AppCompatImageView(context)

    @JvmField
    val nextArrow = AppCompatImageView(context)

    init {
        prevArrow.setImageResource(R.drawable.ic_arrow_prev)
        nextArrow.setImageResource(R.drawable.ic_arrow_next)
        addView(prevArrow, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START or Gravity.CENTER_VERTICAL))
        addView(nextArrow, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL))
    }

    /** Follows [pager]: the arrows turn its pages and are refreshed on each page change. */
    fun attachTo(pager: ViewPager) {
        viewPager = pager
        pager.addOnPageChangeListener(IntroPageListener(this, 0))
        prevArrow.setOnClickListener(ArrowClickListener(this, 0))
        nextArrow.setOnClickListener(ArrowClickListener(this, 1))
        updateArrows()
    }

    fun isLastPage(): Boolean {
        val pager = viewPager!!
        return pager.currentItem == pager.adapter!!.count - 1
    }

    /** Hides the previous arrow on the first page and the next arrow on the last one. */
    fun updateArrows() {
        prevArrow.visibility = if (viewPager!!.currentItem == 0) View.INVISIBLE else View.VISIBLE
        nextArrow.visibility = if (isLastPage()) View.INVISIBLE else View.VISIBLE
    }
}
