/*
 * Pairs a group title with its background items; both are set once in the constructor, and the
 * list is kept as the same object that was passed in.
 */
package com.bratero.photoframesapp.Models;

import java.util.List;

/**
 * One group of backgrounds_data: the array's name and its images.
 */
public class FreeStyleBgParentModel {
    private final String title;
    private final List<FsBgItemModel> imagesList;

    public FreeStyleBgParentModel(String title, List<FsBgItemModel> imagesList) {
        this.title = title;
        this.imagesList = imagesList;
    }

    public String getTitle() {
        return title;
    }

    public List<FsBgItemModel> getImagesList() {
        return imagesList;
    }
}
