/*
 * Keeps the popup's shown state in its own flag rather than asking the view. toggleDropdown flips
 * that flag, mirrors it on the checkable end icon, then shows or dismisses the dropdown.
 */
package textfield;

import android.widget.AutoCompleteTextView;
import android.widget.Checkable;

/** The dropdown end icon of a text field: opens and closes the popup, checked while it shows. */
public final class DropdownIconDelegate {
    public final AutoCompleteTextView autoCompleteView;
    public final Checkable endIcon;
    public boolean popupShowing;

    public DropdownIconDelegate(AutoCompleteTextView autoCompleteView, Checkable endIcon) {
        this.autoCompleteView = autoCompleteView;
        this.endIcon = endIcon;
    }

    public void setEndIconChecked(boolean checked) {
        endIcon.setChecked(checked);
    }

    public void toggleDropdown() {
        // The next state comes from the flag: false becomes true, so the icon is checked and the
        // dropdown is shown.
        boolean show = !popupShowing;
        setEndIconChecked(show);
        popupShowing = show;
        if (show) {
            autoCompleteView.requestFocus();
            autoCompleteView.showDropDown();
        } else {
            autoCompleteView.dismissDropDown();
        }
    }
}
