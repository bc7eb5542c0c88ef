package com.bratero.photoframesapp.Fragments;

import android.view.View;
import android.widget.ImageView;

/**
 * Click listener that hands eight captured image views and the clicked view to onAlignCentreClick
 * on the fragment.
 */
public final class AlignCentreClickListener implements View.OnClickListener
{
    /**
     * Not checked for null; a null fragment only fails when a click arrives, as a
     * NullPointerException from onClick.
     */
    private final MainOptionsFragment fragment;
    /**
     * The eight views are passed on exactly as given, including any null; onAlignCentreClick must
     * deal with that itself.
     */
    private final ImageView imageView1;
    private final ImageView imageView2;
    private final ImageView imageView3;
    private final ImageView imageView4;
    private final ImageView imageView5;
    private final ImageView imageView6;
    private final ImageView imageView7;
    private final ImageView imageView8;

    /**
     * Views are fixed at construction; the listener holds the fragment and its views for as long
     * as it stays registered.
     */
    AlignCentreClickListener(final MainOptionsFragment fragment, final ImageView imageView1, final ImageView imageView2, final ImageView imageView3, final ImageView imageView4, final ImageView imageView5, final ImageView imageView6, final ImageView imageView7, final ImageView imageView8)
    {
        this.fragment = fragment;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
    }

    /**
     * The clicked view always goes last, after the eight captured ones.
     */
    @Override
    public void onClick(final View view)
    {
        // Order of the eight views must match onAlignCentreClick's parameters; the compiler cannot
        // catch a swap between same-typed arguments.
        this.fragment.onAlignCentreClick(this.imageView1, this.imageView2, this.imageView3, this.imageView4, this.imageView5, this.imageView6, this.imageView7, this.imageView8, view);
    }
}
