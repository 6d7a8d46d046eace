package ui.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.Outline;
import android.widget.ImageView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EffectsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void colorFilterIsClearedAtNeutralSettingsAndSetOtherwise() {
        ColorTemperatureFilter filter = new ColorTemperatureFilter();
        filter.colorMatrix = new ColorMatrix();
        filter.tempMatrix = new ColorMatrix();
        filter.matrix = new float[20];
        filter.brightness = filter.contrast = filter.saturation = filter.temperature = 1f;
        ImageView image = new ImageView(context);
        image.setColorFilter(0xff00ff00);
        filter.apply(image);
        assertNull(image.getColorFilter());
        filter.brightness = 0.5f;
        filter.apply(image);
        assertNotNull(image.getColorFilter());
        assertEquals(0.5f, filter.colorMatrix.getArray()[0], 1e-6f);
    }

    @Test
    public void roundPercentOutlineUsesHalfTheShorterSide() {
        ImageFilterView view = new ImageFilterView(context);
        view.layout(0, 0, 200, 100);
        view.setRoundPercent(0.5f);
        Outline outline = new Outline();
        new RoundOutlineProvider(view, 0).getOutline(view, outline);
        assertEquals(25f, outline.getRadius(), 1e-3f);
        view.setRound(12f);
        new RoundOutlineProvider(view, 1).getOutline(view, outline);
        assertEquals(12f, outline.getRadius(), 1e-3f);
    }
}
