package listener

import android.view.View

/** A click listener that runs [action] with the clicked view. */
class ClickListener(private val action: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) {
        action(v)
    }
}
