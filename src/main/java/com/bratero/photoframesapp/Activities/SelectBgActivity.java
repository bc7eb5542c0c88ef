/*
 * Lets the user pick a background: a color from one list, a frame image from a grid, or a picture
 * from the gallery. The color adapter is created first, because the grid adapter takes it in its
 * constructor; the two are then linked back through setGridAdapter and share the next button. On
 * "next", the selected color is read from the color adapter and a frame name from the "slv"
 * preferences under key "str". The isEdit extra decides whether choices go back to the caller
 * through setResult or forward to FreeStyleActivity or CropImageActivity. Gallery results and
 * results for request 118 arrive through onActivityResult.
 */
package com.bratero.photoframesapp.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bratero.photoframesapp.Adapters.Adapter_Rv1_Colors;
import com.bratero.photoframesapp.Adapters.Adapter_Rv2_Parent;
import com.bratero.photoframesapp.CropPlugin.CropImageActivity;
import com.bratero.photoframesapp.MainActivity;
import com.bratero.photoframesapp.Models.FreeStyleBgParentModel;
import com.bratero.photoframesapp.Models.SelectColorModel;
import com.bratero.photoframesapp.R;
import com.bratero.photoframesapp.Utils.SharedPreferenceManager;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.List;

public class SelectBgActivity extends MainActivity implements View.OnClickListener {

    Activity activity = this;
    Context context = this;

    SharedPreferenceManager spm;
    RecyclerView rv1_colors, rv2_images;
    ExtendedFloatingActionButton fab_next;

    Adapter_Rv1_Colors adapterRv1Colors;
    Adapter_Rv2_Parent adapter_rv2_parent;

    List<FreeStyleBgParentModel> listImages;

    /**
     * onActivityResult treats a result with this request code as the picked gallery image.
     */
    public static final int PICK_REQUEST = 53;

    int selectedColor;


    /**
     * Set to true once a color or a stored frame exists, and reset on every tap of "next".
     */
    boolean isCanGo =false;

    /**
     * When true, selections are returned to the caller through setResult instead of opening the
     * next screen.
     */
    boolean isEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_bg);

        isEdit = getIntent().getBooleanExtra("isEdit", false);


        initView();


    }

    private void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());


        // Frame names are read from this preference file under key "str".
        spm = new SharedPreferenceManager(context, "slv");

        rv1_colors = findViewById(R.id.recyclerview1_colors_dsh);
        rv2_images = findViewById(R.id.recyclerview2__cb);
        fab_next = findViewById(R.id.fab_next);
        Button btn1_galarry = findViewById(R.id.btn1_gallery_crt);
        Button btn2_store = findViewById(R.id.btn2_store_crt);

        btn1_galarry.setOnClickListener(this);
        btn2_store.setOnClickListener(this);
        fab_next.setOnClickListener(this);


        List<SelectColorModel> colorModelList = getColorsList(R.array.all_colors);
        adapterRv1Colors = new Adapter_Rv1_Colors(activity, colorModelList, fab_next);
        rv1_colors.setAdapter(adapterRv1Colors);


        listImages = getAllFsBgsData(context);

        adapter_rv2_parent = new Adapter_Rv2_Parent(activity, listImages, adapterRv1Colors, rv2_images, fab_next);

        rv2_images.setAdapter(adapter_rv2_parent);
        rv2_images.setNestedScrollingEnabled(false);

        // The back-link is made only after the grid adapter exists, since that adapter needed the
        // color adapter when it was constructed.
        adapterRv1Colors.setGridAdapter(adapter_rv2_parent);


    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn1_gallery_crt:
                openGallery(activity);
                break;
            case R.id.btn2_store_crt:
                showToast("Coming Soon");
                break;
            case R.id.fab_next:

                // Zero means no color is selected; getSelectedColor() returning 0 is treated the
                // same way.
                int selectedColor = 0;
                isCanGo = false;

                if (adapterRv1Colors != null && adapterRv1Colors.getSelectedColor() != 0) {
                    selectedColor = adapterRv1Colors.getSelectedColor();
                    isCanGo = true;
                }

                // Edit mode returns the color and the asset frame path without checking isCanGo.
                if (isEdit){

                    // The preferences are reopened here, so the frame name is read fresh at the
                    // moment of the tap.
                    spm = new SharedPreferenceManager(context, "slv");
                    String frameName = spm.getValue("str", null);

                    Intent intent = new Intent();
                    intent.putExtra("clr",selectedColor);
                    intent.putExtra("framePath","file:///android_asset/"+frameName);
                    setResult(RESULT_OK,intent);
                    finish();
                }else{

                    // Outside edit mode, either a nonzero color or any stored frame name is enough
                    // to go on. For example, color 0 with no stored frame shows the toast, while
                    // color 0 with a stored frame opens FreeStyleActivity.
                    String framePath = spm.getValue("str", null);
                    if (framePath != null) {
                        isCanGo = true;
                    }


                    Intent intent1 = new Intent(activity, FreeStyleActivity.class);
                    intent1.putExtra("clr", selectedColor);
                    // Stored frame names are relative to the app's assets, so they are prefixed
                    // with the asset URI scheme.
                    intent1.putExtra("framePath", "file:///android_asset/" + framePath);


                    if (isCanGo) {
                        startActivity(intent1);
                    } else {
                        showToast("Please select an image first");
                    }


                }


                break;
        }


    }

    private void startActivityForBgReplace(Activity activity) {


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked image's Uri is read from the result data. In edit mode it goes back as a
        // string; otherwise it goes to cropping with isFromSB set to true.
        if (resultCode == RESULT_OK && requestCode == PICK_REQUEST) {

            Uri mImageUri = data.getData();

            if (isEdit) {
                Intent intent = new Intent();
                intent.putExtra("uri", mImageUri.toString());
                setResult(RESULT_OK, intent);
                finish();
            } else {


                Intent intent = new Intent(activity, CropImageActivity.class);
                intent.putExtra("imgPath", mImageUri.toString());
                intent.putExtra("isFromSB",true);
                startActivity(intent);
            }
        }

        // This check is separate from the one above: a "uri" string extra returned for request 118
        // is passed on to this activity's caller, and the activity then finishes.
        if (requestCode==118 && resultCode==RESULT_OK){

            String uriStr = data.getStringExtra("uri");

            Intent intent = new Intent();
            System.out.println("iiiiiiiiiiiiiiiiisEdit08-=" + uriStr.toString());
            intent.putExtra("uri", uriStr.toString());
            setResult(RESULT_OK, intent);
            finish();
        }

    }

}
