/*
 * Shows an image that was just saved, whose path arrives as the "imagePath" intent extra, and
 * offers sharing, rating, full-screen preview and navigation from it. onCreate first sets up ads
 * depending on AppControllerZ.isInAppPurchased, then reads the extras and hands off to initViews,
 * which loads the image, binds every clickable view to this activity and builds the share list.
 * The path is kept in mSaveImageUri, which initViews and the preview dialog in onClick both read,
 * so it must be assigned before initViews runs. onClick dispatches on the clicked view's id.
 */
package com.bratero.photoframesapp.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bratero.photoframesapp.Adapters.Adapter_Rv_shareOptions;
import com.bratero.photoframesapp.Ads.AdsManagerZ;
import com.bratero.photoframesapp.Ads.AppControllerZ;
import com.bratero.photoframesapp.MainActivity;
import com.bratero.photoframesapp.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public class SavedPreviewActivity extends MainActivity implements View.OnClickListener {

    Activity activity = this;
    Context context = this;

    private String catName;

    ImageView imageView;
    private String mSaveImageUri;

    /**
     * The three arrays are parallel: index i gives one share option's title, icon and background,
     * so they must keep the same length and order; for example, index 1 pairs "Instagram" with
     * instagram_icon and insta_bg.
     */
    private final String[] titlesList = {"Other", "Instagram", "Whatsapp", "Facebook", "Messenger", "Twitter", "Mail"};
    private final int[] iconsList = {R.drawable.share_icon, R.drawable.instagram_icon, R.drawable.whatsapp_icon, R.drawable.fb_icon, R.drawable.messenger_icon, R.drawable.twitter_icon, R.drawable.gmail_icon};
    /**
     * Most entries are color resources, but index 1 is a drawable, so whatever reads this array
     * has to accept both kinds.
     */
    private final int[] bg_colors = {R.color.Dark_Slate_Grey, R.drawable.insta_bg, R.color.whatsapp_color, R.color.facebook_color, R.color.messenger_color, R.color.twitter_color, R.color.gmail_color};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_preview);

        FrameLayout adContainer = findViewById(R.id.ad_view_container);
        // The banner is created in both branches; it is added to the container only when no in-app
        // purchase is recorded.
        AdView adView = AppControllerZ.createAndGetAdaptiveAd(activity);


        // For non-purchasers, the small native ad, the interstitial and the banner are all set up
        // here.
        if (!AppControllerZ.isInAppPurchased) {

            initNativeAdSingle(new AdsManagerZ(activity), findViewById(R.id.ad_template_sm));

            AppControllerZ.showInterstitial(activity);

            adContainer.addView(adView);

        } else {
            adContainer.removeView(adView);

        }


        // Both extras are read after the ad setup but before initViews, which needs mSaveImageUri
        // to load the image and build the share adapter.
        catName = getIntent().getStringExtra("catName");
        mSaveImageUri = getIntent().getStringExtra("imagePath");

        initViews();

    }

    private void initViews() {

        RecyclerView rvShareOptions = findViewById(R.id.rv_shareOptions);
        imageView = findViewById(R.id.imageView);
        MaterialCardView ratingCard = findViewById(R.id.cv_ratingBtn);
        TextView pathText = findViewById(R.id.tv_image_path);
        RelativeLayout showImageLayout = findViewById(R.id.rl_show_iv);

        // The null check covers only the image load and the path label; the share adapter below
        // still parses mSaveImageUri.
        if (mSaveImageUri != null) {

            System.out.println("iiiiiiiiiiiiiiiiiiiirt1-=" + mSaveImageUri);

            Glide.with(context).load(mSaveImageUri).into(imageView);
            pathText.setText(mSaveImageUri);
        }

        MaterialButton btnEdit = findViewById(R.id.btn_edit);
        MaterialButton btnFinish = findViewById(R.id.btn_finish);
        btnEdit.setOnClickListener(this);
        btnFinish.setOnClickListener(this);
        showImageLayout.setOnClickListener(this);
        ratingCard.setOnClickListener(this);

        // The adapter gets the saved path as a Uri, together with the three option arrays.
        Adapter_Rv_shareOptions adapter = new Adapter_Rv_shareOptions(activity, titlesList, iconsList, bg_colors, Uri.parse(mSaveImageUri));
        rvShareOptions.setAdapter(adapter);

        RatingBar ratingBar = findViewById(R.id.ratingbar);
        // The bar is preset to a full rating of 5 out of 5 stars.
        ratingBar.setRating(5);
        ratingBar.setMax(5);
        ratingBar.setNumStars(5);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_edit:
                onBackPressed();
                break;
            case R.id.btn_finish:
                // NEW_TASK together with CLEAR_TASK empties the current task, so the dashboard
                // becomes its only activity; finish() then ends this screen as well.
                startActivity(new Intent(activity, DashboardActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
                break;
            case R.id.cv_ratingBtn:
                // The app_url string resource is opened with ACTION_VIEW, so the system picks an
                // app that can handle that link.
                String link = getResources().getString(R.string.app_url);
                Intent in = new Intent(Intent.ACTION_VIEW);
                in.setData(Uri.parse(link));
                startActivity(in);
                break;

            case R.id.rl_show_iv:
                // full-screen preview of the saved image
                Dialog dialog = new Dialog(v.getContext());
                dialog.setContentView(R.layout.dialog_layout_image_preview);
                dialog.setCanceledOnTouchOutside(true);
                // -1 is MATCH_PARENT, so the dialog window fills the screen in both directions.
                dialog.getWindow().setLayout(-1, -1);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.black);

                final ImageView iv_close = dialog.findViewById(R.id.close_btn_sq_iv);
                final ImageView iv_zoomable = dialog.findViewById(R.id.iv_zoomable);

                iv_close.setOnClickListener(v1 -> {

                    dialog.dismiss();
                });

                // The image is loaded as a Bitmap into a CustomTarget and set on the dialog's view
                // in onResourceReady. Because onLoadCleared is empty, the view keeps its bitmap if
                // the request is cleared.
                Glide.with(context)
                        .asBitmap()
                        .load(mSaveImageUri)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                iv_zoomable.setImageBitmap(resource);
                            }
                        });

                // The dialog is shown straight away, and the image appears once Glide delivers the
                // bitmap.
                dialog.show();

                break;
        }
    }
}
