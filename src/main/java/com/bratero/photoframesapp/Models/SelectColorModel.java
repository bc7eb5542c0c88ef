package com.bratero.photoframesapp.Models;

/**
 * One colour swatch. isSelected is "true", "false", or "zero" for the first "no colour" slot.
 */
public class SelectColorModel {
    private int color;
    /**
     * A String rather than a boolean so that the third state "zero" fits; compare it with equals,
     * not ==.
     */
    private String isSelected;

    public SelectColorModel(int color, String isSelected) {
        this.color = color;
        this.isSelected = isSelected;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }
}
