/*
 * Callback that delivers the MainOptionsModel of a clicked item to its implementer.
 */
package com.bratero.photoframesapp.Interfaces;

import com.bratero.photoframesapp.Models.MainOptionsModel;

public interface OnItemClickMainOptions {
    void onItemClicked(MainOptionsModel data);
}
