/*
 * Holds a list of FsBgItemModel entries plus a selection flag; the list starts null and the setter
 * stores the caller's reference rather than a copy.
 */
package com.bratero.photoframesapp.Models;

import java.util.List;

public class FreeStyleBgChildModel {
    private List<FsBgItemModel> imagesList;
    private boolean isSelected;

    public List<FsBgItemModel> getImagesList() {
        return imagesList;
    }

    public void setImagesList(List<FsBgItemModel> imagesList) {
        this.imagesList = imagesList;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
