/*
 * Runs the launch screen: a start button that pulses once loading is done, a network check, an
 * interstitial ad, and a Play Billing check of past purchases. onStart checks connectivity on a
 * background thread, then on the main thread either loads the interstitial or reveals the button
 * at once. Tapping the button shows the loaded ad unless the app is bought, and opens
 * DashboardActivity once the ad is dismissed, fails or is clicked; otherwise it opens the
 * dashboard directly. The billing callbacks write the purchase result to
 * AppControllerZ.isInAppPurchased and to preferences. onCreate also zeroes two counters and adds
 * one to the ratings-dialog counter.
 */
package com.bratero.photoframesapp.Activities;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bratero.photoframesapp.Ads.AdsManagerZ;
import com.bratero.photoframesapp.Ads.AppControllerZ;
import com.bratero.photoframesapp.MainActivity;
import com.bratero.photoframesapp.Models.DataSaving;
import com.bratero.photoframesapp.R;
import com.bratero.photoframesapp.Utils.SharedPreferenceManager;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.button.MaterialButton;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SplashScreen extends MainActivity {

    /**
     * Pulse animation for the start button: built in onCreate, started when the button is
     * revealed, paused when it is tapped.
     */
    ObjectAnimator scaleDown;
    /**
     * Stays null until onAdLoaded; the tap handler goes straight to the dashboard while it is
     * null.
     */
    InterstitialAd interstitialAd;
    MaterialButton startBtn;
    LinearLayout ll_view;

    /**
     * Written on the background thread in onStart and read afterwards in the runnable posted to
     * the main thread.
     */
    boolean isNetAvail = false;
    private BillingClient myBillingDGClient;
    public SharedPreferenceManager sharedPreferenceManager;

    public static int FIRST_TIME_RATINGS_DIALOG_LIMIT = 3;
    public static final String COUNTER_FOR_FIRST_TIME_RATINGS_DIALOG = "ratingDialogFirstTimeCounter";
    public static String SP_LAST_RATING_API_DIALOG_VIEW_TIME = "lastRatingAPIDialogViewTime";
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 milliseconds. The L suffix makes the product a long.
     */
    public static long SP_RATING_API_DIALOG_INTERVAL = (24 * 60 * 60 * 1000L);//1 Day

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clears the status bar colour and sets the fullscreen flag before the layout is inflated.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);

        // Reads the purchase flag as it stands now; the billing query further down updates it only
        // later, in an asynchronous callback.
        if (!AppControllerZ.isInAppPurchased) {

            AdsManagerZ adsManager = new AdsManagerZ(SplashScreen.this);
            TemplateView template = findViewById(R.id.ad_template_sm);
            if (template != null)
                initNativeAdSingle(adsManager, template);

        }

        startBtn = findViewById(R.id.startBtn);
        ll_view = findViewById(R.id.ll_view);

        // Each property has a single target value, so it animates from the current scale up to
        // 1.2. With REVERSE and INFINITE the button grows over 710 ms, shrinks back over 710 ms
        // and repeats until paused.
        scaleDown = ObjectAnimator.ofPropertyValuesHolder(startBtn,
                PropertyValuesHolder.ofFloat("scaleX", 1.2f),
                PropertyValuesHolder.ofFloat("scaleY", 1.2f));
        scaleDown.setDuration(710);

        scaleDown.setRepeatCount(ObjectAnimator.INFINITE);
        scaleDown.setRepeatMode(ObjectAnimator.REVERSE);

        ViewGroup viewGroup = findViewById(R.id.viewGroup);



        // Glide decodes splash_bg off the main thread and sets it as the background when it is
        // ready. onLoadCleared is empty, so the drawable stays set.
        Glide.with(SplashScreen.this)
                .asDrawable().load(R.drawable.splash_bg)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        viewGroup.setBackground(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });

        // Preference file holding the stored purchase flag, named by the same key the flag is
        // written under.
        sharedPreferenceManager = new SharedPreferenceManager(SplashScreen.this, AppControllerZ.IN_APP_PURCHASE_KEY);

        SharedPreferenceManager countPreferenceManager = new SharedPreferenceManager(SplashScreen.this, "count");
        SharedPreferenceManager sharedPreferenceManager2 = new SharedPreferenceManager(SplashScreen.this, "count2");

        // Zeroed on each splash creation. ViewCategoryActivity reads "pr2" from "count2" to decide
        // when to show an interstitial.
        countPreferenceManager.setIntValue("pr", 0);
        sharedPreferenceManager2.setIntValue("pr2", 0);


        DataSaving dataSaving = new DataSaving();

        // Adds one to the stored ratings-dialog counter each time this screen is created.
        dataSaving.setIntPrefValue(this, COUNTER_FOR_FIRST_TIME_RATINGS_DIALOG,
                dataSaving.getIntPrefValue(this, COUNTER_FOR_FIRST_TIME_RATINGS_DIALOG) + 1);


        // The purchase-update listener is empty; this client is used only to query purchases
        // already owned.
        myBillingDGClient = BillingClient.newBuilder(SplashScreen.this)
                .setListener((billingResult, list) -> {

                })
                .enablePendingPurchases()
                .build();

        myBillingDGClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                // Only an OK setup continues. Any other response code leaves the stored purchase
                // state as it was.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    // Fetch all the purchase that we have done.
                    Purchase.PurchasesResult queryPurchase = myBillingDGClient.queryPurchases(BillingClient.SkuType.INAPP);
                    List<Purchase> listPurchases = queryPurchase.getPurchasesList();

                    // A null list changes nothing. An empty list leaves productFound false, so the
                    // purchase flag is cleared below.
                    if (listPurchases != null) {
                        boolean productFound = false;
                        for (Purchase purchase : listPurchases) {
                            purchase.getSkus();

                            // Only the first SKU of each purchase is compared with PRODUCT_ID.
                            if (purchase.getSkus().get(0) != null) {
                                String productId = purchase.getSkus().get(0);
                                if (productId.equals(AppControllerZ.PRODUCT_ID)) {
                                    productFound = true;
                                    handleDGPurchase(purchase);
                                }
                            }
                        }
                        // No matching purchase was found, so the flag is set to false both in
                        // memory and in preferences.
                        if (!productFound) {
                            AppControllerZ.isInAppPurchased = false;
                            sharedPreferenceManager.setBooleanValue(AppControllerZ.IN_APP_PURCHASE_KEY, false);
                        }
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });


        // The field now points to this second client, so handleDGPurchase sends acknowledgements
        // through it, whichever callback calls it.
        myBillingDGClient = BillingClient.newBuilder(SplashScreen.this)
                .setListener((billingResult, list) -> {

                })
                .enablePendingPurchases()
                .build();

        myBillingDGClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    // Fetch all the purchase that we have done.
                    Purchase.PurchasesResult queryPurchase = myBillingDGClient.queryPurchases(BillingClient.SkuType.INAPP);
                    List<Purchase> listPurchases = queryPurchase.getPurchasesList();

                    if (listPurchases != null) {
                        boolean productFound = false;
                        for (Purchase purchase : listPurchases) {
                            purchase.getSkus();

                            if (purchase.getSkus().get(0) != null) {
                                String productId = purchase.getSkus().get(0);
                                if (productId.equals(AppControllerZ.PRODUCT_ID)) {
                                    productFound = true;
                                    handleDGPurchase(purchase);
                                }
                            }
                        }
                        if (!productFound) {
                            AppControllerZ.isInAppPurchased = false;
                            sharedPreferenceManager.setBooleanValue(AppControllerZ.IN_APP_PURCHASE_KEY, false);
                        }
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });



        // Pauses the pulse first. It then shows the ad only when one has loaded and the app is not
        // purchased; every other case navigates at once.
        startBtn.setOnClickListener(v -> {

            startAnimation(false);

            if (interstitialAd != null) {

                if (!AppControllerZ.isInAppPurchased) {

                    interstitialAd.show(SplashScreen.this);

                    if (fullScreenContentCallback != null) {
                        // The callback is what moves on to the dashboard after the ad closes or
                        // fails.
                        interstitialAd.setFullScreenContentCallback(fullScreenContentCallback);
                    }

                } else
                    moveToNextActivity();
            } else
                moveToNextActivity();

        });
    }

    /**
     * Each of the three ad outcomes ends in moveToNextActivity, so the user reaches the dashboard
     * whether the ad is dismissed, fails to show or is clicked.
     */
    public FullScreenContentCallback fullScreenContentCallback=new FullScreenContentCallback() {
        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            moveToNextActivity();
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();

            System.out.println("mmmmmmmmmmmmmmmmmmpa9");

            moveToNextActivity();
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            System.out.println("mmmmmmmmmmmmmmmmmmpa10");
            moveToNextActivity();
        }
    };


    /**
     * true starts the pulse. false pauses it at its current scale and detaches any listeners from
     * the animator.
     */
    private void startAnimation(boolean start) {

        if (start)
            scaleDown.start();
        else {
            scaleDown.pause();
            scaleDown.removeAllListeners();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs the connectivity check off the main thread. shutdown() lets the queued task finish
        // while refusing new ones, so the thread ends after that task. A new executor is created
        // on every onStart.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        // Posts the result back to the main looper, because views may only be touched on that
        // thread.
        Handler handler = new Handler(Looper.getMainLooper());

        executorService.execute(() -> {
            //Background work here

            isNetAvail = isInternetAvailable(SplashScreen.this);

            // Online: the button is revealed only after the ad load finishes or fails. Offline:
            // the loading view is hidden and the button shown at once.
            handler.post(() -> {
                //UI Thread work here

                if (isNetAvail) {
                    loadAndShowInterstitialAd(SplashScreen.this);
                    System.out.println("nnnnnnnnnnnnnnnnnnet-Connected-=");
                } else {
                    ll_view.setVisibility(View.GONE);
                    startBtn.setVisibility(View.VISIBLE);
                    startAnimation(true);
                    System.out.println("nnnnnnnnnnnnnnnnnnet-DISCONNECTED-=");
                }

            });
        });
        executorService.shutdown();

    }

    /**
     * Only the PURCHASED state sets the flag to true; any other state, such as pending, stores
     * false. A purchased item that is not yet acknowledged is acknowledged here, and the listener
     * ignores the response.
     */
    void handleDGPurchase(Purchase purchases) {

        if (purchases.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            AppControllerZ.isInAppPurchased=true;
            sharedPreferenceManager.setBooleanValue(AppControllerZ.IN_APP_PURCHASE_KEY, true);

            if (!purchases.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchases.getPurchaseToken())
                                .build();

                AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = billingResult -> {

                };

                myBillingDGClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
            }
        } else {
            AppControllerZ.isInAppPurchased=false;
            sharedPreferenceManager.setBooleanValue(AppControllerZ.IN_APP_PURCHASE_KEY, false);
        }

    }

    /**
     * Loads the ad unit named by R.string.interstitial. Both callbacks hide the loading view and
     * start the pulsing button, so the screen never waits on the ad. Only a successful load sets
     * interstitialAd.
     */
    public void loadAndShowInterstitialAd(Activity activity){
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(activity,activity.getString(R.string.interstitial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {

                interstitialAd = ad;
                ll_view.setVisibility(View.GONE);
                startBtn.setVisibility(View.VISIBLE);
                startAnimation(true);


                Log.i("TAG7122", "onAdLoaded");
                System.out.println("mmmmmmmmmmmmmmmmmmpa5");

            }
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                ll_view.setVisibility(View.GONE);
                startBtn.setVisibility(View.VISIBLE);
                startAnimation(true);

                Log.i("TAG71222", loadAdError.getMessage());
                System.out.println("mmmmmmmmmmmmmmmmmmpa6");

            }
        });
    }


    public void moveToNextActivity(){
         startActivity(new Intent(SplashScreen.this, DashboardActivity.class));
    }

}
