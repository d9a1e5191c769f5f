package com.fenlerix.monotroch.base.commonutils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Glide helpers.
 */
public class ImageLoaderUtils {

    /**
     * Loads a drawable resource center-cropped with rounded corners of 5dp.
     */
    public static void displayRound2(Context context, ImageView imageView, int resId) {
        Glide.with(context)
                .load(resId)
                .transform(new CenterCrop(), new RoundedCorners(TUtil.dp2px(context, 5)))
                .into(imageView);
    }
}
