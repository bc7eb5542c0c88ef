/*
 * Runs the frame editor screen. Glide loads a frame picture into iv_card. The user's photos are
 * added as movable CustomZoomImageView children of rl_multi_img. Text is added as graphics on
 * rootView through a PhotoEditor, plus a GraphicManager and a BoxHelper that share one
 * PhotoEditorViewState. Selection callbacks arrive in isViewGroupSelected and decide what shows:
 * the MainOptionsFragment categories for text, or the cv_userImgOpts card, whose actions (adjust,
 * blur, crop, replace, flip, remove) act on whichever image userImgView points to. Picked and
 * cropped photos come back through onActivityResult and are written as JPEG copies, then reloaded
 * with Glide. Saving draws rootView into a bitmap and writes it with the format and quality chosen
 * in the save dialog.
 */
package com.bratero.photoframesapp.Activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;
import android.view.Gravity;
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
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bratero.photoframesapp.Adapters.Adapter_UserImgOptions;
import com.bratero.photoframesapp.Ads.AppControllerZ;
import com.bratero.photoframesapp.CropPlugin.CropImageActivity;
import com.bratero.photoframesapp.CropPlugin.util.Utils;
import com.bratero.photoframesapp.CustomUis.CustomZoomImageView;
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
import com.bratero.photoframesapp.Models.MainOptionsModel;
import com.bratero.photoframesapp.R;
import com.bratero.photoframesapp.Utils.ColorFilterGenerator;
import com.bratero.photoframesapp.Utils.ImagePickerActivity;
import com.bratero.photoframesapp.Utils.ProgressDialogFragment;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.card.MaterialCardView;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The activity is its own save-button click listener, touch listener, PhotoEditor listener and
 * selection callback. The fragments and image views it creates report back to it through these
 * interfaces.
 */
public class FrameEditorActivity extends MainActivity implements View.OnClickListener, View.OnTouchListener, OnPhotoEditorListener, OnViewGroupSelected {
    /**
     * Both fields hold this, so lambdas and anonymous classes can pass the activity without
     * writing FrameEditorActivity.this.
     */
    Context context = this;
    Activity activity = this;
    ImageView saveBtn;
    PhotoEditorView rootView;
    /**
     * brightnessValue and contrastValue hold the last filter built by the brightness and contrast
     * sliders. saturationValue holds the raw saturation progress, from 0 to 200.
     */
    ColorMatrixColorFilter brightnessValue, contrastValue;
    private PhotoEditorViewState viewState;
    int saturationValue;
    /**
     * Holds this as the selection callback. It is handed to MainOptionsFragment and to each new
     * CustomZoomImageView, so their selection changes come back to isViewGroupSelected.
     */
    OnViewGroupSelected onViewGroupSelected = this;

    /**
     * originalBitmap is the selected image's bitmap when the adjust sheet opens. usedBitmap is the
     * bitmapClone result that every split-grayscale press starts from, and blackBitmap is the last
     * such result.
     */
    Bitmap originalBitmap, usedBitmap, blackBitmap;
    ImageView iv_card, iv_bg_transparent;
    /**
     * Built on the same rootView and viewState as mPhotoEditor's editing, so added text and the
     * selection box agree on which view is selected.
     */
    private GraphicManager mGraphicManager;
    private BoxHelper mBoxHelper;

    /**
     * Size of iv_card, measured after the frame's layout pass. Both stay 0 until then, and
     * addNewImage centres new photos with them.
     */
    int parentWidth = 0;
    int parentHeight = 0;

    protected boolean isTextPinchScalable = true;
    private FileSaveHelper mSaveFileHelper;
    protected OnPhotoEditorListener mOnPhotoEditorListener;
    public PhotoEditor mPhotoEditor;

    FrameLayout frameLayout;
    FragmentManager fragmentManager;
    CardView cv_userImgOpts;
    String framePath, catName;
    String imgUriUser, imgGravity;
    CustomZoomImageView userImgView;

    /**
     * Save settings from the save dialog. They live on the activity, so a later dialog reuses the
     * last choice. quality is the Bitmap.compress quality from 0 to 100, and PNG output ignores
     * it.
     */
    int quality = 100;
    Bitmap.CompressFormat format_final = Bitmap.CompressFormat.PNG;
    int primaryColor, whiteColor, blackColor, transparentClr;
    TextView btn1_auto, btn2_full_hd, btn3_hd, btn4_hq, tv_custom;
    LinearLayout btn6_custom;
    /**
     * Scratch rectangles that applyBlackNWhite and applyBlurEffect overwrite on every call.
     */
    Rect rect1Half, rect2Half;

    /**
     * Maps each preset in the save dialog to a compression quality: auto 100, full HD 80, HD 70,
     * HQ 60. The chosen preset gets a primary background with white text, and every other preset
     * gets a transparent background with primary text, so exactly one looks selected.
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
     * File extension for the saved image. savingImage sets it from the chosen format on each save.
     */
    String nameExt = ".png";

    RelativeLayout rl_multi_img;
    /**
     * Milliseconds for the options card slide in showUserImgOptView.
     */
    int durationAnim = 600;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // catName is passed on to the options fragments and to SavedPreviewActivity. framePath is
        // the frame picture loaded into iv_card.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_editor);
        imgUriUser = getIntent().getStringExtra("imgUriUser");
        catName = getIntent().getStringExtra("catName");
        framePath = getIntent().getStringExtra("framePath");
        imgGravity = getIntent().getStringExtra("imgGravity");
        xV = getResources().getDimension(com.intuit.sdp.R.dimen._120sdp);
        // Ads run only for users without the in-app purchase and with a network. An interstitial
        // shows at once, and the adaptive banner joins its container only after it has loaded, so
        // a failed load leaves the container empty. With the purchase, the banner is removed from
        // the container.
        FrameLayout adContainerView = findViewById(R.id.ad_view_container);
        AdView adView = AppControllerZ.createAndGetAdaptiveAd(activity);
        if (!AppControllerZ.isInAppPurchased) {
            if (isNetworkAvailable(activity)) {
                AppControllerZ.showInterstitial(activity);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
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
        } else {
            adContainerView.removeView(adView);
        }
        // initViews has to run after setContentView, because it looks up views from that layout,
        // and after the extras are read, because it uses framePath and catName.
        initViews();
    }

    private void initViews() {
        // Binds the views, then builds the helpers. PhotoEditor wraps rootView, and one
        // PhotoEditorViewState is shared by GraphicManager and BoxHelper so addText and
        // clearHelperBox work on the same selection.
        fragmentManager = getSupportFragmentManager();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        saveBtn = findViewById(R.id.saveBtn);
        iv_card = findViewById(R.id.iv_card);
        iv_bg_transparent = findViewById(R.id.iv_bg_transparent);
        rootView = findViewById(R.id.rootView);
        frameLayout = findViewById(R.id.frameLayout);
        rl_multi_img = findViewById(R.id.rl_multi_img);
        cv_userImgOpts = findViewById(R.id.cv_userImgOpts);
        rv_userImgOpts = findViewById(R.id.rv_userImgOpts);
        // Colours used by the save dialog presets and by funBtnSelected to mark the chosen button.
        transparentClr = getResources().getColor(android.R.color.transparent);
        primaryColor = getResources().getColor(R.color.primaryColor);
        whiteColor = getResources().getColor(R.color.white);
        blackColor = getResources().getColor(R.color.black_pr);
        mPhotoEditor = new PhotoEditor.Builder(context, rootView).build();
        mPhotoEditor.setOnPhotoEditorListener(this);
        viewState = new PhotoEditorViewState();
        mGraphicManager = new GraphicManager(rootView, viewState);
        mBoxHelper = new BoxHelper(rootView, viewState);
        mSaveFileHelper = new FileSaveHelper(this);
        saveBtn.setOnClickListener(this);
        // Without a frame path nothing is loaded, and parentWidth and parentHeight stay 0.
        if (framePath != null && !framePath.isEmpty()) {
            loadBackgroundImg(activity, rootView, iv_card, framePath);
        }
        // A tap on the frame clears the selection box and reports a deselection for the current
        // view type. It returns false so the touch keeps travelling to other listeners.
        iv_card.setOnTouchListener((v, event) -> {
            if (mPhotoEditor != null) {
                if (mPhotoEditor.getRootView() != null) {
                    mPhotoEditor.clearHelperBox();
                    if (mPhotoEditor.getOnViewGroupSelected() != null) {
                        mPhotoEditor.getOnViewGroupSelected().isViewGroupSelected(false, mPhotoEditor.getViewType(), null);
                    }
                }
            }
            return false;
        });

        // The screen opens on the "mainCat" options, and the user-image options list is wired once
        // here for later use.
        MainOptionsFragment fragment = new MainOptionsFragment(rootView, "mainCat", mPhotoEditor, "edit", iv_card, onViewGroupSelected, catName);
        loadFragment(activity, fragment, "MainOptionsFragment");
        initUserImgOptions(activity, userImgView);
    }

    //======================================= Main Objects ========================================

    public void loadBackgroundImg(Activity activity, ViewGroup rootView, ImageView iv_card, String imagePath) {
        // Loads the frame asynchronously. The sizing waits for a global layout, because the
        // frame's laid-out size is known only after the bitmap has been set.
        if (iv_bg_transparent == null) {
            iv_bg_transparent = activity.findViewById(R.id.iv_bg_transparent);
        }
        Glide.with(activity)
                .asBitmap()
                .load(imagePath)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        iv_card.setImageBitmap(resource);
                        iv_card.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // The listener is removed first, so the sizing runs once per load
                                // and not on every later layout.
                                iv_card.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv_card.getLayoutParams();
                                lp.width = RecyclerView.LayoutParams.MATCH_PARENT;
                                iv_card.setLayoutParams(lp);
                                iv_card.requestLayout();
                                // The frame's size is copied to the checkerboard and to rootView
                                // so all three match. Because captureView uses rootView's size, a
                                // frame laid out at 1080x1350 gives a saved image of 1080x1350.
                                parentWidth = iv_card.getWidth();
                                parentHeight = iv_card.getHeight();
                                RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) iv_bg_transparent.getLayoutParams();
                                lp1.height = iv_card.getHeight();
                                lp1.width = iv_card.getWidth();
                                iv_bg_transparent.setLayoutParams(lp1);
                                iv_bg_transparent.setImageResource(R.drawable.transparent_bg);
                                RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
                                lp2.height = iv_card.getHeight();
                                lp2.width = iv_card.getWidth();
                                rootView.setLayoutParams(lp2);
                            }
                        });
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });

    }

    private void funImageGravity(String imgGravity) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(700, 700);
        switch (imgGravity) {
            case "topLeft":
                layoutParams.leftMargin = 0;
                layoutParams.topMargin = 50;
                layoutParams.bottomMargin = 0;
                layoutParams.rightMargin = parentWidth - 700;
                break;
            case "topCentre":
                layoutParams.leftMargin = parentWidth / 2 - 350;
                layoutParams.topMargin = 10;
                layoutParams.bottomMargin = 0;
                layoutParams.rightMargin = parentWidth / 2 - 350;
                break;
            case "topRight":
                layoutParams.leftMargin = parentWidth - 700;
                layoutParams.topMargin = 50;
                layoutParams.bottomMargin = 0;
                layoutParams.rightMargin = 0;
                break;
            case "bottomLeft":
                layoutParams.leftMargin = 5;
                layoutParams.topMargin = parentHeight / 2 - 350;
                layoutParams.bottomMargin = 0;
                layoutParams.rightMargin = parentWidth - 700;
                break;
            case "bottomRight":
                layoutParams.leftMargin = parentWidth - 700;
                layoutParams.topMargin = parentHeight / 2 - 350;
                layoutParams.bottomMargin = 0;
                layoutParams.rightMargin = 5;
                break;
            case "centre":
                layoutParams.leftMargin = parentWidth / 2 - 350;
                layoutParams.topMargin = parentHeight / 2 - 350;
                layoutParams.bottomMargin = parentHeight / 2 - 350;
                layoutParams.rightMargin = parentWidth / 2 - 350;

                break;
            case "right":
                layoutParams.leftMargin = parentWidth - 700;
                layoutParams.topMargin = parentHeight / 2 - 350;
                layoutParams.bottomMargin = parentHeight / 2 - 350;
                layoutParams.rightMargin = 0;
                break;
        }
    }

    /**
     * Adds a picked photo at 40% of its pixel size, centred on the frame by equal margins. For
     * example, a 1000x800 bitmap gives a 400x320 view. On a 1080x1350 frame that means leftMargin
     * = 540 - 200 = 340 and topMargin = 675 - 160 = 515, with the same right and bottom margins.
     */
    private void addNewImage(Bitmap bitmap) {
        int width = (int) (bitmap.getWidth() * 0.4);
        int height = (int) (bitmap.getHeight() * 0.4);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
        int leftMargin = (parentWidth / 2) - (width / 2);
        lp.leftMargin = leftMargin;
        int topMargin = (parentHeight / 2) - (height / 2);
        lp.topMargin = topMargin;
        lp.bottomMargin = (parentHeight / 2) - (height / 2);
        lp.rightMargin = (parentWidth / 2) - (width / 2);

        // The view handles its own touches and clicks, and reports its selection through
        // onViewGroupSelected.
        CustomZoomImageView add = new CustomZoomImageView(activity, onViewGroupSelected);
        add.setBackgroundResource(R.drawable.bg_editor_text);
        add.setAdjustViewBounds(true);
        add.setScaleType(ImageView.ScaleType.FIT_CENTER);
        add.setImageBitmap(bitmap);
        add.setLayoutParams(lp);
        add.setIv_card(iv_card);
        add.setOnTouchListener(add);
        add.setOnClickListener(add);
        // The options card that shows now acts on the image just added.
        userImgView = add;
        showUserImgOptView(true);
        // The frame is dimmed to half opacity while a photo is added. The Remove option sets it
        // back to 1.
        iv_card.setAlpha(.5f);
        rl_multi_img.addView(add);
    }

    //================================= OnClick Stuffs ============================================
    @Override
    public void onClick(View v) {
        // Only saveBtn registers this listener.
        switch (v.getId()) {
            case R.id.saveBtn:
                showSaveImgDialog(activity);
                break;
        }
    }

    //=================================== Loading and Saving Frames =======================================

    public void showProgress() {
        // showProgress and dismissProgress find the same fragment through the "ProgressDialog"
        // tag. commitAllowingStateLoss lets them run even after the activity has saved its state,
        // where a plain commit would throw.
        ProgressDialogFragment progressDialogFragment = ProgressDialogFragment.getInstance();
        getSupportFragmentManager()
                .beginTransaction()
                .add(progressDialogFragment, "ProgressDialog")
                .commitAllowingStateLoss();
    }

    public void dismissProgress() {
        // If no fragment with the tag is present, nothing happens.
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment prev = fragmentManager.findFragmentByTag("ProgressDialog");
        if (prev != null) {
            fragmentManager.beginTransaction()
                    .remove(prev)
                    .commitAllowingStateLoss();
        }
    }


    @Override
    public void onBackPressed() {
        // The toolbar's navigation button calls this too, so both routes go through the exit
        // confirmation. super is not called, so the back stack entries added by loadFragment are
        // never popped by the back key.
        showExitDialog();
    }

    public MagicZTextView addText(Activity activity, String initialText, TextStyleBuilder styleBuilder) {
        // Any missing helper is rebuilt from rootView and the shared viewState before use, so this
        // works even if it is called before initViews has filled them.
        if (rootView == null) {
            rootView = activity.findViewById(R.id.rootView);
        }
        if (viewState == null) {
            viewState = new PhotoEditorViewState();
        }
        if (mGraphicManager == null) {
            mGraphicManager = new GraphicManager(rootView, viewState);
        }
        if (mBoxHelper == null) {
            mBoxHelper = new BoxHelper(rootView, viewState);
        }
        // A new MultiTouchListener for each text. Pinch scaling follows isTextPinchScalable.
        final MultiTouchListener multiTouchListener = getMultiTouchListener(isTextPinchScalable);

        // The returned view is whatever getTextView gave before buildView ran, and it is null if
        // there was none then.
        Text text = new Text(rootView, multiTouchListener, viewState, mGraphicManager, this);
        MagicZTextView textView = null;
        if (text.getTextView() != null) {
            textView = text.getTextView();
        }
        text.buildView(initialText, styleBuilder);

        // The text is added and becomes the selected view, replacing any earlier selection box.
        addToEditor(text);

        return textView;
    }

    /**
     * Rounds a bitmap's corners, with pixels as the corner radius on both axes. An opaque mask is
     * drawn as a rounded rectangle, then the source is drawn with SRC_IN, so only pixels inside
     * the mask survive and the corners stay transparent. For example, a 200x100 bitmap with pixels
     * 20 keeps its full size but loses 20-pixel arcs at each corner.
     */
    public Bitmap getRoundedRectBitmap(Bitmap bitmap, float pixels) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        int color = 0xffff0000;
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);

        // The new ARGB_8888 bitmap is cleared to fully transparent, so anything outside the mask
        // is empty.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, pixels, pixels, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return result;
    }

    /**
     * The old selection box is cleared before the new graphic is added. The new graphic is then
     * set as the selected view, so only it appears selected.
     */
    private void addToEditor(Graphic unitView) {
        clearHelperBox();
        mGraphicManager.addView(unitView);
        viewState.setCurrentSelectedView(unitView.getRootView());
    }

    public void clearHelperBox() {
        mBoxHelper.clearHelperBox();
    }


    /**
     * Every graphic gets its own listener tied to rootView and the shared viewState.
     */
    private MultiTouchListener getMultiTouchListener(boolean isPinchScalable) {
        return new MultiTouchListener(rootView, isPinchScalable, viewState);
    }

    /**
     * The listener is stored and also forwarded to mGraphicManager, so this needs initViews or
     * addText to have created the manager first.
     */
    public void setOnPhotoEditorListener(@NonNull OnPhotoEditorListener onPhotoEditorListener) {
        mOnPhotoEditorListener = onPhotoEditorListener;
        mGraphicManager.setOnPhotoEditorListener(onPhotoEditorListener);
    }

    /**
     * Replaces the contents of frameLayout and records a back stack entry. The plain commit throws
     * if it runs after the activity has saved its state.
     */
    public void loadFragment(Activity activity, Fragment fragment, String fragmentTag) {
        if (frameLayout == null) {
            frameLayout = activity.findViewById(R.id.frameLayout);
        }
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(frameLayout.getId(), fragment, fragmentTag)
                .addToBackStack(null)
                .commit();
    }

    /**
     * A new dialog is built on every call, and the preset fields are rebound to its views. This
     * keeps onDialogButtonPressed colouring the dialog that is showing now.
     */
    private void showSaveImgDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_layout_save);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        btn1_auto = dialog.findViewById(R.id.btn1_auto);
        btn2_full_hd = dialog.findViewById(R.id.btn2_full_hd);
        btn3_hd = dialog.findViewById(R.id.btn3_hd);
        btn4_hq = dialog.findViewById(R.id.btn4_hq);
        btn6_custom = dialog.findViewById(R.id.btn6_custom);
        tv_custom = dialog.findViewById(R.id.tv_custom);

        RadioGroup rg = dialog.findViewById(R.id.radio_group);

        Button btn_cancel = dialog.findViewById(R.id.cancel_btn);
        Button btn_save = dialog.findViewById(R.id.save_btn);
        btn1_auto.setOnClickListener(onDialogButtonPressed);
        btn2_full_hd.setOnClickListener(onDialogButtonPressed);
        btn3_hd.setOnClickListener(onDialogButtonPressed);
        btn4_hq.setOnClickListener(onDialogButtonPressed);
        btn6_custom.setOnClickListener(onDialogButtonPressed);


        btn_cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });

        // radio_btn1 selects PNG and radio_btn2 selects JPEG. Any other id leaves the current
        // format in place.
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.radio_btn1:
                    format_final = Bitmap.CompressFormat.PNG;
                    break;
                case R.id.radio_btn2:
                    format_final = Bitmap.CompressFormat.JPEG;
                    break;
                default:
                    break;
            }
        });

        // The dialog is dismissed after checkPermission returns. If it throws, the exception is
        // only printed and the dialog stays open.
        btn_save.setOnClickListener(v -> {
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
     * From Android Q on, the save runs at once. Below Q, Dexter first asks for
     * WRITE_EXTERNAL_STORAGE. A grant saves, a permanent denial opens the settings prompt, and an
     * ordinary denial does nothing.
     */
    private void checkPermission(final Bitmap.CompressFormat format_final, final int quality) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            savingImage(format_final, quality);
        } else {
            Dexter.withContext(context)
                    .withPermissions(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            if (report.areAllPermissionsGranted()) {
                                savingImage(format_final, quality);
                            } else if (report.isAnyPermissionPermanentlyDenied()) {
                                // open Setting screen
                                showSettingsDialog(activity);
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            // Continues the request without a custom rationale, so the system
                            // prompt shows again.
                            token.continuePermissionRequest();
                        }
                    })
                    .check();
        }

    }

    public void savingImage(Bitmap.CompressFormat format_final, int quality) {
        // The selection box and the checkerboard are hidden before capture, so neither shows up in
        // the saved image. The checkerboard is made visible again when rootView is non-null or the
        // save fails.
        mPhotoEditor.clearHelperBox();
        // The file is named "top_" plus a day-month-year_hour-minute-second stamp plus the
        // extension, so the name only changes from second to second.
        String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date());
        iv_bg_transparent.setVisibility(View.GONE);
        // JPEG gets ".jpg". Every other format, PNG included, gets ".png".
        if (format_final.equals(Bitmap.CompressFormat.JPEG)) {
            nameExt = ".jpg";
        } else {
            nameExt = ".png";
        }
        String outputFileName = "top_" + timeStamp + nameExt;
        ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // FileSaveHelper creates the target file, and its callback receives the success flag, the
        // path and the content Uri used below.
        mSaveFileHelper.createFile(outputFileName, (success, newFilePath, imgName, imgUri) -> {
            if (success) {
                File output = new File(newFilePath);
                try (FileOutputStream out = new FileOutputStream(output, false)) {
                    if (rootView != null) {
                        // The capture has rootView's size. With PNG the quality argument is
                        // ignored and the output is lossless.
                        Bitmap bitmap = captureView(rootView);
                        bitmap.compress(format_final, quality, out);

                        // The new file is published to the gallery and scanned, and the preview
                        // screen then receives its path and the category name.
                        mSaveFileHelper.notifyThatFileIsNowPubliclyAvailable(getContentResolver());
                        callBroadCast(context, imgUri.toString());

                        startActivity(new Intent(activity, SavedPreviewActivity.class)
                                .putExtra("imagePath",  newFilePath.toString())
                                .putExtra("catName", catName));
                        showToast("Succeed! Image Saved to Gallery");
                        iv_bg_transparent.setVisibility(View.VISIBLE);
                    }
                    // The stream is flushed here, and the try closes it, also on an IOException.
                    out.flush();
                    Log.d("SavingImg007", "Filed Saved Successfully");
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e("SavingImg007", "Failed to save File");
                    iv_bg_transparent.setVisibility(View.VISIBLE);
                }
            } else {
                iv_bg_transparent.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Draws the view tree into a new ARGB_8888 bitmap of the view's size. Views set to GONE, such
     * as the checkerboard during a save, are not drawn. The result is then passed through
     * BitmapUtil.removeTransparency.
     */
    private Bitmap captureView(View view) {
        Bitmap screenShot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenShot);
        view.draw(canvas);
        screenShot = BitmapUtil.removeTransparency(screenShot);
        return screenShot;
    }


    public void callBroadCast(Context context, String photoUri) {
        // The Uri's string form is passed as the path to scan. Completion is only logged.
        MediaScannerConnection.scanFile(context, new String[]{photoUri}, null, (path, uri) -> {
            Log.i("ExternalStorage", "Scanned " + path + ":");
            Log.i("ExternalStorage", "-> uri=" + uri);
        });
    }


    //================================ USER IMAGE FUNCTIONS =======================================

    //On Activity Result for user Img
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch acts only on RESULT_OK. Branches 997 and 100 read the picked image's Uri
        // from the "path" extra, decode it fully, write a JPEG copy, and load that copy back
        // through Glide.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 997: // replacing the selected user image
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getParcelableExtra("path");
                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                        // The public Pictures folder path used below Android Q.
                        String appFolderPath = getResources().getString(R.string.app_folder_name) + "/uploads/.nomedia";
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // From Android Q on, the copy goes to the app's external cache instead
                            // of the public Pictures folder.
                            saveImageIS(activity, bitmap, true);
                        } else {
                            saveSelectedImage(appFolderPath, bitmap, false, true);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 100: // adding a new user image
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getParcelableExtra("path");
                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                        String appFolderPath = getResources().getString(R.string.app_folder_name) + "/uploads/.nomedia";
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            saveImageIS(activity, bitmap, false);
                        } else {
                            saveSelectedImage(appFolderPath, bitmap, true, false);
                        }
                        // After an image is added, the options panel is reset to the main
                        // category.
                        MainOptionsFragment fragment = new MainOptionsFragment(rootView, "mainCat", mPhotoEditor, "edit", iv_card, onViewGroupSelected, catName);
                        loadFragment(activity, fragment, "MainOptionsFragment");

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 998: // result of the crop screen
                if (resultCode == RESULT_OK) {
                    // The crop screen returns its result as the intent's data Uri. It is loaded
                    // into the selected image, and it is dropped if no image is selected.
                    Uri uri = data.getData();
                    System.out.println("vvvvvvvvvvvvv009-=" + uri);
                    if (uri != null) {
                        Glide.with(context).asBitmap().encodeQuality(75).load(uri).into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                if (userImgView != null) {
                                    userImgView.setImageBitmap(resource);
                                }
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });


                    }
                }
                break;

        }

    }

    /**
     * Writes a picked photo as JPEG under Pictures/folderPath, then acts on one of three modes.
     * isImgReplacing puts it into userImgView, isGallery adds it as a new image, and otherwise it
     * is only published to the gallery. isImgReplacing wins if both flags are true.
     */
    public void saveSelectedImage(String folderPath, Bitmap bitmap, boolean isGallery, boolean isImgReplacing) {
        String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date());
        // The name is "pf" plus a second-resolution stamp, so two saves in the same second share a
        // name.
        String imageFileName = "pf" + timeStamp + ".JPG";
        String root = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).toString();


        File myDir = new File(root, "/" + folderPath);

        // The folder is created on first use. The result of mkdirs is not checked, so a failure
        // only surfaces as the failed write below.
        if (!myDir.exists()) {
            File wallPaperDirectory = new File(myDir.toString());
            if (!wallPaperDirectory.exists()) {
                wallPaperDirectory.mkdirs();
            }
        }

        File file = new File(new File(myDir.toString()), imageFileName);
        // An existing file with that name is deleted first, so the new write replaces it.
        if (file.exists())
            file.delete();
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Written as JPEG at quality 65. On any failure a toast is shown and the method
            // returns before any loading.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 65, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            showToast("Unable to save the picture");
            return;
        }

        String fullPath = myDir + "/" + imageFileName;
        if (isImgReplacing) {
            // Glide loads the saved file asynchronously, and the selected image is replaced only
            // if one is still selected when the load finishes.
            Glide.with(context).asBitmap().encodeQuality(75).load(fullPath).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if (userImgView != null) {
                        userImgView.setImageBitmap(resource);
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
            Log.d("tag786", "Image loaded from storage/Camera");
        } else if (isGallery) {
            // The reloaded file becomes a new, centred, selected image through addNewImage.
            Glide.with(context).asBitmap().encodeQuality(75).load(fullPath).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                    addNewImage(resource);

                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
            Log.d("tag786", "Image loaded from storage/Camera");
        } else {
            // refreshGallery makes the file visible to the gallery before the toast.
            refreshGallery(activity, fullPath);
            showToast("Saved in Gallery...");
        }
    }

    /**
     * Counterpart of saveSelectedImage from Android Q on. The copy goes to the app's external
     * cache under "uploads" with an "lq" prefix, as JPEG at quality 75. A failed write is only
     * printed, and loading the path is still attempted.
     */
    private void saveImageIS(Activity activity, Bitmap bitmap, boolean isImgReplacing) {
        String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date());
        String imageFileName = "lq" + timeStamp + ".JPG";
        File subFile = new File(getExternalCacheDir(), "uploads");
        if (!subFile.exists())
            subFile.mkdirs();
        File file = new File(subFile, imageFileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        FileProvider.getUriForFile(activity, getPackageName() + ".provider1", file);
        // Clears ImagePickerActivity's cache before the saved copy is reloaded.
        ImagePickerActivity.clearCache(activity);
        String fullPath = file.getAbsolutePath();
        // Only the replace and add modes exist here, because the copy stays in private cache
        // storage and is not published.
        if (isImgReplacing) {
            Glide.with(context).asBitmap().encodeQuality(75).load(fullPath).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if (userImgView != null) {
                        userImgView.setImageBitmap(resource);
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        } else {
            Glide.with(context).asBitmap().encodeQuality(75).load(fullPath).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                    addNewImage(resource);

                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        }
    }

    private void showExitDialog() {
        // "yes" finishes the activity, and "Cancel" only closes the dialog.
        MaterialAlertDialogBuilder mBuilderOption = new MaterialAlertDialogBuilder(context,
                R.style.AlertDialogMaterialTheme)
                .setTitle("Alert")
                .setMessage("Are you sure you want to exit and leave the editing")
                .setPositiveButton("yes", (dialog, which) -> {
                    finish();
                })
                .setNegativeButton("Cancel", (dialog, which) -> {
                    dialog.dismiss();
                })
                .setBackground(getResources().getDrawable(R.drawable.bg_exit_dialog));
        mBuilderOption.show();
    }


    /**
     * Runs when a text graphic asks to be edited. The editor opens with the current text and
     * colour. On confirm, the new text and a style holding only the new colour are applied to that
     * same view through mPhotoEditor.editText.
     */
    @Override
    public void onEditTextChangeListener(final View rootView, String text, int colorCode) {
        TextEditorDialogFragment textEditorDialogFragment = TextEditorDialogFragment.show(this, text, colorCode);
        textEditorDialogFragment.setOnTextEditorListener((inputText, newColorCode) -> {
            final TextStyleBuilder styleBuilder = new TextStyleBuilder();
            styleBuilder.withTextColor(newColorCode);

            mPhotoEditor.editText(rootView, inputText, styleBuilder);
            mPhotoEditor.getTextView(rootView);
        });
    }

    /**
     * Utils.getPath turns the Uri into a file path. CropImageActivity receives it as "imgPath" and
     * answers with request code 998.
     */
    private void cropImage(Activity context, Uri uri) {
        String imgPath = Utils.getPath(context, uri);

        System.out.println("vvvvvvvvvvvvcr001-=" + uri.getPath() + ":" + imgPath);
        Intent intent = new Intent(context, CropImageActivity.class);
        intent.putExtra("imgPath", imgPath);
        context.startActivityForResult(intent, 998);
    }

    /**
     * The bottom sheet does not dim what is behind it, so the image stays visible while the
     * sliders move. Each slider calls setColorFilter, which replaces the image's previous filter,
     * so the last slider moved decides the look and the effects do not combine. The split buttons
     * instead replace the bitmap itself.
     */
    private void showImgAdjustDialog(Activity activity) {
        BottomSheetDialog dialogBottomSheet = new BottomSheetDialog(activity);
        dialogBottomSheet.setContentView(R.layout.dialog_layout_user_img_adjust);
        dialogBottomSheet.setCanceledOnTouchOutside(true);
        dialogBottomSheet.setCancelable(true);
        dialogBottomSheet.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogBottomSheet.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogBottomSheet.getWindow().setGravity(Gravity.BOTTOM);
        dialogBottomSheet.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        ImageView closeBtn = dialogBottomSheet.findViewById(R.id.closeBtn);
        ImageView doneBtn = dialogBottomSheet.findViewById(R.id.doneBtn);
        ImageView btn1_cancel = dialogBottomSheet.findViewById(R.id.btn1_cancel);
        ImageView btn2_left = dialogBottomSheet.findViewById(R.id.btn2_left);
        ImageView btn3_right = dialogBottomSheet.findViewById(R.id.btn3_right);
        ImageView btn4_top = dialogBottomSheet.findViewById(R.id.btn4_top);
        ImageView btn5_bottom = dialogBottomSheet.findViewById(R.id.btn5_bottom);
        ImageView btn6_full = dialogBottomSheet.findViewById(R.id.btn6_full);
        SeekBar seekBar_brightness = dialogBottomSheet.findViewById(R.id.seekbar_brightness);
        SeekBar seekBar_contrast = dialogBottomSheet.findViewById(R.id.seekbar_contrast);
        SeekBar seekBar_saturation = dialogBottomSheet.findViewById(R.id.seekbar_saturation);
        SeekBar seekBar_hue = dialogBottomSheet.findViewById(R.id.seekbar_hue);


        // With no selected image, only the close and done buttons are wired.
        ImageView userImage = userImgView;
        if (userImage != null) {
            if (userImage.getDrawable() != null) {
                // The image's drawable has to be a BitmapDrawable for this cast.
                originalBitmap = ((BitmapDrawable) userImage.getDrawable()).getBitmap();
                usedBitmap = bitmapClone(originalBitmap);
            }

            if (seekBar_brightness != null) {
                // Progress 0 to 200 starts at 100. progress - 100 is the value added to each
                // colour channel, so 150 adds 50 and 0 subtracts 100.
                int max_positive_brightness = 200;
                seekBar_brightness.setMax(max_positive_brightness);
                seekBar_brightness.setProgress(100);
                seekBar_brightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        int progress_n = progress - 100;
                        brightnessValue = setBrightness(progress_n);
                        userImage.setColorFilter(brightnessValue);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
            }
            if (seekBar_contrast != null) {
                // Progress 0 to 20 starts at 10. The multiplier is progress / 20 * 2, and the
                // offset is +20 below the midpoint and -20 from it upward. For example, 5 gives
                // multiplier 0.5 with +20, and 15 gives 1.5 with -20.
                int max_positive_contrast = 20;
                seekBar_contrast.setMax(max_positive_contrast);
                seekBar_contrast.setProgress(10);
                seekBar_contrast.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                        int contrast_n = 0;
                        if (progress < max_positive_contrast / 2) {
                            contrast_n = 20;
                        } else {
                            contrast_n = -20;
                        }
                        float contrast = (float) progress / max_positive_contrast * 2;

                        contrastValue = setContrast(contrast, contrast_n);
                        // At progress 0 the multiplier is 0, and the previous filter stays on the
                        // image.
                        if (contrast != 0) {
                            userImage.setColorFilter(contrastValue);
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
            }
            if (seekBar_saturation != null) {
                // Progress 0 to 200 starts at 100. progress - 100 goes to
                // ColorFilterGenerator.adjustColor as its third argument, so the start position
                // passes 0.
                int max_positive_saturation = 200;
                seekBar_saturation.setMax(max_positive_saturation);
                seekBar_saturation.setProgress(100);
                seekBar_saturation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        saturationValue = progress;
                        int progress_n = progress - 100;
                        userImage.setColorFilter(ColorFilterGenerator.adjustColor(0, 0, progress_n, 0));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
            }
            if (seekBar_hue != null) {
                // No max is set, so the SeekBar default range of 0 to 100 applies, and the value
                // is read by adjustHue as degrees.
                seekBar_hue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        userImage.setColorFilter(adjustHue(progress));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
            }
            // Each press highlights its button and redraws from usedBitmap, not from the last
            // result. The mapping is cancel 1 (full colour), left 2, right 6, top 4, bottom 8, and
            // full 9.
            if (btn1_cancel != null && btn2_left != null && btn3_right != null && btn4_top != null &&
                    btn5_bottom != null && btn6_full != null) {

                btn1_cancel.setOnClickListener(v -> {
                    funBtnSelected(1, btn1_cancel, btn2_left, btn3_right, btn4_top, btn5_bottom, btn6_full);
                    blackBitmap = applyBlackNWhite(usedBitmap, 1);
                    userImage.setImageBitmap(blackBitmap);
                });
                btn2_left.setOnClickListener(v -> {
                    funBtnSelected(2, btn1_cancel, btn2_left, btn3_right, btn4_top, btn5_bottom, btn6_full);
                    blackBitmap = applyBlackNWhite(usedBitmap, 2);
                    userImage.setImageBitmap(blackBitmap);
                });
                btn3_right.setOnClickListener(v -> {
                    funBtnSelected(3, btn1_cancel, btn2_left, btn3_right, btn4_top, btn5_bottom, btn6_full);
                    blackBitmap = applyBlackNWhite(usedBitmap, 6);
                    userImage.setImageBitmap(blackBitmap);
                });
                btn4_top.setOnClickListener(v -> {
                    funBtnSelected(4, btn1_cancel, btn2_left, btn3_right, btn4_top, btn5_bottom, btn6_full);
                    blackBitmap = applyBlackNWhite(usedBitmap, 4);
                    userImage.setImageBitmap(blackBitmap);
                });
                btn5_bottom.setOnClickListener(v -> {
                    funBtnSelected(5, btn1_cancel, btn2_left, btn3_right, btn4_top, btn5_bottom, btn6_full);
                    blackBitmap = applyBlackNWhite(usedBitmap, 8);
                    userImage.setImageBitmap(blackBitmap);
                });
                btn6_full.setOnClickListener(v -> {
                    funBtnSelected(6, btn1_cancel, btn2_left, btn3_right, btn4_top, btn5_bottom, btn6_full);
                    blackBitmap = applyBlackNWhite(usedBitmap, 9);
                    userImage.setImageBitmap(blackBitmap);
                });
            }

        }
        if (closeBtn != null) {
            closeBtn.setOnClickListener(v -> {
                dialogBottomSheet.dismiss();
            });
        }
        if (doneBtn != null) {
            doneBtn.setOnClickListener(v -> {
                dialogBottomSheet.dismiss();
            });
        }


        if (!dialogBottomSheet.isShowing()) {
            dialogBottomSheet.show();
        }
    }

    /**
     * Tints the chosen button with the primary colour and the others white. Case 7 sets all of
     * them white, and any other number changes nothing.
     */
    private void funBtnSelected(int selectedBtn, ImageView btn1_cancel, ImageView btn2_left, ImageView btn3_right, ImageView btn4_top, ImageView btn5_bottom, ImageView btn6_full) {
        switch (selectedBtn) {
            case 1:
                btn1_cancel.getDrawable().setTint(primaryColor);
                btn2_left.getDrawable().setTint(whiteColor);
                btn3_right.getDrawable().setTint(whiteColor);
                btn4_top.getDrawable().setTint(whiteColor);
                btn5_bottom.getDrawable().setTint(whiteColor);
                btn6_full.getDrawable().setTint(whiteColor);
                break;
            case 2:
                btn1_cancel.getDrawable().setTint(whiteColor);
                btn2_left.getDrawable().setTint(primaryColor);
                btn3_right.getDrawable().setTint(whiteColor);
                btn4_top.getDrawable().setTint(whiteColor);
                btn5_bottom.getDrawable().setTint(whiteColor);
                btn6_full.getDrawable().setTint(whiteColor);
                break;
            case 3:
                btn1_cancel.getDrawable().setTint(whiteColor);
                btn2_left.getDrawable().setTint(whiteColor);
                btn3_right.getDrawable().setTint(primaryColor);
                btn4_top.getDrawable().setTint(whiteColor);
                btn5_bottom.getDrawable().setTint(whiteColor);
                btn6_full.getDrawable().setTint(whiteColor);
                break;
            case 4:
                btn1_cancel.getDrawable().setTint(whiteColor);
                btn2_left.getDrawable().setTint(whiteColor);
                btn3_right.getDrawable().setTint(whiteColor);
                btn4_top.getDrawable().setTint(primaryColor);
                btn5_bottom.getDrawable().setTint(whiteColor);
                btn6_full.getDrawable().setTint(whiteColor);
                break;
            case 5:
                btn1_cancel.getDrawable().setTint(whiteColor);
                btn2_left.getDrawable().setTint(whiteColor);
                btn3_right.getDrawable().setTint(whiteColor);
                btn4_top.getDrawable().setTint(whiteColor);
                btn5_bottom.getDrawable().setTint(primaryColor);
                btn6_full.getDrawable().setTint(whiteColor);
                break;
            case 6:
                btn1_cancel.getDrawable().setTint(whiteColor);
                btn2_left.getDrawable().setTint(whiteColor);
                btn3_right.getDrawable().setTint(whiteColor);
                btn4_top.getDrawable().setTint(whiteColor);
                btn5_bottom.getDrawable().setTint(whiteColor);
                btn6_full.getDrawable().setTint(primaryColor);
                break;
            case 7:
                btn1_cancel.getDrawable().setTint(whiteColor);
                btn2_left.getDrawable().setTint(whiteColor);
                btn3_right.getDrawable().setTint(whiteColor);
                btn4_top.getDrawable().setTint(whiteColor);
                btn5_bottom.getDrawable().setTint(whiteColor);
                btn6_full.getDrawable().setTint(whiteColor);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a 4x5 colour matrix that adds i to red, green and blue and leaves alpha untouched.
     * The result is clamped to 0 to 255. For example, i = 50 turns (100, 150, 250) into (150, 200,
     * 255).
     */
    public ColorMatrixColorFilter setBrightness(int i) {
        ColorMatrix cm = new ColorMatrix();
        float brightness = i;

        float[] brightMatrix = new float[20];
        brightMatrix[0] = 1;
        brightMatrix[1] = 0;
        brightMatrix[2] = 0;
        brightMatrix[3] = 0;
        brightMatrix[4] = brightness;
        brightMatrix[5] = 0;
        brightMatrix[6] = 1;
        brightMatrix[7] = 0;
        brightMatrix[8] = 0;
        brightMatrix[9] = brightness;
        brightMatrix[10] = 0;
        brightMatrix[11] = 0;
        brightMatrix[12] = 1;
        brightMatrix[13] = 0;
        brightMatrix[14] = brightness;
        brightMatrix[15] = 0;
        brightMatrix[16] = 0;
        brightMatrix[17] = 0;
        brightMatrix[18] = 1;
        brightMatrix[19] = 0;

        cm.set(brightMatrix);

        ColorMatrix brightMatrix2 = new ColorMatrix();
        brightMatrix2.set(cm);

        Paint paint = new Paint();
        ColorMatrixColorFilter cf = new ColorMatrixColorFilter(brightMatrix2);
        paint.setColorFilter(cf);
        return cf;
    }

    /**
     * Each colour channel becomes multip * value + contr, and alpha is kept. For example, multip
     * 1.5 with contr -20 maps 100 to 130.
     */
    ColorMatrixColorFilter setContrast(float multip, float contr) {

        ColorMatrix cm = new ColorMatrix(new float[]
                {
                        multip, 0, 0, 0, contr,
                        0, multip, 0, 0, contr,
                        0, 0, multip, 0, contr,
                        0, 0, 0, 1, 0,
                });

        return new ColorMatrixColorFilter(cm);
    }

    /**
     * Returns a new bitmap of the source's size, drawn in two halves with a saturation-0 paint for
     * the grey parts. Type 1 is fully colour, 2 has a grey left half, 4 a grey top, 6 a grey
     * right, 8 a grey bottom, and 9 is fully grey. Any other type returns a blank bitmap.
     */
    private Bitmap applyBlackNWhite(Bitmap usedBitmap, int type) {
        final Bitmap dest = Bitmap.createBitmap(usedBitmap, 0, 0, usedBitmap.getWidth(), usedBitmap.getHeight());
        Bitmap.Config config = usedBitmap.getConfig();
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }
        // The source's config is reused, falling back to ARGB_8888 when getConfig returns null.
        Bitmap bitmap1 = Bitmap.createBitmap(usedBitmap.getWidth(), usedBitmap.getHeight(), config);
        Canvas canvas = new Canvas(bitmap1);
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);

        ColorMatrixColorFilter f = new ColorMatrixColorFilter(colorMatrix);
        paint.setColorFilter(f);

        switch (type) {
            case 1:
                // Rect right edges are exclusive. For a width of 801 the left half is x 0 to 399
                // and the right half is x 400 to 800, so the two halves meet without overlap.
                rect1Half = new Rect(0, 0, usedBitmap.getWidth() / 2, usedBitmap.getHeight());
                rect2Half = new Rect(usedBitmap.getWidth() / 2, 0, usedBitmap.getWidth(), usedBitmap.getHeight());
                canvas.drawBitmap(dest, rect1Half, rect1Half, null);
                canvas.drawBitmap(usedBitmap, rect2Half, rect2Half, null);
                break;
            case 2:
                rect1Half = new Rect(0, 0, usedBitmap.getWidth() / 2, usedBitmap.getHeight());
                rect2Half = new Rect(usedBitmap.getWidth() / 2, 0, usedBitmap.getWidth(), usedBitmap.getHeight());
                canvas.drawBitmap(dest, rect1Half, rect1Half, paint);
                canvas.drawBitmap(usedBitmap, rect2Half, rect2Half, null);
                break;
            case 4:
                rect1Half = new Rect(0, 0, usedBitmap.getWidth(), usedBitmap.getHeight() / 2);
                rect2Half = new Rect(0, usedBitmap.getHeight() / 2, usedBitmap.getWidth(), usedBitmap.getHeight());
                canvas.drawBitmap(dest, rect1Half, rect1Half, paint);
                canvas.drawBitmap(usedBitmap, rect2Half, rect2Half, null);
                break;
            case 6:
                rect1Half = new Rect(0, 0, usedBitmap.getWidth() / 2, usedBitmap.getHeight());
                rect2Half = new Rect(usedBitmap.getWidth() / 2, 0, usedBitmap.getWidth(), usedBitmap.getHeight());
                canvas.drawBitmap(dest, rect1Half, rect1Half, null);
                canvas.drawBitmap(usedBitmap, rect2Half, rect2Half, paint);
                break;
            case 8:
                rect1Half = new Rect(0, 0, usedBitmap.getWidth(), usedBitmap.getHeight() / 2);
                rect2Half = new Rect(0, usedBitmap.getHeight() / 2, usedBitmap.getWidth(), usedBitmap.getHeight());
                canvas.drawBitmap(dest, rect1Half, rect1Half, null);
                canvas.drawBitmap(usedBitmap, rect2Half, rect2Half, paint);
                break;
            case 9:
                rect1Half = new Rect(0, 0, usedBitmap.getWidth(), usedBitmap.getHeight() / 2);
                rect2Half = new Rect(0, usedBitmap.getHeight() / 2, usedBitmap.getWidth(), usedBitmap.getHeight());
                canvas.drawBitmap(dest, rect1Half, rect1Half, paint);
                canvas.drawBitmap(usedBitmap, rect2Half, rect2Half, paint);
                break;
        }

        return bitmap1;
    }

    /**
     * Starts from an identity matrix, so a value of 0 gives a filter that changes nothing.
     */
    public ColorFilter adjustHue(float value) {
        ColorMatrix cm = new ColorMatrix();
        adjustHue(cm, value);
        return new ColorMatrixColorFilter(cm);
    }

    public void adjustHue(ColorMatrix cm, float value) {
        // value is clamped to ±180 degrees and converted to radians, so 90 becomes π/2 with cos 0
        // and sin 1. A zero angle returns early and leaves cm as it was.
        value = cleanValue(value, 180f) / 180f * (float) Math.PI;
        if (value == 0) {
            return;
        }
        float cosVal = (float) Math.cos(value);
        float sinVal = (float) Math.sin(value);
        float lumR = 0.213f;
        float lumG = 0.715f;
        float lumB = 0.072f;
        float[] mat = new float[]
                {
                        lumR + cosVal * (1 - lumR) + sinVal * (-lumR), lumG + cosVal * (-lumG) + sinVal * (-lumG), lumB + cosVal * (-lumB) + sinVal * (1 - lumB), 0, 0,
                        lumR + cosVal * (-lumR) + sinVal * (0.143f), lumG + cosVal * (1 - lumG) + sinVal * (0.140f), lumB + cosVal * (-lumB) + sinVal * (-0.283f), 0, 0,
                        lumR + cosVal * (-lumR) + sinVal * (-(1 - lumR)), lumG + cosVal * (-lumG) + sinVal * (lumG), lumB + cosVal * (1 - lumB) + sinVal * (lumB), 0, 0,
                        0f, 0f, 0f, 1f, 0f,
                        0f, 0f, 0f, 0f, 1f};
        // postConcat applies the rotation after whatever cm already held.
        cm.postConcat(new ColorMatrix(mat));
    }

    protected static float cleanValue(float p_val, float p_limit) {
        // Clamps to the range from -p_limit to p_limit. For example, 200 becomes 180 and -300
        // becomes -180 with a limit of 180.
        return Math.min(p_limit, Math.max(-p_limit, p_val));
    }

    /**
     * Needs userImgView to be set. The adjust sheet's colour filter is cleared first, and
     * sourceBitmap is taken when the sheet opens. Every blur starts from that bitmap, so repeated
     * blurs do not stack.
     */
    private void showBlurDialog(Activity context) {
        BottomSheetDialog dialogBottomSheet = new BottomSheetDialog(context);
        dialogBottomSheet.setContentView(R.layout.dialog_layout_user_img_blur);
        dialogBottomSheet.setCanceledOnTouchOutside(true);
        dialogBottomSheet.setCancelable(true);
        dialogBottomSheet.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogBottomSheet.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogBottomSheet.getWindow().setGravity(Gravity.BOTTOM);
        dialogBottomSheet.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        ImageView closeBtn = dialogBottomSheet.findViewById(R.id.closeBtn);
        ImageView doneBtn = dialogBottomSheet.findViewById(R.id.doneBtn);
        SeekBar seekBar_blur = dialogBottomSheet.findViewById(R.id.seekbar_blur);
        MaterialCardView mcv1_full = dialogBottomSheet.findViewById(R.id.mcv1_full);
        MaterialCardView mcv2_top = dialogBottomSheet.findViewById(R.id.mcv2_top);
        MaterialCardView mcv3_left = dialogBottomSheet.findViewById(R.id.mcv3_left);
        MaterialCardView mcv4_bottom = dialogBottomSheet.findViewById(R.id.mcv4_bottom);
        MaterialCardView mcv5_right = dialogBottomSheet.findViewById(R.id.mcv5_right);
        MaterialCardView mcv6_centre = dialogBottomSheet.findViewById(R.id.mcv6_centre);

        TextView tv_blur = dialogBottomSheet.findViewById(R.id.tv_blur);


        ImageView userImage = this.userImgView;
        userImage.clearColorFilter();
        userImage.clearAnimation();

        if (userImage.getDrawable() != null) {
            Bitmap bitmap = ((BitmapDrawable) userImage.getDrawable()).getBitmap();
            Bitmap sourceBitmap = bitmapClone(bitmap);
            if (seekBar_blur != null) {
                // The label follows the slider live, but the blur is computed only when the finger
                // is released, with a radius from 0 to 25.
                int max_blur = 25;
                seekBar_blur.setMax(max_blur);
                seekBar_blur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        if (tv_blur != null) {
                            tv_blur.setText(String.valueOf(progress));
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        if (sourceBitmap != null) {
                            Bitmap b = createBlurBitmap(context, sourceBitmap, seekBar.getProgress());
                            userImage.setImageBitmap(b);
                        }
                    }
                });
            }
            // The card mapping is full 1, top 4, left 2, bottom 8, right 6, and centre 9.
            if (mcv1_full != null) {
                mcv1_full.setOnClickListener(v -> {
                    Bitmap blur = applyBlurEffect(context, sourceBitmap, 1);
                    userImage.setImageBitmap(blur);
                });
            }
            if (mcv2_top != null) {
                mcv2_top.setOnClickListener(v -> {
                    Bitmap blur = applyBlurEffect(context, sourceBitmap, 4);
                    userImage.setImageBitmap(blur);
                });
            }
            if (mcv3_left != null) {
                mcv3_left.setOnClickListener(v -> {
                    Bitmap blur = applyBlurEffect(context, sourceBitmap, 2);
                    userImage.setImageBitmap(blur);
                });
            }
            if (mcv4_bottom != null) {
                mcv4_bottom.setOnClickListener(v -> {
                    Bitmap blur = applyBlurEffect(context, sourceBitmap, 8);
                    userImage.setImageBitmap(blur);
                });
            }
            if (mcv5_right != null) {
                mcv5_right.setOnClickListener(v -> {
                    Bitmap blur = applyBlurEffect(context, sourceBitmap, 6);
                    userImage.setImageBitmap(blur);
                });
            }
            if (mcv6_centre != null) {
                mcv6_centre.setOnClickListener(v -> {
                    Bitmap blur = applyBlurEffect(context, sourceBitmap, 9);
                    userImage.setImageBitmap(blur);
                });
            }
        }
        if (closeBtn != null) {
            closeBtn.setOnClickListener(v -> {
                dialogBottomSheet.dismiss();
            });
        }
        if (doneBtn != null) {
            doneBtn.setOnClickListener(v -> {
                dialogBottomSheet.dismiss();
            });
        }


        if (!dialogBottomSheet.isShowing()) {
            dialogBottomSheet.show();
        }
    }

    /**
     * The radius is clamped to the 0 to 25 range that ScriptIntrinsicBlur accepts. 0 or less
     * becomes 0.1, and 40 becomes 25. A RenderScript context is created and destroyed on each
     * call, and the result is a new ARGB_8888 bitmap of the same size.
     */
    private Bitmap createBlurBitmap(Activity context, Bitmap bitmap, float blur_radius) {

        if (blur_radius <= 0) {
            blur_radius = 0.1f;
        } else if (blur_radius > 25f) {
            blur_radius = 25f;
        }
        RenderScript rsScript = RenderScript.create(context);

        Bitmap finalBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        final Allocation input = Allocation.createFromBitmap(rsScript, bitmap);
        final Allocation output = Allocation.createFromBitmap(rsScript, finalBitmap);

        final ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rsScript, Element.U8_4(rsScript));
        script.setInput(input);
        script.setRadius(blur_radius);
        script.forEach(output);

        // The blurred output has to be copied back into finalBitmap before the context is
        // destroyed.
        output.copyTo(finalBitmap);
        rsScript.destroy();
        return finalBitmap;
    }

    /**
     * Blurs part of srcBitmap with radius 18 into a new bitmap. Position 2 blurs the left half, 4
     * the top, 6 the right, 8 the bottom, and 9 all of it. Any other position returns a blank
     * bitmap.
     */
    private Bitmap applyBlurEffect(Activity context, Bitmap srcBitmap, int position) {

        Bitmap dest = Bitmap.createBitmap(srcBitmap, 0, 0,
                srcBitmap.getWidth(), srcBitmap.getHeight());
        Bitmap.Config config = srcBitmap.getConfig();
        if (config == null) {
            config = Bitmap.Config.ARGB_8888;
        }
        Bitmap blurBmp = Bitmap.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(), config);
        Canvas canvas = new Canvas(blurBmp);
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);

        ColorMatrixColorFilter f = new ColorMatrixColorFilter(colorMatrix);
        paint.setColorFilter(f);
        Bitmap blurred;
        switch (position) {
            case 1:
                rect1Half = new Rect(0, 0, srcBitmap.getWidth(), srcBitmap.getHeight());
                rect2Half = new Rect(srcBitmap.getWidth(), 0, srcBitmap.getWidth(), srcBitmap.getHeight());
                canvas.drawBitmap(dest, rect1Half, rect1Half, null);
                canvas.drawBitmap(srcBitmap, rect2Half, rect2Half, null);
                break;
            case 2:
                rect1Half = new Rect(0, 0, srcBitmap.getWidth() / 2, srcBitmap.getHeight());
                rect2Half = new Rect(srcBitmap.getWidth() / 2, 0, srcBitmap.getWidth(), srcBitmap.getHeight());
                blurred = createBlurBitmap(context, dest, 18);
                canvas.drawBitmap(blurred, rect1Half, rect1Half, null);
                canvas.drawBitmap(srcBitmap, rect2Half, rect2Half, null);
                break;
            case 4:
                rect1Half = new Rect(0, 0, srcBitmap.getWidth(), srcBitmap.getHeight() / 2);
                rect2Half = new Rect(0, srcBitmap.getHeight() / 2, srcBitmap.getWidth(), srcBitmap.getHeight());
                blurred = createBlurBitmap(context, dest, 18);
                canvas.drawBitmap(blurred, rect1Half, rect1Half, null);
                canvas.drawBitmap(srcBitmap, rect2Half, rect2Half, null);
                break;
            case 6:
                rect1Half = new Rect(0, 0, srcBitmap.getWidth() / 2, srcBitmap.getHeight());
                rect2Half = new Rect(srcBitmap.getWidth() / 2, 0, srcBitmap.getWidth(), srcBitmap.getHeight());
                blurred = createBlurBitmap(context, srcBitmap, 18);
                canvas.drawBitmap(dest, rect1Half, rect1Half, null);
                canvas.drawBitmap(blurred, rect2Half, rect2Half, null);

                break;
            case 8:
                rect1Half = new Rect(0, 0, srcBitmap.getWidth(), srcBitmap.getHeight() / 2);
                rect2Half = new Rect(0, srcBitmap.getHeight() / 2, srcBitmap.getWidth(), srcBitmap.getHeight());
                blurred = createBlurBitmap(context, srcBitmap, 18);
                canvas.drawBitmap(dest, rect1Half, rect1Half, null);
                canvas.drawBitmap(blurred, rect2Half, rect2Half, null);
                break;
            case 9:
                rect1Half = new Rect(0, 0, srcBitmap.getWidth(), srcBitmap.getHeight());
                // rect2Half has zero height here, so the second draw adds nothing and the whole
                // picture comes from the blurred copy.
                rect2Half = new Rect(0, srcBitmap.getHeight(), srcBitmap.getWidth(), srcBitmap.getHeight());
                blurred = createBlurBitmap(context, dest, 18);
                canvas.drawBitmap(blurred, rect1Half, rect1Half, null);
                canvas.drawBitmap(srcBitmap, rect2Half, rect2Half, null);
                break;
        }

        return blurBmp;
    }


    /**
     * Mirrors around the bitmap's centre with a scale of -1 on the chosen axis. For a width of
     * 100, x maps to 100 - x, so x 10 lands at 90. Filtering is enabled for the transformed copy.
     */
    public Bitmap flippedBitmap(Bitmap src, boolean xFlip, boolean yFlip) {
        Matrix matrix = new Matrix();
        matrix.postScale(xFlip ? -1 : 1, yFlip ? -1 : 1, src.getWidth() / 2f, src.getHeight() / 2f);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * The list of user-image options inside cv_userImgOpts.
     */
    RecyclerView rv_userImgOpts;

    /**
     * Options are dispatched by their title text, so the titles from getOptionsData(activity,
     * "userImgOpt") must match these case labels exactly. An unmatched title is only logged.
     */
    private void initUserImgOptions(Activity activity, View view) {
        if (rv_userImgOpts == null) {
            rv_userImgOpts = activity.findViewById(R.id.rv_userImgOpts);
        }
        ArrayList<MainOptionsModel> arrayList = getOptionsData(activity, "userImgOpt");
        Adapter_UserImgOptions adapter = new Adapter_UserImgOptions(context, arrayList, model -> {
                    switch (model.getTitle()) {
                        case "Adjust":
                            showImgAdjustDialog(activity);
                            break;
                        case "Blur":
                            showBlurDialog(activity);
                            break;
                        case "Crop":
                            if (userImgView != null) {
                                //converting imageview to bitmap and same bitmap to uri
                                Uri uri = getImageUri(activity, ((BitmapDrawable) userImgView.getDrawable()).getBitmap());
                                cropImage(activity, uri);
                            }

                            break;
                        case "Replace":
                            // The picker answers with 997, and onActivityResult then replaces the
                            // selected image.
                            showImagePickerOptions(activity, 997);
                            break;
                        case "Flip H":
                            if (userImgView != null) {
                                userImgView.setImageBitmap(flippedBitmap(userImgView.getBitmapResource(), true, false));
                            }

                            break;
                        case "Flip V":
                            if (userImgView != null) {
                                userImgView.setImageBitmap(flippedBitmap(userImgView.getBitmapResource(), false, true));
                            }

                            break;
                        case "Remove":
                            // Removing the view also restores the frame to full opacity and hides
                            // the options card.
                            if (rl_multi_img != null && userImgView != null) {
                                rl_multi_img.removeView(userImgView);
                            }
                            iv_card.setAlpha(1f);
                            showUserImgOptView(false);

                            break;
                        case "Close":
                            // Only the card is hidden. userImgView keeps pointing at the same
                            // image.
                            showUserImgOptView(false);
                            break;
                    }
                    Log.e("OptDialogOnClick", "value;" + model.getTitle());
                }
        );
        if (rv_userImgOpts != null) {
            rv_userImgOpts.setAdapter(adapter);
        }

    }

    float xV;

    /**
     * The card slides by its own height, up to show and down to hide. It is set to GONE only after
     * the hide animation ends. With a height of 300, showing moves it to -300 and hiding moves it
     * to +300.
     */
    private void showUserImgOptView(boolean isShowing) {
        if (isShowing) {
            cv_userImgOpts.setVisibility(View.VISIBLE);
            cv_userImgOpts.animate()
                    .translationY(-cv_userImgOpts.getHeight())
                    .setDuration(durationAnim)
                    .start();
        } else {
            cv_userImgOpts.animate()
                    .translationY(cv_userImgOpts.getHeight())
                    .setDuration(durationAnim)
                    .withEndAction(() -> cv_userImgOpts.setVisibility(View.GONE))
                    .start();
        }
    }

    //=======================================ON TOUCH METHOD======================================================================
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Never consumes the event, so touches pass on to other handlers.
        return false;
    }


    @Override
    public void onTouchSourceImage(MotionEvent event) {
    }

    //======================================ON ADD VIEW LISTENER=========================================================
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

    /**
     * Text selection switches the options to the "Text" category, and text deselection switches
     * them back to "mainCat". For user images the passed view always replaces userImgView, even on
     * deselection, so a null view, as the frame-tap handler can send, clears it. Other view types
     * are ignored.
     */
    @Override
    public void isViewGroupSelected(boolean value, ViewType viewType, View view) {
        System.out.println("VVVVVVVVVVVVVVVVVVCCC03--=" + value + ":" + viewType);
        switch (viewType) {
            case TEXT:
                MainOptionsFragment fragment = new MainOptionsFragment(rootView, "mainCat", mPhotoEditor, "edit", iv_card, onViewGroupSelected, catName);
                if (value) {
                    fragment.loadCategoryData(this, "Text", this, mPhotoEditor);
                } else {
                    fragment.loadCategoryData(this, "mainCat", this, mPhotoEditor);
                }
                break;

            case USER_IMAGE:
                userImgView = (CustomZoomImageView) view;
                if (value) {
                    showUserImgOptView(true);
                } else {
                    showUserImgOptView(false);
                }
                break;
        }
    }


}
