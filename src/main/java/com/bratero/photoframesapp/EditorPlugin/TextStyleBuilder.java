package com.bratero.photoframesapp.EditorPlugin;

import android.widget.TextView;

/**
 * Style to apply to a text; only what was set is applied, so the rest of its styling stays.
 */
public class TextStyleBuilder {
    /**
     * Boxed so that null means "not set"; a plain int would always overwrite the colour.
     */
    private Integer textColor;

    public void withTextColor(int color) {
        textColor = color;
    }

    void applyStyle(TextView textView) {
        if (textColor != null)
            textView.setTextColor(textColor);
    }
}
