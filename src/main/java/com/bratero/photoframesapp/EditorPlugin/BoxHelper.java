package com.bratero.photoframesapp.EditorPlugin;

import android.view.ViewGroup;

/**
 * Hides the selection border and handles of every graphic on the editing surface.
 */
public class BoxHelper {
    private final ViewGroup mViewGroup;
    private final PhotoEditorViewState mViewState;

    public BoxHelper(ViewGroup viewGroup, PhotoEditorViewState viewState) {
        mViewGroup = viewGroup;
        mViewState = viewState;
    }

    public void clearHelperBox() {
        // Only direct children are visited; showHelperBox skips views without a border or handle,
        // so plain XML children are left as they are.
        for (int i = 0; i < mViewGroup.getChildCount(); i++)
            Graphic.showHelperBox(mViewGroup.getChildAt(i), false);
        // The selected view is cleared along with the boxes.
        mViewState.clearCurrentSelectedView();
    }
}
