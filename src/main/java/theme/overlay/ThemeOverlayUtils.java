/*
 * Wraps a context in the theme overlay named by the materialThemeOverlay attribute. It then
 * reapplies any android:theme or app theme set on the same attributes, so that theme overrides the
 * overlay. When no overlay is set, or the context already wraps that exact overlay, the original
 * context comes back unchanged.
 */
package theme.overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.R;

import androidx.appcompat.view.ContextThemeWrapper;

public abstract class ThemeOverlayUtils {

    public static final int[] themeAttrs = new int[] {
        android.R.attr.theme, R.attr.theme
    };
    public static final int[] overlayAttrs = new int[] {R.attr.materialThemeOverlay};

    public static Context applyThemeOverlay(
            Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(set, overlayAttrs, defStyleAttr, defStyleRes);
        int themeOverlayResId = a.getResourceId(0, 0);
        a.recycle();
        // Comparing the wrapper's theme resource id stops repeated calls from nesting the same
        // overlay twice.
        boolean sameResId = (context instanceof ContextThemeWrapper)
                && ((ContextThemeWrapper) context).getThemeResId() == themeOverlayResId;
        if (themeOverlayResId != 0 && !sameResId) {
            Context contextThemeWrapper = new ContextThemeWrapper(context, themeOverlayResId);
            a = context.obtainStyledAttributes(set, themeAttrs);
            int androidTheme = a.getResourceId(0, 0);
            int appTheme = a.getResourceId(1, 0);
            a.recycle();
            // android:theme wins when both are set. applyStyle with force true overwrites the
            // overlay's values.
            int finalTheme = androidTheme != 0 ? androidTheme : appTheme;
            if (finalTheme != 0) {
                contextThemeWrapper.getTheme().applyStyle(finalTheme, true);
            }
            return contextThemeWrapper;
        }
        return context;
    }
}
