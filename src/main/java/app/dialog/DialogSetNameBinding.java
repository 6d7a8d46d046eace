package app.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.R;

/** Views of dialog_set_name: the name field, save and cancel. */
public final class DialogSetNameBinding implements ViewBinding {
    public final View root;
    public final EditText edtName;
    public final TextView tvSave;
    public final TextView tvCancel;

    private DialogSetNameBinding(View root) {
        this.root = root;
        this.edtName = root.findViewById(R.id.edtName);
        this.tvSave = root.findViewById(R.id.tvSave);
        this.tvCancel = root.findViewById(R.id.tvCancel);
    }

    /** Inflates the given layout (dialog_set_name or one with the same ids) and binds its views. */
    public static DialogSetNameBinding inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        return new DialogSetNameBinding(inflater.inflate(layoutId, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
