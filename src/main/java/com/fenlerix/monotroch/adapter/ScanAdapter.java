/*
 * Lists scanned BLE devices, each showing its name, its address as a code and a signal icon chosen
 * from RSSI. Taps on the unbind view and on the row go to one OnClickListener. That listener must
 * be set through setOnClickFocusCar before any tap, because the click handlers call it directly.
 */
package com.fenlerix.monotroch.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.base.BaseAdapter;
import com.fenlerix.monotroch.base.base.BaseViewHolder;
import com.fenlerix.monotroch.ble.Device;

public class ScanAdapter extends BaseAdapter<Device> {

    private Context context;
    OnClickListener onClickListener;

    public ScanAdapter(Context context) {
        super(context, R.layout.item_scan_device, 1);
        this.context = context;
    }

    public void setOnClickFocusCar(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    @Override
    public void bind(BaseViewHolder holder, Device item, final int position) {
        TextView tvName = (TextView) holder.getView(R.id.tvName);
        TextView tvCode = (TextView) holder.getView(R.id.tvCode);
        TextView tvUnbind = (TextView) holder.getView(R.id.tvUnbind);
        ImageView ivImg = (ImageView) holder.getView(R.id.ivImg);

        tvName.setText(item.getName());
        // The code is the address with its colons removed, in lower case: "AA:BB:CC:DD:EE:FF"
        // becomes "aabbccddeeff".
        tvCode.setText("Code:" + item.getAddress().replace(":", "").toLowerCase());
        int rssi = item.getRssi();
        // RSSI bands: -80 or lower gives info1, above -80 up to -70 gives info2, above -70 up to
        // -60 gives info3, and anything higher gives info4. For example -75 gives info2 and -55
        // gives info4.
        if (rssi <= -80) {
            ivImg.setImageResource(R.mipmap.info1);
        } else if (rssi > -80 && rssi <= -70) {
            ivImg.setImageResource(R.mipmap.info2);
        } else if (rssi > -70 && rssi <= -60) {
            ivImg.setImageResource(R.mipmap.info3);
        } else {
            ivImg.setImageResource(R.mipmap.info4);
        }

        tvUnbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time together with the scanned device.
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
        void onUnbindListener(int position, Device bean);

        void onClickListener(int position, Device bean);

    }

}
