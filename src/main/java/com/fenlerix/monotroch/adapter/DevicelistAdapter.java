/*
 * Lists scanned Bluetooth devices, each row showing the device name and one of four signal icons
 * chosen by RSSI.
 */
package com.fenlerix.monotroch.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.base.BaseAdapter;
import com.fenlerix.monotroch.base.base.BaseViewHolder;
import com.fenlerix.monotroch.ble.Device;

public class DevicelistAdapter extends BaseAdapter<Device> {
    private Context context;
    private int posit;
    public DevicelistAdapter(Context context) {
        super(context, R.layout.item_devices_list_layout, 1);
        this.context = context;
    }


    @Override
    public void bind(BaseViewHolder viewHolder, Device data, int position) {

        //获取id
        ImageView iv_bssid = (ImageView) viewHolder.getView(R.id.iv_bssid);
        TextView tv_deviceName = (TextView) viewHolder.getView(R.id.tv_deviceName);

        //设置数据
        tv_deviceName.setText(data.getName());
        // Higher RSSI (closer to zero) selects a higher step: -85 gives info1, -75 info2, -65
        // info3 and -50 info4. Each upper bound is inclusive, so exactly -80 gives info1 and
        // exactly -60 gives info3.
        int rssi=data.getRssi();
        if (rssi <= -80) {
            iv_bssid.setImageResource(R.mipmap.info1);
        } else if (rssi > -80 && rssi <= -70) {
            iv_bssid.setImageResource(R.mipmap.info2);
        } else if (rssi > -70 && rssi <= -60) {
            iv_bssid.setImageResource(R.mipmap.info3);
        } else {
            iv_bssid.setImageResource(R.mipmap.info4);
        }

    }
}
