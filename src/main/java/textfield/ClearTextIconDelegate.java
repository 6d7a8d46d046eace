package textfield;

import android.view.View;
import android.widget.EditText;

/** The clear-text end icon of a text field: shown while the field has text. */
public final class ClearTextIconDelegate {
    public final View icon;
    public EditText editText;

    public ClearTextIconDelegate(View icon) {
        this.icon = icon;
    }

    public void refreshIconState() {
        animateIcon(editText != null && editText.length() > 0);
    }

    /** Fades the icon in (show) or out; a hidden icon ends invisible. */
    public void animateIcon(boolean show) {
        icon.animate().cancel();
        if (show) {
            icon.setVisibility(View.VISIBLE);
        }
        icon.animate().alpha(show ? 1f : 0f).setDuration(100L).withEndAction(() -> {
            if (!show) {
                icon.setVisibility(View.INVISIBLE);
            }
        });
    }
}
