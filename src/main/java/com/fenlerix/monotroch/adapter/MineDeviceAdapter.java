/*
 * Shows the user's devices, each with its name and code. Taps on the unbind view and on the whole
 * row go to one OnClickListener, which carries a separate method for each. That listener must be
 * set through setOnClickFocusCar before the first tap, since both click handlers call it directly.
 */
package com.fenlerix.monotroch.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.base.BaseAdapter;
import com.fenlerix.monotroch.base.base.BaseViewHolder;
import com.fenlerix.monotroch.bean.DeviceListBean;

public class MineDeviceAdapter extends BaseAdapter<DeviceListBean.DataBean.RecordsBean> {

    private Context context;
    /**
     * Shared by every row; set through setOnClickFocusCar.
     */
    OnClickListener onClickListener;

    public MineDeviceAdapter(Context context) {
        // The layout is fixed to item_device_list, so only the context is taken from callers.
        super(context, R.layout.item_device_list, 1);
        this.context = context;
    }

    public void setOnClickFocusCar(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    @Override
    public void bind(BaseViewHolder holder, DeviceListBean.DataBean.RecordsBean item, final int position) {
        TextView tvName = (TextView) holder.getView(R.id.tvName);
        TextView tvCode = (TextView) holder.getView(R.id.tvCode);
        TextView tvUnbind = (TextView) holder.getView(R.id.tvUnbind);

        tvName.setText(item.getName());
        // The code is shown with a "Code:" prefix, for example "Code:12345".
        tvCode.setText("Code:" + item.getCode());
        tvUnbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the row handler below, it passes the position captured at bind time
                // together with the bound record.
                onClickListener.onUnbindListener(position, item);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClickListener(position, item);
            }
        });

    }


    public interface OnClickListener {
        void onUnbindListener(int position, DeviceListBean.DataBean.RecordsBean bean);

        void onClickListener(int position, DeviceListBean.DataBean.RecordsBean bean);

    }

}
