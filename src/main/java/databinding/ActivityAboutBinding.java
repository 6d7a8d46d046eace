/*
 * Inflates activity_about without a parent and looks up its back icon and two text views once, in
 * the private constructor. inflate is the only way to get an instance, and getRoot returns the
 * LinearLayout root for the caller to attach.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.R;

/** Views of activity_about: back, the app's name and its version. */
public final class ActivityAboutBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final AppCompatImageView ivBack;
    public final TextView txtAppName;
    public final TextView txtVersion;

    private ActivityAboutBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.ivBack = rootView.findViewById(R.id.ivBack);
        this.txtAppName = rootView.findViewById(R.id.txtAppName);
        this.txtVersion = rootView.findViewById(R.id.txtVersion);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAboutBinding inflate(LayoutInflater inflater) {
        // The root must be a LinearLayout or the cast throws ClassCastException. With a null
        // parent, the root's layout params from the XML are not applied at inflation.
        return new ActivityAboutBinding((LinearLayout) inflater.inflate(R.layout.activity_about, null, false));
    }
}
