package extensions

import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes

object ViewExtensions {
    /** Sets [action] as the click of [view], ignoring taps that come within [interval] ms of the last one run. */
    @JvmStatic
    fun setSafeOnClick(interval: Long, action: (View) -> Unit, view: View) {
        var lastClickTime: Long? = null
        view.setOnClickListener { v ->
            val now = SystemClock.elapsedRealtime()
            val last = lastClickTime
            if (last == null || now - last >= interval) {
                lastClickTime = now
                action(v)
            }
        }
    }

    @JvmStatic
    fun setImage(imageView: ImageView, @DrawableRes resId: Int) {
        imageView.setImageResource(resId)
    }
}
