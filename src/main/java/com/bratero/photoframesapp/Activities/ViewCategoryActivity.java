/*
 * Lists the frames of one category in a RecyclerView, with the category name taken from the
 * "catTitle" intent extra. For users who have not bought the app it adds an adaptive banner. It
 * also shows an interstitial when the "pr2" counter, which SplashScreen zeroes at launch, is a
 * positive multiple of three. The frames come from getFramesData and are handed, with the title,
 * to Adapter_ViewCategoryFrames.
 */
package com.bratero.photoframesapp.Activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bratero.photoframesapp.Adapters.Adapter_ViewCategoryFrames;
import com.bratero.photoframesapp.Ads.AppControllerZ;
import com.bratero.photoframesapp.MainActivity;
import com.bratero.photoframesapp.Models.FramesModel;
import com.bratero.photoframesapp.R;
import com.bratero.photoframesapp.Utils.SharedPreferenceManager;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class ViewCategoryActivity extends MainActivity implements View.OnClickListener {

    String catTitle;
    RecyclerView recyclerView;
    Activity activity = this;
    Context context = this;

    List<FramesModel> framesList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_category);

        // May be null. The toolbar title is then left unchanged, but the null is still passed to
        // getFramesData and the adapter.
        catTitle = getIntent().getStringExtra("catTitle");

        SharedPreferenceManager sharedPreferenceManager2 = new SharedPreferenceManager(context, "count2");
        // Defaults to 0 when the key is absent.
        int count2 = sharedPreferenceManager2.getIntValue("pr2", 0);

        FrameLayout adContainerView = findViewById(R.id.ad_view_container);

        // The banner is created in every case but added to the container only when the app is not
        // purchased.
        AdView adView = AppControllerZ.createAndGetAdaptiveAd(activity);

        if (!AppControllerZ.isInAppPurchased) {

            // For example, 3 and 6 trigger an interstitial while 0, 1, 2 and 4 do not; 0 is
            // excluded explicitly.
            if (count2 > 0 && count2 % 3 == 0) {
                AppControllerZ.showInterstitial(activity);
            }

            adContainerView.addView(adView);
        }else {
            adContainerView.removeView(adView);
        }

        initViews();
    }

    private void initViews() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (catTitle != null)
            setTitle(catTitle);

        // The toolbar's navigation icon acts like the back button.
        toolbar.setNavigationOnClickListener(v -> {
            onBackPressed();
        });

        recyclerView = findViewById(R.id.recyclerView);

        framesList = getFramesData(context, catTitle);

        Adapter_ViewCategoryFrames adapter_viewCategoryFrames = new Adapter_ViewCategoryFrames(activity, framesList, catTitle);
        recyclerView.setAdapter(adapter_viewCategoryFrames);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
