/*
 * Shows media thumbnails for a post in a grid. Images get square tiles and videos get taller tiles
 * with a video marker, both sized from the screen width minus a 70dp margin. The URL comes from
 * url for images and bUrl for videos, with the image host prefix added when it is relative. A
 * Glide listener shows a fallback picture when loading fails.
 */
package com.fenlerix.monotroch.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.Utils;
import com.fenlerix.monotroch.base.base.BaseAdapter;
import com.fenlerix.monotroch.base.base.BaseViewHolder;
import com.fenlerix.monotroch.bean.DynamicBean;

public class PicAdapter extends BaseAdapter<DynamicBean.DataBean.RecordsBean.FileContentVosBean> {

    private Context context;

    public PicAdapter(Context context, int resIds, Object diffCallback) {
        super(context, resIds, diffCallback);
        this.context = context;
    }

    @Override
    public void bind(BaseViewHolder holder, DynamicBean.DataBean.RecordsBean.FileContentVosBean item, final int position) {
        QMUIRadiusImageView imgHead = (QMUIRadiusImageView) holder.getView(R.id.img_nice_head);
        ImageView imgClose = (ImageView) holder.getView(R.id.iv_item_close);
        ImageView video = (ImageView) holder.getView(R.id.tv_video);
        imgClose.setVisibility(View.GONE);//隐藏关闭按钮
        // Usable width is the screen width minus 70dp in pixels. On a 1080px screen where dip2px
        // returns 210, wt is 870.
        int wt = (Utils.getScreenW(context) - Utils.dip2px(context, 70));
        ViewGroup.LayoutParams params = imgHead.getLayoutParams();
        if (item != null && item.getFileType() == 0) {
            // fileType 0 is an image: a square of wt / 3, which is 290px for wt 870, so three fit
            // per row.
            params.width = params.height = wt / 3;
            video.setVisibility(View.GONE);
        } else if (item != null && item.getFileType() == 1) {
            // fileType 1 is a video: wt / 2 wide and wt * 2 / 3 tall, which is 435 by 580 for wt
            // 870. A null item or any other fileType keeps the size this recycled view had before.
            params.height = wt * 2 / 3;
            params.width = wt / 2;
            video.setVisibility(View.VISIBLE);
        }
        // Setting the params again makes the view lay itself out with the new size.
        imgHead.setLayoutParams(params);
        String url = "";
        if (item != null && item.getFileType() == 0) {
            url = item.getUrl();
        } else if (item != null && item.getFileType() == 1) {
            url = item.getbUrl();
        }
        // Any url without "http", including an empty or null one, gets the image host prefix.
        if (url == null || url.indexOf("http") == -1) {
            url = "http://img-api.vendor.example/imgs/" + url;
        }
        Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.placeholder_icon)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Shows mess_pic on failure. Returning false still lets Glide run its
                        // normal failure handling on the target.
                        imgHead.setImageDrawable(context.getResources().getDrawable(R.mipmap.mess_pic));
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false means Glide also delivers the resource to the target as
                        // usual.
                        imgHead.setImageDrawable(resource);
                        return false;
                    }
                })
                .into(imgHead);
    }
}
