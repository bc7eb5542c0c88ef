package com.bratero.photoframesapp.Fragments;

import android.view.View;
import android.widget.ImageView;

/**
 * Click listener that forwards eleven captured image views and the clicked view to onRoundBgClick3,
 * so the handler can change all of them in one call.
 */
public final class RoundBgClickListener3 implements View.OnClickListener
{
    /**
     * Not checked for null; a null fragment only fails when a click arrives, as a
     * NullPointerException from onClick.
     */
    private final MainOptionsFragment fragment;
    /**
     * All eleven views are passed on exactly as given, including any null; onRoundBgClick3 must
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
    private final ImageView imageView9;
    private final ImageView imageView10;
    private final ImageView imageView11;

    /**
     * The eleven views are bound once and never replaced; package-private, so only code in this
     * package builds it.
     */
    RoundBgClickListener3(final MainOptionsFragment fragment, final ImageView imageView1, final ImageView imageView2, final ImageView imageView3, final ImageView imageView4, final ImageView imageView5, final ImageView imageView6, final ImageView imageView7, final ImageView imageView8, final ImageView imageView9, final ImageView imageView10, final ImageView imageView11)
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
        this.imageView9 = imageView9;
        this.imageView10 = imageView10;
        this.imageView11 = imageView11;
    }

    /**
     * This listener only ever calls onRoundBgClick3; copying it for another number means changing
     * the method name too. The clicked view goes last.
     */
    @Override
    public void onClick(final View view)
    {
        // All eleven arguments share one type, so their order must match onRoundBgClick3 exactly; a
        // swap compiles but updates the wrong view.
        this.fragment.onRoundBgClick3(this.imageView1, this.imageView2, this.imageView3, this.imageView4, this.imageView5, this.imageView6, this.imageView7, this.imageView8, this.imageView9, this.imageView10, this.imageView11, view);
    }
}
