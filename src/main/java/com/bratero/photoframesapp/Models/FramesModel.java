/*
 * Plain data holder for one frame: an id, category name, frame and icon paths, an image gravity
 * string, an image count, and locked and selected flags, each read and written through its own
 * getter and setter. Nothing is validated, so null strings or negative counts are stored exactly
 * as given. The no-argument constructor leaves the strings null, the count zero and both flags
 * false, so callers using it must fill every needed field through the setters.
 */
package com.bratero.photoframesapp.Models;

public class FramesModel {

    private String id;
    private String catName;
    private String framePath;
    private String iconPath;
    private String imgGravity;
    private int imageNumbers;
    private boolean isLocked;
    private boolean isSelected;



    public FramesModel(){}
    /**
     * Arguments are assigned in the order they appear; because framePath and iconPath are both
     * Strings, swapping them at a call site compiles without error and silently stores each path
     * in the other field.
     */
    public FramesModel(String id, String catName, String framePath, String iconPath,String imgGravity, int imageNumbers, boolean isLocked, boolean isSelected) {
        this.id = id;
        this.catName = catName;
        this.framePath = framePath;
        this.iconPath = iconPath;
        this.imgGravity = imgGravity;
        this.imageNumbers = imageNumbers;
        this.isLocked = isLocked;
        this.isSelected = isSelected;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getFramePath() {
        return framePath;
    }

    public void setFramePath(String framePath) {
        this.framePath = framePath;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getImgGravity() {
        return imgGravity;
    }

    public void setImgGravity(String imgGravity) {
        this.imgGravity = imgGravity;
    }

    public int getImageNumbers() {
        return imageNumbers;
    }

    public void setImageNumbers(int imageNumbers) {
        this.imageNumbers = imageNumbers;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
