package com.fenlerix.monotroch.camera;

import com.fenlerix.monotroch.R;
import com.muzhi.camerasdk.library.filter.util.ImageFilterTools;

import java.util.ArrayList;

/**
 * The photo filters offered after taking a picture, in list order; the first is "no filter".
 */
public class FilterUtils {

    public static ArrayList<Filter_Effect_Info> getEffectList() {
        ArrayList<Filter_Effect_Info> list = new ArrayList<>();
        list.add(new Filter_Effect_Info("Original", R.mipmap.placeholder_icon, ImageFilterTools.FilterType.NORMAL));
        list.add(new Filter_Effect_Info("Gray", R.mipmap.placeholder_icon, ImageFilterTools.FilterType.GRAYSCALE));
        list.add(new Filter_Effect_Info("Sepia", R.mipmap.placeholder_icon, ImageFilterTools.FilterType.SEPIA));
        list.add(new Filter_Effect_Info("Invert", R.mipmap.placeholder_icon, ImageFilterTools.FilterType.INVERT));
        list.add(new Filter_Effect_Info("Contrast", R.mipmap.placeholder_icon, ImageFilterTools.FilterType.CONTRAST));
        return list;
    }
}
