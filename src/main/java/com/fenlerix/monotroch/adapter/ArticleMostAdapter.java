/*
 * Binds article records to rows the same way as ArticleAdapter, with a Glide cover image, title
 * and description, but formats the creation time with TimeUtil.dateFormatMDHM.
 */
package com.fenlerix.monotroch.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.base.BaseAdapter;
import com.fenlerix.monotroch.base.base.BaseViewHolder;
import com.fenlerix.monotroch.base.commonutils.TimeUtil;
import com.fenlerix.monotroch.bean.ArticleBean;

public class ArticleMostAdapter extends BaseAdapter<ArticleBean.DataBean.RecordsBean> {
    private Context context;

    public ArticleMostAdapter(Context context, int layoutResId, Object type) {
        super(context, layoutResId, type);
        this.context = context;
    }

    @Override
    public void bind(BaseViewHolder viewHolder, final ArticleBean.DataBean.RecordsBean item, int position) {
        QMUIRadiusImageView img_nice_head = viewHolder.getView(R.id.img_nice_head);

        Glide.with(context).load(item.getConsultImage())
                .placeholder(R.mipmap.mess_pic)
                .into(img_nice_head);

        viewHolder.setText(R.id.tv_item_title, item.getConsultTitle());
        viewHolder.setText(R.id.tv_item_mess, item.getConsultDescribe());
        // createTime counts seconds and the factor 1000 turns it into milliseconds for TimeUtil,
        // so a createTime of 5 becomes 5000.
        viewHolder.setText(R.id.tv_item_time, TimeUtil.getStringByFormat(Long.valueOf(item.getCreateTime()) * 1000, TimeUtil.dateFormatMDHM));
    }

}
