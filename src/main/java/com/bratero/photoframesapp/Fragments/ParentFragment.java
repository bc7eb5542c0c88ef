/*
 * Base fragment holding helpers that load editor data: it parses JSON raw resources into model
 * lists, turns asset folders into lists of asset URIs or font names, builds color-picker entries,
 * swaps fragments into the activity's frameLayout container and shows short toasts. Each JSON
 * loader reads a whole raw resource into a string, looks up one named array and maps each
 * element's fields onto a new model, so the caller chooses the section by array name. The color
 * fields hold resolved values only after onCreate has run.
 */
package com.bratero.photoframesapp.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bratero.photoframesapp.Models.FramesModel;
import com.bratero.photoframesapp.Models.FsBgItemModel;
import com.bratero.photoframesapp.Models.MainOptionsModel;
import com.bratero.photoframesapp.Models.ResizeBgModel;
import com.bratero.photoframesapp.Models.SelectColorModel;
import com.bratero.photoframesapp.Models.TextFontsModel;
import com.bratero.photoframesapp.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParentFragment extends Fragment {
    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Resolved color ints, zero until onCreate fills them from the activity's resources.
     */
    int blackColor;
    int primaryColor;
    int whiteColor;
    /**
     * Fifteen drawable resource ids, with index 0 holding shape_1; the array is public, so any
     * holder of this fragment can change its entries.
     */
    public int[] shapesList = {R.drawable.shape_1, R.drawable.shape_2, R.drawable.shape_3, R.drawable.shape_4, R.drawable.shape_5,
            R.drawable.shape_6, R.drawable.shape_7, R.drawable.shape_8, R.drawable.shape_9, R.drawable.shape_10,
            R.drawable.shape_11, R.drawable.shape_12, R.drawable.shape_13, R.drawable.shape_14, R.drawable.shape_15
    };
    private String mParam1;
    private String mParam2;

    /**
     * The factory packs both strings into the argument bundle, which the framework keeps when it
     * recreates the fragment, unlike constructor fields.
     */
    public static ParentFragment newInstance(String param1, String param2) {
        ParentFragment fragment = new ParentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was created without newInstance; the params then
        // stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        // requireActivity is usable here because onCreate runs after the fragment is attached;
        // getColor(int) resolves the color without a theme.
        primaryColor = requireActivity().getResources().getColor(R.color.primaryColor);
        whiteColor = requireActivity().getResources().getColor(R.color.white);
        blackColor = requireActivity().getResources().getColor(R.color.black_pr);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns no view, so this class shown on its own draws nothing; a layout has to come from
        // an override.
        return null;
    }

    /**
     * Removes this fragment through the activity's manager without adding a back stack entry, so
     * Back does not bring it back; does nothing when the fragment is detached.
     */
    public void closeFrag() {
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .remove(ParentFragment.this).commit();
        }
    }

    /**
     * The fragment manager passed in should belong to the activity, because the container id is
     * looked up in the activity's own layout; a layout without R.id.frameLayout makes findViewById
     * return null and getId throw.
     */
    public void loadFragment(Activity activity, FragmentManager fragmentManager, Fragment fragment, String tag) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        FrameLayout layout = activity.findViewById(R.id.frameLayout);
        int frameLayoutId = layout.getId();
        // replace removes any fragments already in that container before adding the new one under
        // the given tag.
        fragmentTransaction.replace(frameLayoutId, fragment, tag);
        // Recording the transaction with no name lets Back undo the replace and restore the
        // previous fragment.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }


    /**
     * Reads edit_options_data, picks the array named by jsonArrayName and maps title, icon and
     * isSelected onto one MainOptionsModel per element, in array order.
     */
    public ArrayList<MainOptionsModel> getOptionsData(Context context, String jsonArrayName) {
        ArrayList<MainOptionsModel> optionsModels = new ArrayList<>();
        Resources resources = context.getResources();
        final InputStream inputStream = resources.openRawResource(R.raw.edit_options_data);
        final Writer writer = new StringWriter();
        final char[] buffer = new char[1024];
        // Read errors are only printed; the writer keeps whatever was read before the failure, and
        // an empty string later fails parsing.
        try {
            try {
                Reader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                int n;
                // read returns how many chars it copied into the 1024-char buffer, or -1 at end of
                // stream; only the first n chars are written, since the rest of the buffer may
                // hold data from an earlier pass.
                while ((n = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, n);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String jsonString = writer.toString();
        JSONObject frameObj = null;
        // A malformed document, an unknown array name or any element lacking a key throws
        // JSONException; it is printed and the list is returned with the items added before the
        // failure, possibly none.
        try {
            frameObj = new JSONObject(jsonString);
            JSONArray jsonArray = frameObj.getJSONArray(jsonArrayName);
            for (int i = 0; i < jsonArray.length(); i++) {
                MainOptionsModel model = new MainOptionsModel();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String title = jsonObject.getString("title");
                String icon = jsonObject.getString("icon");
                boolean isSelected = jsonObject.getBoolean("isSelected");
                model.setTitle(title);
                model.setIcon(icon);
                model.setSelected(isSelected);
                optionsModels.add(model);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return optionsModels;
    }

    /**
     * Same read-and-parse steps as getOptionsData, applied to dashboard_data with eight fields per
     * element; imageNumbers must be a number or numeric string, or getInt throws and ends the
     * loop.
     */
    public ArrayList<FramesModel> getFramesData(Context context, String jsonArrayName) {
        ArrayList<FramesModel> framesModels = new ArrayList<>();
        Resources resources = context.getResources();
        final InputStream inputStream = resources.openRawResource(R.raw.dashboard_data);
        final Writer writer = new StringWriter();
        final char[] buffer = new char[1024];
        try {
            try {
                Reader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                int n;
                while ((n = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, n);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String jsonString = writer.toString();
        JSONObject frameObj = null;
        try {
            frameObj = new JSONObject(jsonString);
            JSONArray jsonArray = frameObj.getJSONArray(jsonArrayName);
            for (int i = 0; i < jsonArray.length(); i++) {
                FramesModel model = new FramesModel();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String id = jsonObject.getString("id");
                String catName = jsonObject.getString("catName");
                String framePath = jsonObject.getString("framePath");
                String iconPath = jsonObject.getString("iconPath");
                String imgGravity = jsonObject.getString("imgGravity");
                int imgNumbers = jsonObject.getInt("imageNumbers");
                boolean isLocked = jsonObject.getBoolean("isLocked");
                boolean isSelected = jsonObject.getBoolean("isSelected");

                model.setId(id);
                model.setCatName(catName);
                model.setFramePath(framePath);
                model.setIconPath(iconPath);
                model.setImgGravity(imgGravity);
                model.setImageNumbers(imgNumbers);
                model.setLocked(isLocked);
                model.setSelected(isSelected);

                framesModels.add(model);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return framesModels;
    }

    /**
     * colorsList is an integer-array resource id; the result has one entry per color, in resource
     * order.
     */
    public List<SelectColorModel> getColorsList(Activity activity, int colorsList) {
        int[] colors = activity.getResources().getIntArray(colorsList);
        List<SelectColorModel> list = new ArrayList<>();
        SelectColorModel model;
        for (int i = 0; i < colors.length; i++) {
            model = new SelectColorModel(colors[i], "false");
            // The first slot becomes a "zero" entry with color 0, an ARGB int with zero alpha; a
            // three-color array therefore yields that entry followed by two entries marked
            // "false".
            if (i == 0) {
                model.setIsSelected("zero");
                model.setColor(0);
            }
            list.add(model);
        }
        return list;
    }

    /**
     * Parses backgrounds_data the same way, keeping id, imgPath and isLocked for each element.
     */
    public ArrayList<FsBgItemModel> getFsBgList(Context context, String jsonArrayName) {
        ArrayList<FsBgItemModel> list = new ArrayList<>();
        Resources resources = context.getResources();
        final InputStream inputStream = resources.openRawResource(R.raw.backgrounds_data);
        final Writer writer = new StringWriter();
        final char[] buffer = new char[1024];
        try {
            try {
                Reader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                int n;
                while ((n = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, n);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String jsonString = writer.toString();
        JSONObject frameObj = null;
        try {
            frameObj = new JSONObject(jsonString);
            JSONArray jsonArray = frameObj.getJSONArray(jsonArrayName);
            for (int i = 0; i < jsonArray.length(); i++) {
                FsBgItemModel model = new FsBgItemModel();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String id = jsonObject.getString("id");
                String imgPath = jsonObject.getString("imgPath");
                boolean isLocked = jsonObject.getBoolean("isLocked");

                model.setId(id);
                model.setImgPath(imgPath);
                model.setLocked(isLocked);

                list.add(model);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Reads edit_options_data, the same resource as getOptionsData, so jsonArrayName has to name
     * an array whose elements carry title, iconPath, widthRatio, heightRatio, styleType and
     * isSelected.
     */
    public ArrayList<ResizeBgModel> getResizeBgData(Context context, String jsonArrayName) {
        ArrayList<ResizeBgModel> list = new ArrayList<>();
        Resources resources = context.getResources();
        final InputStream inputStream = resources.openRawResource(R.raw.edit_options_data);
        final Writer writer = new StringWriter();
        final char[] buffer = new char[1024];
        // Here a single try wraps the read; a failure still leaves a partial or empty string, as
        // in the other loaders.
        try {
            Reader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        String jsonString = writer.toString();
        JSONObject frameObj = null;
        try {
            frameObj = new JSONObject(jsonString);
            JSONArray jsonArray = frameObj.getJSONArray(jsonArrayName);
            for (int i = 0; i < jsonArray.length(); i++) {
                ResizeBgModel model = new ResizeBgModel();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String title = jsonObject.getString("title");
                String icon = jsonObject.getString("iconPath");
                int widthRatio = jsonObject.getInt("widthRatio");
                int heightRatio = jsonObject.getInt("heightRatio");
                int styleType = jsonObject.getInt("styleType");
                boolean isSelected = jsonObject.getBoolean("isSelected");

                model.setTitle(title);
                model.setIconPath(icon);
                model.setWidthRatio(widthRatio);
                model.setHeightRatio(heightRatio);
                model.setStyleType(styleType);
                model.setSelected(isSelected);
                list.add(model);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this has to be called on a thread
     * that has one, normally the main thread.
     */
    public void showToast(String text, Context context) {
        Toast mToast;
        mToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        Handler handler = new Handler();
        // Cancelling at 1500 ms cuts the toast off if it is still showing by then.
        handler.postDelayed(() -> {
            if (mToast != null)
                mToast.cancel();
        }, 1500);
        if (mToast != null) {
            mToast.show();
        }
    }

    /**
     * Returns a mutable copy with the same pixel config, so drawing on it leaves the source
     * untouched; Bitmap.copy itself returns null when the copy cannot be made.
     */
    public Bitmap bitmapClone(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        return bitmap.copy(bitmap.getConfig(), true);
    }

    List<String> getStickersList(Activity activity) {
        List<String> list = new ArrayList<>();
        try {
            String[] list1 = activity.getResources().getAssets().list("stickers");
            if (list1 != null) {
                for (String s : list1) {
                    list.add("file:///android_asset/stickers/" + s);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Same steps as getStickersList, for the typography folder.
     */
    List<String> getTypographyList(Activity activity) {
        List<String> list = new ArrayList<>();
        try {
            String[] list1 = activity.getResources().getAssets().list("typography");
            if (list1 != null) {
                for (String s : list1) {
                    list.add("file:///android_asset/typography/" + s);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Unlike the URI lists, each entry keeps only the bare file name from assets/fonts, so whoever
     * loads the font has to add the folder path.
     */
    List<TextFontsModel> getFontsList(Activity activity) {
        List<TextFontsModel> list = new ArrayList<>();
        try {
            String[] list1 = activity.getResources().getAssets().list("fonts");
            if (list1 != null) {
                for (String s : list1) {
                    TextFontsModel textFontsModel = new TextFontsModel();
                    textFontsModel.setFont("" + s);
                    list.add(textFontsModel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Lists assets/shapes as URIs; this is separate from the drawable ids in shapesList.
     */
    List<String> getShapesList(Activity activity) {
        List<String> list = new ArrayList<>();
        try {
            String[] list1 = activity.getResources().getAssets().list("shapes");
            if (list1 != null) {
                for (String s : list1) {
                    list.add("file:///android_asset/shapes/" + s);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Same steps for the drip folder.
     */
    List<String> getDripList(Activity activity) {
        List<String> list = new ArrayList<>();
        try {
            String[] list1 = activity.getResources().getAssets().list("drip");
            if (list1 != null) {
                for (String s : list1) {
                    list.add("file:///android_asset/drip/" + s);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Same steps for the borders folder.
     */
    List<String> getBordersList(Activity activity) {
        List<String> list = new ArrayList<>();
        try {
            String[] list1 = activity.getResources().getAssets().list("borders");
            if (list1 != null) {
                for (String s : list1) {
                    list.add("file:///android_asset/borders/" + s);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Same steps for the lights folder.
     */
    List<String> getLightsList(Activity activity) {
        List<String> list = new ArrayList<>();
        try {
            String[] list1 = activity.getResources().getAssets().list("lights");
            if (list1 != null) {
                for (String s : list1) {
                    list.add("file:///android_asset/lights/" + s);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Forces the view square. It reads the measured sizes and treats them as MeasureSpecs. If
     * exactly one side reports EXACTLY, the other side takes its size. Otherwise both sides take
     * the smaller size, which is what always happens, as measured sizes carry no mode bits.
     */
    public void onMeasure2(ImageView view) {
        int widthMeasureSpec = view.getMeasuredWidth();
        int heightMeasureSpec = view.getMeasuredHeight();
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        boolean widthObtained = widthMode == View.MeasureSpec.EXACTLY;
        boolean heightObtained = heightMode == View.MeasureSpec.EXACTLY;
        if (widthObtained ^ heightObtained) {
            if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY)
                heightSize = widthSize;
            else widthSize = heightSize;
        } else {
            // For example, 300 by 200 leaves neither side EXACTLY, so both become min(300, 200) =
            // 200.
            widthSize = Math.min(widthSize, heightSize);
            heightSize = widthSize;
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(heightSize, View.MeasureSpec.EXACTLY));
    }
}
