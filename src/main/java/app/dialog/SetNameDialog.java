/*
 * Shows a dialog where the user types a name for a custom theme. It applies a dialog style,
 * removes the title and uses a transparent window background, then sets the inflated binding's
 * root as the content. Click handlers are attached in onCreate. Save passes the text field's
 * current contents to the listener without trimming or checking, so an empty string can be passed.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.viewbinding.ViewBinding;

import com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.R;

import pririria.fluidwallpaper.wallpaper.CustomThemeSettingActivity;

import app.wallpaper.ui.ThemeActionHandler;

public final class SetNameDialog extends Dialog {

    public final ViewBinding binding;
    /** Gets the typed name on save (ThemeActionHandler kind 1). */
    public final ThemeActionHandler listener;

    public SetNameDialog(CustomThemeSettingActivity activity, ThemeActionHandler onCreatedListener) {
        super(activity, R.style.ThemeDialog);
        this.listener = onCreatedListener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        DialogSetNameBinding inflated =
                DialogSetNameBinding.inflate(
                        LayoutInflater.from(getContext()), R.layout.dialog_set_name, null, false);
        this.binding = inflated;
        // setContentView runs in the constructor, so the binding's views already exist when
        // onCreate wires their listeners.
        setContentView(binding.getRoot());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogSetNameBinding views = (DialogSetNameBinding) this.binding;
        views.tvCancel.setOnClickListener(v -> dismiss());
        // Save does not dismiss the dialog itself; closing it after a save is left to the
        // listener.
        views.tvSave.setOnClickListener(v -> listener.invoke(views.edtName.getText().toString()));
    }
}
