/*
 * Numbers the rows of an Integer list by position while source is 0; the item values are never
 * shown.
 */
package com.fenlerix.monotroch.adapter;

import android.content.Context;
import android.widget.TextView;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.base.BaseAdapter;
import com.fenlerix.monotroch.base.base.BaseViewHolder;

public class BatteryAdapter extends BaseAdapter<Integer> {

    /**
     * Defaults to 0; setSource does not refresh the list, so a new value applies only to rows
     * bound afterwards.
     */
    private int source;


    public void setSource(int source) {
        this.source = source;
    }

    public BatteryAdapter(Context context, int layoutResId, Object type) {
        super(context, layoutResId, type);
    }

    @Override
    public void bind(BaseViewHolder viewHolder, Integer itemData, int position) {
        TextView tv_number = viewHolder.getView(R.id.tv_number);
        if (source == 0) {
            tv_number.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // Labels are 1-based, so position 0 shows "1".
            tv_number.setText(position + 1 + "");
        }


    }
}
