/*
 * Inflates activity_setting without a parent and binds its back icon and the two TextView rows,
 * Language and About, once in the private constructor. inflate is the only public way in, and
 * getRoot returns the LinearLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.R;

/** Views of activity_setting: back, and the Language and About rows. */
public final class ActivitySettingBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final AppCompatImageView ivBack;
    public final TextView rowLanguage;
    public final TextView rowAbout;

    private ActivitySettingBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.ivBack = rootView.findViewById(R.id.ivBack);
        this.rowLanguage = rootView.findViewById(R.id.rowLanguage);
        this.rowAbout = rootView.findViewById(R.id.rowAbout);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater) {
        // A root that is not a LinearLayout fails the cast here; ids missing from the layout leave
        // null fields.
        return new ActivitySettingBinding((LinearLayout) inflater.inflate(R.layout.activity_setting, null, false));
    }
}
