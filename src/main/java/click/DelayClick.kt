package click

import android.view.View
import extensions.ViewExtensions

/** Sets [action] as the click of [view], ignoring taps that come within [interval] ms of the last one run. */
fun delayClick(interval: Long, action: (View) -> Unit, view: View) {
    ViewExtensions.setSafeOnClick(interval, action, view)
}
