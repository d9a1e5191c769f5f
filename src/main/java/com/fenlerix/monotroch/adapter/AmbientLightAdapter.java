/*
 * Shows a single-choice list of text rows, each with a checkbox and an icon text view that turn
 * orange when selected. posit holds the selected position. bind paints each row from it, and a row
 * click moves it, calls the item click listener and refreshes the list.
 */
package com.fenlerix.monotroch.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.base.BaseAdapter;
import com.fenlerix.monotroch.base.base.BaseViewHolder;
import com.fenlerix.monotroch.view.CompoundIconTextView;

public class AmbientLightAdapter extends BaseAdapter<String> {

    private Context context;
    /**
     * Index of the selected row, starting at the value passed to the constructor; if it matches no
     * position, no row is checked.
     */
    private int posit;

    public AmbientLightAdapter(Context context, int posit) {
        super(context, R.layout.ambient_item_z, 1);
        this.context = context;
        this.posit = posit;
    }

    @Override
    public void bind(final BaseViewHolder viewHolder, final String itemData, final int position) {
        final CompoundIconTextView img_nice_head = viewHolder.getView(R.id.textView2);
        final CheckBox checkbox = viewHolder.getView(R.id.checkbox);
        img_nice_head.setText(itemData);

        if (posit == position) {
            checkbox.setChecked(true);
            img_nice_head.setTextColor(context.getResources().getColor(R.color.orange_color));
            img_nice_head.setIconColor(context.getResources().getColor(R.color.orange_color));
        } else {
            checkbox.setChecked(false);
            img_nice_head.setTextColor(context.getResources().getColor(R.color.black_14172C));
            img_nice_head.setIconColor(context.getResources().getColor(R.color.black_14172C));
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // notifyDataSetChanged below rebinds every row, so the old selection goes back to
                // black. For example, with posit 2, tapping row 0 sets posit to 0 and only row 0
                // stays checked.
                posit = viewHolder.getLayoutPosition();
                checkbox.setChecked(true);
                img_nice_head.setTextColor(context.getResources().getColor(R.color.orange_color));
                img_nice_head.setIconColor(context.getResources().getColor(R.color.orange_color));
                mOnItemClickListener.onItemClick(viewHolder, position, itemData, 0);
                notifyDataSetChanged();
            }
        });
    }

}
