/*
 * Wraps the views of one theme tile. bind looks up the preview and the label by id under an
 * already inflated root, and the private constructor only stores them.
 */
package bindings;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.R;
import com.makeramen.roundedimageview.RoundedImageView;

/** Views of item_theme: a theme's preview image and name. */
public final class ItemThemeBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RoundedImageView preview;
    public final AppCompatTextView label;

    /**
     * Private, so bind is the only way to create an instance.
     */
    private ItemThemeBinding(ConstraintLayout root, RoundedImageView preview, AppCompatTextView label) {
        this.root = root;
        this.preview = preview;
        this.label = label;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The view must be the layout's ConstraintLayout root, or the cast throws ClassCastException.
     * findViewById returns null for an id that is absent, and that null is stored without a check.
     */
    public static ItemThemeBinding bind(View view) {
        return new ItemThemeBinding((ConstraintLayout) view, view.findViewById(R.id.preview), view.findViewById(R.id.label));
    }
}
