package com.bratero.photoframesapp.Utils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.bratero.photoframesapp.R;

/**
 * A "please wait" dialog that the user cannot cancel; each call of getInstance gives a new one.
 */
public class ProgressDialogFragment extends DialogFragment {

    public static ProgressDialogFragment getInstance() {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        // Back presses and outside taps do not close it; whoever shows it must dismiss it.
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment adds the view to its window itself.
        return inflater.inflate(R.layout.layout_progress_dialog_fragment, container, false);
    }
}
