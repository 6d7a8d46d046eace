/*
 * Inflates activity_home without a parent and binds its two buttons, the five category tab text
 * views and the RecyclerView, all in the private constructor. inflate is the only way to get an
 * instance. findViewById returns null for any id the layout lacks, so a missing view shows up
 * later as a null field rather than failing here.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.R;

/** Views of activity_home: the create and settings buttons, the five category tabs and the theme grid. */
public final class ActivityHomeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialButton btnCreate;
    public final MaterialButton btnSetting;
    public final TextView tabAll;
    public final TextView tabCool;
    public final TextView tabWarm;
    public final TextView tabNeon;
    public final TextView tabCustom;
    public final RecyclerView recyclerView;

    private ActivityHomeBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.btnCreate = rootView.findViewById(R.id.btnCreate);
        this.btnSetting = rootView.findViewById(R.id.btnSetting);
        this.tabAll = rootView.findViewById(R.id.tabAll);
        this.tabCool = rootView.findViewById(R.id.tabCool);
        this.tabWarm = rootView.findViewById(R.id.tabWarm);
        this.tabNeon = rootView.findViewById(R.id.tabNeon);
        this.tabCustom = rootView.findViewById(R.id.tabCustom);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityHomeBinding inflate(LayoutInflater inflater) {
        // Casts the inflated root to LinearLayout; a layout with any other root fails here with
        // ClassCastException.
        return new ActivityHomeBinding((LinearLayout) inflater.inflate(R.layout.activity_home, null, false));
    }
}
