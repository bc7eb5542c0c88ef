package com.bratero.photoframesapp.Ads;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;

import com.bratero.photoframesapp.R;
import com.bratero.photoframesapp.Utils.SharedPreferenceManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The application: restores the "remove ads" purchase flag at start and serves the banner and
 * interstitial ads that the screens show to users who have not purchased.
 */
public class AppControllerZ extends Application {
    public static final String IN_APP_PURCHASE_KEY = "in_app_purchase";
    public static String PRODUCT_ID = "remove_ads";
    public static boolean isInAppPurchased = false;

    private static InterstitialAd interstitialAd;

    @Override
    public void onCreate() {
        super.onCreate();
        // The resource value replaces the default at start, so "remove_ads" holds only before this
        // runs.
        PRODUCT_ID = getString(R.string.PRODUCT_ID);
        // The preferences file and the key share one name.
        isInAppPurchased = new SharedPreferenceManager(this, IN_APP_PURCHASE_KEY)
                .getBooleanValue(IN_APP_PURCHASE_KEY, false);
    }

    /**
     * A new banner with no parent, already loading.
     */
    public static AdView createAndGetAdaptiveAd(Activity activity) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(activity.getString(R.string.admob_banner));
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }

    /**
     * Shows the interstitial loaded before, if any, and loads the next one; nothing for
     * purchasers.
     */
    public static void showInterstitial(Activity activity) {
        if (isInAppPurchased)
            return;
        // An ad is shown once and then dropped. The first call shows nothing and only preloads.
        if (interstitialAd != null) {
            interstitialAd.show(activity);
            interstitialAd = null;
        }
        // A load starts on every call, even while one is pending; the last to finish is kept.
        InterstitialAd.load(activity, activity.getString(R.string.interstitial), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                    }
                });
    }
}
