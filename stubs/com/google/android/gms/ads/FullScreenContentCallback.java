// Stand-in for Google Mobile Ads' FullScreenContentCallback: no-op callbacks that callers override.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdClicked() {
    }
}
