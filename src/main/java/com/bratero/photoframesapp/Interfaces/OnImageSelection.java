/*
 * Callback passing a chosen URI string and position; implementers also supply a name.
 */
package com.bratero.photoframesapp.Interfaces;

public interface OnImageSelection {
    public void selected(String uri, int position);
    String imgString = null;
    public String photoName();
}
