package com.bratero.photoframesapp.Models;

/**
 * One font file name under assets/fonts.
 */
public class TextFontsModel {
    /**
     * Null until setFont runs; nothing here checks that the file exists.
     */
    private String font;

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }
}
