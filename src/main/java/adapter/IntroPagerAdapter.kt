/*
 * Supplies ViewPager pages by building a centre-cropped image view for each position. The view
 * itself serves as the page key, which is why isViewFromObject compares by identity and
 * destroyItem removes the key as a view.
 */
package adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.PagerAdapter
import com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.R

/** The intro's three pages, one picture each; their texts sit outside the pager (IntroPageListener). */
class IntroPagerAdapter(private val context: Context) : PagerAdapter() {
    private val pictures = intArrayOf(R.drawable.intro_page_1, R.drawable.intro_page_2, R.drawable.intro_page_3)

    override fun getCount(): Int = pictures.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = AppCompatImageView(context)
        page.scaleType = ImageView.ScaleType.CENTER_CROP
        // position runs from 0 to getCount() minus 1, so it always indexes pictures; position 2
        // shows intro_page_3.
        page.setImageResource(pictures[position])
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item
}
