package ui.effects;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * Builds one color filter from four settings, where 1.0 means unchanged. matrix must hold 20
 * floats and is reused as scratch by every step.
 */
public final class ColorTemperatureFilter {
    public ColorMatrix colorMatrix;
    public ColorMatrix tempMatrix;
    public float brightness;
    public float contrast;
    public float saturation;
    public float temperature;
    public float[] matrix;

    public final void apply(ImageView imageView) {
        boolean applied = false;

        // Back to identity, so settings from an earlier call do not pile up.
        colorMatrix.reset();

        // Apply saturation
        if (saturation != 1.0f) {
            // This step calls set on colorMatrix instead of concatenating, so it must stay first
            // or it would wipe out the later steps.
            applySaturation(colorMatrix);
            applied = true;
        }

        // Apply contrast
        if (contrast != 1.0f) {
            applyContrast(tempMatrix);
            // Steps are chained in a fixed order: saturation, contrast, temperature, brightness.
            colorMatrix.postConcat(tempMatrix);
            applied = true;
        }

        // Apply temperature
        if (temperature != 1.0f) {
            applyTemperature(tempMatrix);
            colorMatrix.postConcat(tempMatrix);
            applied = true;
        }

        // Apply brightness
        if (brightness != 1.0f) {
            applyBrightness(tempMatrix);
            colorMatrix.postConcat(tempMatrix);
        } else if (!applied) {
            imageView.clearColorFilter();
            return;
        }

        // Apply the color filter to the image view
        imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }

    // Method to apply changes to the saturation
    private void applySaturation(ColorMatrix colorMatrix) {

        // Each row mixes in the luminance weights. Saturation 0 turns every channel into 0.2999 R,
        // 0.587 G and 0.114 B, which is grey. Saturation 1 gives identity.
        float invSat = 1.0f - saturation;
        float val1 = 0.2999f;
        float val2 = 0.587f;
        float val3 = 0.114f;

        float valR = invSat * val1;
        float valG = invSat * val2;
        float valB = invSat * val3;

        // Define the color matrix
        matrix[0] = valR + saturation;
        matrix[1] = valG;
        matrix[2] = valB;
        matrix[3] = 0;
        matrix[4] = 0;

        matrix[5] = valR;
        matrix[6] = valG + saturation;
        matrix[7] = valB;
        matrix[8] = 0;
        matrix[9] = 0;

        matrix[10] = valR;
        matrix[11] = valG;
        matrix[12] = valB + saturation;
        matrix[13] = 0;
        matrix[14] = 0;

        matrix[15] = 0;
        matrix[16] = 0;
        matrix[17] = 0;
        matrix[18] = 1;
        matrix[19] = 0;

        // Apply the color matrix to the color matrix based on saturation
        colorMatrix.set(matrix);
    }

    // Method to apply changes to the contrast
    private void applyContrast(ColorMatrix tempMatrix) {

        // Create a scaling matrix based on contrast
        tempMatrix.setScale(contrast, contrast, contrast, 1);

    }

    // Method to apply changes to the temperature
    private void applyTemperature(ColorMatrix tempMatrix) {

        // Calculate the temperature coefficients
        float warmth = temperature <= 0 ? 0.01f : temperature;
        float temp = (5000 / warmth) / 100;
        float r, g, b;

        // Calculate the lightness of red, green and blue based on the temperature
        if (temp <= 66) {
            r = 255;
        } else {
            r = temp - 60;
            r = (float) Math.pow(r, -0.13320475816726685) * 329.69873F;
            r = Math.min(255, Math.max(r, 0));
        }

        if (temp <= 66) {
            g = (float) Math.log(temp) * 99.4708F - 161.11957F;
            g = Math.min(255, Math.max(g, 0));
        } else {
            g = temp - 60;
            g = (float) Math.pow(g, 0.07551484555006027) * 288.12216F;
            g = Math.min(255, Math.max(g, 0));
        }

        if (temp >= 66) {
            b = 255;
        } else if (temp <= 19) {
            b = 0;
        } else {
            b = temp - 10;
            b = (float) Math.log(b) * 138.51773F - 305.0448F;
            b = Math.min(255, Math.max(b, 0));
        }

        // Reference levels of green and blue at the neutral temperature
        float gSocket = (float) Math.log(50.0f) * 99.4708F - 161.11957F;
        gSocket = Math.min(255, Math.max(gSocket, 0));

        float bSocket = (float) Math.log(40.0f) * 138.51773F - 305.0448F;
        bSocket = Math.min(255, Math.max(bSocket, 0));

        matrix[0] = r / 255;
        matrix[1] = 0;
        matrix[2] = 0;
        matrix[3] = 0;
        matrix[4] = 0;

        matrix[5] = 0;
        matrix[6] = g / gSocket;
        matrix[7] = 0;
        matrix[8] = 0;
        matrix[9] = 0;

        matrix[10] = 0;
        matrix[11] = 0;
        matrix[12] = b / bSocket;
        matrix[13] = 0;
        matrix[14] = 0;

        matrix[15] = 0;
        matrix[16] = 0;
        matrix[17] = 0;
        matrix[18] = 1;
        matrix[19] = 0;

        // Apply the color matrix to the ColorMatrix
        tempMatrix.set(matrix);
    }

    // Method to apply changes to the brightness
    private void applyBrightness(ColorMatrix tempMatrix) {

        // Scales RGB only; alpha keeps its own row.
        matrix[0] = brightness;
        matrix[1] = 0;
        matrix[2] = 0;
        matrix[3] = 0;
        matrix[4] = 0;

        matrix[5] = 0;
        matrix[6] = brightness;
        matrix[7] = 0;
        matrix[8] = 0;
        matrix[9] = 0;

        matrix[10] = 0;
        matrix[11] = 0;
        matrix[12] = brightness;
        matrix[13] = 0;
        matrix[14] = 0;

        matrix[15] = 0;
        matrix[16] = 0;
        matrix[17] = 0;
        matrix[18] = 1;
        matrix[19] = 0;

        // Apply the color matrix to the ColorMatrix
        tempMatrix.set(matrix);
    }
}
