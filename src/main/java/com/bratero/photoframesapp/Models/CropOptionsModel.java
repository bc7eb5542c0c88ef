package com.bratero.photoframesapp.Models;

/**
 * One crop mode of the crop screen: its id, title, icon under assets/crop and the card size in
 * pixels (0 keeps the card's own size).
 */
public class CropOptionsModel {
    private final int id;
    private final String title;
    private final String icon;
    /**
     * Width and height are used together; 0 in either keeps the card's own size.
     */
    private final int width;
    private final int height;
    private boolean isSelected;

    /**
     * No checks: negative sizes and a null title or icon are stored as given.
     */
    public CropOptionsModel(int id, String title, String icon, int width, int height) {
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.width = width;
        this.height = height;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
