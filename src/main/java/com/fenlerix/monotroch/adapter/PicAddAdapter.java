/*
 * Shows picked pictures as square tiles in a three-column layout, where an entry with an empty url
 * acts as the "add" tile. type decides whether real pictures show their close button. A bitmap
 * held in the bean is loaded in preference to its url.
 */
package com.fenlerix.monotroch.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.Utils;
import com.fenlerix.monotroch.base.base.BaseAdapter;
import com.fenlerix.monotroch.base.base.BaseViewHolder;
import com.fenlerix.monotroch.base.commonutils.ImageLoaderUtils;
import com.fenlerix.monotroch.bean.PicBean;

public class PicAddAdapter extends BaseAdapter<PicBean> {

    private Context context;
    private int type = 0;//0,添加状态，1选定后状态

    public void setType(int type) {
        this.type = type;
    }

    public PicAddAdapter(Context context, int resIds, Object diffCallback) {
        super(context, resIds, diffCallback);
        this.context = context;
    }

    @Override
    public void bind(BaseViewHolder holder, PicBean item, final int position) {
        QMUIRadiusImageView imgHead = (QMUIRadiusImageView) holder.getView(R.id.img_nice_head);
        ImageView imgClose = (ImageView) holder.getView(R.id.iv_item_close);
        // Tile side is (screen width - 70dp) / 3. For 1080px with 210px from dip2px, that is
        // 290px.
        int wt = (Utils.getScreenW(context) - Utils.dip2px(context, 70)) / 3;
        ViewGroup.LayoutParams params = imgHead.getLayoutParams();
        params.height = wt;
        params.width = wt;
        imgHead.setLayoutParams(params);
        // An empty url marks the add tile; its close button is always hidden, whatever type is.
        if (TextUtils.isEmpty(item.url)) {
            ImageLoaderUtils.displayRound2(context, imgHead, R.mipmap.pic_add);
            imgClose.setVisibility(View.GONE);
        } else {
            // A type other than 0 or 1 leaves the close button as this recycled view had it.
            if (type == 0) {
                imgClose.setVisibility(View.GONE);
            } else if (type == 1) {
                imgClose.setVisibility(View.VISIBLE);
            }
            // An in-memory bitmap, when present, is loaded instead of the url.
            if (item.getBitmap() != null) {
                Glide.with(context)
                        .load(item.getBitmap())
                        .into(imgHead);
            } else {
                Glide.with(context)
                        .load(item.url)
                        .into(imgHead);
            }

        }
    }
}
