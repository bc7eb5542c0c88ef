package com.bratero.photoframesapp.Models;

/**
 * One background image from backgrounds_data, with its asset-relative path and lock flag.
 */
public class FsBgItemModel {
    private String id;
    /**
     * Null until setImgPath runs; the path is relative to the assets folder.
     */
    private String imgPath;
    /**
     * Starts false, so an item stays unlocked until setLocked(true) is called.
     */
    private boolean isLocked;

    public void setId(String id) {
        this.id = id;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }
}
