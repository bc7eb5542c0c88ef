/*
 * Callback that hands its implementer an integer id together with a position.
 */
package com.bratero.photoframesapp.Interfaces;

public interface OnClickedCrop {
    void itemId(int id, int position);
}
