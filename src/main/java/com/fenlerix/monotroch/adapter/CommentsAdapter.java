/*
 * Binds one message record into a list row: an avatar, a title made of the other user's name plus
 * a suffix chosen by the type given to setType, a formatted time, and a second image taken from
 * the record's file content. Picture values that contain "http" are used as they are, and other
 * values get a fixed image base address put in front. The type field is read on every bind and
 * starts at 0, so setType should be called before rows are bound.
 */
package com.fenlerix.monotroch.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.base.BaseAdapter;
import com.fenlerix.monotroch.base.base.BaseViewHolder;
import com.fenlerix.monotroch.base.commonutils.TimeUtil;
import com.fenlerix.monotroch.bean.MessageBean;

public class CommentsAdapter extends BaseAdapter<MessageBean.DataBean.RecordsBean> {
    private Context context;
    /**
     * Picks the title suffix in bind: 0 gives the comment text, 1 the like text, and any other
     * value leaves the user name with no suffix.
     */
    private int type;
    public CommentsAdapter(Context context, int layoutResId, Object viewHolder) {
        super(context, layoutResId, viewHolder);
        this.context = context;
    }

    public  void  setType(int type){
        this.type=type;
    }

    @Override
    public void bind(BaseViewHolder viewHolder, MessageBean.DataBean.RecordsBean data, int position) {
        QMUIRadiusImageView nice_item = viewHolder.getView(R.id.img_nice_item);
        QMUIRadiusImageView nice_back=viewHolder.getView(R.id.img_nice_back);
        // Stays empty when data or its picture is missing, so the load below has no usable address
        // and the placeholder stands in.
        String url = "";
        if (data != null) {
            if (!TextUtils.isEmpty(data.getToUserPic())) {
                if (data.getToUserPic().indexOf("http") != -1) {
                    url = data.getToUserPic();
                } else {
                    url = "http://api.example/imgs/" + data.getToUserPic();
                }
            }

        }
        Glide.with(context).load(url).placeholder(R.mipmap.no_content_tip).into(nice_item);
        Log.e("22","=======itemData.getTitle()======"+data.getTitle());
        String name="";
        if(type==0){
            name=context.getResources().getString(R.string.mess_comment);
        }else if(type==1){
            name=context.getResources().getString(R.string.mess_like);
        }
        viewHolder.setText(R.id.tv_title,data.getToUserName()+name);
        // createTime is parsed as a count of seconds and multiplied by 1000 to get milliseconds,
        // so "90" becomes 90000. The long multiply keeps large values from overflowing, and a
        // non-numeric createTime throws NumberFormatException.
        viewHolder.setText(R.id.tv_time, TimeUtil.getStringByFormat(Long.valueOf(data.getCreateTime()) * 1000L, TimeUtil.dateFormatMDHM));
        MessageBean.DataBean.RecordsBean.FileContentVoBean bean=data.getFileContentVo();
        Log.e("22","========getFileContentVo======"+bean);
        // Without file content the back image is cleared rather than loaded.
        if(bean!=null){
            Log.e("22","========getUrl======"+bean.getUrl());
            String url2 = "";
            if (!TextUtils.isEmpty(bean.getUrl())) {
                if (bean.getUrl().indexOf("http") != -1) {
                    url2 = bean.getUrl();
                } else {
                    url2 = "http://api.example/imgs/" + bean.getUrl();
                }
            }
            Glide.with(context).load(url2).placeholder(R.mipmap.no_content_tip).into(nice_back);
        }else{
            // Loading a null model ends any earlier request on this recycled view, so the row does
            // not keep the previous record's picture.
            Glide.with(context).load((String) null).into(nice_back);
        }

    }
}
