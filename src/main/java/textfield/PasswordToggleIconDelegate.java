package textfield;

import android.text.method.PasswordTransformationMethod;
import android.widget.Checkable;
import android.widget.EditText;

/** The password toggle end icon of a text field: checked while the password shows unmasked. */
public final class PasswordToggleIconDelegate {
    public final Checkable icon;
    public EditText editText;

    public PasswordToggleIconDelegate(Checkable icon) {
        this.icon = icon;
    }

    public void refreshIconState() {
        icon.setChecked(editText != null && !(editText.getTransformationMethod() instanceof PasswordTransformationMethod));
    }
}
