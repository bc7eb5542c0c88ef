/*
 * Drives the bottom option strip of the photo editor screens. It fills a RecyclerView with option
 * tiles for one category, and each tap does one of three things: swaps in another category's
 * tiles, opens a bottom-sheet dialog that edits the editor's selected text, sticker, user image or
 * background card, or starts the image picker or crop screen. Text dialogs fetch the current text
 * view from the PhotoEditor on every change and write to it directly. Image dialogs work from a
 * bitmap taken when the dialog opens, so repeated choices replace each other instead of stacking.
 * Color lists load on a background thread and are posted to the main looper before their dialog
 * shows, and fields such as magicTextView, usedBitmap and rect1Half/rect2Half are state shared by
 * several dialogs.
 */
package com.bratero.photoframesapp.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bratero.photoframesapp.Activities.FrameEditorActivity;
import com.bratero.photoframesapp.Activities.FreeStyleActivity;
import com.bratero.photoframesapp.Adapters.Adapter_MainOptions;
import com.bratero.photoframesapp.Adapters.Adapter_Rv_ChangeBg_FreeStyle;
import com.bratero.photoframesapp.Adapters.Adapter_Rv_ChangeFrame;
import com.bratero.photoframesapp.Adapters.Adapter_Rv_Fonts;
import com.bratero.photoframesapp.Adapters.Adapter_Rv_ImgShapes;
import com.bratero.photoframesapp.Adapters.Adapter_Rv_ResizeBg;
import com.bratero.photoframesapp.Adapters.Adapter_Rv_Stickers;
import com.bratero.photoframesapp.Adapters.Adapter_Rv_TextColors;
import com.bratero.photoframesapp.Adapters.Adapter_Rv_textStrokeFrag;
import com.bratero.photoframesapp.CropPlugin.CropImageActivity;
import com.bratero.photoframesapp.CropPlugin.util.Utils;
import com.bratero.photoframesapp.EditorPlugin.MagicZTextView;
import com.bratero.photoframesapp.EditorPlugin.OnViewGroupSelected;
import com.bratero.photoframesapp.EditorPlugin.PhotoEditor;
import com.bratero.photoframesapp.EditorPlugin.TextStyleBuilder;
import com.bratero.photoframesapp.Interfaces.SelectedPosition;
import com.bratero.photoframesapp.Models.FramesModel;
import com.bratero.photoframesapp.Models.FsBgItemModel;
import com.bratero.photoframesapp.Models.MainOptionsModel;
import com.bratero.photoframesapp.Models.ResizeBgModel;
import com.bratero.photoframesapp.Models.SelectColorModel;
import com.bratero.photoframesapp.Models.TextFontsModel;
import com.bratero.photoframesapp.R;
import com.bratero.photoframesapp.Utils.ColorFilterGenerator;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.yalantis.ucrop.util.FileUtils;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps the PhotoEditor, the background ImageView and the ViewGroup passed in by the host, and
 * hands them to every dialog it opens. All dialogs are BottomSheetDialogs built the same way, and
 * most end with a close button and a done button that both dismiss. A few close buttons also reset
 * the effect their dialog controls, while done always keeps it.
 */
@SuppressWarnings("FieldCanBeLocal")
public class MainOptionsFragment extends ParentFragment {
    /**
     * Container the background card lives in. It is passed to loadBackgroundImg and changeBgSize
     * together with iv_card, so both must belong to the same canvas.
     */
    ViewGroup rootView;
    /**
     * loadFrom picks the loadCategoryData overload in initViews ("freeStyle" or "edit") and the
     * menu the "back" tile returns to. categoryToLoad is the first menu shown, and catName picks
     * the frame list for the "Frame" tile. With the "" default for loadFrom, the switch in
     * initViews matches no case.
     */
    String loadFrom = "", categoryToLoad,catName= "";
    /**
     * Editor whose root view supplies the selected text view, user image, maskable frame layout
     * and stickers. Most text listeners fetch the selected view from it again on each event
     * instead of keeping an earlier one, so they act on whatever is selected at that moment.
     */
    public PhotoEditor mPhotoEditor;
    FragmentManager fragmentManager;
    /**
     * Passed on to addText and addSticker for each new text or sticker added from this fragment.
     */
    OnViewGroupSelected onViewGroupSelected;
    /**
     * Background or frame image of the canvas. The background, frame and resize dialogs change it,
     * and the resize dialog reads its laid-out width and height as the base size.
     */
    public ImageView iv_card;
    /**
     * Options strip. initViews sets it from the fragment layout, and loadCategoryData looks it up
     * in the activity when it is still null.
     */
    RecyclerView recyclerView;
    /**
     * Preview text for the font and format dialogs. It is replaced by the selected text view's
     * text before each tile is handled, so the Normal button restores the text as it was when the
     * tile was tapped.
     */
    String textString = "Your Text color will look like this";
    /**
     * Line-spacing multiplier read from the text view when the format dialog opens. It is reused
     * with every line-spacing slider value, so only the added pixel spacing changes while the
     * multiplier stays as it was.
     */
    float mult = 1.0f;
    /**
     * Scratch copies of the text view's shadow radius and offsets. They are refreshed from the
     * view before every shadow slider update, so each slider changes its own part and keeps the
     * other two as the view already has them.
     */
    float radius = 0.0f, xValue = 0.0f, yValue = 0.0f;
    /**
     * Shadow color scratch value shared by the three shadow sliders. The blur slider swaps a color
     * of 0 (no shadow yet) for primaryColor.
     */
    int color = 0;
    /**
     * Font list loaded on the first loadCategoryData call and reused by every fonts dialog
     * afterwards.
     */
    List<TextFontsModel> fontsModelList;
    /**
     * Corner style chosen in the text background dialog. 0 means none chosen yet, and 1 to 11
     * match roundBtn1 to roundBtn11. The background slider selects 1 when it is still 0.
     */
    private int currentRoundType = 0;
    /**
     * Regions last drawn by applyBlurEffect or applyBlackNWhite. Each call to either method
     * overwrites both.
     */
    Rect rect1Half, rect2Half;
    /**
     * Text view last fetched from the editor. The text listeners reassign it just before use, so
     * its value between events can be stale.
     */
    MagicZTextView magicTextView;

    //for changing bg size
    int oldWidth, oldHeight, newWidth, newHeight;

    /**
     * originalBitmap is the user image's bitmap when the adjust dialog opened, and usedBitmap is
     * bitmapClone's result for it, the fixed source for every grayscale split. blackBitmap holds
     * the last split set on the image. onAdjustBorderClick1 reads usedBitmap too, so it needs the
     * adjust dialog to have run first.
     */
    Bitmap originalBitmap, usedBitmap, blackBitmap;
    /**
     * Last brightness and contrast filters built by the adjust sliders.
     */
    ColorMatrixColorFilter brightnessValue, contrastValue;
    /**
     * Last saturation slider position, 0 to 200, where 100 means no change.
     */
    int saturationValue;

    /**
     * No-argument form for when the framework recreates the fragment. Every field then keeps its
     * default: loadFrom stays "" so initViews loads no menu, and the editor and card are null.
     */
    public MainOptionsFragment() {

    }

    /**
     * Stores the host's editor objects only. Nothing is loaded until onCreateView calls initViews.
     */
    public MainOptionsFragment(ViewGroup rootView, String categoryToLoad, PhotoEditor mPhotoEditor, String loadFrom, ImageView iv_card, OnViewGroupSelected onViewGroupSelected, String catName) {
        this.rootView = rootView;
        this.categoryToLoad = categoryToLoad;
        this.mPhotoEditor = mPhotoEditor;
        this.loadFrom = loadFrom;
        this.iv_card = iv_card;
        this.onViewGroupSelected = onViewGroupSelected;
        this.catName = catName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework adds the returned view
        // to the container itself.
        View view = inflater.inflate(R.layout.layout_fragment_main_options, container, false);
        // The fragment manager is taken and the menu loaded only while a host activity exists.
        // Otherwise the bare inflated view is returned with an empty strip.
        if (getActivity() != null) {
            fragmentManager = getActivity().getSupportFragmentManager();
            initViews(view);
        }
        return view;
    }


    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);

        // The activity objects built below serve only as receivers for showImagePickerOptions in
        // the Add Image and Replace tiles. Building the menu itself does not use them.
        if (loadFrom != null) {
            switch (loadFrom) {
                case "freeStyle":
                    FreeStyleActivity fsActivity = new FreeStyleActivity();

                    loadCategoryData(requireActivity(),
                            categoryToLoad,
                            fsActivity,
                            mPhotoEditor);

                    break;
                case "edit":
                    FrameEditorActivity frameEditorActivity = new FrameEditorActivity();

                    loadCategoryData(requireActivity(),
                            categoryToLoad,
                            frameEditorActivity,
                            mPhotoEditor);
                    break;
            }
        }

        System.out.println("bbbbbbbbbbbbbvcr--=" + loadFrom + ":" + catName);

    }

    //For FrameEditor
    public void loadCategoryData(Activity activity, String categoryToLoad, FrameEditorActivity frameEditorActivity, PhotoEditor mPhotoEditor) {
        // Builds the option tiles for categoryToLoad and installs a new adapter, which replaces
        // whatever menu was showing. Colors are re-read on every call and fonts only on the first.
        // Both steps run even when the category is null or empty; such a call then returns before
        // the strip is touched.
        primaryColor = activity.getResources().getColor(R.color.primaryColor);
        whiteColor = activity.getResources().getColor(R.color.white);
        blackColor = activity.getResources().getColor(R.color.black_pr);
        if (fontsModelList == null) {
            fontsModelList = getFontsList(activity);
        }

        // When this fragment's view has not set recyclerView, the activity's view with the same id
        // is used. If neither exists, the adapter is still built but never set.
        if (recyclerView == null) {
            recyclerView = activity.findViewById(R.id.recyclerView);
        }

        if (categoryToLoad == null || categoryToLoad.isEmpty()) return;

        // Tile titles from getOptionsData must match the case strings below exactly, including
        // capitals and spaces such as "OverLays" and "Text Bg". A title that matches no case does
        // nothing when tapped.
        List<MainOptionsModel> list = getOptionsData(activity, categoryToLoad);

        Adapter_MainOptions adapter_mainOptions = new Adapter_MainOptions(activity, list, mainOptionsModel -> {

            // The preview text is re-read from the last fetched text view before each tap, so the
            // font and format previews show the text as it is now rather than when the menu was
            // built.
            if (magicTextView != null) {
                textString = magicTextView.getText().toString();
            }
            switch (mainOptionsModel.getTitle()) {
                case "Fonts":
                    showFontsDialog(activity, textString);
                    break;
                case "Format":
                    showFormatTextDialog(activity, textString);
                    break;
                case "Color":
                    showTextColorDialog(activity);
                    break;
                case "Stroke":
                    showTextStrokeDialog(activity);
                    break;
                case "Neon":
                    showTextNeonDialog(activity);
                    break;
                case "Text Bg":
                    showTextBgDialog(activity);
                    break;
                case "Shadow":
                    showTextShadowDialog(activity);
                    break;

                case "Add Text":
                    // Adds a placeholder text in black and then rebuilds the strip with the "Text"
                    // tiles, so the next tap can style the new text right away.
                    TextStyleBuilder styleBuilder = new TextStyleBuilder();
                    styleBuilder.withTextColor(activity.getResources().getColor(R.color.black));
                    mPhotoEditor.addText("click & hold to edit text", styleBuilder, onViewGroupSelected);

                    loadCategoryData(activity, "Text", frameEditorActivity, mPhotoEditor);
                    break;

                case "back":
                    // Goes back to the "freeStyle" root menu when this fragment came from free
                    // style, and to "mainCat" in every other case.
                    loadCategoryData(activity, loadFrom.equals("freeStyle") ? "freeStyle" : "mainCat", frameEditorActivity, mPhotoEditor);
                    break;

                case "Frame":
                    // The frame picker lists frames from catName's category, so without catName
                    // this tile does nothing.
                    if (catName != null) {
                        showChangeFrameDialog(activity, catName);
                    }
                    break;

                case "Adjust":
                    showImgAdjustDialog(activity, mPhotoEditor);
                    break;

                case "Shape":
                    // Shape and Drip Effect share one dialog. Position 2 lists plain mask shapes
                    // and 4 lists drip masks.
                    showShapesDialog(activity, mPhotoEditor, 2);
                    break;

                case "Drip Effect":
                    showShapesDialog(activity, mPhotoEditor, 4);
                    break;

                case "Stickers":
                    // Stickers and Typography share one dialog. Position 2 lists stickers and 4
                    // lists typography images.
                    showStickersDialog(activity, 2);
                    break;
                case "Typography":
                    showStickersDialog(activity, 4);
                    break;

                case "Patterns":
                    // Patterns and Abstract share the background dialog. Position 1 lists Patterns
                    // and 2 lists Abstract.
                    showChangeBgDialog(activity, 1);
                    break;

                case "Abstract":
                    showChangeBgDialog(activity, 2);
                    break;

                case "Background":
                    // Background and OverLays only open submenus. The tiles that actually change
                    // the canvas are Patterns, Abstract, Borders and Lights.
                    loadCategoryData(activity, "Background", frameEditorActivity, mPhotoEditor);
                    break;

                case "OverLays":
                    loadCategoryData(activity, "OverLays", frameEditorActivity, mPhotoEditor);
                    break;

                case "Borders":
                    // Borders (2) opens the overlay sheet with its progress bar hidden, while
                    // Lights (1) shows it.
                    showOverLayDialog(activity, mPhotoEditor, 2);
                    break;

                case "Lights":
                    showOverLayDialog(activity, mPhotoEditor, 1);
                    break;

                case "Add Image":
                    // Request code 100 here and 999 for Replace differ from each other and from
                    // the 998 that cropImage uses.
                    frameEditorActivity.showImagePickerOptions(activity, 100);
                    break;

                case "Replace":
                    frameEditorActivity.showImagePickerOptions(activity, 999);
                    break;

                case "Resize":
                    showResizeDialog(activity);
                    break;

                case "Crop":
                    // Crop first saves the user image bitmap to MediaStore to get a Uri and then
                    // passes that Uri to cropImage. A failed insert returns a null Uri and the
                    // tile stops there. The user image drawable must be a BitmapDrawable for the
                    // cast to succeed.
                    if (mPhotoEditor != null && mPhotoEditor.getRootView() != null) {
                        Uri bmpUri = getImageUri(activity, ((BitmapDrawable) mPhotoEditor.getUserImageView(mPhotoEditor.getRootView()).getDrawable()).getBitmap());
                        if (bmpUri == null) break;
                        String picture_path = FileUtils.getPath(activity, bmpUri);

                        System.out.println("uuuuuuuuuuri01--=" + bmpUri + ":" + bmpUri.getPath() + "::" + picture_path);

                        cropImage(activity, bmpUri);
                    }

                    break;
                case "Blur":
                    // Blur (2) works on the editor's user image and Blur Bg (4) on the background
                    // card.
                    showBlurDialog(activity, mPhotoEditor, 2);
                    break;
                case "Blur Bg":
                    showBlurDialog(activity, mPhotoEditor, 4);
                    break;
            }
        });

        if (recyclerView != null) {
            // Setting the new adapter is what swaps the visible tiles. Every call builds its own
            // Adapter_MainOptions.
            recyclerView.setAdapter(adapter_mainOptions);
        }
    }

    //For FreeStyle
    public void loadCategoryData(Activity activity, String categoryToLoad, FreeStyleActivity freeStyleActivity, PhotoEditor mPhotoEditor) {
        // Same menu flow as the frame-editor overload, except that there is no Frame case and Add
        // Image and Replace go through freeStyleActivity. A "Frame" tile coming from the option
        // data falls through this switch and does nothing.
        primaryColor = activity.getResources().getColor(R.color.primaryColor);
        whiteColor = activity.getResources().getColor(R.color.white);
        blackColor = activity.getResources().getColor(R.color.black_pr);
        if (fontsModelList == null) {
            fontsModelList = getFontsList(activity);
        }

        if (recyclerView == null) {
            // Same activity lookup as the other overload for when the fragment's view has not set
            // recyclerView.
            recyclerView = activity.findViewById(R.id.recyclerView);
        }

        if (categoryToLoad == null || categoryToLoad.isEmpty()) return;

        List<MainOptionsModel> list = getOptionsData(activity, categoryToLoad);

        Adapter_MainOptions adapter_mainOptions = new Adapter_MainOptions(activity, list, mainOptionsModel -> {

            if (magicTextView != null) {
                textString = magicTextView.getText().toString();
            }

            switch (mainOptionsModel.getTitle()) {
                case "Fonts":
                    showFontsDialog(activity, textString);
                    break;
                case "Format":
                    showFormatTextDialog(activity, textString);
                    break;
                case "Color":
                    showTextColorDialog(activity);
                    break;
                case "Stroke":
                    showTextStrokeDialog(activity);
                    break;
                case "Neon":
                    showTextNeonDialog(activity);
                    break;
                case "Text Bg":
                    showTextBgDialog(activity);
                    break;
                case "Shadow":
                    showTextShadowDialog(activity);
                    break;

                case "Add Text":
                    TextStyleBuilder styleBuilder = new TextStyleBuilder();
                    styleBuilder.withTextColor(activity.getResources().getColor(R.color.black));
                    mPhotoEditor.addText("click & hold to edit text", styleBuilder, onViewGroupSelected);

                    // Switches the strip to the Text tools so the new text can be styled at once.
                    loadCategoryData(activity, "Text", freeStyleActivity, mPhotoEditor);
                    break;

                case "back":
                    // Returns to "freeStyle" when loadFrom says so, and to "mainCat" otherwise.
                    loadCategoryData(activity, loadFrom.equals("freeStyle") ? "freeStyle" : "mainCat", freeStyleActivity, mPhotoEditor);
                    break;

                case "Adjust":
                    showImgAdjustDialog(activity, mPhotoEditor);
                    break;

                case "Shape":
                    showShapesDialog(activity, mPhotoEditor, 2);
                    break;

                case "Drip Effect":
                    showShapesDialog(activity, mPhotoEditor, 4);
                    break;

                case "Stickers":
                    showStickersDialog(activity, 2);
                    break;

                case "Typography":
                    showStickersDialog(activity, 4);
                    break;

                case "Patterns":
                    showChangeBgDialog(activity, 1);
                    break;

                case "Abstract":
                    showChangeBgDialog(activity, 2);
                    break;

                case "Background":
                    loadCategoryData(activity, "Background", freeStyleActivity, mPhotoEditor);
                    break;

                case "OverLays":
                    loadCategoryData(activity, "OverLays", freeStyleActivity, mPhotoEditor);
                    break;

                case "Borders":
                    showOverLayDialog(activity, mPhotoEditor, 2);
                    break;

                case "Lights":
                    showOverLayDialog(activity, mPhotoEditor, 1);
                    break;

                case "Add Image":
                    freeStyleActivity.showImagePickerOptions(activity, 100);
                    break;

                case "Replace":
                    freeStyleActivity.showImagePickerOptions(activity, 999);
                    break;

                case "Resize":
                    showResizeDialog(activity);
                    break;

                case "Crop":
                    if (mPhotoEditor != null && mPhotoEditor.getRootView() != null) {
                        // Same save-then-crop path as the frame editor: the bitmap goes to
                        // MediaStore first, and a null Uri stops the tile.
                        Uri bmpUri = getImageUri(activity, ((BitmapDrawable) mPhotoEditor.getUserImageView(mPhotoEditor.getRootView()).getDrawable()).getBitmap());
                        if (bmpUri == null) break;
                        String picture_path = FileUtils.getPath(activity, bmpUri);

                        System.out.println("uuuuuuuuuuri01--=" + bmpUri + ":" + bmpUri.getPath() + "::" + picture_path);

                        cropImage(activity, bmpUri);
                    }

                    break;
                case "Blur":
                    showBlurDialog(activity, mPhotoEditor, 2);
                    break;
                case "Blur Bg":
                    showBlurDialog(activity, mPhotoEditor, 4);
                    break;
            }
        });

        // Unlike the other overload there is no null check here, so recyclerView must have been
        // found by this point.
        recyclerView.setAdapter(adapter_mainOptions);
    }

    /**
     * Stores the bitmap as a new MediaStore image titled "Title" with no description, then parses
     * the returned content string into a Uri. Each call adds another entry to the media store.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        // insertImage returns null when the insert fails, and so does this method then.
        return path == null ? null : Uri.parse(path);
    }

    private void cropImage(Activity activity, Uri uri) {
        // Resolves the content Uri to a file path and starts CropImageActivity with that path
        // under the "imgPath" extra. The crop result arrives in the activity's onActivityResult
        // with request code 998.
        String picture_path = Utils.getPath(activity, uri);
        System.out.println("vvvvvvvvvvvvcr001-=" + uri.getPath() + ":" + picture_path);
        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.putExtra("imgPath", picture_path);
        activity.startActivityForResult(intent, 998);
    }

    /**
     * Whether the editor's target is a text. The text menu stays up when a sticker is tapped, so
     * the text dialogs open only when this holds.
     */
    private boolean isTextSelected() {
        return mPhotoEditor != null && mPhotoEditor.getTextView(mPhotoEditor.getRootView()) != null;
    }

    private void showFontsDialog(Activity activity, String textToPreview) {
        // Opens the font picker for the selected text. The adapter receives the preview text and
        // the text view, so each font choice applies at once. Close sets Typeface.DEFAULT rather
        // than restoring the previous font, and Done keeps the choice.
        if (!isTextSelected()) return;
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(R.layout.dialog_layout_text_options);
        dialog.setCanceledOnTouchOutside(true);//can be hide by touching outside
        dialog.setCancelable(true);
        // Shared sheet setup: full width, content height, transparent window background, bottom
        // gravity, and FLAG_DIM_BEHIND cleared so the canvas stays undimmed while changes are
        // previewed.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        ImageView imgBtn_close = dialog.findViewById(R.id.closeBtn);
        ImageView imgBtn_done = dialog.findViewById(R.id.doneBtn);
        RecyclerView rv_fonts = dialog.findViewById(R.id.recyclerView);

        // magicTextView is replaced only when a text view exists. Otherwise the adapter receives
        // whatever text view was fetched last.
        if (mPhotoEditor != null && mPhotoEditor.getRootView() != null) {
            if (mPhotoEditor.getTextView(mPhotoEditor.getRootView()) != null) {
                magicTextView = mPhotoEditor.getTextView(mPhotoEditor.getRootView());
            }
        }

        Adapter_Rv_Fonts adapter_rv_fonts = new Adapter_Rv_Fonts(activity, fontsModelList, textToPreview, magicTextView);

        if (rv_fonts != null) {
            rv_fonts.setAdapter(adapter_rv_fonts);
        }

        if (imgBtn_close != null) {
            imgBtn_close.setOnClickListener(v -> {
                // Close dismisses only while the editor and its root view exist; otherwise the tap
                // is ignored.
                if (mPhotoEditor != null && mPhotoEditor.getRootView() != null) {
                    magicTextView = mPhotoEditor.getTextView(mPhotoEditor.getRootView());
                    magicTextView.setTypeface(Typeface.DEFAULT);
                    dialog.dismiss();
                }
            });
        }

        if (imgBtn_done != null) {
            imgBtn_done.setOnClickListener(v -> {
                dialog.dismiss();
            });
        }

        // The dialog was just built, so this check passes here. The same guard ends every dialog
        // in this class.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void showTextColorDialog(Activity activity) {
        // Opens the text color grid. The color list is read on a background thread and the adapter
        // is set on the main thread, so the sheet appears only after the colors are ready.
        if (!isTextSelected()) return;
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(R.layout.dialog_layout_text_color);
        dialog.setCanceledOnTouchOutside(true);//can be hide by touching outside
        dialog.setCancelable(true);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        ImageView imgBtn_close = dialog.findViewById(R.id.closeBtn);
        ImageView imgBtn_done = dialog.findViewById(R.id.doneBtn);
        FloatingActionButton fab_scrollTop = dialog.findViewById(R.id.fab_scrollTop);
        RecyclerView rv_fonts = dialog.findViewById(R.id.rv_colors);
        MagicZTextView tv_Text = dialog.findViewById(R.id.tv_text);

        // to insert colors
        //region
        final ExecutorService service;
        // One-task executor: calling shutdown right after execute lets the queued task finish and
        // then ends the thread.
        service = Executors.newSingleThreadExecutor();
        // Handler on the main looper, because adapters and dialogs must be touched on the UI
        // thread.
        final Handler handler = new Handler(Looper.getMainLooper());

        service.execute(() -> {
            //Background work here
            List<SelectColorModel> colorsList = getColorsList(activity, R.array.all_colors);
            //UI Thread work here
            handler.post(() -> {
                // The adapter receives the scroll-to-top button and the editor along with the
                // colors.
                Adapter_Rv_TextColors adapter_rv_fonts = new Adapter_Rv_TextColors(activity, colorsList, fab_scrollTop, mPhotoEditor);

                if (rv_fonts != null) {
                    rv_fonts.setAdapter(adapter_rv_fonts);
                }

                // Showing the sheet after the adapter is set keeps it from appearing empty while
                // colors load.
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            });
        });
        service.shutdown();
        //endregion

        if (imgBtn_close != null) {
            imgBtn_close.setOnClickListener(v -> {
                if (mPhotoEditor != null && mPhotoEditor.getRootView() != null) {
                    magicTextView = mPhotoEditor.getTextView(mPhotoEditor.getRootView());
                    // Close re-applies the view's current color state list, which keeps any color
                    // already picked.
                    magicTextView.setTextColor(magicTextView.getTextColors());
                }
                dialog.dismiss();
            });
        }

        if (imgBtn_done != null) {
            imgBtn_done.setOnClickListener(v -> {
                dialog.dismiss();
            });
        }
    }

    private void showFormatTextDialog(Activity activity, String textToPreview) {
        // Opens text formatting: eight style and alignment buttons plus letter spacing, size and
        // line spacing sliders, all writing straight to the selected text view. Bold and italic
        // are inline lambdas, while the other six buttons get listener objects given this fragment
        // and the eight buttons. In every case funFormatTextBtnSelected highlights only the last
        // button tapped, even though underline and strike accumulate until Normal clears them.
        if (!isTextSelected()) return;
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(R.layout.dialog_layout_text_format);
        dialog.setCanceledOnTouchOutside(true);//can be hide by touching outside
        dialog.setCancelable(true);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        ImageView imgBtn_close = dialog.findViewById(R.id.closeBtn);
        ImageView imgBtn_done = dialog.findViewById(R.id.doneBtn);
        SeekBar seekbar_letterSpace = dialog.findViewById(R.id.seekbar_letterSpace);
        SeekBar seekbar_text_size = dialog.findViewById(R.id.seekbar_text_size);
        SeekBar seekbar_lineSpace = dialog.findViewById(R.id.seekbar_lineSpace);

        ImageView btn1_bold = dialog.findViewById(R.id.btn1_bold);
        ImageView btn2_italic = dialog.findViewById(R.id.btn2_italic);
        ImageView btn3_underline = dialog.findViewById(R.id.btn3_underline);
        ImageView btn4_strike = dialog.findViewById(R.id.btn4_strike);
        ImageView btn5_align_left = dialog.findViewById(R.id.btn5_align_left);
        ImageView btn6_align_centre = dialog.findViewById(R.id.btn6_align_centre);
        ImageView btn7_align_right = dialog.findViewById(R.id.btn7_align_right);
        ImageView btn8_normal = dialog.findViewById(R.id.btn8_normal);

        if (btn1_bold != null) {
            // Bold keeps the current typeface family and asks for its bold style.
            btn1_bold.setOnClickListener(view -> {
                //update UI
                funFormatTextBtnSelected(btn1_bold, btn2_italic, btn3_underline, btn4_strike,
                        btn5_align_left, btn6_align_centre, btn7_align_right, btn8_normal, 1);

                //text work
                if (mPhotoEditor != null && mPhotoEditor.getRootView() != null) {
                    magicTextView = mPhotoEditor.getTextView(mPhotoEditor.getRootView());
                    magicTextView.setTypeface(magicTextView.getTypeface(), Typeface.BOLD);
                }
            });
        }

        if (btn2_italic != null) {
            // Italic keeps the current typeface family and asks for its italic style.
            btn2_italic.setOnClickListener(view -> {
                //update UI
                funFormatTextBtnSelected(btn1_bold, btn2_italic, btn3_underline, btn4_strike,
                        btn5_align_left, btn6_align_centre, btn7_align_right, btn8_normal, 2);

                //text work
                if (mPhotoEditor != null && mPhotoEditor.getRootView() != null) {
                    magicTextView = mPhotoEditor.getTextView(mPhotoEditor.getRootView());
                    magicTextView.setTypeface(magicTextView.getTypeface(), Typeface.ITALIC);
                }
            });
        }

        if (btn3_underline != null) {
            // The listener object receives this fragment and all eight buttons;
            // onUnderlineFormatClick below takes the same buttons plus the clicked view.
            btn3_underline.setOnClickListener(new UnderlineFormatClickListener(this, btn1_bold, btn2_italic, btn3_underline, btn4_strike,
                            btn5_align_left, btn6_align_centre, btn7_align_right, btn8_normal));
        }

        if (btn4_strike != null) {
            btn4_strike.setOnClickListener(new StrikeFormatClickListener(this, btn1_bold, btn2_italic, btn3_underline, btn4_strike,
                            btn5_align_left, btn6_align_centre, btn7_align_right, btn8_normal));
        }

        if (btn5_align_left != null) {
            btn5_align_left.setOnClickListener(new AlignLeftClickListener(this, btn1_bold, btn2_italic, btn3_underline, btn4_strike,
                            btn5_align_left, btn6_align_centre, btn7_align_right, btn8_normal));
        }

        if (btn6_align_centre != null) {
            btn6_align_centre.setOnClickListener(new AlignCentreClickListener(this, btn1_bold, btn2_italic, btn3_underline, btn4_strike,
                            btn5_align_left, btn6_align_centre, btn7_align_right, btn8_normal));
        }

        if (btn7_align_right != null) {
            btn7_align_right.setOnClickListener(new AlignRightClickListener(this, btn1_bold, btn2_italic, btn3_underline, btn4_strike,
                            btn5_align_left, btn6_align_centre, btn7_align_right, btn8_normal));
        }

        if (btn8_normal != null) {
            // Normal also receives textToPreview so it can put the text back as it was when the
            // menu tile was tapped.
            btn8_normal.setOnClickListener(new NormalFormatClickListener(this, btn1_bold, btn2_italic, btn3_underline, btn4_strike,
                            btn5_align_left, btn6_align_centre, btn7_align_right,
                            btn8_normal, textToPreview));
        }

        if (mPhotoEditor != null && mPhotoEditor.getRootView() != null) {
            // The sliders are set up only when all three exist. The text view fetched here must be
            // non-null, since its size and spacing are read immediately.
            if (seekbar_letterSpace != null && seekbar_lineSpace != null && seekbar_text_size != null) {
                magicTextView = mPhotoEditor.getTextView(mPhotoEditor.getRootView());

                //letter spacing
                seekbar_letterSpace.setMax(100);

                //text size
                seekbar_text_size.setMax((int) magicTextView.getTextSize() * 2);
                seekbar_lineSpace.setMax(100);
                // The thumb starts at the current pixel size, halfway along a max of twice that
                // size. The cast applies before the multiply, so 48.6 px gives a max of 96 and a
                // progress of 48. Progress is set before the listener is attached, so opening the
                // sheet changes nothing.
                seekbar_text_size.setProgress((int) magicTextView.getTextSize());

                // Letter spacing is in ems and equals progress / 50, so 0 to 100 maps to 0 to 2
                // and 25 gives 0.5.
                seekbar_letterSpace.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar slider, int value, boolean b) {
                        if (mPhotoEditor != null && mPhotoEditor.getRootView() != null) {
                            magicTextView = mPhotoEditor.getTextView(mPhotoEditor.getRootView());
                            magicTextView.setLetterSpacing(value / 50f);
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar slider) {
                        //No animation required here
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar slider) {
                        //No animation required here
                    }
                });

                seekbar_text_size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar slider, int value, boolean b) {
                        // Values of 8 px or less are ignored so the text can't shrink to nothing.
                        // setTextSize uses pixels to match getTextSize; for example, dragging to
                        // 30 sets 30 px.
                        if (value > 8) {
                            if (mPhotoEditor != null && mPhotoEditor.getRootView() != null) {
                                magicTextView = mPhotoEditor.getTextView(mPhotoEditor.getRootView());
                                magicTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
                            }
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar slider) {
                        //No animation required here
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar slider) {
                        //No animation required here
                    }
                });

                if (mPhotoEditor != null && mPhotoEditor.getRootView() != null) {
                    magicTextView = mPhotoEditor.getTextView(mPhotoEditor.getRootView());
                    // The multiplier is read once here, so line-spacing changes keep it fixed and
                    // vary only the extra pixels.
                    mult = magicTextView.getLineSpacingMultiplier();
                }

                seekbar_lineSpace.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar slider, int value, boolean b) {
                        if (mPhotoEditor != null && mPhotoEditor.getRootView() != null) {
                            magicTextView = mPhotoEditor.getTextView(mPhotoEditor.getRootView());
                            // setLineSpacing(add, mult): progress 20 with multiplier 1.0 adds 20
                            // px between lines.
                            magicTextView.setLineSpacing(value, mult);
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar slider) {
                        //No animation required here
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar slider) {
                        //No animation required here
                    }
                });
            }
        }

        if (imgBtn_close != null) {
            imgBtn_close.setOnClickListener(v -> {
                dialog.dismiss();
            });
        }

        if (imgBtn_done != null) {
            imgBtn_done.setOnClickListener(v -> {
                dialog.dismiss();
            });
        }

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Highlights the strike button (4) and ORs STRIKE_THRU_TEXT_FLAG into the paint flags, so an
     * underline set earlier stays. Only Normal clears either decoration.
     */
    public void onStrikeFormatClick(ImageView btn1_bold, ImageView btn2_italic, ImageView btn3_underline,
                                    ImageView btn4_strike, ImageView btn5_align_left,
                                    ImageView btn6_align_centre, ImageView btn7_align_right,
                                    ImageView btn8_normal, View view) {
        //update UI
        funFormatTextBtnSelected(btn1_bold, btn2_italic, btn3_underline, btn4_strike,
                btn5_align_left, btn6_align_centre, btn7_align_right, btn8_normal, 4);

        //text work
        if (mPhotoEditor != null && mPhotoEditor.getRootView() != null) {
            magicTextView = mPhotoEditor.getTextView(mPhotoEditor.getRootView());
            magicTextView.setPaintFlags(magicTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**
     * Highlights the underline button (3) and ORs UNDERLINE_TEXT_FLAG into the paint flags,
     * keeping any strike-through already set.
     */
    public void onUnderlineFormatClick(ImageView btn1_bold, ImageView btn2_italic, ImageView btn3_underline,
                                       ImageView btn4_strike, ImageView btn5_align_left,
                                       ImageView btn6_align_centre, ImageView btn7_align_right,
                                       ImageView btn8_normal, View view) {
        //update UI
        funFormatTextBtnSelected(btn1_bold, btn2_italic, btn3_underline, btn4_strike,
                btn5_align_left, btn6_align_centre, btn7_align_right, btn8_normal, 3);

        //text work
        if (mPhotoEditor != null && mPhotoEditor.getRootView() != null) {
            magicTextView = mPhotoEditor.getTextView(mPhotoEditor.getRootView());
            magicTextView.setPaintFlags(magicTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    /**
     * Highlights align-left (5) and sets the text view's gravity to LEFT.
     */
    public void onAlignLeftClick(ImageView btn1_bold, ImageView btn2_italic, ImageView btn3_underline,
                                 ImageView btn4_strike, ImageView btn5_align_left,
                                 ImageView btn6_align_centre, ImageView btn7_align_right,
                                 ImageView btn8_normal, View view) {
        //update UI
        funFormatTextBtnSelected(btn1_bold, btn2_italic, btn3_underline, btn4_strike,
                btn5_align_left, btn6_align_centre, btn7_align_right, btn8_normal, 5);

        //text work
        if (mPhotoEditor != null && mPhotoEditor.getRootView() != null) {
            magicTextView = mPhotoEditor.getTextView(mPhotoEditor.getRootView());
            magicTextView.setGravity(Gravity.LEFT);
        }
    }

    /**
     * Highlights align-centre (6) and centers the text, the same gravity Normal applies.
     */
    public void onAlignCentreClick(ImageView btn1_bold, ImageView btn2_italic, ImageView btn3_underline,
                                   ImageView btn4_strike, ImageView btn5_align_left,
                                   ImageView btn6_align_centre, ImageView btn7_align_right,
                                   ImageView btn8_normal, View view) {
        //update UI
        funFormatTextBtnSelected(btn1_bold, btn2_italic, btn3_underline, btn4_strike,
                btn5_align_left, btn6_align_centre, btn7_align_right, btn8_normal, 6);

        //text work
        if (mPhotoEditor != null && mPhotoEditor.getRootView() != null) {
            magicTextView = mPhotoEditor.getTextView(mPhotoEditor.getRootView());
            magicTextView.setGravity(Gravity.CENTER);
        }
    }

    /**
     * Highlights align-right (7) and sets the text view's gravity to RIGHT.
     */
    public void onAlignRightClick(ImageView btn1_bold, ImageView btn2_italic, ImageView btn3_underline,
                                  ImageView btn4_strike, ImageView btn5_align_left,
                                  ImageView btn6_align_centre, ImageView btn7_align_right,
                                  ImageView btn8_normal, View view) {
        //update UI
        funFormatTextBtnSelected(btn1_bold, btn2_italic, btn3_underline, btn4_strike,
                btn5_align_left, btn6_align_centre, btn7_align_right, btn8_normal, 7);

        //text work
        if (mPhotoEditor != null && mPhotoEditor.getRootView() != null) {
            magicTextView = mPhotoEditor.getTextView(mPhotoEditor.getRootView());
            magicTextView.setGravity(Gravity.RIGHT);
        }
    }

    /**
     * Resets to plain text. Both decoration bits are cleared with AND NOT, the default typeface is
     * set in normal style, the text is centered, and the text is restored to textToPreview. For
     * example, flags holding underline, strike and anti-alias keep only anti-alias.
     */
    public void onNormalFormatClick(ImageView btn1_bold, ImageView btn2_italic, ImageView btn3_underline,
                                    ImageView btn4_strike, ImageView btn5_align_left,
                                    ImageView btn6_align_centre, ImageView btn7_align_right,
                                    ImageView btn8_normal, String textToPreview, View view) {
        //update UI
        funFormatTextBtnSelected(btn1_bold, btn2_italic, btn3_underline, btn4_strike,
                btn5_align_left, btn6_align_centre, btn7_align_right, btn8_normal, 8);

        //text work
        if (mPhotoEditor != null && mPhotoEditor.getRootView() != null) {
            magicTextView = mPhotoEditor.getTextView(mPhotoEditor.getRootView());

            magicTextView.setPaintFlags(magicTextView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            magicTextView.setPaintFlags(magicTextView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            magicTextView.setTypeface(null, Typeface.NORMAL);
            magicTextView.setGravity(Gravity.CENTER);
            magicTextView.setText(textToPreview);
        }
    }

    /**
     * Tints the selected button's drawable with primaryColor and the other seven with blackColor.
     * Numbers 1 to 8 stand for bold, italic, underline, strike, left, centre, right and normal,
     * and any other number changes nothing. All eight buttons must be non-null and have a
     * drawable, because each case tints every one of them.
     */
    private void funFormatTextBtnSelected(ImageView btn1_bold, ImageView btn2_italic,
                                          ImageView btn3_underline, ImageView btn4_strike,
                                          ImageView btn5_align_l, ImageView btn6_align_c,
                                          ImageView btn7_align_r, ImageView btn8_normal,
                                          int selectedBtn) {
        switch (selectedBtn) {
            case 1:
                btn1_bold.getDrawable().setTint(primaryColor);
                btn2_italic.getDrawable().setTint(blackColor);
                btn3_underline.getDrawable().setTint(blackColor);
                btn4_strike.getDrawable().setTint(blackColor);
                btn5_align_l.getDrawable().setTint(blackColor);
                btn6_align_c.getDrawable().setTint(blackColor);
                btn7_align_r.getDrawable().setTint(blackColor);
                btn8_normal.getDrawable().setTint(blackColor);
                break;
            case 2:
                btn1_bold.getDrawable().setTint(blackColor);
                btn2_italic.getDrawable().setTint(primaryColor);
                btn3_underline.getDrawable().setTint(blackColor);
                btn4_strike.getDrawable().setTint(blackColor);
                btn5_align_l.getDrawable().setTint(blackColor);
                btn6_align_c.getDrawable().setTint(blackColor);
                btn7_align_r.getDrawable().setTint(blackColor);
                btn8_normal.getDrawable().setTint(blackColor);
                break;
            case 3:
                btn1_bold.getDrawable().setTint(blackColor);
                btn2_italic.getDrawable().setTint(blackColor);
                btn3_underline.getDrawable().setTint(primaryColor);
                btn4_strike.getDrawable().setTint(blackColor);
                btn5_align_l.getDrawable().setTint(blackColor);
                btn6_align_c.getDrawable().setTint(blackColor);
                btn7_align_r.getDrawable().setTint(blackColor);
                btn8_normal.getDrawable().setTint(blackColor);
                break;
            case 4:
                btn1_bold.getDrawable().setTint(blackColor);
                btn2_italic.getDrawable().setTint(blackColor);
                btn3_underline.getDrawable().setTint(blackColor);
                btn4_strike.getDrawable().setTint(primaryColor);
                btn5_align_l.getDrawable().setTint(blackColor);
                btn6_align_c.getDrawable().setTint(blackColor);
                btn7_align_r.getDrawable().setTint(blackColor);
                btn8_normal.getDrawable().setTint(blackColor);
                break;
            case 5:
                btn1_bold.getDrawable().setTint(blackColor);
                btn2_italic.getDrawable().setTint(blackColor);
                btn3_underline.getDrawable().setTint(blackColor);
                btn4_strike.getDrawable().setTint(blackColor);
                btn5_align_l.getDrawable().setTint(primaryColor);
                btn6_align_c.getDrawable().setTint(blackColor);
                btn7_align_r.getDrawable().setTint(blackColor);
                btn8_normal.getDrawable().setTint(blackColor);
                break;
            case 6:
                btn1_bold.getDrawable().setTint(blackColor);
                btn2_italic.getDrawable().setTint(blackColor);
                btn3_underline.getDrawable().setTint(blackColor);
                btn4_strike.getDrawable().setTint(blackColor);
                btn5_align_l.getDrawable().setTint(blackColor);
                btn6_align_c.getDrawable().setTint(primaryColor);
                btn7_align_r.getDrawable().setTint(blackColor);
                btn8_normal.getDrawable().setTint(blackColor);
                break;
            case 7:
                btn1_bold.getDrawable().setTint(blackColor);
                btn2_italic.getDrawable().setTint(blackColor);
                btn3_underline.getDrawable().setTint(blackColor);
                btn4_strike.getDrawable().setTint(blackColor);
                btn5_align_l.getDrawable().setTint(blackColor);
                btn6_align_c.getDrawable().setTint(blackColor);
                btn7_align_r.getDrawable().setTint(primaryColor);
                btn8_normal.getDrawable().setTint(blackColor);
                break;
            case 8:
                btn1_bold.getDrawable().setTint(blackColor);
                btn2_italic.getDrawable().setTint(blackColor);
                btn3_underline.getDrawable().setTint(blackColor);
                btn4_strike.getDrawable().setTint(blackColor);
                btn5_align_l.getDrawable().setTint(blackColor);
                btn6_align_c.getDrawable().setTint(blackColor);
                btn7_align_r.getDrawable().setTint(blackColor);
                btn8_normal.getDrawable().setTint(primaryColor);
                break;
        }
    }

    /**
     * Same highlight rule for the eleven corner-style buttons of the text background dialog.
     * selectedBtn 1 to 11 marks the matching roundBtn in primaryColor and the rest in blackColor;
     * other numbers change nothing. All eleven buttons must be non-null.
     */
    private void funTextBgBtnSelected(ImageView btn1, ImageView btn2,
                                      ImageView btn3, ImageView btn4,
                                      ImageView btn5, ImageView btn6,
                                      ImageView btn7, ImageView btn8,
                                      ImageView btn9, ImageView btn10,
                                      ImageView btn11, int selectedBtn) {
        switch (selectedBtn) {
            case 1:
                btn1.getDrawable().setTint(primaryColor);
                btn2.getDrawable().setTint(blackColor);
                btn3.getDrawable().setTint(blackColor);
                btn4.getDrawable().setTint(blackColor);
                btn5.getDrawable().setTint(blackColor);
                btn6.getDrawable().setTint(blackColor);
                btn7.getDrawable().setTint(blackColor);
                btn8.getDrawable().setTint(blackColor);
                btn9.getDrawable().setTint(blackColor);
                btn10.getDrawable().setTint(blackColor);
                btn11.getDrawable().setTint(blackColor);
                break;
            case 2:
                btn1.getDrawable().setTint(blackColor);
                btn2.getDrawable().setTint(primaryColor);
                btn3.getDrawable().setTint(blackColor);
                btn4.getDrawable().setTint(blackColor);
                btn5.getDrawable().setTint(blackColor);
                btn6.getDrawable().setTint(blackColor);
                btn7.getDrawable().setTint(blackColor);
                btn8.getDrawable().setTint(blackColor);
                btn9.getDrawable().setTint(blackColor);
                btn10.getDrawable().setTint(blackColor);
                btn11.getDrawable().setTint(blackColor);
                break;
            case 3:
                btn1.getDrawable().setTint(blackColor);
                btn2.getDrawable().setTint(blackColor);
                btn3.getDrawable().setTint(primaryColor);
                btn4.getDrawable().setTint(blackColor);
                btn5.getDrawable().setTint(blackColor);
                btn6.getDrawable().setTint(blackColor);
                btn7.getDrawable().setTint(blackColor);
                btn8.getDrawable().setTint(blackColor);
                btn9.getDrawable().setTint(blackColor);
                btn10.getDrawable().setTint(blackColor);
                btn11.getDrawable().setTint(blackColor);
                break;
            case 4:
                btn1.getDrawable().setTint(blackColor);
                btn2.getDrawable().setTint(blackColor);
                btn3.getDrawable().setTint(blackColor);
                btn4.getDrawable().setTint(primaryColor);
                btn5.getDrawable().setTint(blackColor);
                btn6.getDrawable().setTint(blackColor);
                btn7.getDrawable().setTint(blackColor);
                btn8.getDrawable().setTint(blackColor);
                btn9.getDrawable().setTint(blackColor);
                btn10.getDrawable().setTint(blackColor);
                btn11.getDrawable().setTint(blackColor);
                break;
            case 5:
                btn1.getDrawable().setTint(blackColor);
                btn2.getDrawable().setTint(blackColor);
                btn3.getDrawable().setTint(blackColor);
                btn4.getDrawable().setTint(blackColor);
                btn5.getDrawable().setTint(primaryColor);
                btn6.getDrawable().setTint(blackColor);
                btn7.getDrawable().setTint(blackColor);
                btn8.getDrawable().setTint(blackColor);
                btn9.getDrawable().setTint(blackColor);
                btn10.getDrawable().setTint(blackColor);
                btn11.getDrawable().setTint(blackColor);
                break;
            case 6:
                btn1.getDrawable().setTint(blackColor);
                btn2.getDrawable().setTint(blackColor);
                btn3.getDrawable().setTint(blackColor);
                btn4.getDrawable().setTint(blackColor);
                btn5.getDrawable().setTint(blackColor);
                btn6.getDrawable().setTint(primaryColor);
                btn7.getDrawable().setTint(blackColor);
                btn8.getDrawable().setTint(blackColor);
                btn9.getDrawable().setTint(blackColor);
                btn10.getDrawable().setTint(blackColor);
                btn11.getDrawable().setTint(blackColor);
                break;
            case 7:
                btn1.getDrawable().setTint(blackColor);
                btn2.getDrawable().setTint(blackColor);
                btn3.getDrawable().setTint(blackColor);
                btn4.getDrawable().setTint(blackColor);
                btn5.getDrawable().setTint(blackColor);
                btn6.getDrawable().setTint(blackColor);
                btn7.getDrawable().setTint(primaryColor);
                btn8.getDrawable().setTint(blackColor);
                btn9.getDrawable().setTint(blackColor);
                btn10.getDrawable().setTint(blackColor);
                btn11.getDrawable().setTint(blackColor);
                break;
            case 8:
                btn1.getDrawable().setTint(blackColor);
                btn2.getDrawable().setTint(blackColor);
                btn3.getDrawable().setTint(blackColor);
                btn4.getDrawable().setTint(blackColor);
                btn5.getDrawable().setTint(blackColor);
                btn6.getDrawable().setTint(blackColor);
                btn7.getDrawable().setTint(blackColor);
                btn8.getDrawable().setTint(primaryColor);
                btn9.getDrawable().setTint(blackColor);
                btn10.getDrawable().setTint(blackColor);
                btn11.getDrawable().setTint(blackColor);
                break;
            case 9:
                btn1.getDrawable().setTint(blackColor);
                btn2.getDrawable().setTint(blackColor);
                btn3.getDrawable().setTint(blackColor);
                btn4.getDrawable().setTint(blackColor);
                btn5.getDrawable().setTint(blackColor);
                btn6.getDrawable().setTint(blackColor);
                btn7.getDrawable().setTint(blackColor);
                btn8.getDrawable().setTint(blackColor);
                btn9.getDrawable().setTint(primaryColor);
                btn10.getDrawable().setTint(blackColor);
                btn11.getDrawable().setTint(blackColor);
                break;
            case 10:
                btn1.getDrawable().setTint(blackColor);
                btn2.getDrawable().setTint(blackColor);
                btn3.getDrawable().setTint(blackColor);
                btn4.getDrawable().setTint(blackColor);
                btn5.getDrawable().setTint(blackColor);
                btn6.getDrawable().setTint(blackColor);
                btn7.getDrawable().setTint(blackColor);
                btn8.getDrawable().setTint(blackColor);
                btn9.getDrawable().setTint(blackColor);
                btn10.getDrawable().setTint(primaryColor);
                btn11.getDrawable().setTint(blackColor);
                break;
            case 11:
                btn1.getDrawable().setTint(blackColor);
                btn2.getDrawable().setTint(blackColor);
                btn3.getDrawable().setTint(blackColor);
                btn4.getDrawable().setTint(blackColor);
                btn5.getDrawable().setTint(blackColor);
                btn6.getDrawable().setTint(blackColor);
                btn7.getDrawable().setTint(blackColor);
                btn8.getDrawable().setTint(blackColor);
                btn9.getDrawable().setTint(blackColor);
                btn10.getDrawable().setTint(blackColor);
                btn11.getDrawable().setTint(primaryColor);
                break;
        }
    }

    private void showTextStrokeDialog(Activity activity) {
        // Opens outline controls for the selected text: stroke width, text opacity, a fill switch,
        // and a color grid loaded off the main thread. Close sets the stroke width to 0 in the
        // text's color, and Done keeps the outline.
        if (!isTextSelected()) return;
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(R.layout.dialog_layout_text_stroke);
        dialog.setCanceledOnTouchOutside(true);//can be hide by touching outside
        dialog.setCancelable(true);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        ImageView imgBtn_close = dialog.findViewById(R.id.closeBtn);
        ImageView imgBtn_done = dialog.findViewById(R.id.doneBtn);
        RecyclerView rv_fonts = dialog.findViewById(R.id.rv_colors);
        SeekBar seekbar_stroke = dialog.findViewById(R.id.seekbar_stroke);
        SeekBar seekbar_alpha = dialog.findViewById(R.id.seekbar_alpha);
        SwitchCompat switch_fill_text = dialog.findViewById(R.id.switch_fill_text);

        // for stroke seekbar
        if (seekbar_stroke != null && seekbar_alpha != null) {
            // Width runs from 0 to 16 and starts at 2. Both values are set before the listener
            // exists, so opening the sheet leaves the text unchanged.
            seekbar_stroke.setMax(16);
            seekbar_stroke.setProgress(2);

            // for alpha seekbar
            int curTrans = seekbar_alpha.getMax();
            // The alpha thumb starts at the slider's maximum, which means fully opaque.
            seekbar_alpha.setProgress(curTrans);

            // for stroke changed listener
            seekbar_stroke.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Keeps a stroke color already chosen from the grid and falls back to
                    // primaryColor only when the view has none. For example, progress 5 with no
                    // color set gives a 5-wide primary outline.
                    int strokeColor = primaryColor;
                    if (mPhotoEditor != null && mPhotoEditor.getRootView() != null) {
                        magicTextView = mPhotoEditor.getTextView(mPhotoEditor.getRootView());
                        if (magicTextView.getStrokeColor() != null) {
                            strokeColor = magicTextView.getStrokeColor();
                        }
                        magicTextView.setStroke(progress, strokeColor);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    //No animation required here
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    //No animation required here
                }
            });

            // for alpha changed listener
            seekbar_alpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // progress / 100 becomes the view's alpha, so with a max of 100, 50 makes the
                    // text half transparent. It is the whole view's alpha, so the outline and
                    // shadow fade along with the fill.
                    float alpha = progress / 100f;
                    if (mPhotoEditor != null && mPhotoEditor.getRootView() != null) {
                        magicTextView = mPhotoEditor.getTextView(mPhotoEditor.getRootView());
                        magicTextView.setAlpha(alpha);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    //No animation required here
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    //No animation required here
                }
            });
        }

        if (switch_fill_text != null) {
            switch_fill_text.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                int color;
                // Checked makes the fill transparent so only the outline remains. Unchecked paints
                // the fill black, not the color it had before.
                if (isChecked) {
                    color = activity.getResources().getColor(android.R.color.transparent);
                } else {
                    color = activity.getResources().getColor(android.R.color.black);
                }

                if (mPhotoEditor != null && mPhotoEditor.getRootView() != null) {
                    magicTextView = mPhotoEditor.getTextView(mPhotoEditor.getRootView());
                    magicTextView.setTextColor(color);
                }
            });
        }

        if (imgBtn_close != null) {
            imgBtn_close.setOnClickListener(v -> {
                dialog.dismiss();
                if (mPhotoEditor != null && mPhotoEditor.getRootView() != null) {
                    magicTextView = mPhotoEditor.getTextView(mPhotoEditor.getRootView());

                    // Width 0 removes the outline; the color argument is the text's default color.
                    magicTextView.setStroke(0f, magicTextView.getTextColors().getDefaultColor());
                }
            });
        }

        if (imgBtn_done != null) {
            imgBtn_done.setOnClickListener(v -> {
                dialog.dismiss();
            });
        }

        final ExecutorService service;
        // Same one-task executor and main-thread handoff as the color dialog, with the adapter
        // built in "stroke" mode.
        service = Executors.newSingleThreadExecutor();
        final Handler handler = new Handler(Looper.getMainLooper());

        service.execute(() -> {
            //Background work here
            List<SelectColorModel> colorsList = getColorsList(activity, R.array.all_colors);
            //UI Thread work here
            handler.post(() -> {
                Adapter_Rv_textStrokeFrag mpAdapterRvTextStrokeFrag =
                        new Adapter_Rv_textStrokeFrag(activity, colorsList, mPhotoEditor, "stroke");

                if (rv_fonts != null) {
                    rv_fonts.setAdapter(mpAdapterRvTextStrokeFrag);
                }

                if (!dialog.isShowing()) {
                    dialog.show();
                }
            });
        });
        service.shutdown();
    }

    private void showTextNeonDialog(Activity activity) {
        // Builds a glow effect. The slider sets a centered shadow whose radius equals the slider
        // value, plus a 2-wide stroke in the same color, and the label shows progress times 2.5 as
        // a percentage. Close removes both the stroke and the shadow.
        if (!isTextSelected()) return;
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(R.layout.dialog_layout_neon_text);
        dialog.setCanceledOnTouchOutside(true);//can be hide by touching outside
        dialog.setCancelable(true);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        ImageView imgBtn_close = dialog.findViewById(R.id.closeBtn);
        ImageView imgBtn_done = dialog.findViewById(R.id.doneBtn);
        RecyclerView rv_fonts = dialog.findViewById(R.id.rv_colors);
        SeekBar seekbar_blur = dialog.findViewById(R.id.seekbar_blur);
        TextView tv_value = dialog.findViewById(R.id.tv_value);

        // for glow seekbar
        if (seekbar_blur != null) {
            // Range 0 to 16, starting at 2; the top value 16 shows as 40 % on the label.
            seekbar_blur.setMax(16);
            seekbar_blur.setProgress(2);

            // for glow changed listener
            seekbar_blur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    int shadowColor = primaryColor;
                    float shadowRadius = 2.0f;

                    if (mPhotoEditor != null && mPhotoEditor.getRootView() != null) {
                        magicTextView = mPhotoEditor.getTextView(mPhotoEditor.getRootView());

                        // The view's existing shadow color is kept only when the view already has
                        // a stroke color. Otherwise the glow starts in primaryColor.
                        if (magicTextView != null && magicTextView.getStrokeColor() != null) {
                            shadowRadius = magicTextView.getShadowRadius();
                            shadowColor = magicTextView.getShadowColor();
                        }

                        if (magicTextView != null) {
                            float value = (shadowRadius);
                            System.out.println("rrrrrrrrrrrrrrrrrrrrrrds01-=" + value + "=" + shadowColor);
                            // Progress 0 leaves the previous glow in place. Shadow offsets of 0, 0
                            // keep the glow centered around the letters.
                            if (progress > 0) {
                                magicTextView.setShadowLayer(progress, 0, 0, shadowColor);
                            }

                            if (progress > 0) {
                                magicTextView.setStroke(2f, shadowColor);
                            }
                        }

                        // Label value: progress 3 gives 7.5, shown as "7 %" after the int cast.
                        float valueToSet = progress * 2.5f;

                        if (tv_value != null) {
                            tv_value.setText((int) valueToSet + " %");
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    //No animation required here
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    //No animation required here
                }
            });
        }

        if (imgBtn_close != null) {
            imgBtn_close.setOnClickListener(v -> {
                dialog.dismiss();
                if (mPhotoEditor != null && mPhotoEditor.getRootView() != null) {
                    magicTextView = mPhotoEditor.getTextView(mPhotoEditor.getRootView());
                    // Close removes the stroke and sets a zero-radius, zero-color shadow, which
                    // clears the glow.
                    magicTextView.setStroke(0f, magicTextView.getTextColors().getDefaultColor());
                    magicTextView.setShadowLayer(0f, 0, 0, 0);
                }
            });
        }

        if (imgBtn_done != null) {
            imgBtn_done.setOnClickListener(v -> {
                dialog.dismiss();
            });
        }

        final ExecutorService service;
        service = Executors.newSingleThreadExecutor();
        final Handler handler = new Handler(Looper.getMainLooper());

        service.execute(() -> {
            //Background work here
            List<SelectColorModel> colorsList = getColorsList(activity, R.array.all_colors);
            //UI Thread work here
            handler.post(() -> {
                Adapter_Rv_textStrokeFrag mpAdapterRvTextStrokeFrag =
                        new Adapter_Rv_textStrokeFrag(activity, colorsList, mPhotoEditor, "neon");

                if (rv_fonts != null) {
                    rv_fonts.setAdapter(mpAdapterRvTextStrokeFrag);
                }

                if (!dialog.isShowing()) {
                    dialog.show();
                }
            });
        });
        service.shutdown();
    }

    private void showTextShadowDialog(Activity activity) {
        // Shadow controls: blur radius from 0 to 30, and x/y offsets centered at 50 so the thumbs
        // start at zero offset. Each listener reads the view's current radius, offsets and color
        // into the shared fields and changes only its own part. Close clears the shadow.
        if (!isTextSelected()) return;
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(R.layout.dialog_layout_text_shadow);
        dialog.setCanceledOnTouchOutside(true);//can be hide by touching outside
        dialog.setCancelable(true);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        ImageView imgBtn_close = dialog.findViewById(R.id.closeBtn);
        ImageView imgBtn_done = dialog.findViewById(R.id.doneBtn);
        RecyclerView rv_fonts = dialog.findViewById(R.id.rv_colors);
        SeekBar seekbar_blur = dialog.findViewById(R.id.seekbar_blur);
        SeekBar seekbar_x = dialog.findViewById(R.id.seekbar_x);
        SeekBar seekbar_y = dialog.findViewById(R.id.seekbar_y);

        // for shadow seekbars
        if (seekbar_blur != null && seekbar_x != null && seekbar_y != null) {
            // for blur changed listener
            seekbar_blur.setProgress(2);
            // Neither this call nor the progress before it fires the listener, because the
            // listener is attached afterwards.
            seekbar_blur.setMax(30);
            seekbar_blur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (mPhotoEditor != null && mPhotoEditor.getRootView() != null) {
                        magicTextView = mPhotoEditor.getTextView(mPhotoEditor.getRootView());
                        if (magicTextView != null) {
                            radius = magicTextView.getShadowRadius();
                            xValue = magicTextView.getShadowDx();
                            yValue = magicTextView.getShadowDy();
                            color = magicTextView.getShadowColor();
                            // A view without a shadow reports color 0, so the first blur change
                            // uses primaryColor. Progress 0 leaves the shadow unchanged.
                            if (color == 0) {
                                color = primaryColor;
                            }

                            if (progress > 0) {
                                magicTextView.setShadowLayer(progress, xValue, yValue, color);
                            }
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    //No animation required here
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    //No animation required here
                }
            });

            // for x changed listener
            seekbar_x.setMax(100);
            seekbar_y.setMax(100);
            // Both offset thumbs start at 50, which the listeners map to 0. They are set before
            // the listeners, so nothing changes when the sheet opens.
            seekbar_x.setProgress(seekbar_x.getMax() / 2);
            seekbar_y.setProgress(seekbar_y.getMax() / 2);
            seekbar_x.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (mPhotoEditor != null && mPhotoEditor.getRootView() != null) {
                        magicTextView = mPhotoEditor.getTextView(mPhotoEditor.getRootView());
                        if (magicTextView != null) {
                            radius = magicTextView.getShadowRadius();
                            xValue = magicTextView.getShadowDx();
                            yValue = magicTextView.getShadowDy();
                            color = magicTextView.getShadowColor();

                            // dx = progress minus 50, so 0 to 100 gives -50 to 50 px, and 70
                            // shifts the shadow 20 px right. A view without a shadow has radius 0,
                            // and setShadowLayer with radius 0 draws no shadow, so moving x alone
                            // shows nothing until blur is raised.
                            magicTextView.setShadowLayer(radius, (progress - 50), yValue, color);
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    //No animation required here
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    //No animation required here
                }
            });

            // for y changed listener
            seekbar_y.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (mPhotoEditor != null && mPhotoEditor.getRootView() != null) {
                        magicTextView = mPhotoEditor.getTextView(mPhotoEditor.getRootView());
                        if (magicTextView != null) {
                            radius = magicTextView.getShadowRadius();
                            xValue = magicTextView.getShadowDx();
                            yValue = magicTextView.getShadowDy();
                            color = magicTextView.getShadowColor();

                            // dy = progress minus 50; 30 gives -20, which moves the shadow 20 px
                            // up.
                            magicTextView.setShadowLayer(radius, xValue, (progress - 50), color);
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    //No animation required here
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    //No animation required here
                }
            });
        }

        if (imgBtn_close != null) {
            imgBtn_close.setOnClickListener(v -> {
                dialog.dismiss();
                if (mPhotoEditor != null && mPhotoEditor.getRootView() != null) {
                    magicTextView = mPhotoEditor.getTextView(mPhotoEditor.getRootView());
                    // A zero radius removes the shadow layer.
                    magicTextView.setShadowLayer(0f, 0f, 0f, 0);
                }
            });
        }

        if (imgBtn_done != null) {
            imgBtn_done.setOnClickListener(v -> {
                dialog.dismiss();
            });
        }

        final ExecutorService service;
        // Colors load off the main thread and the adapter is built in "shadow" mode once they
        // arrive.
        service = Executors.newSingleThreadExecutor();
        final Handler handler = new Handler(Looper.getMainLooper());

        service.execute(() -> {
            //Background work here
            List<SelectColorModel> colorsList = getColorsList(activity, R.array.all_colors);
            //UI Thread work here
            handler.post(() -> {
                Adapter_Rv_textStrokeFrag mpAdapterRvTextStrokeFrag =
                        new Adapter_Rv_textStrokeFrag(activity, colorsList, mPhotoEditor, "shadow");

                if (rv_fonts != null) {
                    rv_fonts.setAdapter(mpAdapterRvTextStrokeFrag);
                }

                if (!dialog.isShowing()) {
                    dialog.show();
                }
            });
        });
        service.shutdown();
    }

    private void showStickersDialog(Activity context, int catPosition) {
        // Opens the sticker grid. catPosition 4 lists typography images, and any other value lists
        // stickers. Glide loads a tapped item as a bitmap and adds it to the editor as a sticker
        // when the load finishes, so the sticker appears asynchronously.
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(R.layout.dialog_layout_stickers);
        dialog.setCanceledOnTouchOutside(true);//can be hide by touching outside
        dialog.setCancelable(true);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        ImageView imgBtn_close = dialog.findViewById(R.id.closeBtn);
        ImageView imgBtn_done = dialog.findViewById(R.id.doneBtn);
        RecyclerView rv = dialog.findViewById(R.id.recyclerView);

        List<String> stickersList;

        if (catPosition != 4) {
            stickersList = getStickersList(context);
        } else {
            stickersList = getTypographyList(context);
        }

        Adapter_Rv_Stickers adapter_rv_stickers = new Adapter_Rv_Stickers(context, stickersList, mPhotoEditor, new SelectedPosition() {
            @Override
            public void position(int position) {
                // stickersList is the list the adapter shows, so the position indexes the same
                // item.
                String imgPath = stickersList.get(position);

                //stickers code
                Glide.with(context)
                        .asBitmap()
                        .load(imgPath)
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                mPhotoEditor.addSticker(resource, onViewGroupSelected);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            }
        });

        if (rv != null) {
            rv.setAdapter(adapter_rv_stickers);
        }

        if (imgBtn_close != null) {
            imgBtn_close.setOnClickListener(v -> {
                dialog.dismiss();
            });
        }

        if (imgBtn_done != null) {
            imgBtn_done.setOnClickListener(v -> {
                dialog.dismiss();
            });
        }

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void showShapesDialog(Activity context, PhotoEditor photoEditor, int catPosition) {
        // Mask picker. catPosition 4 lists drip masks, and any other value lists plain shapes. The
        // tapped drawable becomes the mask of the editor's maskable frame layout and replaces any
        // previous mask.
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(R.layout.dialog_layout_shapes);
        dialog.setCanceledOnTouchOutside(true);//can be hide by touching outside
        dialog.setCancelable(true);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        ImageView imgBtn_close = dialog.findViewById(R.id.closeBtn);
        ImageView imgBtn_done = dialog.findViewById(R.id.doneBtn);

        List<String> shapesList;

        if (catPosition != 4) {
            shapesList = getShapesList(context);
        } else {
            shapesList = getDripList(context);
        }

        RecyclerView rv = dialog.findViewById(R.id.recyclerView);

        // Effectively final copy, because shapesList is assigned in the if/else and the lambda
        // can't capture it directly.
        List<String> finalShapesList = shapesList;
        Adapter_Rv_ImgShapes adapter_rv_imgShapes = new Adapter_Rv_ImgShapes(context, shapesList, photoEditor, position -> {
            Glide.with(context).asDrawable().load(finalShapesList.get(position)).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // The editor and root view are checked when the drawable arrives, not when the
                    // item is tapped.
                    if (photoEditor != null && photoEditor.getRootView() != null) {
                        photoEditor.getMaskableFrameLayout(photoEditor.getRootView()).setMaskDrawable(resource);
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });

            System.out.println("bbbbbbbbbbbbbbbbbbvc-=" + position);
        });

        if (rv != null) {
            rv.setAdapter(adapter_rv_imgShapes);
        }

        if (imgBtn_close != null) {
            imgBtn_close.setOnClickListener(v -> {
                dialog.dismiss();
            });
        }

        if (imgBtn_done != null) {
            imgBtn_done.setOnClickListener(v -> {
                dialog.dismiss();
            });
        }

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void showTextBgDialog(Activity activity) {
        // Text background controls: eleven corner-style buttons, a slider and a color grid. The
        // buttons only record and highlight a style. The slider applies changeTextBg with a fixed
        // Green_Apple stroke and primaryColor fill on every move, and picks style 1 when none was
        // chosen. Close clears the stroke and shadow.
        if (!isTextSelected()) return;
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(R.layout.dialog_layout_text_background);
        dialog.setCanceledOnTouchOutside(true);//can be hide by touching outside
        dialog.setCancelable(true);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        ImageView imgBtn_close = dialog.findViewById(R.id.closeBtn);
        ImageView imgBtn_done = dialog.findViewById(R.id.doneBtn);

        ImageView roundBtn1 = dialog.findViewById(R.id.roundBtn1);
        ImageView roundBtn2 = dialog.findViewById(R.id.roundBtn2);
        ImageView roundBtn3 = dialog.findViewById(R.id.roundBtn3);
        ImageView roundBtn4 = dialog.findViewById(R.id.roundBtn4);
        ImageView roundBtn5 = dialog.findViewById(R.id.roundBtn5);
        ImageView roundBtn6 = dialog.findViewById(R.id.roundBtn6);
        ImageView roundBtn7 = dialog.findViewById(R.id.roundBtn7);
        ImageView roundBtn8 = dialog.findViewById(R.id.roundBtn8);
        ImageView roundBtn9 = dialog.findViewById(R.id.roundBtn9);
        ImageView roundBtn10 = dialog.findViewById(R.id.roundBtn10);
        ImageView roundBtn11 = dialog.findViewById(R.id.roundBtn11);
        RecyclerView rv_colors = dialog.findViewById(R.id.rv_colors);

        SeekBar seekbar_blur = dialog.findViewById(R.id.seekbar_blur);

        TextView tv_value = dialog.findViewById(R.id.tv_value);

        if (roundBtn1 != null) {
            roundBtn1.setOnClickListener(view -> {
                //update UI
                currentRoundType = 1;
                // currentRoundType is set first, so the slider later sees that a style was chosen.
                funTextBgBtnSelected(roundBtn1, roundBtn2, roundBtn3, roundBtn4,
                        roundBtn5, roundBtn6, roundBtn7, roundBtn8, roundBtn9,
                        roundBtn10, roundBtn11, 1);

                //text work
                if (mPhotoEditor != null && mPhotoEditor.getRootView() != null) {
                    magicTextView = mPhotoEditor.getTextView(mPhotoEditor.getRootView());
                }
            });
        }

        if (roundBtn2 != null) {
            roundBtn2.setOnClickListener(view -> {
                //update UI
                currentRoundType = 2;
                funTextBgBtnSelected(roundBtn1, roundBtn2, roundBtn3, roundBtn4,
                        roundBtn5, roundBtn6, roundBtn7, roundBtn8, roundBtn9,
                        roundBtn10, roundBtn11, 2);

                //text work
                if (mPhotoEditor != null && mPhotoEditor.getRootView() != null) {
                    magicTextView = mPhotoEditor.getTextView(mPhotoEditor.getRootView());

                }
            });

        }

        if (roundBtn3 != null) {
            // Buttons 3 to 11 use listener objects given this fragment and all eleven buttons;
            // onRoundBgClick3 to onRoundBgClick11 below take the same buttons.
            roundBtn3.setOnClickListener(new RoundBgClickListener3(this, roundBtn1, roundBtn2, roundBtn3, roundBtn4,
                            roundBtn5, roundBtn6, roundBtn7, roundBtn8, roundBtn9,
                            roundBtn10, roundBtn11));
        }

        if (roundBtn4 != null) {
            roundBtn4.setOnClickListener(new RoundBgClickListener4(this, roundBtn1, roundBtn2, roundBtn3, roundBtn4,
                            roundBtn5, roundBtn6, roundBtn7, roundBtn8, roundBtn9,
                            roundBtn10, roundBtn11));
        }

        if (roundBtn5 != null) {
            roundBtn5.setOnClickListener(new RoundBgClickListener5(this, roundBtn1, roundBtn2, roundBtn3, roundBtn4,
                            roundBtn5, roundBtn6, roundBtn7, roundBtn8, roundBtn9,
                            roundBtn10, roundBtn11));
        }

        if (roundBtn6 != null) {
            roundBtn6.setOnClickListener(new RoundBgClickListener6(this, roundBtn1, roundBtn2, roundBtn3, roundBtn4,
                            roundBtn5, roundBtn6, roundBtn7, roundBtn8, roundBtn9,
                            roundBtn10, roundBtn11));
        }

        if (roundBtn7 != null) {
            roundBtn7.setOnClickListener(new RoundBgClickListener7(this, roundBtn1, roundBtn2, roundBtn3, roundBtn4,
                            roundBtn5, roundBtn6, roundBtn7, roundBtn8, roundBtn9,
                            roundBtn10, roundBtn11));
        }

        if (roundBtn8 != null) {
            roundBtn8.setOnClickListener(new RoundBgClickListener8(this, roundBtn1, roundBtn2, roundBtn3, roundBtn4,
                            roundBtn5, roundBtn6, roundBtn7, roundBtn8, roundBtn9,
                            roundBtn10, roundBtn11));
        }

        if (roundBtn9 != null) {
            roundBtn9.setOnClickListener(new RoundBgClickListener9(this, roundBtn1, roundBtn2, roundBtn3, roundBtn4,
                            roundBtn5, roundBtn6, roundBtn7, roundBtn8, roundBtn9,
                            roundBtn10, roundBtn11));
        }

        if (roundBtn10 != null) {
            roundBtn10.setOnClickListener(new RoundBgClickListener10(this, roundBtn1, roundBtn2, roundBtn3, roundBtn4,
                            roundBtn5, roundBtn6, roundBtn7, roundBtn8, roundBtn9,
                            roundBtn10, roundBtn11));
        }

        if (roundBtn11 != null) {
            roundBtn11.setOnClickListener(new RoundBgClickListener11(this, roundBtn1, roundBtn2, roundBtn3, roundBtn4,
                            roundBtn5, roundBtn6, roundBtn7, roundBtn8, roundBtn9,
                            roundBtn10, roundBtn11));
        }

        // for background seekbar
        if (seekbar_blur != null) {
            // Range 0 to 100, starting at 2. The value only changes the label; the background
            // drawable is the same at every position.
            seekbar_blur.setMax(100);
            seekbar_blur.setProgress(2);
            seekbar_blur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    int bgColor = primaryColor;

                    if (mPhotoEditor != null && mPhotoEditor.getRootView() != null) {
                        MagicZTextView textView = mPhotoEditor.getTextView(mPhotoEditor.getRootView());

                        // The first slider move with no style picked selects and highlights style
                        // 1.
                        if (currentRoundType == 0) {
                            currentRoundType = 1;
                            funTextBgBtnSelected(roundBtn1, roundBtn2, roundBtn3, roundBtn4,
                                    roundBtn5, roundBtn6, roundBtn7, roundBtn8, roundBtn9,
                                    roundBtn10, roundBtn11, 1);
                        }

                        // Passes color resource ids, not color values; changeTextBg resolves them
                        // against the activity.
                        changeTextBg(activity, textView, R.color.Green_Apple, R.color.primaryColor);

                        if (tv_value != null) {
                            // For example, progress 40 shows "Blur  40 %".
                            tv_value.setText("Blur  " + progress + " %");
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    //No animation required here
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }

        if (imgBtn_close != null) {
            imgBtn_close.setOnClickListener(v -> {
                dialog.dismiss();

                if (mPhotoEditor != null && mPhotoEditor.getRootView() != null) {
                    magicTextView = mPhotoEditor.getTextView(mPhotoEditor.getRootView());
                    // Close clears the stroke and shadow of the text. The shape background set by
                    // the slider stays.
                    magicTextView.setStroke(0f, magicTextView.getTextColors().getDefaultColor());
                    magicTextView.setShadowLayer(0f, 0f, 0f, 0);
                }
            });
        }

        if (imgBtn_done != null) {
            imgBtn_done.setOnClickListener(v -> {
                dialog.dismiss();
            });
        }

        final ExecutorService service;
        service = Executors.newSingleThreadExecutor();
        final Handler handler = new Handler(Looper.getMainLooper());

        service.execute(() -> {
            //Background work here
            List<SelectColorModel> colorsList = getColorsList(activity, R.array.all_colors);
            //UI Thread work here
            handler.post(() -> {
                Adapter_Rv_textStrokeFrag mpAdapterRvTextStrokeFrag =
                        new Adapter_Rv_textStrokeFrag(activity, colorsList, mPhotoEditor, "textBg");

                if (rv_colors != null) {
                    rv_colors.setAdapter(mpAdapterRvTextStrokeFrag);
                }

                if (!dialog.isShowing()) {
                    dialog.show();
                }
            });
        });
        service.shutdown();
    }

    public void onRoundBgClick3(ImageView roundBtn1, ImageView roundBtn2, ImageView roundBtn3, ImageView roundBtn4,
                                ImageView roundBtn5, ImageView roundBtn6, ImageView roundBtn7, ImageView roundBtn8,
                                ImageView roundBtn9, ImageView roundBtn10, ImageView roundBtn11, View view) {
        // Records style 3, highlights roundBtn3 and refreshes magicTextView. The methods for
        // styles 4 to 11 follow the same steps with their own number.
        currentRoundType = 3;
        //update UI
        funTextBgBtnSelected(roundBtn1, roundBtn2, roundBtn3, roundBtn4,
                roundBtn5, roundBtn6, roundBtn7, roundBtn8, roundBtn9,
                roundBtn10, roundBtn11, 3);

        //text work
        if (mPhotoEditor != null && mPhotoEditor.getRootView() != null) {
            magicTextView = mPhotoEditor.getTextView(mPhotoEditor.getRootView());
        }
    }

    public void onRoundBgClick4(ImageView roundBtn1, ImageView roundBtn2, ImageView roundBtn3, ImageView roundBtn4,
                                ImageView roundBtn5, ImageView roundBtn6, ImageView roundBtn7, ImageView roundBtn8,
                                ImageView roundBtn9, ImageView roundBtn10, ImageView roundBtn11, View view) {
        // Style 4: same steps as style 3, with 4 as the number.
        currentRoundType = 4;
        //update UI
        funTextBgBtnSelected(roundBtn1, roundBtn2, roundBtn3, roundBtn4,
                roundBtn5, roundBtn6, roundBtn7, roundBtn8, roundBtn9,
                roundBtn10, roundBtn11, 4);

        //text work
        if (mPhotoEditor != null && mPhotoEditor.getRootView() != null) {
            magicTextView = mPhotoEditor.getTextView(mPhotoEditor.getRootView());
        }
    }

    public void onRoundBgClick5(ImageView roundBtn1, ImageView roundBtn2, ImageView roundBtn3, ImageView roundBtn4,
                                ImageView roundBtn5, ImageView roundBtn6, ImageView roundBtn7, ImageView roundBtn8,
                                ImageView roundBtn9, ImageView roundBtn10, ImageView roundBtn11, View view) {
        // Style 5: records 5 and highlights roundBtn5.
        currentRoundType = 5;
        //update UI
        funTextBgBtnSelected(roundBtn1, roundBtn2, roundBtn3, roundBtn4,
                roundBtn5, roundBtn6, roundBtn7, roundBtn8, roundBtn9,
                roundBtn10, roundBtn11, 5);

        //text work
        if (mPhotoEditor != null && mPhotoEditor.getRootView() != null) {
            magicTextView = mPhotoEditor.getTextView(mPhotoEditor.getRootView());
        }
    }

    public void onRoundBgClick6(ImageView roundBtn1, ImageView roundBtn2, ImageView roundBtn3, ImageView roundBtn4,
                                ImageView roundBtn5, ImageView roundBtn6, ImageView roundBtn7, ImageView roundBtn8,
                                ImageView roundBtn9, ImageView roundBtn10, ImageView roundBtn11, View view) {
        // Style 6: records 6 and highlights roundBtn6.
        currentRoundType = 6;
        //update UI
        funTextBgBtnSelected(roundBtn1, roundBtn2, roundBtn3, roundBtn4,
                roundBtn5, roundBtn6, roundBtn7, roundBtn8, roundBtn9,
                roundBtn10, roundBtn11, 6);

        //text work
        if (mPhotoEditor != null && mPhotoEditor.getRootView() != null) {
            magicTextView = mPhotoEditor.getTextView(mPhotoEditor.getRootView());
        }
    }

    public void onRoundBgClick7(ImageView roundBtn1, ImageView roundBtn2, ImageView roundBtn3, ImageView roundBtn4,
                                ImageView roundBtn5, ImageView roundBtn6, ImageView roundBtn7, ImageView roundBtn8,
                                ImageView roundBtn9, ImageView roundBtn10, ImageView roundBtn11, View view) {
        // Style 7: records 7 and highlights roundBtn7.
        currentRoundType = 7;
        //update UI
        funTextBgBtnSelected(roundBtn1, roundBtn2, roundBtn3, roundBtn4,
                roundBtn5, roundBtn6, roundBtn7, roundBtn8, roundBtn9,
                roundBtn10, roundBtn11, 7);

        //text work
        if (mPhotoEditor != null && mPhotoEditor.getRootView() != null) {
            magicTextView = mPhotoEditor.getTextView(mPhotoEditor.getRootView());
        }
    }

    public void onRoundBgClick8(ImageView roundBtn1, ImageView roundBtn2, ImageView roundBtn3, ImageView roundBtn4,
                                ImageView roundBtn5, ImageView roundBtn6, ImageView roundBtn7, ImageView roundBtn8,
                                ImageView roundBtn9, ImageView roundBtn10, ImageView roundBtn11, View view) {
        // Style 8: records 8 and highlights roundBtn8.
        currentRoundType = 8;
        //update UI
        funTextBgBtnSelected(roundBtn1, roundBtn2, roundBtn3, roundBtn4,
                roundBtn5, roundBtn6, roundBtn7, roundBtn8, roundBtn9,
                roundBtn10, roundBtn11, 8);

        //text work
        if (mPhotoEditor != null && mPhotoEditor.getRootView() != null) {
            magicTextView = mPhotoEditor.getTextView(mPhotoEditor.getRootView());
        }
    }

    public void onRoundBgClick9(ImageView roundBtn1, ImageView roundBtn2, ImageView roundBtn3, ImageView roundBtn4,
                                ImageView roundBtn5, ImageView roundBtn6, ImageView roundBtn7, ImageView roundBtn8,
                                ImageView roundBtn9, ImageView roundBtn10, ImageView roundBtn11, View view) {
        // Style 9: records 9 and highlights roundBtn9.
        currentRoundType = 9;
        //update UI
        funTextBgBtnSelected(roundBtn1, roundBtn2, roundBtn3, roundBtn4,
                roundBtn5, roundBtn6, roundBtn7, roundBtn8, roundBtn9,
                roundBtn10, roundBtn11, 9);

        //text work
        if (mPhotoEditor != null && mPhotoEditor.getRootView() != null) {
            magicTextView = mPhotoEditor.getTextView(mPhotoEditor.getRootView());
        }
    }

    public void onRoundBgClick10(ImageView roundBtn1, ImageView roundBtn2, ImageView roundBtn3, ImageView roundBtn4,
                                 ImageView roundBtn5, ImageView roundBtn6, ImageView roundBtn7, ImageView roundBtn8,
                                 ImageView roundBtn9, ImageView roundBtn10, ImageView roundBtn11, View view) {
        // Style 10: records 10 and highlights roundBtn10.
        currentRoundType = 10;
        //update UI
        funTextBgBtnSelected(roundBtn1, roundBtn2, roundBtn3, roundBtn4,
                roundBtn5, roundBtn6, roundBtn7, roundBtn8, roundBtn9,
                roundBtn10, roundBtn11, 10);

        //text work
        if (mPhotoEditor != null && mPhotoEditor.getRootView() != null) {
            magicTextView = mPhotoEditor.getTextView(mPhotoEditor.getRootView());
        }
    }

    public void onRoundBgClick11(ImageView roundBtn1, ImageView roundBtn2, ImageView roundBtn3, ImageView roundBtn4,
                                 ImageView roundBtn5, ImageView roundBtn6, ImageView roundBtn7, ImageView roundBtn8,
                                 ImageView roundBtn9, ImageView roundBtn10, ImageView roundBtn11, View view) {
        // Style 11: records 11 and highlights roundBtn11, the last of the eleven.
        currentRoundType = 11;
        //update UI
        funTextBgBtnSelected(roundBtn1, roundBtn2, roundBtn3, roundBtn4,
                roundBtn5, roundBtn6, roundBtn7, roundBtn8, roundBtn9,
                roundBtn10, roundBtn11, 11);

        //text work
        if (mPhotoEditor != null && mPhotoEditor.getRootView() != null) {
            magicTextView = mPhotoEditor.getTextView(mPhotoEditor.getRootView());
        }
    }

    /**
     * Sets a MaterialShapeDrawable as the text view's background, with 15 px rounded top corners
     * and a 4 px stroke. strokeColor and fillColor are color resource ids. The fill is set as a
     * color state list, so it can follow the view's state.
     */
    public void changeTextBg(Activity activity, TextView textView, int strokeColor, int fillColor) {
        // rounded top corners, square bottom corners
        ShapeAppearanceModel shapeAppearanceModel = new ShapeAppearanceModel()
                .toBuilder()
                .setAllCorners(CornerFamily.ROUNDED, 15)
                .setBottomRightCorner(CornerFamily.ROUNDED, 0)
                .setBottomLeftCorner(CornerFamily.ROUNDED, 0)
                .build();

        MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable(shapeAppearanceModel);

        // MaterialShapeDrawable's stroke width is in pixels, not dp.
        shapeDrawable.setStroke(4, ContextCompat.getColor(activity, strokeColor));

        shapeDrawable.setFillColor(ContextCompat.getColorStateList(activity, fillColor));

        ViewCompat.setBackground(textView, shapeDrawable);
    }

    private void showChangeBgDialog(Activity context, int catPosition) {
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(R.layout.dialog_layout_change_bg);
        dialog.setCanceledOnTouchOutside(true);//can be hide by touching outside
        dialog.setCancelable(true);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        ImageView imgBtn_close = dialog.findViewById(R.id.closeBtn);
        ImageView imgBtn_done = dialog.findViewById(R.id.doneBtn);

        List<FsBgItemModel> fsBgList;

        if (catPosition != 2) {
            fsBgList = getFsBgList(context, "Patterns");
        } else {
            fsBgList = getFsBgList(context, "Abstract");
        }
        RecyclerView rv = dialog.findViewById(R.id.recyclerView);

        List<FsBgItemModel> finalFsBgItemModelList = fsBgList;
        Adapter_Rv_ChangeBg_FreeStyle adapter_rv_changeBg_freeStyle = new Adapter_Rv_ChangeBg_FreeStyle(context, fsBgList, new SelectedPosition() {
            @Override
            public void position(int position) {
                FsBgItemModel fsBgItemModel = finalFsBgItemModelList.get(position);

                if (fsBgItemModel != null) {
                    String imgToSet = fsBgItemModel.getImgPath();

                    if (iv_card != null && imgToSet != null && !imgToSet.isEmpty()) {
                        // The model's path is relative to the assets folder, so the prefix turns
                        // it into a loadable asset URL.
                        new FreeStyleActivity().loadBackgroundImg(context, rootView, iv_card, "file:///android_asset/" + imgToSet);
                    }
                }
            }
        });

        if (rv != null) {
            rv.setAdapter(adapter_rv_changeBg_freeStyle);
        }

        if (imgBtn_close != null) {
            imgBtn_close.setOnClickListener(v -> {
                dialog.dismiss();
            });
        }

        if (imgBtn_done != null) {
            imgBtn_done.setOnClickListener(v -> {
                dialog.dismiss();
            });
        }

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void showChangeFrameDialog(Activity activity, String catToCheck) {
        // Frame picker listing frames of catToCheck. A tap loads the chosen frame asset into
        // iv_card through FrameEditorActivity.loadBackgroundImg, with the same prefix and skip
        // rules as the background picker.
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(R.layout.dialog_layout_change_frame);
        dialog.setCanceledOnTouchOutside(true);//can be hide by touching outside
        dialog.setCancelable(true);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        ImageView imgBtn_close = dialog.findViewById(R.id.closeBtn);
        ImageView imgBtn_done = dialog.findViewById(R.id.doneBtn);
        RecyclerView rv = dialog.findViewById(R.id.recyclerView);

        List<FramesModel> framesList = getFramesData(activity, catToCheck);

        Adapter_Rv_ChangeFrame adapter_rv_changeFrame = new Adapter_Rv_ChangeFrame(activity, framesList, position -> {
            FramesModel frameModel = framesList.get(position);

            if (frameModel != null) {
                String imgToSet = frameModel.getFramePath();

                if (iv_card != null && imgToSet != null && !imgToSet.isEmpty()) {
                    new FrameEditorActivity().loadBackgroundImg(activity, rootView, iv_card, "file:///android_asset/" + imgToSet);
                }
            }
        });

        if (rv != null) {
            rv.setAdapter(adapter_rv_changeFrame);
        }

        if (imgBtn_close != null) {
            imgBtn_close.setOnClickListener(v -> {
                dialog.dismiss();
            });
        }

        if (imgBtn_done != null) {
            imgBtn_done.setOnClickListener(v -> {
                dialog.dismiss();
            });
        }

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Draws bmp2 over bmp1 at the top-left corner into a new bitmap that has bmp1's size and
     * config. Any part of bmp2 beyond bmp1's size is cut off.
     */
    private Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        canvas.drawBitmap(bmp1, new Matrix(), null);
        canvas.drawBitmap(bmp2, new Matrix(), null);
        return bmOverlay;
    }

    /**
     * Canvas resize picker. The width stays the same, and the height is scaled from the card size
     * captured when the sheet opens, so successive picks in one sheet don't compound. The result
     * goes to FreeStyleActivity.changeBgSize with rootView and iv_card.
     */
    private void showResizeDialog(Activity activity) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(R.layout.dialog_layout_bg_resize);
        dialog.setCanceledOnTouchOutside(true);//can be hide by touching outside
        dialog.setCancelable(true);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        ImageView imgBtn_close = dialog.findViewById(R.id.closeBtn);
        ImageView imgBtn_done = dialog.findViewById(R.id.doneBtn);

        // Read when the sheet opens; if iv_card hasn't been laid out yet, both are 0 and every
        // choice gives 0.
        oldWidth = iv_card.getWidth();
        oldHeight = iv_card.getHeight();

        RecyclerView rv = dialog.findViewById(R.id.recyclerView);

        List<ResizeBgModel> resizeBgList = getResizeBgData(activity, "ResizeBg");

        Adapter_Rv_ResizeBg adapter_rv_changeFrame = new Adapter_Rv_ResizeBg(activity, resizeBgList, position -> {
            ResizeBgModel resizeBgModel = resizeBgList.get(position);

            if (resizeBgModel != null && iv_card != null) {
                switch (resizeBgModel.getStyleType()) {
                    // Style 1 restores the size from when the sheet opened.
                    case 1:
                        newWidth = oldWidth;
                        newHeight = oldHeight;

                        break;

                    // Square: the height is set to the width, so 1080 x 1920 becomes 1080 x 1080.
                    case 2:
                        newWidth = oldWidth;
                        newHeight = oldWidth;

                        break;

                    // Integer division. With oldHeight 1000 this gives 1250; style 4 gives 750,
                    // style 5 1200 and style 6 667.
                    case 3:
                        newWidth = oldWidth;
                        newHeight = (oldHeight) + (oldHeight / 4);

                        break;

                    case 4:
                        newWidth = oldWidth;
                        newHeight = (oldHeight) - (oldHeight / 4);

                        break;

                    case 5:
                        newWidth = oldWidth;
                        newHeight = (oldHeight) + (oldHeight / 5);

                        break;

                    case 6:
                        newWidth = oldWidth;
                        newHeight = (oldHeight) - (oldHeight / 3);

                        break;

                    // With oldHeight 1000: style 7 gives 1125, 8 gives 889, 9 gives 1333, 10 gives
                    // 500 and 11 gives 1500.
                    case 7:
                        newWidth = oldWidth;
                        newHeight = (oldHeight) + (oldHeight / 8);

                        break;

                    case 8:
                        newWidth = oldWidth;
                        newHeight = (oldHeight) - (oldHeight / 9);

                        break;

                    case 9:
                        newWidth = oldWidth;
                        newHeight = (oldHeight) + (oldHeight / 3);

                        break;

                    case 10:
                        newWidth = oldWidth;
                        newHeight = (oldHeight) - (oldHeight / 2);

                        break;

                    case 11:
                        newWidth = oldWidth;
                        newHeight = (oldHeight) + (oldHeight / 2);

                        break;

                    // Styles 12 and 13 repeat the heights of styles 4 and 6, which are 750 and 667
                    // for oldHeight 1000.
                    case 12:
                        newWidth = oldWidth;
                        newHeight = (oldHeight) - (oldHeight / 4);

                        break;

                    case 13:
                        newWidth = oldWidth;
                        newHeight = (oldHeight) - (oldHeight / 3);

                        break;
                }

                // A style type outside 1 to 13 leaves newWidth and newHeight from the previous
                // pick, and both are 0 before any pick.
                new FreeStyleActivity().changeBgSize(rootView, iv_card, newWidth, newHeight);
            }
        });

        if (rv != null) {
            rv.setAdapter(adapter_rv_changeFrame);
        }

        if (imgBtn_close != null) {
            imgBtn_close.setOnClickListener(v -> {
                dialog.dismiss();
            });
        }

        if (imgBtn_done != null) {
            imgBtn_done.setOnClickListener(v -> {
                dialog.dismiss();
            });
        }

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void showBlurDialog(Activity context, PhotoEditor mPhotoEditor, int catPosition) {
        // Blur picker for the user image (catPosition other than 4) or the background card (4).
        // The bitmap is taken once when the sheet opens, and every slider or region choice starts
        // from it, so choices replace each other instead of stacking. The slider label updates
        // live, but the blur runs only when the thumb is released.
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(R.layout.dialog_layout_user_img_blur);
        dialog.setCanceledOnTouchOutside(true);//can be hide by touching outside
        dialog.setCancelable(true);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // Local bitmap, separate from the usedBitmap field that the adjust dialog uses.
        Bitmap usedBitmap;

        ImageView imgBtn_close = dialog.findViewById(R.id.closeBtn);
        ImageView imgBtn_done = dialog.findViewById(R.id.doneBtn);
        SeekBar seekbar = dialog.findViewById(R.id.seekbar_blur);
        MaterialCardView mcv1_full = dialog.findViewById(R.id.mcv1_full);
        MaterialCardView mcv2_top = dialog.findViewById(R.id.mcv2_top);
        MaterialCardView mcv3_left = dialog.findViewById(R.id.mcv3_left);
        MaterialCardView mcv4_bottom = dialog.findViewById(R.id.mcv4_bottom);
        MaterialCardView mcv5_right = dialog.findViewById(R.id.mcv5_right);
        MaterialCardView mcv6_centre = dialog.findViewById(R.id.mcv6_centre);
        TextView tv_blur = dialog.findViewById(R.id.tv_blur);

        ImageView imageView;
        if (catPosition != 4) {
            // The chosen view's drawable must be a BitmapDrawable for the cast below.
            imageView = mPhotoEditor.getUserImageView(mPhotoEditor.getRootView());
        } else {
            imageView = new FreeStyleActivity().getIv_card(context);
        }

        // Removes any color filter, such as one set by the adjust sliders, so the blurred result
        // is shown untinted.
        imageView.clearColorFilter();
        imageView.clearAnimation();

        if (imageView.getDrawable() != null) {
            Bitmap oldBitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();

            // bitmapClone's result is the source for every blur below.
            usedBitmap = bitmapClone(oldBitmap);

            if (seekbar != null) {
                // A max of 25 matches the highest radius createBlurBitmap allows.
                seekbar.setMax(25);
                seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        if (tv_blur != null) {
                            tv_blur.setText(String.valueOf(progress));
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        //No animation required here
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // Blurs once per release rather than on every step, because each call
                        // creates and destroys a RenderScript context.
                        if (usedBitmap != null) {
                            Bitmap result = createBlurBitmap(context, usedBitmap, seekBar.getProgress());

                            imageView.setImageBitmap(result);
                        }
                    }
                });
            }

            if (mcv1_full != null) {
                // Region cards map to applyBlurEffect types: full 1, top 4, left 2, bottom 8,
                // right 6, centre 9.
                mcv1_full.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //actual blur application
                        Bitmap result = applyBlurEffect(context, usedBitmap, 1);

                        imageView.setImageBitmap(result);
                    }
                });
            }

            if (mcv2_top != null) {
                mcv2_top.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //actual blur application
                        Bitmap result = applyBlurEffect(context, usedBitmap, 4);

                        imageView.setImageBitmap(result);
                    }
                });
            }

            if (mcv3_left != null) {
                mcv3_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //actual blur application
                        Bitmap result = applyBlurEffect(context, usedBitmap, 2);

                        imageView.setImageBitmap(result);
                    }
                });
            }

            if (mcv4_bottom != null) {
                mcv4_bottom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //actual blur application
                        Bitmap result = applyBlurEffect(context, usedBitmap, 8);

                        imageView.setImageBitmap(result);
                    }
                });
            }

            if (mcv5_right != null) {
                mcv5_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //actual blur application
                        Bitmap result = applyBlurEffect(context, usedBitmap, 6);

                        imageView.setImageBitmap(result);
                    }
                });
            }

            if (mcv6_centre != null) {
                mcv6_centre.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //actual blur application
                        Bitmap result = applyBlurEffect(context, usedBitmap, 9);

                        imageView.setImageBitmap(result);
                    }
                });
            }
        }

        if (imgBtn_close != null) {
            imgBtn_close.setOnClickListener(v -> {
                dialog.dismiss();
            });
        }

        if (imgBtn_done != null) {
            imgBtn_done.setOnClickListener(v -> {
                dialog.dismiss();
            });
        }

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Blurs src with RenderScript's intrinsic blur into a new ARGB_8888 bitmap of the same size
     * and leaves src as it is. The radius is clamped to the intrinsic's allowed range, above 0 and
     * up to 25: 0 becomes 0.1 and 30 becomes 25. Every call creates a new RenderScript context and
     * destroys it at the end.
     */
    private Bitmap createBlurBitmap(Activity activity, Bitmap src, float radius) {
        float radiusToSet;

        if (radius <= 0) {
            radiusToSet = (float) 0.1;
        } else if (radius > 25) {
            radiusToSet = 25;
        } else {
            radiusToSet = radius;
        }

        //Let's create an empty bitmap with the same size of the bitmap we want to blur
        Bitmap outBitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);

        //Instantiate a new Renderscript
        RenderScript rs = RenderScript.create(activity);

        //Create an Intrinsic Blur Script using the Renderscript
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        //Create the Allocations (in/out) with the Renderscript and the in/out bitmaps
        Allocation allIn = Allocation.createFromBitmap(rs, src);
        // Output allocation backed by outBitmap; copyTo below writes the result back into it.
        Allocation allOut = Allocation.createFromBitmap(rs, outBitmap);

        //Set the radius of the blur
        blurScript.setRadius(radiusToSet);

        //Perform the Renderscript
        blurScript.setInput(allIn);
        // Runs the blur over every cell of the output allocation, reading from the input set just
        // before.
        blurScript.forEach(allOut);

        //Copy the final bitmap created by the out Allocation to the outBitmap
        allOut.copyTo(outBitmap);

        //After finishing everything, we destroy the Renderscript.
        rs.destroy();

        return outBitmap;
    }

    /**
     * Builds a partly blurred image by drawing regions of a radius-18 blur and of the unblurred
     * image into a new bitmap of src's size. Each drawBitmap uses the same rect for source and
     * destination, so every region keeps its position. Types: 1 none, 2 left half, 4 top half, 6
     * right half, 8 bottom half, 9 whole image; any other type returns the blank new bitmap.
     */
    private Bitmap applyBlurEffect(Activity activity, Bitmap src, int type) {
        // Full-size bitmap from src, used as the source for the blurs and the unblurred halves.
        Bitmap bitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight());
        Bitmap bitmap1;
        Bitmap.Config conf = src.getConfig();
        if (conf == null) {
            conf = Bitmap.Config.ARGB_8888;
        }

        // Output in src's config, or ARGB_8888 when src reports none.
        bitmap1 = Bitmap.createBitmap(src.getWidth(), src.getHeight(), conf);

        Canvas mCanvas = new Canvas(bitmap1);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(colorMatrixColorFilter);

        Rect a, b;

        switch (type) {
            case 1:
                //full: unblurred copy of the image
                a = new Rect(0, 0, src.getWidth(), src.getHeight());
                // This rect has zero width (left equals right), so the second draw paints nothing
                // and the result is just the full image.
                b = new Rect(src.getWidth(), 0, src.getWidth(), src.getHeight());

                rect1Half = a;
                rect2Half = b;

                mCanvas.drawBitmap(bitmap, rect1Half, rect1Half, null);
                mCanvas.drawBitmap(src, rect2Half, rect2Half, null);
                break;

            case 2:
                //left blur
                Bitmap res = createBlurBitmap(activity, bitmap, 18);

                // With width 1000, columns 0 to 500 come from the blur and 500 to 1000 from src;
                // an odd width gives the extra column to the right half.
                a = new Rect(0, 0, src.getWidth() / 2, src.getHeight());
                b = new Rect(src.getWidth() / 2, 0, src.getWidth(), src.getHeight());

                rect1Half = a;
                rect2Half = b;

                mCanvas.drawBitmap(res, rect1Half, rect1Half, null);
                mCanvas.drawBitmap(src, rect2Half, rect2Half, null);
                break;

            case 4:
                //top blur
                Bitmap blurBitmap = createBlurBitmap(activity, bitmap, 18);

                // With height 800, rows 0 to 400 are blurred and rows 400 to 800 stay original.
                a = new Rect(0, 0, src.getWidth(), src.getHeight() / 2);
                b = new Rect(0, src.getHeight() / 2, src.getWidth(), src.getHeight());

                rect1Half = a;
                rect2Half = b;

                mCanvas.drawBitmap(blurBitmap, rect1Half, rect1Half, null);
                mCanvas.drawBitmap(src, rect2Half, rect2Half, null);
                break;

            case 6:
                //right blur
                a = new Rect(0, 0, src.getWidth() / 2, src.getHeight());
                // Same halves as the left blur, but here the right rect takes the blurred pixels.
                b = new Rect(src.getWidth() / 2, 0, src.getWidth(), src.getHeight());

                Bitmap rBitmap = createBlurBitmap(activity, src, 18);

                rect1Half = a;
                rect2Half = b;

                mCanvas.drawBitmap(bitmap, rect1Half, rect1Half, null);
                mCanvas.drawBitmap(rBitmap, rect2Half, rect2Half, null);
                break;

            case 8:
                //bottom blur
                a = new Rect(0, 0, src.getWidth(), src.getHeight() / 2);
                // Same halves as the top blur, but here the lower rect takes the blurred pixels.
                b = new Rect(0, src.getHeight() / 2, src.getWidth(), src.getHeight());

                Bitmap res2 = createBlurBitmap(activity, src, 18);

                rect1Half = a;
                rect2Half = b;

                mCanvas.drawBitmap(bitmap, rect1Half, rect1Half, null);
                mCanvas.drawBitmap(res2, rect2Half, rect2Half, null);
                break;

            case 9:
                //centre: whole image blurred
                a = new Rect(0, 0, src.getWidth(), src.getHeight());
                // This rect has zero height, so only the fully blurred image lands.
                b = new Rect(0, src.getHeight(), src.getWidth(), src.getHeight());

                Bitmap res3 = createBlurBitmap(activity, bitmap, 18);

                rect1Half = a;
                rect2Half = b;

                mCanvas.drawBitmap(res3, rect1Half, rect1Half, null);
                mCanvas.drawBitmap(src, rect2Half, rect2Half, null);
                break;
        }

        return bitmap1;
    }

    private void showOverLayDialog(Activity activity, PhotoEditor photoEditor, int catPosition) {
        // Overlay picker. catPosition 2 lists borders and hides the progress bar, and any other
        // value lists lights and shows it. Glide loads a tapped item as a bitmap and adds it as a
        // sticker through the fragment's mPhotoEditor, while the adapter receives the photoEditor
        // argument.
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(R.layout.dialog_layout_overlays);
        dialog.setCanceledOnTouchOutside(true);//can be hide by touching outside
        dialog.setCancelable(true);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        ImageView imgBtn_close = dialog.findViewById(R.id.closeBtn);
        ImageView imgBtn_done = dialog.findViewById(R.id.doneBtn);

        LinearLayout ll_progressbar = dialog.findViewById(R.id.ll_progressbar);

        List<String> shapesList;

        if (catPosition != 2) {
            if (ll_progressbar != null) {
                ll_progressbar.setVisibility(View.VISIBLE);
            }
            shapesList = getLightsList(activity);
        } else {
            if (ll_progressbar != null) {
                ll_progressbar.setVisibility(View.GONE);
            }
            shapesList = getBordersList(activity);
        }
        RecyclerView rv = dialog.findViewById(R.id.recyclerView);

        // Effectively final copy so the lambda can capture the list chosen by the if/else.
        List<String> finalShapesList = shapesList;
        Adapter_Rv_ImgShapes adapter_rv_imgShapes = new Adapter_Rv_ImgShapes(activity, shapesList, photoEditor, position -> {
            Glide.with(activity).asBitmap().load(finalShapesList.get(position)).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if (mPhotoEditor != null) {
                        mPhotoEditor.addSticker(resource, onViewGroupSelected);
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });

            System.out.println("bbbbbbbbbbbbbbbbbbvc-=" + finalShapesList.get(position));
        });

        if (rv != null) {
            rv.setAdapter(adapter_rv_imgShapes);
        }

        if (imgBtn_close != null) {
            imgBtn_close.setOnClickListener(v -> {
                dialog.dismiss();
            });
        }

        if (imgBtn_done != null) {
            imgBtn_done.setOnClickListener(v -> {
                dialog.dismiss();
            });
        }

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void showImgAdjustDialog(Activity context, PhotoEditor photoEditor) {
        // Image adjustments on the user image. Brightness, contrast, saturation and hue sliders
        // each set a color filter on the view, and six buttons draw grayscale splits of
        // usedBitmap. Each slider calls setColorFilter, which replaces the view's previous filter,
        // so only the slider moved last is visible. The grayscale buttons replace the bitmap
        // itself, so filter and split stay on separate layers.
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(R.layout.dialog_layout_user_img_adjust);
        dialog.setCanceledOnTouchOutside(true);//can be hide by touching outside
        dialog.setCancelable(true);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        ImageView imgBtn_close = dialog.findViewById(R.id.closeBtn);
        ImageView imgBtn_done = dialog.findViewById(R.id.doneBtn);

        ImageView btn1_cancel = dialog.findViewById(R.id.btn1_cancel);
        ImageView btn2_left = dialog.findViewById(R.id.btn2_left);
        ImageView btn3_right = dialog.findViewById(R.id.btn3_right);
        ImageView btn4_top = dialog.findViewById(R.id.btn4_top);
        ImageView btn5_bottom = dialog.findViewById(R.id.btn5_bottom);
        ImageView btn6_full = dialog.findViewById(R.id.btn6_full);
        SeekBar seekbar_brightness = dialog.findViewById(R.id.seekbar_brightness);

        SeekBar seekbar_contrast = dialog.findViewById(R.id.seekbar_contrast);
        SeekBar seekbar_saturation = dialog.findViewById(R.id.seekbar_saturation);
        SeekBar seekbar_hue = dialog.findViewById(R.id.seekbar_hue);

        if (photoEditor != null && photoEditor.getRootView() != null) {
            ImageView imageView = photoEditor.getUserImageView(photoEditor.getRootView());
            if (imageView.getDrawable() != null) {
                // usedBitmap, from bitmapClone, is the fixed source for every grayscale split, so
                // switching buttons doesn't stack. If the view has no drawable, usedBitmap keeps
                // its previous value.
                originalBitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();

                usedBitmap = bitmapClone(originalBitmap);
            }

            if (seekbar_brightness != null) {
                // Range 0 to 200, starting at 100. value minus 100 gives -100 to 100, added to
                // each color channel; 150 brightens by 50 on the 0 to 255 scale. Set before the
                // listener, so opening the sheet changes nothing.
                seekbar_brightness.setMax(200);
                seekbar_brightness.setProgress(100);
                seekbar_brightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        int value = progress;
                        brightnessValue = setBrightness(value - 100);

                        imageView.setColorFilter(brightnessValue);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        //Nothing for here
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        //Nothing for here
                    }
                });
            }

            if (seekbar_contrast != null) {
                // Range 0 to 20, starting at 10. scale = progress / 10, giving 0 to 2. The shift
                // is -20 at 10 and above and +20 below: 15 gives scale 1.5 with shift -20, and 5
                // gives scale 0.5 with shift +20.
                seekbar_contrast.setMax(20);
                seekbar_contrast.setProgress(10);
                seekbar_contrast.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        int increaseBy = 20;
                        if (progress >= 10) {
                            increaseBy *= (-1);
                        }

                        float f1 = (progress / 10f);
                        float f2 = increaseBy;

                        contrastValue = setContrast(f1, f2);

                        // Progress 0 would give scale 0 and a flat image, so it is skipped and the
                        // last filter stays.
                        if (f1 != 0.0) {
                            imageView.setColorFilter(contrastValue);
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        //Nothing to do here
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        //Nothing to do here
                    }
                });
            }

            if (seekbar_saturation != null) {
                // Range 0 to 200, starting at 100. progress minus 100 (-100 to 100) goes to
                // ColorFilterGenerator.adjustColor as the third argument, with the other three at
                // 0.
                seekbar_saturation.setMax(200);
                seekbar_saturation.setProgress(100);
                seekbar_saturation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        saturationValue = progress;

                        imageView.setColorFilter(ColorFilterGenerator.adjustColor(0, 0, progress - 100, 0));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        //No animation required here
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        //No animation required here
                    }
                });
            }

            if (seekbar_hue != null) {
                // Hue passes the raw progress as degrees; adjustHue clamps it to plus or minus
                // 180, so the usable range depends on the slider's max from the layout.
                seekbar_hue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        imageView.setColorFilter(adjustHue(progress));
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                        //No animation required here
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        //No animation required here
                    }
                });
            }

            if (btn1_cancel != null && btn2_left != null && btn3_right != null && btn4_top != null &&
                    btn5_bottom != null && btn6_full != null) {
                // Button 1 uses a listener object given this fragment, the six buttons and the
                // image view; onAdjustBorderClick1 below takes the same views.
                btn1_cancel.setOnClickListener(new ImgAdjustClickListener(this, btn1_cancel, btn2_left, btn3_right, btn4_top, btn5_bottom, btn6_full,
                                imageView));
                // Each direction button highlights itself through funBtnSelected and sets the
                // image to a new split built from usedBitmap.
                btn2_left.setOnClickListener(v -> {
                    //update UI
                    funBtnSelected(2, btn1_cancel, btn2_left, btn3_right, btn4_top, btn5_bottom, btn6_full);

                    //actual work
                    // Type codes for applyBlackNWhite: 2 is left, 6 is right, 4 is top, 8 is
                    // bottom and 9 is full. The button numbers passed to funBtnSelected are a
                    // separate 1..6 scheme.
                    blackBitmap = applyBlackNWhite(usedBitmap, 2);

                    imageView.setImageBitmap(blackBitmap);
                });
                btn3_right.setOnClickListener(v -> {
                    //update UI
                    funBtnSelected(3, btn1_cancel, btn2_left, btn3_right, btn4_top, btn5_bottom, btn6_full);

                    //actual work
                    blackBitmap = applyBlackNWhite(usedBitmap, 6);

                    imageView.setImageBitmap(blackBitmap);
                });
                btn4_top.setOnClickListener(v -> {
                    //update UI
                    funBtnSelected(4, btn1_cancel, btn2_left, btn3_right, btn4_top, btn5_bottom, btn6_full);

                    //actual work
                    blackBitmap = applyBlackNWhite(usedBitmap, 4);

                    imageView.setImageBitmap(blackBitmap);
                });
                btn5_bottom.setOnClickListener(v -> {
                    //update UI
                    funBtnSelected(5, btn1_cancel, btn2_left, btn3_right, btn4_top, btn5_bottom, btn6_full);

                    //actual work
                    blackBitmap = applyBlackNWhite(usedBitmap, 8);

                    imageView.setImageBitmap(blackBitmap);
                });
                btn6_full.setOnClickListener(v -> {
                    //update UI
                    funBtnSelected(6, btn1_cancel, btn2_left, btn3_right, btn4_top, btn5_bottom, btn6_full);

                    //actual work
                    blackBitmap = applyBlackNWhite(usedBitmap, 9);

                    imageView.setImageBitmap(blackBitmap);
                });
            }
        }

        if (imgBtn_close != null) {
            imgBtn_close.setOnClickListener(v -> {
                dialog.dismiss();
            });
        }

        if (imgBtn_done != null) {
            imgBtn_done.setOnClickListener(v -> {
                dialog.dismiss();
            });
        }

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Highlights the cancel button and shows applyBlackNWhite type 1. Type 1 redraws usedBitmap
     * with both halves in color, which undoes a grayscale split. usedBitmap must already have been
     * set by showImgAdjustDialog.
     */
    public void onAdjustBorderClick1(ImageView btn1_cancel, ImageView btn2_left, ImageView btn3_right,
                                     ImageView btn4_top, ImageView btn5_bottom, ImageView btn6_full,
                                     ImageView imageView, View view) {
        //update UI
        funBtnSelected(1, btn1_cancel, btn2_left, btn3_right, btn4_top, btn5_bottom, btn6_full);

        //actual work
        blackBitmap = applyBlackNWhite(usedBitmap, 1);
        imageView.setImageBitmap(blackBitmap);
    }

    /**
     * Tints the chosen adjust button with primaryColor and the other five with white. Number 7
     * tints all six white, and any other number changes nothing.
     */
    private void funBtnSelected(int selectedBtn, ImageView btn1_cancel, ImageView btn2_left, ImageView btn3_right, ImageView btn4_top,
                                ImageView btn5_bottom, ImageView btn6_full) {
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
        }
    }

    /**
     * Returns a filter that adds brightness to red, green and blue and leaves alpha alone. For
     * example, -40 turns (200, 120, 30) into (160, 80, 0), since results are clamped at 0.
     */
    public ColorMatrixColorFilter setBrightness(int brightness) {
        ColorMatrix cm = new ColorMatrix(new float[]
                {
                        1, 0, 0, 0, brightness,
                        0, 1, 0, 0, brightness,
                        0, 0, 1, 0, brightness,
                        0, 0, 0, 1, 0
                });

        ColorMatrix clone = new ColorMatrix();
        clone.set(cm);
        Paint paint = new Paint();
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(clone);
        paint.setColorFilter(filter);

        return filter;
    }

    /**
     * Scales each color channel by contrast and adds shift, leaving alpha alone. For example,
     * contrast 1.5 with shift -20 maps 100 to 130 and 200 to 280, which clamps to 255.
     */
    ColorMatrixColorFilter setContrast(float contrast, float shift) {
        float scale = contrast;
        float translate = shift;

        ColorMatrix cm = new ColorMatrix(new float[]
                {
                        scale, 0, 0, 0, translate,
                        0, scale, 0, 0, translate,
                        0, 0, scale, 0, translate,
                        0, 0, 0, 1, 0,
                });

        return new ColorMatrixColorFilter(cm);
    }

    /**
     * Returns a new bitmap in which the chosen region is drawn through a saturation-0 paint
     * (grayscale) and the rest in color. Types: 1 none, 2 left, 4 top, 6 right, 8 bottom, 9 both
     * halves (the whole image); other values return a blank bitmap. Source and destination rects
     * match, so nothing moves.
     */
    private Bitmap applyBlackNWhite(Bitmap bitmap, int type) {
        Rect a, b;

        // Full-size bitmap from the input, drawn for the first region; the second region is drawn
        // from the input directly.
        Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
        Bitmap bitmap2;
        Bitmap.Config conf = bitmap.getConfig();
        if (conf == null) {
            conf = Bitmap.Config.ARGB_8888;
        }

        // Output sized like the input, in its config, or ARGB_8888 when the input reports none.
        bitmap2 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), conf);

        Canvas mCanvas = new Canvas(bitmap2);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 removes all color and keeps only luminance.
        cm.setSaturation(0);
        ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(colorMatrixColorFilter);
        switch (type) {
            case 1:
                //no grayscale, original colours
                a = new Rect(0, 0, bitmap.getWidth() / 2, bitmap.getHeight());
                // With width 1000, the first region is 0 to 500 and the second 500 to 1000;
                // without the paint, both keep their color.
                b = new Rect(bitmap.getWidth() / 2, 0, bitmap.getWidth(), bitmap.getHeight());

                rect1Half = a;
                rect2Half = b;

                mCanvas.drawBitmap(bitmap1, rect1Half, rect1Half, null);
                mCanvas.drawBitmap(bitmap, rect2Half, rect2Half, null);
                break;

            case 2:
                //left grayscale
                a = new Rect(0, 0, bitmap.getWidth() / 2, bitmap.getHeight());
                // Left half drawn through the gray paint, right half in color.
                b = new Rect(bitmap.getWidth() / 2, 0, bitmap.getWidth(), bitmap.getHeight());

                rect1Half = a;
                rect2Half = b;

                mCanvas.drawBitmap(bitmap1, rect1Half, rect1Half, paint);
                mCanvas.drawBitmap(bitmap, rect2Half, rect2Half, null);
                break;

            case 4:
                //top grayscale
                a = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight() / 2);
                b = new Rect(0, bitmap.getHeight() / 2, bitmap.getWidth(), bitmap.getHeight());

                rect1Half = a;
                rect2Half = b;

                mCanvas.drawBitmap(bitmap1, rect1Half, rect1Half, paint);
                mCanvas.drawBitmap(bitmap, rect2Half, rect2Half, null);
                break;

            case 6:
                //right grayscale
                a = new Rect(0, 0, bitmap.getWidth() / 2, bitmap.getHeight());
                // Right half drawn through the gray paint, left half in color.
                b = new Rect(bitmap.getWidth() / 2, 0, bitmap.getWidth(), bitmap.getHeight());

                rect1Half = a;
                rect2Half = b;

                mCanvas.drawBitmap(bitmap1, rect1Half, rect1Half, null);
                mCanvas.drawBitmap(bitmap, rect2Half, rect2Half, paint);
                break;

            case 8:
                //bottom grayscale
                a = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight() / 2);
                b = new Rect(0, bitmap.getHeight() / 2, bitmap.getWidth(), bitmap.getHeight());

                rect1Half = a;
                rect2Half = b;

                mCanvas.drawBitmap(bitmap1, rect1Half, rect1Half, null);
                mCanvas.drawBitmap(bitmap, rect2Half, rect2Half, paint);
                break;

            case 9:
                //full grayscale
                a = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight() / 2);
                // Full grayscale is drawn as the top and bottom halves, both through the gray
                // paint.
                b = new Rect(0, bitmap.getHeight() / 2, bitmap.getWidth(), bitmap.getHeight());

                rect1Half = a;
                rect2Half = b;

                mCanvas.drawBitmap(bitmap1, rect1Half, rect1Half, paint);
                mCanvas.drawBitmap(bitmap, rect2Half, rect2Half, paint);
                break;
        }

        return bitmap2;
    }

    /**
     * Returns a filter that rotates hue by value degrees, built on a new identity matrix.
     */
    public ColorFilter adjustHue(float value) {
        ColorMatrix cm = new ColorMatrix();
        adjustHue(cm, value);
        return new ColorMatrixColorFilter(cm);
    }

    public void adjustHue(ColorMatrix cm, float value) {
        // Clamps to -180 to 180 degrees and converts to radians: 90 gives pi/2 (cos 0, sin 1), and
        // 270 is clamped to 180, which is pi. Zero returns early and leaves cm unchanged.
        value = cleanValue(value, 180f) / 180f * (float) Math.PI;
        if (value == 0) {
            return;
        }
        float cosVal = (float) Math.cos(value);
        float sinVal = (float) Math.sin(value);
        // Luminance weights for red, green and blue. The rotation keeps a pixel's weighted
        // brightness while turning its hue.
        float lumR = 0.213f;
        float lumG = 0.715f;
        float lumB = 0.072f;
        float[] mat = new float[]
                {
                        lumR + cosVal * (1 - lumR) + sinVal * (-lumR), lumG + cosVal * (-lumG) + sinVal * (-lumG), lumB + cosVal * (-lumB) + sinVal * (1 - lumB), 0, 0,
                        lumR + cosVal * (-lumR) + sinVal * (0.143f), lumG + cosVal * (1 - lumG) + sinVal * (0.140f), lumB + cosVal * (-lumB) + sinVal * (-0.283f), 0, 0,
                        lumR + cosVal * (-lumR) + sinVal * (-(1 - lumR)), lumG + cosVal * (-lumG) + sinVal * (lumG), lumB + cosVal * (1 - lumB) + sinVal * (lumB), 0, 0,
                        0, 0, 0, 1, 0,
                        0, 0, 0, 0, 1};
        // postConcat applies the rotation after whatever cm already does.
        cm.postConcat(new ColorMatrix(mat));
    }

    /**
     * Clamps p_val into -p_limit to p_limit; with limit 180, 200 gives 180 and -300 gives -180.
     */
    protected static float cleanValue(float p_val, float p_limit) {
        return Math.min(p_limit, Math.max(-p_limit, p_val));
    }
}
