package com.bratero.photoframesapp.EditorPlugin;

import android.view.View;

/**
 * Told when a graphic or user photo is selected (with its root view) or the selection is cleared.
 */
public interface OnViewGroupSelected {
    /**
     * With isSelected false, view is the one deselected or removed.
     */
    void isViewGroupSelected(boolean isSelected, ViewType viewType, View view);
}
