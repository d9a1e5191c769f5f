/*
 * Binds message records into rows showing title, content and a formatted creation time.
 */
package com.fenlerix.monotroch.adapter;

import android.content.Context;
import android.util.Log;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.base.BaseAdapter;
import com.fenlerix.monotroch.base.base.BaseViewHolder;
import com.fenlerix.monotroch.base.commonutils.TimeUtil;
import com.fenlerix.monotroch.bean.MessageBean;

public class MessageAdapter extends BaseAdapter<MessageBean.DataBean.RecordsBean> {

    public MessageAdapter(Context context, int resIds, Object diffCallback) {
        super(context, resIds, diffCallback);
    }

    @Override
    public void bind(BaseViewHolder holder, MessageBean.DataBean.RecordsBean item, final int position) {
        holder.setText(R.id.tv_title,item.getTitle());
        holder.setText(R.id.tv_newsContent,item.getNewsContent());
        Log.e("22","=========getCreateTime=========="+item.getCreateTime());
        // createTime is read as seconds since the epoch: Long.valueOf parses it, and multiplying
        // by 1000 gives milliseconds for TimeUtil, so "60" becomes 60000. A value that is not
        // numeric throws NumberFormatException.
        holder.setText(R.id.tv_time,TimeUtil.getStringByFormat((Long.valueOf(item.getCreateTime())*1000),TimeUtil.dateFormat));
    }
}
