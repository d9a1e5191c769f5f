/*
 * Binds comment records into rows that show an avatar, the author, an optional reply target, the
 * text and the time. Taps on the report view are forwarded to an OnClickReport callback that the
 * owner sets.
 */
package com.fenlerix.monotroch.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.base.BaseAdapter;
import com.fenlerix.monotroch.base.base.BaseViewHolder;
import com.fenlerix.monotroch.base.commonutils.TimeUtil;
import com.fenlerix.monotroch.bean.CommentPopBean;

public class CommentPopAdapter extends BaseAdapter<CommentPopBean.DataBean.RecordsBean> {
    /**
     * Null until setOnClickReport is called; while it is null, report taps do nothing.
     */
    OnClickReport onClickReport;

    public void setOnClickReport(OnClickReport onClickReport) {
        this.onClickReport = onClickReport;
    }

    public interface OnClickReport{
        void onClickReport(int position,CommentPopBean.DataBean.RecordsBean bean);
    }
    private Context context;
    public CommentPopAdapter(Context context, int layout, Object data) {
        super(context, layout, data);
        this.context=context;
    }

    @Override
    public void bind(BaseViewHolder viewHolder, CommentPopBean.DataBean.RecordsBean data, int position) {
        TextView tvItemReport = (TextView) viewHolder.getView(R.id.tv_pop_item_report);
        QMUIRadiusImageView imgHead = (QMUIRadiusImageView) viewHolder.getView(R.id.img_nice_head);
        // Set on every bind, so a recycled row reports the record and position it currently shows.
        tvItemReport.setOnClickListener(v -> {
            if (onClickReport!=null){
                onClickReport.onClickReport(position,data);
            }
        });
        String userPic;
        // Any "http" in the value marks a full URL; other non-empty values are appended to the
        // image host prefix, and an empty or missing picture yields an empty URL.
        if (data != null && !TextUtils.isEmpty(data.getArticleCommenUserPic())) {
            if (data.getArticleCommenUserPic().indexOf("http") != -1) {
                userPic = data.getArticleCommenUserPic();
            } else {
                userPic = "http://images.example/imgs/" + data.getArticleCommenUserPic();
            }
        } else {
            userPic = "";
        }
        Glide.with(context)
                .load(userPic)
                .into(imgHead);
        // The second name, when present, is shown prefixed with "@". When it is empty the text is
        // set to "" so a recycled row drops an earlier target.
        String name2 = data.getArticleCommenUserNameTow();
        if (!TextUtils.isEmpty(name2))viewHolder.setText(R.id.tv_pop_item_nameT,"@"+name2); else viewHolder.setText(R.id.tv_pop_item_nameT,"");
        viewHolder.setText(R.id.tv_pop_item_name,data.getArticleCommenUserName());
        viewHolder.setText(R.id.tv_pop_item_content,data.getText());
        // The comment time is taken as seconds and multiplied by 1000 into milliseconds before
        // TimeUtil formats it with dateFormatMDHM.
        String time = TimeUtil.getStringByFormat(Long.valueOf(data.getCommentTime()) * 1000, TimeUtil.dateFormatMDHM);
        viewHolder.setText(R.id.tv_pop_item_time,time);
    }
}
