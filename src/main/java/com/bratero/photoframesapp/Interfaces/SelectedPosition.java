/*
 * Callback that passes a single integer position to its implementer.
 */
package com.bratero.photoframesapp.Interfaces;

public interface SelectedPosition {
    void position(int position);
}
