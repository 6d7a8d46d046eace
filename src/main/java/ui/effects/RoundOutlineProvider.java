/*
 * Supplies the clipping outline for one stored view, chosen by shape. An ImageFilterView gets a
 * rounded rectangle whose radius is either fixed or relative to its size, and a Chip gets its chip
 * drawable's own outline. The view argument of getOutline is ignored, and all sizes come from the
 * stored view, so the provider should be given the view it is installed on.
 */
package ui.effects;

import com.google.android.material.chip.ChipDrawable;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.google.android.material.chip.Chip;

public final class RoundOutlineProvider extends ViewOutlineProvider {
    /**
     * Its runtime type has to match shape, ImageFilterView for 0 and 1 and Chip for anything else;
     * otherwise the cast in getOutline throws ClassCastException.
     */
    public final View view;
    public final int shape;

    public RoundOutlineProvider(View view, int shape) {
        this.shape = shape;
        this.view = view;
    }

    @Override
    public void getOutline(View view, Outline outline) {

        switch (shape) {
            case 1:
                // Shape 1 uses the fixed corner radius from getRound().
                ImageFilterView imageFilterView = (ImageFilterView) this.view;
                outline.setRoundRect(0, 0, imageFilterView.getWidth(),
                        imageFilterView
                        .getHeight(), imageFilterView.getRound());
                break;
            case 0:
                ImageFilterView image = (ImageFilterView) this.view;

                int width = image.getWidth();
                int height = image.getHeight();

                // Shape 0 treats getRoundPercent() as a fraction of half the shorter side. For 200 by 100
                // and 1, the radius is 50, giving a pill shape; 0.5 gives 25.
                outline.setRoundRect(0, 0, width, height, image.getRoundPercent() * Math.min(width, height)
                        / 2f);
                break;
            // Every shape value other than 0 and 1 lands here, not only a single code.
            default:
                Chip chip = (Chip) this.view;
                float alpha = 0.0f;

                ChipDrawable material = (ChipDrawable) chip.getChipDrawable();
                if (material != null) {
                    material.getOutline(outline);
                } else {
                    // With no chip drawable the outline gets no shape and alpha 0, so the chip
                    // casts no visible shadow.
                    outline.setAlpha(alpha);
                }
                break;
        }

    }
}
