package com.bratero.photoframesapp.Adapters;

import android.content.Context;

import com.bratero.photoframesapp.Interfaces.OnItemClickMainOptions;
import com.bratero.photoframesapp.Models.MainOptionsModel;

import java.util.List;

/**
 * The editors' option bar: the same rows and clicks as the user-photo options.
 */
public class Adapter_MainOptions extends Adapter_UserImgOptions {
    /**
     * Adds nothing of its own; the list and click callback go straight to Adapter_UserImgOptions.
     */
    public Adapter_MainOptions(Context context, List<MainOptionsModel> mainOptionsModelList, OnItemClickMainOptions onItemClickMainOptions) {
        super(context, mainOptionsModelList, onItemClickMainOptions);
    }
}
