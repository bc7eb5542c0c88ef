/*
 * Places each graphic's root view on the editing surface at wrap-content size, centred by a
 * RelativeLayout rule, and removes it again. On removal it clears the shared
 * PhotoEditorViewState's selection if the removed view was the selected one. It also holds the
 * OnPhotoEditorListener that PhotoEditor registers.
 */
package com.bratero.photoframesapp.EditorPlugin;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Adds graphics to the editing surface, centred, and removes them.
 */
public class GraphicManager {
    private final ViewGroup mViewGroup;
    private final PhotoEditorViewState mViewState;
    private OnPhotoEditorListener mOnPhotoEditorListener;

    public GraphicManager(ViewGroup viewGroup, PhotoEditorViewState viewState) {
        mViewGroup = viewGroup;
        mViewState = viewState;
    }

    public void addView(Graphic graphic) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centring is a layout rule, not a position; drags are applied as translation on top of
        // it.
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        mViewGroup.addView(graphic.getRootView(), params);
    }

    void removeView(Graphic graphic) {
        View view = graphic.getRootView();
        mViewGroup.removeView(view);
        // Keeps the shared state from pointing at a view that is no longer on the surface.
        if (mViewState.getCurrentSelectedView() == view)
            mViewState.clearCurrentSelectedView();
    }

    void updateView(View view) {
        // Re-applies the existing params so the parent lays the view out again after its content
        // changes, for example new text.
        mViewGroup.updateViewLayout(view, view.getLayoutParams());
    }

    public void setOnPhotoEditorListener(OnPhotoEditorListener onPhotoEditorListener) {
        mOnPhotoEditorListener = onPhotoEditorListener;
    }

    OnPhotoEditorListener getOnPhotoEditorListener() {
        return mOnPhotoEditorListener;
    }
}
