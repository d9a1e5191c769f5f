/*
 * Binds update records: the brief introduction goes into tv_deviceName and the fixed-bug text into
 * tv_desc.
 */
package com.fenlerix.monotroch.adapter;

import android.content.Context;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.base.BaseAdapter;
import com.fenlerix.monotroch.base.base.BaseViewHolder;
import com.fenlerix.monotroch.bean.UpdateListBean;

public class UpdateListAdapter extends BaseAdapter<UpdateListBean.DataBean.RecordsBean> {

    public UpdateListAdapter(Context context, int resIds, Object diffCallback) {
        super(context, resIds, diffCallback);
    }

    @Override
    public void bind(BaseViewHolder holder, UpdateListBean.DataBean.RecordsBean item, final int position) {
        holder.setText(R.id.tv_deviceName, item.getBriefIntroduction());
        holder.setText(R.id.tv_desc, item.getPerfectBug());
    }
}
