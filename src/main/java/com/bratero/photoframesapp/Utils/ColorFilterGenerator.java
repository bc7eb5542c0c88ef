/*
 * Combines three matrices into one ColorMatrixColorFilter: scale and offset for contrast and
 * brightness, then the platform saturation matrix, then a hue rotation. Inputs outside their range
 * are clamped, not rejected.
 */
package com.bratero.photoframesapp.Utils;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * Builds one colour-matrix filter from brightness, contrast and saturation (each -100..100) and
 * hue (-180..180 degrees); all zero leaves colours as they are, saturation -100 turns them gray.
 */
public final class ColorFilterGenerator {

    private ColorFilterGenerator() {
    }

    public static ColorFilter adjustColor(int brightness, int contrast, int saturation, int hue) {
        // Contrast 50 gives scale 1.5 and contrast -100 gives 0, which flattens every channel to
        // the offset.
        float scale = 1 + clamp(contrast, 100) / 100f;
        // Shifts the scale around mid-gray 127.5 and then adds brightness: scale 1.5 gives -63.75
        // plus brightness, and scale 1 gives brightness alone.
        float translate = (0.5f - 0.5f * scale) * 255f + clamp(brightness, 100);
        ColorMatrix matrix = new ColorMatrix(new float[]{
                scale, 0, 0, 0, translate,
                0, scale, 0, 0, translate,
                0, 0, scale, 0, translate,
                0, 0, 0, 1, 0});
        ColorMatrix saturationMatrix = new ColorMatrix();
        saturationMatrix.setSaturation(1 + clamp(saturation, 100) / 100f);
        // postConcat applies the saturation matrix after the contrast step, and the hue rotation
        // after that.
        matrix.postConcat(saturationMatrix);
        matrix.postConcat(hueMatrix(clamp(hue, 180)));
        return new ColorMatrixColorFilter(matrix);
    }

    /** Rotates colours around the gray axis while keeping their luminance. */
    private static ColorMatrix hueMatrix(float degrees) {
        double angle = Math.toRadians(degrees);
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        // Luminance weights of the hue rotation; at 0 degrees cos is 1 and sin is 0, so the matrix
        // becomes the identity.
        float r = 0.213f, g = 0.715f, b = 0.072f;
        return new ColorMatrix(new float[]{
                r + cos * (1 - r) - sin * r, g - cos * g - sin * g, b - cos * b + sin * (1 - b), 0, 0,
                r - cos * r + sin * 0.143f, g + cos * (1 - g) + sin * 0.140f, b - cos * b - sin * 0.283f, 0, 0,
                r - cos * r - sin * (1 - r), g - cos * g + sin * g, b + cos * (1 - b) + sin * b, 0, 0,
                0, 0, 0, 1, 0});
    }

    /**
     * Limits value to -limit..limit, so brightness 150 acts as 100.
     */
    private static float clamp(int value, int limit) {
        return Math.max(-limit, Math.min(limit, value));
    }
}
