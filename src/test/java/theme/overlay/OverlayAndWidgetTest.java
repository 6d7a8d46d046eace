package theme.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import app.widget.LineHeightTextView;

import com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OverlayAndWidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void overlayIsWrappedOnceAndOnlyWhenSet() {
        AttributeSet none = Robolectric.buildAttributeSet().build();
        assertSame(app, ThemeOverlayUtils.applyThemeOverlay(app, none, 0, 0));
        AttributeSet overlay = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@style/ThemeOverlay.Material3.Dark").build();
        Context wrapped = ThemeOverlayUtils.applyThemeOverlay(app, overlay, 0, 0);
        assertEquals(R.style.ThemeOverlay_Material3_Dark, ((ContextThemeWrapper) wrapped).getThemeResId());
        assertSame(wrapped, ThemeOverlayUtils.applyThemeOverlay(wrapped, overlay, 0, 0));
    }

    @Test
    public void textAppearanceLineHeightIsApplied() {
        Context context = new ContextThemeWrapper(app, R.style.Theme_AppCompat_Light);
        LineHeightTextView view = new LineHeightTextView(context, null, 0);
        view.setTextAppearance(context, R.style.TestStyleWithLineHeight);
        assertEquals(200, view.getLineHeight());
    }
}
