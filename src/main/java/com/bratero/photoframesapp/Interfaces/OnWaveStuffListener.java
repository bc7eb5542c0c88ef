/*
 * Callback that reports progress as a current value alongside its maximum.
 */
package com.bratero.photoframesapp.Interfaces;

public  interface OnWaveStuffListener {
    void onStuffing(int progress, int max);
}
