/*
 * Wraps a user photo in a mask-capable frame as an editor Graphic that moves with multi-touch
 * gestures. The constructor passes the parent's context, the manager and the selection listener to
 * Graphic, then attaches the shared MultiTouchListener to the root view. setupView looks up the
 * frame and image views in the layout named by getLayoutId, and the buildView overloads fill them,
 * so that lookup must happen before any buildView call. onMeasure2 separately forces a given
 * ImageView to a square measure.
 */
package com.bratero.photoframesapp.EditorPlugin;

import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bratero.photoframesapp.CustomUis.CusShapeFrameLayout;
import com.bratero.photoframesapp.CustomUis.SquareImageView;
import com.bratero.photoframesapp.R;

class ShapedImg extends Graphic {

    /**
     * Set only in setupView and null until then, so getFrameLayout and the masked buildView
     * overload depend on that lookup.
     */
    CusShapeFrameLayout frameLayout;

    private final ViewGroup mPhotoEditorView;
    private final PhotoEditorViewState mViewState;
    private final MultiTouchListener mMultiTouchListener;
    private SquareImageView userImage;


    public ImageView getImageView(){
        return userImage;
    }

    void buildView(Bitmap drawable,Drawable maskImg) {
        userImage.setImageBitmap(drawable);
    }

    public CusShapeFrameLayout getFrameLayout() {
        return frameLayout;
    }

    void buildView(Bitmap drawable) {
        userImage.setImageBitmap(drawable);
    }

    /**
     * A non-null mask resource is applied to the frame and switches the image to square mode. A
     * null mask only turns square mode off and leaves any mask already set on the frame in place.
     */
    void buildView(Integer mask,Bitmap img) {
        if (mask != null){
            frameLayout.setMask(mask);
            userImage.setSquare(true);
        }else{
            userImage.setSquare(false);
        }

        System.out.println("vvvvvvvvvvvvvvvvv00881-=");
        userImage.setImageBitmap(img);
    }


    public ShapedImg(ViewGroup parent,
                            MultiTouchListener multiTouchListener,
                              PhotoEditorViewState viewState,
                              GraphicManager graphicManager, Integer mask,
                              OnViewGroupSelected viewGroupSelected) {

        super(parent.getContext(), graphicManager,parent,viewGroupSelected);
        mPhotoEditorView = parent;
        mViewState = viewState;
        mMultiTouchListener = multiTouchListener;

        // Runs after the fields above are assigned, because setupGesture reads mPhotoEditorView,
        // mViewState and mMultiTouchListener.
        setupGesture();
    }

    private void setupGesture() {
        View rootView = getRootView();
        // The controller is built from the editor parent and the shared view state, and is stored
        // on the listener before the listener starts receiving root-view touches.
        MultiTouchListener.OnGestureControl onGestureControl = buildGestureController(mPhotoEditorView, mViewState);
        mMultiTouchListener.setOnGestureControl(onGestureControl);
        rootView.setOnTouchListener(mMultiTouchListener);
        mPhotoEditorView.setTag("mPhotoEditorView");
    }

    @Override
    public void onScaleButtonTouch(View tabbar, View obj, View frameLayout, RelativeLayout.LayoutParams layoutParams) {
        super.onScaleButtonTouch(tabbar, obj,frameLayout,layoutParams);

    }




    @Override
    ViewType getViewType() {
        return ViewType.IMAGE;
    }

    @Override
    void setupView(View rootView) {
        frameLayout = rootView.findViewById(R.id.maskedFrameLayout);
        userImage = rootView.findViewById(R.id.imgPhotoEditorImage);
    }

    public void onMeasure2(ImageView jfFrog) {
        int width;
        // The measured pixel sizes are read back as MeasureSpecs, so mode and size are unpacked
        // from them below. They carry no mode bits, so both modes read as UNSPECIFIED.
        int widthMeasureSpec = jfFrog.getMeasuredWidth();
        int heightMeasureSpec = jfFrog.getMeasuredHeight();

        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);

        boolean expandWidth = widthMode == View.MeasureSpec.EXACTLY ^ heightMode == View.MeasureSpec.EXACTLY; // true if exactly one axis is EXACTLY
        if (expandWidth) {
            if (widthMode == View.MeasureSpec.EXACTLY) {
                width = widthSize;
            } else { // heightMode == View.MeasureSpec.EXACTLY
                width = heightSize;
            }
        } else {
            // Because both modes read as UNSPECIFIED, this branch is the one taken. A 300×200 view
            // picks 200 and is remeasured at exactly 200×200.
            width = Math.min(widthSize, heightSize);
        }
        // square measure using the chosen side
        int squareSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        jfFrog.measure(squareSpec, squareSpec);

    }


    /**
     * Supplies an oval inscribed in the view's current bounds, which becomes a circle when the
     * view is square.
     */
    private class OvalOutlineProvider extends ViewOutlineProvider {

        @Override
        public void getOutline(View view, Outline outline) {
            outline.setOval(0, 0, view.getWidth(), view.getHeight());
        }
    }

    @Override
    int getLayoutId() {
        // This layout must contain the maskedFrameLayout and imgPhotoEditorImage ids that
        // setupView looks up.
        return R.layout.layout_photo_editor_image;
    }
}
