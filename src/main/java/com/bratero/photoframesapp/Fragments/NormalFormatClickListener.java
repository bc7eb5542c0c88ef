package com.bratero.photoframesapp.Fragments;

import android.view.View;
import android.widget.ImageView;

/**
 * Click listener that forwards eight captured image views plus a fixed string to
 * onNormalFormatClick, letting one handler serve several buttons with different text.
 */
public final class NormalFormatClickListener implements View.OnClickListener
{
    /**
     * Not checked for null; a null fragment only fails when a click arrives, as a
     * NullPointerException from onClick.
     */
    private final MainOptionsFragment fragment;
    /**
     * The eight views are passed on exactly as given, including any null; onNormalFormatClick must
     * deal with that.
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
     * Final, so one listener always sends the same string; other text needs a new listener.
     */
    private final String text;

    /**
     * The text is stored as given, so a null here reaches the handler unchanged.
     */
    NormalFormatClickListener(final MainOptionsFragment fragment, final ImageView imageView1, final ImageView imageView2, final ImageView imageView3, final ImageView imageView4, final ImageView imageView5, final ImageView imageView6, final ImageView imageView7, final ImageView imageView8, final String text)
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
        this.text = text;
    }

    @Override
    public void onClick(final View view)
    {
        // The string goes before the clicked view, matching onNormalFormatClick; the eight views
        // must keep their declared order.
        this.fragment.onNormalFormatClick(this.imageView1, this.imageView2, this.imageView3, this.imageView4, this.imageView5, this.imageView6, this.imageView7, this.imageView8, this.text, view);
    }
}
