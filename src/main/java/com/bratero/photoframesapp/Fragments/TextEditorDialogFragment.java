/*
 * Full-screen dialog for entering or editing one piece of text. show() stores the starting text
 * and color in the argument bundle and displays the dialog; onViewCreated reads them back, fills
 * the field and wires the done, clear and close buttons. Only the done button reports back,
 * calling the listener set through setOnTextEditorListener with the text and the color the dialog
 * was opened with, while close only dismisses.
 */
package com.bratero.photoframesapp.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bratero.photoframesapp.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class TextEditorDialogFragment extends DialogFragment {

    /**
     * Tag under which the dialog is added, so the fragment manager can find it by this name.
     */
    public static final String TAG = "TextEditorDialogFragment";
    public static final String EXTRA_INPUT_TEXT = "extra_input_text";
    public static final String EXTRA_COLOR_CODE = "extra_color_code";
    private EditText mAddTextEditText;
    private InputMethodManager mInputMethodManager;
    private int mColorCode;
    private TextEditor mTextEditor;

    /**
     * Text and color go into arguments so they survive the dialog being recreated; the listener is
     * a plain field and is not restored that way.
     */
    public static TextEditorDialogFragment show(@NonNull AppCompatActivity appCompatActivity, @NonNull String inputText, @ColorInt int colorCode) {
        Bundle args = new Bundle();
        args.putString(EXTRA_INPUT_TEXT, inputText);
        args.putInt(EXTRA_COLOR_CODE, colorCode);
        TextEditorDialogFragment fragment = new TextEditorDialogFragment();
        fragment.setArguments(args);
        fragment.show(appCompatActivity.getSupportFragmentManager(), TAG);
        return fragment;
    }

    /**
     * Defaults to empty text in the app's white color.
     */
    public static TextEditorDialogFragment show(@NonNull AppCompatActivity appCompatActivity) {
        return show(appCompatActivity, "", ContextCompat.getColor(appCompatActivity, R.color.white));
    }

    /**
     * Sizing happens in onStart, once the dialog exists; the transparent window background lets
     * the layout itself fill the screen.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(this.getResources().getColor(android.R.color.transparent)));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_dialog_text_editor, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAddTextEditText = view.findViewById(R.id.add_text_edit_text);

        if (getActivity() != null) {
            mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        }

        ExtendedFloatingActionButton mAddTextDoneTv = view.findViewById(R.id.add_text_done_tv);
        RecyclerView quotesRecycler = view.findViewById(R.id.rv_quotes_add_text_dialog);
        FloatingActionButton fab_scrollTop = view.findViewById(R.id.fab_scrollTop);
        ImageView btn_clear_edittext = view.findViewById(R.id.btn_clear_edittext);
        ImageView btn_close = view.findViewById(R.id.btn_close);

        editTextChangeListener(btn_clear_edittext);

        Bundle bundle = getArguments();
        if (bundle != null) {
            String text = bundle.getString(EXTRA_INPUT_TEXT);
            // This placeholder string becomes a hint instead of text, so the field starts empty.
            if (text.equals("click & hold to edit text")) {
                mAddTextEditText.setHint("Input text here...");
            } else {
                mAddTextEditText.setText(text);
            }

            // Puts the cursor after the last character.
            mAddTextEditText.setSelection(mAddTextEditText.getText().length());
        }
        mColorCode = getArguments().getInt(EXTRA_COLOR_CODE);
        // The color is only applied and passed back unchanged; nothing in this dialog alters it.
        mAddTextEditText.setTextColor(mColorCode);

        // dismiss runs before the text is read, but the EditText object stays reachable, so
        // reading it afterwards still works; empty text or no listener means no callback.
        mAddTextDoneTv.setOnClickListener(v -> {
            mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            dismiss();
            String inputText = mAddTextEditText.getText().toString();
            if (!TextUtils.isEmpty(inputText) && mTextEditor != null) {
                mTextEditor.onDone(inputText, mColorCode);
            }
        });

        btn_clear_edittext.setOnClickListener(v -> {
            mAddTextEditText.setText("");
        });

        btn_close.setOnClickListener(v -> {
            mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            dismiss();
        });
    }

    public void setOnTextEditorListener(TextEditor textEditor) {
        mTextEditor = textEditor;
    }

    public interface TextEditor {
        void onDone(String inputText, int colorCode);
    }

    /**
     * Shows the clear button while the field has text and hides it when the field is empty,
     * including right after the clear button empties it.
     */
    private void editTextChangeListener(ImageView btn_clear_edittext) {
        mAddTextEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    btn_clear_edittext.setVisibility(View.VISIBLE);
                } else {
                    btn_clear_edittext.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
