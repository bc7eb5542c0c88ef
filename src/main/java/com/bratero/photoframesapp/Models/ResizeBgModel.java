/*
 * Holds one resize preset in mutable fields filled through setters. Title, icon path and style
 * type can be read back; the two ratios and the selection flag have setters only in this class.
 */
package com.bratero.photoframesapp.Models;

/**
 * One resize preset from the ResizeBg array; styleType decides how the background height changes.
 */
public class ResizeBgModel {
    private String title;
    private String iconPath;
    private int widthRatio;
    private int heightRatio;
    /**
     * Read back through getStyleType; what each value means is decided by the code that reads it.
     */
    private int styleType;
    private boolean isSelected;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public void setWidthRatio(int widthRatio) {
        this.widthRatio = widthRatio;
    }

    public void setHeightRatio(int heightRatio) {
        this.heightRatio = heightRatio;
    }

    public int getStyleType() {
        return styleType;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
