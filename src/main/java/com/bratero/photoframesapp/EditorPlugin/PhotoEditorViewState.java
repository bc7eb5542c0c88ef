package com.bratero.photoframesapp.EditorPlugin;

import android.view.View;

/**
 * The root view of the graphic whose selection box is shown, or null.
 */
public class PhotoEditorViewState {
    private View currentSelectedView;

    public void setCurrentSelectedView(View view) {
        // Any view replaces the previous selection; passing null has the same effect as
        // clearCurrentSelectedView.
        currentSelectedView = view;
    }

    View getCurrentSelectedView() {
        return currentSelectedView;
    }

    void clearCurrentSelectedView() {
        // After this, getCurrentSelectedView returns null until a view is set again.
        currentSelectedView = null;
    }
}
