package com.bratero.photoframesapp.Ads;

import android.app.Activity;
import android.view.View;

import com.google.android.ads.nativetemplates.TemplateView;

/**
 * Fills native ad templates for one screen. This build has no native ad source, so a template is
 * hidden rather than left empty.
 */
public class AdsManagerZ {
    private final Activity activity;

    public AdsManagerZ(Activity activity) {
        this.activity = activity;
    }

    /**
     * Hides on the UI thread, so callers on any thread may use it.
     */
    public void loadNativeAd(TemplateView template) {
        activity.runOnUiThread(() -> template.setVisibility(View.GONE));
    }
}
