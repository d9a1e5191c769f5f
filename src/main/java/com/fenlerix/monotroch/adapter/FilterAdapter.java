/*
 * Shows filter effects as tiles, each with a thumbnail and a name, and highlights one selected
 * index. bind paints the name's background red for the selected position and light grey for every
 * other one, and a tap reports the item and its position to the registered listener. The highlight
 * moves only when the caller passes a new index to setSelectItem, which redraws every tile.
 */
package com.fenlerix.monotroch.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.base.BaseAdapter;
import com.fenlerix.monotroch.base.base.BaseViewHolder;
import com.fenlerix.monotroch.camera.Filter_Effect_Info;

public class FilterAdapter extends BaseAdapter<Filter_Effect_Info> {
    /**
     * Index of the highlighted tile. It starts at 0, so the first filter is highlighted until it
     * is changed, and an index outside the list highlights none.
     */
    private int selectItem = 0;

    private onItemListener onItemListener;
    private Context context;

    public FilterAdapter(Context context) {
        super(context,R.layout.filter_item_layout,0);
        this.context = context;
    }

    @Override
    public void bind(final BaseViewHolder baseViewHolder, final Filter_Effect_Info itemData, final int position) {
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.filter_thumb_image);
        TextView textView = (TextView) baseViewHolder.getView(R.id.filter_thumb_name);
        RelativeLayout filterRoot = (RelativeLayout) baseViewHolder.getView(R.id.filter_root);
        TextView tvBack = (TextView) baseViewHolder.getView(R.id.filter_thumb_name);
        imageView.setImageResource(itemData.getIconId());
        textView.setText(itemData.getName());
        tvBack.setBackgroundColor(0xFFF1F1F1);
        // Both branches set a colour because tiles are reused, and a tile that was selected before
        // must be painted grey again.
        if (position == selectItem) {
            tvBack.setBackgroundColor(mContext.getResources().getColor(R.color.red_FF6));
        } else {
            tvBack.setBackgroundColor(0xFFF1F1F1);
        }
        // A tap does not change selectItem itself; the listener has to call setSelectItem to move
        // the highlight.
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemListener != null) {
                    onItemListener.onItemClick(itemData, position);
                }
            }
        });
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
        notifyDataSetChanged();
    }

    public void setOnItemListener(FilterAdapter.onItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public interface onItemListener {
         void onItemClick(Filter_Effect_Info item, int position);
    }
}
