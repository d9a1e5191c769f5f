/*
 * A single-choice list of report reasons: mposition holds the chosen index, and only that row gets
 * the report_o icon.
 */
package com.fenlerix.monotroch.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.base.BaseAdapter;
import com.fenlerix.monotroch.base.base.BaseViewHolder;
import com.fenlerix.monotroch.bean.ReportBean;

public class ReportAdapter extends BaseAdapter<ReportBean> {

    private Context context;
    /**
     * -1 matches no row, so nothing starts selected.
     */
    private int mposition = -1;

    public void setPosition(int mposition) {
        this.mposition = mposition;
        // A full refresh is needed so the previously chosen row is rebound with report_w.
        notifyDataSetChanged();
    }

    public ReportAdapter(Context context, int resIds, Object diffCallback) {
        super(context, resIds, diffCallback);
        this.context = context;
    }

    @Override
    public void bind(BaseViewHolder holder, ReportBean item, final int position) {
        holder.setText(R.id.tv_report_status,item.title);
       ImageView ivReport=(ImageView)holder.getView(R.id.iv_report_t);
       if (mposition==position){
           ivReport.setBackgroundResource(R.mipmap.report_o);
       }else {
           ivReport.setBackgroundResource(R.mipmap.report_w);
       }
    }
}
