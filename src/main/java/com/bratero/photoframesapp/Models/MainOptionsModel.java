package com.bratero.photoframesapp.Models;

/**
 * One editor menu entry from edit_options_data: its title, the icon file under assets/options and
 * a selection flag.
 */
public class MainOptionsModel {
    /**
     * All fields start as null or false until the setters run.
     */
    private String title;
    private String icon;
    /**
     * Set only through setSelected; there is no getter here.
     */
    private boolean isSelected;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
