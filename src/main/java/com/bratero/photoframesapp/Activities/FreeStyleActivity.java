/*
 * Runs a free-form photo editor. The background comes from the launching intent: a picked gallery
 * URI, a frame path or a solid colour. It is shown in iv_card, and the editor root view is resized
 * to match once layout runs. Tools come from MainOptionsFragment in frameLayout, and
 * isViewGroupSelected swaps that panel between image, text and general tools as views are selected
 * or the background is touched. Saving runs showSaveImgDialog, checkPermission and savingImage,
 * which draws rl_parent to a bitmap and writes it. onActivityResult copies picked images to JPEG
 * files and loads them back into the editor.
 */
package com.bratero.photoframesapp.Activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bratero.photoframesapp.Ads.AppControllerZ;
import com.bratero.photoframesapp.EditorPlugin.BitmapUtil;
import com.bratero.photoframesapp.EditorPlugin.BoxHelper;
import com.bratero.photoframesapp.EditorPlugin.FileSaveHelper;
import com.bratero.photoframesapp.EditorPlugin.Graphic;
import com.bratero.photoframesapp.EditorPlugin.GraphicManager;
import com.bratero.photoframesapp.EditorPlugin.MagicZTextView;
import com.bratero.photoframesapp.EditorPlugin.MultiTouchListener;
import com.bratero.photoframesapp.EditorPlugin.OnPhotoEditorListener;
import com.bratero.photoframesapp.EditorPlugin.OnViewGroupSelected;
import com.bratero.photoframesapp.EditorPlugin.PhotoEditor;
import com.bratero.photoframesapp.EditorPlugin.PhotoEditorView;
import com.bratero.photoframesapp.EditorPlugin.PhotoEditorViewState;
import com.bratero.photoframesapp.EditorPlugin.Text;
import com.bratero.photoframesapp.EditorPlugin.TextStyleBuilder;
import com.bratero.photoframesapp.EditorPlugin.ViewType;
import com.bratero.photoframesapp.Fragments.MainOptionsFragment;
import com.bratero.photoframesapp.Fragments.TextEditorDialogFragment;
import com.bratero.photoframesapp.MainActivity;
import com.bratero.photoframesapp.R;
import com.bratero.photoframesapp.Utils.ImagePickerActivity;
import com.bratero.photoframesapp.Utils.ProgressDialogFragment;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own OnPhotoEditorListener, so text taps open the text editor dialog, and as its own
 * OnViewGroupSelected, so selection changes reload the tool panel.
 */
public class FreeStyleActivity extends MainActivity implements View.OnClickListener, OnPhotoEditorListener, OnViewGroupSelected {

    /**
     * context and activity both hold this instance and are passed to helpers, dialogs and Glide in
     * place of this.
     */
    Context context = this;
    Activity activity = this;
    private final String tag = "FreeStyleActivity";
    /**
     * The same PhotoEditorViewState is handed to GraphicManager, BoxHelper, MultiTouchListener and
     * Text, so all of them read and change one record of the selected view.
     */
    private PhotoEditorViewState viewState;
    private GraphicManager mGraphicManager;
    public PhotoEditor mPhotoEditor;
    private FileSaveHelper mSaveFileHelper;
    private BoxHelper mBoxHelper;
    ImageView saveBtn, iv_card;
    FragmentManager fragmentManager;
    FrameLayout frameLayout;
    RelativeLayout rl_parent;
    OnViewGroupSelected onViewGroupSelected = this;
    PhotoEditorView rootView;
    String imgUriUser, catName;
    Uri uriPath;
    /**
     * Set only through setOnPhotoEditorListener, which also forwards it to mGraphicManager.
     */
    protected OnPhotoEditorListener mOnPhotoEditorListener;
    /**
     * Passed to MultiTouchListener for each text view created by addText, which controls whether
     * pinch gestures can scale it.
     */
    protected boolean isTextPinchScalable = true;
    /**
     * When true, the background path is read from the intent's data URI instead of the "framePath"
     * extra.
     */
    private boolean isGalleryBg;
    /**
     * parentWidth and parentHeight hold iv_card's size as recorded on its first layout after the
     * background bitmap is set.
     */
    int parentWidth = 0;
    int parentHeight = 0;
    int transparentClr;
    int primaryColor, whiteColor;
    /**
     * Compression quality for the saved image: 100, 80, 70 or 60, chosen in the save dialog. With
     * PNG the compressor ignores it, so it only changes JPEG output.
     */
    int quality = 100;
    TextView btn1_auto, btn2_full_hd, btn3_hd, btn4_hq, tv_custom;
    LinearLayout btn6_custom;
    /**
     * The output format starts as PNG and changes when the save dialog's radio group changes;
     * nameExt follows it in savingImage.
     */
    Bitmap.CompressFormat format_final = Bitmap.CompressFormat.PNG;
    String framePath, imgGravity;
    String nameExt = ".png";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_style);

        imgUriUser = getIntent().getStringExtra("imgUriUser");
        isGalleryBg = getIntent().getBooleanExtra("isGalleryBg", false);
        catName = getIntent().getStringExtra("catName");
        imgGravity = getIntent().getStringExtra("imgGravity");

        // A gallery background requires the intent to carry data, because uriPath.getPath() is
        // called on it without a null check.
        if (isGalleryBg) {
            uriPath = getIntent().getData();
            framePath = uriPath.getPath();
        } else {
            framePath = getIntent().getStringExtra("framePath");
        }

        FrameLayout adContainerView = findViewById(R.id.ad_view_container);
        AdView adView = AppControllerZ.createAndGetAdaptiveAd(activity);

        // Purchased users get no ads. Others get ads only when the network is reachable: an
        // interstitial right away, and a banner that is attached to the container only once it has
        // loaded, so a failed banner never takes space.
        if (AppControllerZ.isInAppPurchased) {
            adContainerView.removeView(adView);
        } else {
            if (isNetworkAvailable(activity)) {
                AppControllerZ.showInterstitial(activity);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Code to be executed when an ad request fails.
                        super.onAdFailedToLoad(adError);
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        adContainerView.addView(adView);
                        Log.d("AdsManagerClass", "ads is loaded");
                    }
                });
            }
        }

        // Runs after the ad setup, so the views and editor exist before any intent-driven
        // background is drawn.
        initViews();

    }

    private void initViews() {
        fragmentManager = getSupportFragmentManager();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar's back arrow goes through onBackPressed, so it shows the same exit
        // confirmation as the system back key.
        toolbar.setNavigationOnClickListener(v -> {
            onBackPressed();
        });

        saveBtn = findViewById(R.id.saveBtn);
        iv_card = findViewById(R.id.iv_card);
        rootView = findViewById(R.id.rootView);
        frameLayout = findViewById(R.id.frameLayout);
        rl_parent = findViewById(R.id.rl_parent);

        transparentClr = getResources().getColor(android.R.color.transparent);
        primaryColor = getResources().getColor(R.color.primaryColor);
        whiteColor = getResources().getColor(R.color.white);

        // The editor, its listener and the three helpers are built here. addText and addToEditor
        // depend on viewState, mGraphicManager and mBoxHelper, though addText rebuilds any that
        // are missing.
        mPhotoEditor = new PhotoEditor.Builder(context, rootView).build();
        mPhotoEditor.setOnPhotoEditorListener(this);
        viewState = new PhotoEditorViewState();
        mGraphicManager = new GraphicManager(rootView, viewState);
        mBoxHelper = new BoxHelper(rootView, viewState);
        mSaveFileHelper = new FileSaveHelper(this);

        saveBtn.setOnClickListener(this);

        // A colour chosen on SelectBgActivity without an image is the background: a square of it.
        int color = getIntent().getIntExtra("clr", 0);
        // Zero is read as "no colour", so an intent without "clr" falls through to the image path.
        // Setting framePath to null makes a colour win over any frame path. For example, clr set
        // to opaque blue gives a 1080×1080 blue bitmap, and Glide is skipped.
        if (color != 0) {
            framePath = null;
            Bitmap colorBackground = Bitmap.createBitmap(1080, 1080, Bitmap.Config.ARGB_8888);
            colorBackground.eraseColor(color);
            iv_card.setImageBitmap(colorBackground);
        }

        // Both null and empty paths skip loading, so iv_card keeps either the colour square or its
        // layout default.
        if (framePath != null && !framePath.isEmpty()) {
            loadBackgroundImg(activity, rootView, iv_card, framePath);
        }

        // Touching the background deselects the current view and clears its helper box
        iv_card.setOnTouchListener((v, event) -> {
            // The listener always returns false, so the touch is never consumed; it only clears
            // selection before other handling runs.
            if (mPhotoEditor != null) {
                if (mPhotoEditor.getRootView() != null) {
                    mPhotoEditor.clearHelperBox();
                    if (mPhotoEditor.getOnViewGroupSelected() != null) {
                        mPhotoEditor.getOnViewGroupSelected().isViewGroupSelected(false, mPhotoEditor.getViewType(), null);
                    }
                }
                return false;
            }

            return false;
        });

        // The first tool panel shown is the general "freeStyle" set; isViewGroupSelected replaces
        // it later as selection changes.
        MainOptionsFragment mainOptionsFragment = new MainOptionsFragment(rootView, "freeStyle", mPhotoEditor, "freeStyle", iv_card, onViewGroupSelected, null);
        loadFragment(activity, mainOptionsFragment, "MainOptionsFragment");


    }


    /**
     * Glide decodes framePath to a bitmap off the main thread and delivers it in onResourceReady.
     * The sizing below therefore happens only after the load finishes, and not at all if it fails.
     */
    public void loadBackgroundImg(Activity activity, ViewGroup rootView, ImageView iv_card, String framePath) {
        Glide.with(activity).asBitmap()
                .load(framePath)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap b, Transition<? super Bitmap> transition) {
                        iv_card.setImageBitmap(b);

                        // The cast assumes iv_card sits inside a RelativeLayout. Width is forced
                        // to MATCH_PARENT while height is left to the layout, so the image view's
                        // final height is known only after the next layout pass.
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_card.getLayoutParams();
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        iv_card.setLayoutParams(params);
                        iv_card.requestLayout();

                        // Once laid out, match the editor height to the background image
                        iv_card.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // The listener removes itself first, so the editor is resized once
                                // per loaded background and not on every later layout.
                                iv_card.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                parentWidth = iv_card.getWidth();
                                parentHeight = iv_card.getHeight();
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
                                // Only the height of rootView is changed, so overlays placed in
                                // the editor line up with the visible background vertically; the
                                // width stays as laid out.
                                params.height = iv_card.getHeight();

                                rootView.setLayoutParams(params);

                            }
                        });

                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * Looks the view up again in the given activity and stores it in the field, replacing whatever
     * iv_card held before.
     */
    public ImageView getIv_card(Activity activity) {
        iv_card = activity.findViewById(R.id.iv_card);
        return iv_card;

    }

    /**
     * One LayoutParams object is given to both iv_card and rootView, so the two views share it
     * afterward. The fields are written before the check, so a 0×0 call still changes that object
     * in place; only the re-apply and relayout are skipped. For example, 1080 and 0 passes the
     * test because the non-short-circuit OR sees a nonzero width.
     */
    public void changeBgSize(ViewGroup rootView, ImageView iv_card, int width, int height) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_card.getLayoutParams();
        params.width = width;
        params.height = height;

        if (width != 0 | height != 0) {
            iv_card.setLayoutParams(params);
            rootView.setLayoutParams(params);

            iv_card.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv_card.requestLayout();
            rootView.requestLayout();
        }
        System.out.println("sssssssssssssssszzzz001-=" + width + ":" + height);
    }


    @Override
    public void onClick(View v) {
        // Only the toolbar save icon is routed here; it opens a new save-options dialog each time.
        if (v.getId() == R.id.saveBtn) {
            showSaveImgDialog(activity);
        }
    }

    @Override
    public void onBackPressed() {
        // super is never called, so back never pops the fragment back stack built by loadFragment
        // or finishes the activity directly; the exit dialog decides.
        showExitDialog();
    }


    /**
     * commitAllowingStateLoss lets the dialog be added even after the activity has saved its
     * state. The "ProgressDialog" tag is what dismissProgress looks up, and each call adds another
     * instance.
     */
    public void showProgress() {
        ProgressDialogFragment fragment = ProgressDialogFragment.getInstance();
        getSupportFragmentManager()
                .beginTransaction()
                .add(fragment, "ProgressDialog")
                .commitAllowingStateLoss();
    }

    /**
     * Helper method to dismiss dialog
     */
    public void dismissProgress() {
        FragmentManager manager = getSupportFragmentManager();
        // findFragmentByTag returns a single match, so one call removes at most one progress
        // fragment.
        ProgressDialogFragment frag = (ProgressDialogFragment) manager.findFragmentByTag("ProgressDialog");
        if (frag != null) {
            manager.beginTransaction()
                    .remove(frag)
                    .commitAllowingStateLoss();
        }
    }


    /**
     * Missing collaborators are created on demand, so this can run for an activity whose initViews
     * has not filled them. The returned view is taken from the Text before buildView, so the
     * result is null if Text creates its TextView only while building.
     */
    public MagicZTextView addText(Activity activity, String text, TextStyleBuilder styleBuilder) {

        if (rootView == null){
            rootView = activity.findViewById(R.id.rootView);
        }
        if (viewState == null){
            viewState = new PhotoEditorViewState();
        }
        if (mGraphicManager == null){
            mGraphicManager = new GraphicManager(rootView, viewState);
        }
        if (mBoxHelper == null){
            mBoxHelper = new BoxHelper(rootView, viewState);
        }
         MagicZTextView textView =null;

        // Each text view gets its own MultiTouchListener sharing rootView and viewState.
        final MultiTouchListener multiTouchListener = getMultiTouchListener(isTextPinchScalable);
        final Text graphic = new Text(rootView, multiTouchListener, viewState, mGraphicManager, this);

        if (graphic.getTextView() != null) {
            textView = graphic.getTextView();
        }
        graphic.buildView(text, styleBuilder);
        addToEditor(graphic);

        return textView;
    }

    /**
     * Replaces whatever fragment occupies frameLayout and pushes a back stack entry each time.
     * That stack is not popped by back here because onBackPressed is overridden.
     */
    public void loadFragment(Activity activity, Fragment fragment, String fragmentName) {


        fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        frameLayout = activity.findViewById(R.id.frameLayout);

        ft.replace(frameLayout.getId(), fragment, fragmentName);
        ft.addToBackStack(null);
        ft.commit();
    }


    /**
     * The helper box is cleared before the view is added, so only the new graphic ends up marked
     * as selected in viewState.
     */
    private void addToEditor(Graphic graphic) {

        clearHelperBox();
        mGraphicManager.addView(graphic);
        viewState.setCurrentSelectedView(graphic.getRootView());
    }

    public void clearHelperBox() {
        mBoxHelper.clearHelperBox();
    }

    private MultiTouchListener getMultiTouchListener(boolean isTextPinchZoomable) {
        return new MultiTouchListener(rootView, isTextPinchZoomable, viewState);
    }

    /**
     * Needs mGraphicManager to exist, so it must run after initViews or addText.
     */
    public void setOnPhotoEditorListener(final OnPhotoEditorListener onPhotoEditorListener) {
        mOnPhotoEditorListener = onPhotoEditorListener;
        mGraphicManager.setOnPhotoEditorListener(mOnPhotoEditorListener);
    }

    /**
     * A new dialog is built on every save. The fields btn1_auto through tv_custom are overwritten
     * with this dialog's views, which onDialogButtonPressed then recolours. quality and
     * format_final are not reset, so an earlier choice carries into the next save while the
     * dialog's highlighting starts fresh.
     */
    private void showSaveImgDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_layout_save);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        btn1_auto = dialog.findViewById(R.id.btn1_auto);
        btn2_full_hd = dialog.findViewById(R.id.btn2_full_hd);
        btn3_hd = dialog.findViewById(R.id.btn3_hd);
        btn4_hq = dialog.findViewById(R.id.btn4_hq);
        btn6_custom = dialog.findViewById(R.id.btn6_custom);
        tv_custom = dialog.findViewById(R.id.tv_custom);
        RadioGroup radioGroup = dialog.findViewById(R.id.radio_group);
        Button cancelBtn = dialog.findViewById(R.id.cancel_btn);
        Button saveBtn = dialog.findViewById(R.id.save_btn);

        btn1_auto.setOnClickListener(onDialogButtonPressed);
        btn2_full_hd.setOnClickListener(onDialogButtonPressed);
        btn3_hd.setOnClickListener(onDialogButtonPressed);
        btn4_hq.setOnClickListener(onDialogButtonPressed);
        btn6_custom.setOnClickListener(onDialogButtonPressed);

        cancelBtn.setOnClickListener(v -> {
            dialog.dismiss();
        });

        // Only the two radio ids change the format; any other id leaves format_final unchanged.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.radio_btn1:
                    format_final = Bitmap.CompressFormat.PNG;
                    break;
                case R.id.radio_btn2:
                    format_final = Bitmap.CompressFormat.JPEG;
                    break;
            }
        });

        // The dialog closes only after checkPermission returns. Below Android 10 the save happens
        // later, in Dexter's callback.
        saveBtn.setOnClickListener(v -> {
            try {
                checkPermission(format_final, quality);
                dialog.dismiss();

            } catch (Exception e) {
                e.printStackTrace();
            }
        });


        if (!dialog.isShowing()) {
            dialog.show();
        }

    }


    /**
     * Each case sets quality and highlights only the tapped option: primary background with white
     * text for it, and transparent background with primary text for the rest. For example, tapping
     * btn3_hd sets quality to 70.
     */
    private final View.OnClickListener onDialogButtonPressed = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn1_auto:
                    quality = 100;
                    btn1_auto.setBackgroundColor(primaryColor);
                    btn2_full_hd.setBackgroundColor(transparentClr);
                    btn3_hd.setBackgroundColor(transparentClr);
                    btn4_hq.setBackgroundColor(transparentClr);
                    btn6_custom.setBackgroundColor(transparentClr);

                    btn1_auto.setTextColor(whiteColor);
                    btn2_full_hd.setTextColor(primaryColor);
                    btn3_hd.setTextColor(primaryColor);
                    btn4_hq.setTextColor(primaryColor);
                    tv_custom.setTextColor(primaryColor);

                    break;
                case R.id.btn2_full_hd:
                    quality = 80;
                    btn1_auto.setBackgroundColor(transparentClr);
                    btn2_full_hd.setBackgroundColor(primaryColor);
                    btn3_hd.setBackgroundColor(transparentClr);
                    btn4_hq.setBackgroundColor(transparentClr);
                    btn6_custom.setBackgroundColor(transparentClr);

                    btn1_auto.setTextColor(primaryColor);
                    btn2_full_hd.setTextColor(whiteColor);
                    btn3_hd.setTextColor(primaryColor);
                    btn4_hq.setTextColor(primaryColor);
                    tv_custom.setTextColor(primaryColor);

                    break;
                case R.id.btn3_hd:
                    quality = 70;
                    btn1_auto.setBackgroundColor(transparentClr);
                    btn2_full_hd.setBackgroundColor(transparentClr);
                    btn3_hd.setBackgroundColor(primaryColor);
                    btn4_hq.setBackgroundColor(transparentClr);
                    btn6_custom.setBackgroundColor(transparentClr);

                    btn1_auto.setTextColor(primaryColor);
                    btn2_full_hd.setTextColor(primaryColor);
                    btn3_hd.setTextColor(whiteColor);
                    btn4_hq.setTextColor(primaryColor);
                    tv_custom.setTextColor(primaryColor);

                    break;
                case R.id.btn4_hq:
                    quality = 60;
                    btn1_auto.setBackgroundColor(transparentClr);
                    btn2_full_hd.setBackgroundColor(transparentClr);
                    btn3_hd.setBackgroundColor(transparentClr);
                    btn4_hq.setBackgroundColor(primaryColor);
                    btn6_custom.setBackgroundColor(transparentClr);

                    btn1_auto.setTextColor(primaryColor);
                    btn2_full_hd.setTextColor(primaryColor);
                    btn3_hd.setTextColor(primaryColor);
                    btn4_hq.setTextColor(whiteColor);
                    tv_custom.setTextColor(primaryColor);

                    break;
            }
        }
    };

    /**
     * From Android 10 the save goes ahead without asking for storage permission. Below that,
     * Dexter requests WRITE_EXTERNAL_STORAGE; a grant saves, and a permanent denial opens the
     * settings dialog. An ordinary denial returns without saving or any message.
     */
    private void checkPermission(Bitmap.CompressFormat format, int quality) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            savingImage(format, quality);

        } else {

            Dexter.withContext(context).withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport report) {
                    if (report.areAllPermissionsGranted()) {
                        savingImage(format, quality);

                    } else if (report.isAnyPermissionPermanentlyDenied()) {
                        showSettingsDialog(activity);

                    }
                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                    // Continuing the request lets the system prompt appear again without a custom
                    // rationale screen.
                    token.continuePermissionRequest();
                }
            }).check();
        }


    }

    /**
     * The helper box is cleared first, so the selection outline is not drawn into the captured
     * bitmap.
     */
    public void savingImage(Bitmap.CompressFormat format, int quality) {
        mPhotoEditor.clearHelperBox();

        // Names have the form "top_" + day-month-year_hour-minute-second + extension, so two saves
        // within the same second give the same name.
        final String timestamp = new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date());
        if (format.equals(Bitmap.CompressFormat.JPEG)) {
            nameExt = ".jpg";
        } else {
            nameExt = ".png";
        }
        final String fileName = "top_" + timestamp + nameExt;

        ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);


        // FileSaveHelper reports whether a file was created, its path and its content URI. Nothing
        // is written when fileCreated is false.
        mSaveFileHelper.createFile(fileName, (fileCreated, filePath, error, uri) -> {
            if (fileCreated) {
                File fileImg = new File(filePath);

                // The stream opens with append false, so an existing file at that path is
                // overwritten. try-with-resources closes it even when compress or the later steps
                // throw IOException.
                try (FileOutputStream out = new FileOutputStream(fileImg, false)) {
                    if (rootView != null) {
                        // rl_parent is captured rather than rootView, so the background and every
                        // overlay inside that layout end up in the image.
                        Bitmap bitmap = captureView(rl_parent);
                        bitmap.compress(format, quality, out);
                        mSaveFileHelper.notifyThatFileIsNowPubliclyAvailable(getContentResolver());
                        // The content URI string, not the file path, is handed to the media
                        // scanner.
                        callBroadCast(context, uri.toString());
                        startActivity(new Intent(activity, SavedPreviewActivity.class).putExtra("imagePath", filePath.toString()).putExtra("catName", catName));
                        showToast("Succeed! Image Saved to Gallery");
                        if (!AppControllerZ.isInAppPurchased) {
                            AppControllerZ.showInterstitial(activity);
                        }
                    }

                    out.flush();
                    Log.d("SavingImg007", "Filed Saved Successfully");

                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e("SavingImg007", "Failed to save File");

                }
            }

        });


    }

    /**
     * Renders the view at its current on-screen size into an ARGB_8888 bitmap. A zero width or
     * height makes Bitmap.createBitmap throw, so the view must be laid out first. The result
     * passes through BitmapUtil.removeTransparency before it is returned.
     */
    private Bitmap captureView(View view) {
        int w = view.getWidth();
        int h = view.getHeight();

        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        view.draw(c);

        return BitmapUtil.removeTransparency(bmp);
    }

    public void callBroadCast(Context context, String imagePath) {
        // The scan runs asynchronously; the callback only logs the path and the URI the scanner
        // reports.
        MediaScannerConnection.scanFile(context, new String[]{imagePath}, null, (path, uri) -> {
            Log.i("ExternalStorage", "Scanned " + path + ":");
            Log.i("ExternalStorage", "-> uri=" + uri);
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both picker branches read the image URI from the "path" extra and write a JPEG copy.
        // From Android 10 the copy goes to the app cache, and below that to the public Pictures
        // folder. Code 100 then adds the picture as a new shaped image, while code 999 replaces
        // the picture in the selected image view.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = data.getParcelableExtra("path");
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    String savePathOui = getResources().getString(R.string.app_folder_name) + "/uploads/.nomedia";

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        saveImageIS(activity, bitmap, false);
                    } else {
                        saveSelectedImage(savePathOui, bitmap,
                                true, false);
                    }


                    // After the image is handed off, the panel is shown and switched to the
                    // "ShaImage" tools; a fresh MainOptionsFragment object drives
                    // loadCategoryData.
                    frameLayout.setVisibility(View.VISIBLE);
                    MainOptionsFragment mainOptionsFragment = new MainOptionsFragment(rootView, "freeStyle", mPhotoEditor, "freeStyle", iv_card, onViewGroupSelected, null);
                    mainOptionsFragment.loadCategoryData(this, "ShaImage", this, mPhotoEditor);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 999) {
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = data.getParcelableExtra("path");
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    String savePathOui = getResources().getString(R.string.app_folder_name) + "/uploads/.nomedia";
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        saveImageIS(activity, bitmap, true);

                    } else {
                        saveSelectedImage(savePathOui, bitmap,
                                true, true);
                    }
                    frameLayout.setVisibility(View.VISIBLE);
                    MainOptionsFragment mainOptionsFragment = new MainOptionsFragment(rootView, "freeStyle", mPhotoEditor, "freeStyle", iv_card, onViewGroupSelected, null);
                    mainOptionsFragment.loadCategoryData(this, "ShaImage", this, mPhotoEditor);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // This check is separate from the chain above. The picked URI is loaded straight into the
        // selected image view with no copy on disk, and nothing happens if the editor has no root
        // view.
        if (requestCode == 998 && resultCode == Activity.RESULT_OK) {
            Uri frameUri = data.getData();
            System.out.println("vvvvvvvvvvvvv009-=" + frameUri);

            if (frameUri != null) {

                Glide.with(context)
                        .asBitmap()
                        .encodeQuality(75)
                        .load(frameUri)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap b, @Nullable Transition<? super Bitmap> transition) {

                                if (mPhotoEditor != null) {
                                    if (mPhotoEditor.getRootView() != null) {
                                        mPhotoEditor.getUserImageView(mPhotoEditor.getRootView()).setImageBitmap(b);
                                    }
                                }

                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            }
        }
    }


    /**
     * Writes a JPEG at quality 75 to Pictures/<app folder>/uploads/.nomedia/pf<timestamp>.JPG.
     * With isLoadLocal it loads that file back into the editor, either replacing the selected
     * image or adding a shaped image. Otherwise it calls refreshGallery and shows a toast.
     */
    public void saveSelectedImage(String savePathOui, Bitmap finalBitmap, boolean isLoadLocal, boolean isReplaceCurrent) {


        String timestamp = new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date());
        String fname = "pf" + timestamp + ".JPG";
        String rootUri = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        File myDir = new File(rootUri, "/" + savePathOui);

        if (!myDir.exists()) {
            myDir = new File(myDir.toString());
            // mkdirs also creates the app's Pictures folders on first use.
            if (!myDir.exists())
                myDir.mkdirs();
        }

        File file = new File(new File(myDir.toString()), fname);
        // A file with the same name from a save in the same second is deleted first, so the new
        // image replaces it.
        if (file.exists()) {
            file.delete();
        }
        try {

            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
            showToast("Unable to save the picture");
            return;
        }

        // The editor loads the file back from this path.
        String absolutePath = myDir + "/" + fname;
        if (isLoadLocal) {
            Glide.with(context)
                    .asBitmap()
                    .encodeQuality(75)
                    .load(absolutePath)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap b, @Nullable Transition<? super Bitmap> transition) {
                            // isReplaceCurrent picks the target: the image view under the editor's
                            // root view, or a new shaped image added through mPhotoEditor.
                            if (isReplaceCurrent) {
                                mPhotoEditor.getUserImageView(mPhotoEditor.getRootView()).setImageBitmap(b);
                            } else {
                                mPhotoEditor.addShapedImage(b, null, FreeStyleActivity.this);
                            }

                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
            Log.d("FreeStyleActivity", "Image loaded from storage/Camera");
        } else {
            refreshGallery(activity, absolutePath);
            showToast("Saved in Gallery...");
        }
    }

    /**
     * Writes a JPEG at quality 75 to the app's external cache folder "uploads" as
     * lq<timestamp>.JPG and then loads it into the editor through Glide. A write failure is only
     * printed; the method still tries to load the path.
     */
    private void saveImageIS(Activity activity, Bitmap finalBitmap, boolean isReplaceCurrent) {
        String timestamp = new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date());
        String fname = "lq" + timestamp + ".JPG";
        File myDir = new File(getExternalCacheDir(), "uploads");
        String absolutePath = "";

        if (!myDir.exists()) {
            myDir.mkdirs();
        }

        File file = new File(myDir, fname);
        try {

            FileOutputStream out = new FileOutputStream(file);
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        FileProvider.getUriForFile(activity, getPackageName() + ".provider1", file);
        // Runs after the file is written and before Glide reads it back by absolute path.
        ImagePickerActivity.clearCache(activity);
        absolutePath = file.getAbsolutePath();


        Glide.with(context)
                .asBitmap()
                .encodeQuality(75)
                .load(absolutePath)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap b, @Nullable Transition<? super Bitmap> transition) {
                        // Same choice as in saveSelectedImage: replace the selected image view's
                        // bitmap, or add the picture as a new shaped image.
                        if (isReplaceCurrent) {
                            mPhotoEditor.getUserImageView(mPhotoEditor.getRootView()).setImageBitmap(b);
                        } else {
                            mPhotoEditor.addShapedImage(b, null, FreeStyleActivity.this);
                        }

                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });

    }


    /**
     * Only "yes" ends the activity; "Cancel" closes the dialog and editing goes on.
     */
    private void showExitDialog() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, R.style.AlertDialogMaterialTheme);
        builder.setTitle("Alert")
                .setMessage("Are you sure you want to exit and leave the editing")
                .setPositiveButton("yes", (dialog, which) -> {
                    finish();

                }).setNegativeButton("Cancel", (dialog, which) -> {
                    dialog.dismiss();

                })
                .setBackground(getResources().getDrawable(R.drawable.bg_exit_dialog))
                .show();

    }

    @Override
    public void onEditTextChangeListener(View rootView, String text, int colorCode) {
        // Opens the text editor preset with the tapped view's text and colour. On confirm, a new
        // style holding only the chosen colour is applied through editText to the same view.
        TextEditorDialogFragment textEditorDialogFragment = TextEditorDialogFragment.show(this, text, colorCode);
        textEditorDialogFragment.setOnTextEditorListener((inputText, newColorCode) -> {
            final TextStyleBuilder styleBuilder = new TextStyleBuilder();
            styleBuilder.withTextColor(newColorCode);

            mPhotoEditor.editText(rootView, inputText, styleBuilder);
            mPhotoEditor.getTextView(rootView);
        });
    }

    /**
     * Draws an opaque rounded rectangle as a mask, then draws the bitmap with SRC_IN, so pixels
     * are kept only inside the mask and take the bitmap's own colours. For example, a 200×100
     * bitmap with rx 20 keeps its size but its corners become transparent with a 20-pixel radius.
     * The red mask colour never shows.
     */
    public Bitmap getRoundedRectBitmap(Bitmap bitmap, float rx) {
        Paint sPaint = new Paint();
        PorterDuffXfermode sMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        Bitmap finalBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(finalBitmap);
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        canvas.drawARGB(0, 0, 0, 0);
        sPaint.setColor(0xffff0000);
        canvas.drawRoundRect(rectF, rx, rx, sPaint);
        sPaint.setXfermode(sMode);
        canvas.drawBitmap(bitmap, rect, rect, sPaint);


        return finalBitmap;
    }

    /**
     * The add, remove, start, stop and touch callbacks take no action; only text editing is
     * handled from OnPhotoEditorListener.
     */
    @Override
    public void onAddViewListener(ViewType viewType, int numberOfAddedViews) {

    }

    @Override
    public void onRemoveViewListener(ViewType viewType, int numberOfAddedViews) {
    }

    @Override
    public void onStartViewChangeListener(ViewType viewType) {

    }

    @Override
    public void onStopViewChangeListener(ViewType viewType) {

    }

    @Override
    public void onTouchSourceImage(MotionEvent event) {
    }

    /**
     * Builds a MainOptionsFragment and loads the panel for the new state: "ShaImage" for a
     * selected image, "Text" for selected text and "freeStyle" when nothing is selected. A
     * selected view of any other type loads no panel.
     */
    @Override public void isViewGroupSelected(boolean isSelected, ViewType viewType, View rootView) {
        MainOptionsFragment mainOptionsFragment = new MainOptionsFragment(this.rootView, "freeStyle", mPhotoEditor, "freeStyle", iv_card, onViewGroupSelected, null);
        if (isSelected) {
            if (viewType == ViewType.IMAGE) {
                mainOptionsFragment.loadCategoryData(this, "ShaImage", this, mPhotoEditor);
            } else if (viewType == ViewType.TEXT) {
                mainOptionsFragment.loadCategoryData(this, "Text", this, mPhotoEditor);
            }
        } else {
            mainOptionsFragment.loadCategoryData(this, "freeStyle", this, mPhotoEditor);
        }
        System.out.println("VVVVVVVVVVVVVVVVVVCCC01-="+isSelected+":"+viewType);
    }
}
