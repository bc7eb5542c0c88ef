/*
 * Stores the fragment and seven image views when constructed, then on each click passes those
 * views, followed by the clicked view, to the fragment's onAdjustBorderClick1. The fields are
 * final, so every click forwards the same seven views.
 */
package com.bratero.photoframesapp.Fragments;

import android.view.View;
import android.widget.ImageView;

public final class ImgAdjustClickListener implements View.OnClickListener
{
    private final MainOptionsFragment fragment;
    private final ImageView imageView1;
    private final ImageView imageView2;
    private final ImageView imageView3;
    private final ImageView imageView4;
    private final ImageView imageView5;
    private final ImageView imageView6;
    private final ImageView imageView7;

    /**
     * Package-private, so only classes in this package can create the listener; each view keeps
     * its argument position, and onClick passes them on in that order.
     */
    ImgAdjustClickListener(final MainOptionsFragment fragment, final ImageView imageView1, final ImageView imageView2, final ImageView imageView3, final ImageView imageView4, final ImageView imageView5, final ImageView imageView6, final ImageView imageView7)
    {
        this.fragment = fragment;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
    }

    @Override
    public void onClick(final View view)
    {
        // Argument order must match onAdjustBorderClick1's parameter order, since all seven views
        // share one type and a swap would still compile.
        this.fragment.onAdjustBorderClick1(this.imageView1, this.imageView2, this.imageView3, this.imageView4, this.imageView5, this.imageView6, this.imageView7, view);
    }
}
