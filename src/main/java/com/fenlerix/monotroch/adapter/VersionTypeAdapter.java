/*
 * Lists version types and reads selection from each record's isSele flag, not from the adapter.
 * Selected rows get a grey background and the rest white, so changing the selection means updating
 * the records and refreshing.
 */
package com.fenlerix.monotroch.adapter;

import android.content.Context;
import android.widget.RelativeLayout;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.base.BaseAdapter;
import com.fenlerix.monotroch.base.base.BaseViewHolder;
import com.fenlerix.monotroch.bean.VersionTypeBean;

public class VersionTypeAdapter extends BaseAdapter<VersionTypeBean.DataBean.RecordsBean> {

    public VersionTypeAdapter(Context context, int resIds, Object diffCallback) {
        super(context, resIds, diffCallback);
    }

    @Override
    public void bind(BaseViewHolder holder, VersionTypeBean.DataBean.RecordsBean item, final int position) {
        RelativeLayout layout = (RelativeLayout) holder.getView(R.id.relative_bg);
        // Both branches set a color so a recycled row never keeps the previous row's highlight.
        if (item.isSele()) {
            layout.setBackgroundColor(mContext.getResources().getColor(R.color.color_F4F4F4));
        } else {
            layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        holder.setText(R.id.tv_version_name, item.getName());
    }
}
