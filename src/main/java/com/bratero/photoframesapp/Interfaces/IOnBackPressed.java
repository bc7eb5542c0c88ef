/*
 * Contract for reacting to a back press and reporting a boolean outcome.
 */
package com.bratero.photoframesapp.Interfaces;

public interface IOnBackPressed {
    boolean onBackPressed();
}
