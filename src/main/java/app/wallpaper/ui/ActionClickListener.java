package app.wallpaper.ui;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import pririria.fluidwallpaper.AboutActivity;
import pririria.fluidwallpaper.ui.components.setting.SettingActivity;
import pririria.fluidwallpaper.wallpaper.CustomThemeSettingActivity;

import kotlin.jvm.internal.Intrinsics;

import handlers.ClickHandler;

import textfield.ClearTextIconDelegate;
import textfield.DropdownIconDelegate;
import textfield.PasswordToggleIconDelegate;

// Click listener shared by several screens; kind selects which action runs on target.
public final class ActionClickListener implements View.OnClickListener {
    /**
     * kind picks the action: 0 backs out of the theme screen, 1 calls the click handler, 2
     * finishes the about screen, 3 clears the text field, 4 toggles the dropdown, 5 toggles
     * password masking. Any other value finishes a SettingActivity. target must have the type that
     * kind casts to, or the click throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View it) {
        Object source = this.target;
        switch (kind) {
            case 0:
                CustomThemeSettingActivity themeActivity = (CustomThemeSettingActivity) source;
                Intrinsics.checkNotNullParameter(themeActivity, "this$0");
                themeActivity.onBackPressed();
                return;
            case 1:
                ((ClickHandler) source).handleClick();
                return;
            case 2:
                AboutActivity aboutActivity = (AboutActivity) source;
                Intrinsics.checkNotNullParameter(aboutActivity, "this$0");
                aboutActivity.finish();
                return;
            case 3:
                ClearTextIconDelegate clearDelegate = (ClearTextIconDelegate) source;
                EditText editText = clearDelegate.editText;
                // With no edit text attached, the click does nothing, not even an icon refresh.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearDelegate.refreshIconState();
                    return;
                }
                return;
            case 4:
                ((DropdownIconDelegate) source).toggleDropdown();
                return;
            case 5:
                PasswordToggleIconDelegate passwordDelegate = (PasswordToggleIconDelegate) source;
                TextView textView = passwordDelegate.editText;
                if (textView != null) {
                    // The selection end is read before the transformation is swapped and restored
                    // afterwards, so the cursor stays where it was. -1 means no selection, so
                    // nothing is restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordDelegate.editText;
                    // Masked text is unmasked. Any other method, including none, becomes masked.
                    if (textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordDelegate.editText.setTransformationMethod(null);
                    } else {
                        passwordDelegate.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordDelegate.editText.setSelection(selectionEnd);
                    }
                    // The icon is refreshed after the swap so it shows the new masking state.
                    passwordDelegate.refreshIconState();
                    return;
                }
                return;
            default:
                SettingActivity settingActivity = (SettingActivity) source;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                settingActivity.finish();
                return;
        }
    }
}
