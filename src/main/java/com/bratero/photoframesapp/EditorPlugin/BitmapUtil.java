/*
 * Trims a bitmap to the bounding box of its non-transparent pixels. It reads every pixel once and
 * tracks the outermost columns and rows where any pixel has alpha.
 */
package com.bratero.photoframesapp.EditorPlugin;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Bitmap helpers for saving.
 */
public class BitmapUtil {

    /**
     * Crops the fully transparent rows and columns around the picture; an all-transparent bitmap
     * comes back as it was.
     */
    public static Bitmap removeTransparency(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        // The starting values lie outside the image, so the first visible pixel sets all four; if
        // right is still -1 after the scan, no pixel had any alpha.
        int left = width, top = height, right = -1, bottom = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (Color.alpha(pixels[y * width + x]) != 0) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        // Example: a 100x80 bitmap with visible pixels only at x 10..19 and y 5..9 gives a 10x5
        // crop. A box that covers the whole image returns the source object itself, not a copy.
        if (right < 0 || (left == 0 && top == 0 && right == width - 1 && bottom == height - 1))
            return source;
        return Bitmap.createBitmap(source, left, top, right - left + 1, bottom - top + 1);
    }
}
