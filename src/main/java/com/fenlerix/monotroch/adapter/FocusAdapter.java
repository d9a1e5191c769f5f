/*
 * Binds follow records into list rows, in one of two modes set by setSource. In mode "0" the
 * action view shows the cancel text. In mode "1" it shows an icon that depends on whether the
 * follow is mutual. The avatar is loaded with Glide from a full or relative picture path. Taps on
 * the action view go to the registered OnClickCancelOrCor with the row's position and record.
 * setSource must be called before any row binds, because bind calls equals on source.
 */
package com.fenlerix.monotroch.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.base.BaseAdapter;
import com.fenlerix.monotroch.base.base.BaseViewHolder;
import com.fenlerix.monotroch.bean.FocusBean;

public class FocusAdapter extends BaseAdapter<FocusBean.DataBean.RecordsBean> {

    private Context context;
    private String source;//0 是我关注的，1是关注我的
    /**
     * Optional callback; while it is null, taps on the action view do nothing.
     */
    OnClickCancelOrCor onClickCancelOrCor;

    public void setSource(String source) {
        this.source = source;
    }

    public FocusAdapter(Context context, int resIds, Object diffCallback) {
        super(context, resIds, diffCallback);
        this.context = context;
    }

    @Override
    public void bind(BaseViewHolder holder, FocusBean.DataBean.RecordsBean item, final int position) {
        TextView tvfocus = (TextView) holder.getView(R.id.tv_item_focus);
        QMUIRadiusImageView imgHead = (QMUIRadiusImageView) holder.getView(R.id.img_nice_head);
        final int isItMutual = item.getIsItMutual();
        // Mode "0" clears compound drawables so a recycled row that last showed an icon does not
        // keep it. A source other than "0" or "1" leaves the action view exactly as it was last
        // bound.
        if (source.equals("0")) {
            tvfocus.setText(context.getResources().getString(R.string.focus_cancel));
            tvfocus.setCompoundDrawables(null, null, null, null);
        } else if (source.equals("1")) {
            tvfocus.setText("");
            Drawable drawable;
            // An isItMutual of 0 selects focus_cor, and any other value selects focus_exc.
            if (isItMutual == 0) {
                drawable = context.getResources().getDrawable(R.mipmap.focus_cor);
            } else {
                drawable = context.getResources().getDrawable(R.mipmap.focus_exc);
            }
            // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to
            // the intrinsic size first; with empty bounds the icon would not be drawn.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tvfocus.setCompoundDrawables(drawable, null, null, null);
        }
        // An absent picture leaves url empty, so only the placeholder is shown.
        String url = "";
        if (item != null && !TextUtils.isEmpty(item.getUserPic())) {
            // Any value containing "http" anywhere is used unchanged; anything else is appended to
            // a fixed image host prefix, so "a.jpg" becomes prefix + "a.jpg".
            if (item.getUserPic().indexOf("http") != -1) {
                url = item.getUserPic();
            } else {
                url = "http://img-api.vendor.example/imgs/" + item.getUserPic();
            }
        }

        Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.no_content_tip)
                .into(imgHead);
        holder.setText(R.id.tv_item_name, item.getUserName());
        holder.setText(R.id.tv_item_address, item.getAddressDet());
        // The lambda captures the position passed to this bind, not the row's current position at
        // tap time.
        tvfocus.setOnClickListener(v -> {
            if (onClickCancelOrCor != null) {
                onClickCancelOrCor.onClickCancelOrCor(position, item);
            }
        });
    }


    public interface OnClickCancelOrCor {
        void onClickCancelOrCor(int position, FocusBean.DataBean.RecordsBean bean);
    }

    public void setOnClickCancelOrCor(OnClickCancelOrCor onClickCancelOrCor) {
        this.onClickCancelOrCor = onClickCancelOrCor;
    }
}
