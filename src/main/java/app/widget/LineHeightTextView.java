/*
 * A text view that also applies a line height taken from a text appearance style. After the normal
 * style handling, it checks a theme switch. If the switch is on, it reads a line height from the
 * style's framework attribute or, failing that, the library attribute, then applies it in pixels.
 */
package app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.R;

import com.google.android.material.resources.MaterialResources;
import com.google.android.material.resources.MaterialAttributes;

public final class LineHeightTextView extends AppCompatTextView {

    public LineHeightTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        // The switch defaults to true, so line height is applied unless the theme turns it off.
        if (MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            TypedArray attributes =
                    context.getTheme().obtainStyledAttributes(resId, R.styleable.MaterialTextAppearance);
            // -1 means no dimension was found. android:lineHeight is tried first, so it wins when
            // both are set.
            int lineHeight = -1;
            // The loop stops at the first attribute that gives a size of 0 or more. For example,
            // with android:lineHeight unset and lineHeight at 20px, index 0 yields -1 and index 1
            // yields 20.
            for (int index = 0; index < 2 && lineHeight < 0; index++) {
                lineHeight =
                        MaterialResources.getDimensionPixelSize(
                                getContext(),
                                attributes,
                                new int[]{R.styleable.MaterialTextAppearance_android_lineHeight, R.styleable.MaterialTextAppearance_lineHeight}[index],
                                -1);
            }
            // Recycled as soon as the value is read; the array must not be used after this.
            attributes.recycle();
            // If neither attribute is set, the line height from the normal style handling is left
            // unchanged.
            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
            }
        }
    }
}
