/*
 * Binds user records into rows that show an avatar, a name, a distance and a follow toggle, and
 * passes taps on that toggle to an OnClickFocusCar callback. The constructor reads the current
 * user's id and a unit setting from EasySP. setUnit_type re-reads the unit and refreshes all rows,
 * while the stored id decides whether a row shows the toggle at all.
 */
package com.fenlerix.monotroch.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.EasySP;
import com.fenlerix.monotroch.base.Utils;
import com.fenlerix.monotroch.base.base.BaseAdapter;
import com.fenlerix.monotroch.base.base.BaseViewHolder;
import com.fenlerix.monotroch.bean.CarCoolBean;

public class CarCoolAdapter extends  BaseAdapter<CarCoolBean.DataBean.RecordsBean> {
    /**
     * Null until setOnClickFocusCar is called; taps are ignored while it is null.
     */
    OnClickFocusCar onClickFocusCar;

    public void setOnClickFocusCar(OnClickFocusCar onClickFocusCar) {
        this.onClickFocusCar = onClickFocusCar;
    }

    public interface OnClickFocusCar{
        void onClickFocusCar(int position,CarCoolBean.DataBean.RecordsBean bean);
    }

    private Context context;
    private String oneself;
    /**
     * A value of 1 selects miles for the distance; any other value selects kilometres.
     */
    private int unit_type;

    public CarCoolAdapter(Context context, int layout, Object data) {
        super(context, layout, data);
        this.context = context;
        oneself = EasySP.init(context).getString("userId");
        unit_type = EasySP.init(context).getInt("Unit_type");
    }

    /**
     * Call this after the stored unit changes; it re-reads the unit and rebinds every row.
     */
    public void setUnit_type() {
        unit_type = EasySP.init(context).getInt("Unit_type");
        notifyDataSetChanged();
    }

    @Override
    public void bind(BaseViewHolder viewHolder, CarCoolBean.DataBean.RecordsBean data, int position) {
        TextView tvItemFocu = (TextView) viewHolder.getView(R.id.tv_item_focus);
        QMUIRadiusImageView imgHead = (QMUIRadiusImageView) viewHolder.getView(R.id.img_nice_head);
        String userPic;
        // A value containing "http" anywhere is used as-is, and any other non-empty value is
        // appended to the image host prefix. An empty or missing picture yields an empty URL.
        if (data != null && !TextUtils.isEmpty(data.getPic())) {
            if (data.getPic().indexOf("http") != -1) {
                userPic = data.getPic();
            } else {
                userPic = "http://images.example/imgs/" + data.getPic();
            }
        } else {
            userPic = "";
        }
        Glide.with(context)
                .load(userPic)
                .placeholder(R.mipmap.no_content_tip)
                .into(imgHead);
        viewHolder.setText(R.id.tv_item_name, data.getUserName());
        if (!TextUtils.isEmpty(data.getDistance())) {
            // The distance string is passed through Utils.div with "1000" and scale 2. With
            // unit_type 1 the result is multiplied by 0.62137 (miles per kilometre) and suffixed
            // "mile"; otherwise it is suffixed "km".
            double div = Utils.div(data.getDistance(), "1000", 2);
            String disc;
           if (unit_type==1){
               disc = Utils.mul(div,0.62137)+"mile";
           }else {
               disc = div+"km";
           }
            viewHolder.setText(R.id.tv_item_disc, disc);
        } else {
            // A blank distance clears the text so a recycled row does not keep an earlier row's
            // value.
            viewHolder.setText(R.id.tv_item_disc, "");
        }

        if (!TextUtils.isEmpty(oneself) && oneself.equals(data.getUserId())) {
            //自己
            tvItemFocu.setVisibility(View.GONE);
        } else {
            tvItemFocu.setVisibility(View.VISIBLE);
            //非自己
            if (data.getIsFollwers() == 1) {
                tvItemFocu.setText(context.getResources().getString(R.string.focus_cancel));
            } else {
                tvItemFocu.setText(context.getResources().getString(R.string.discover_focus));
            }
        }
        // The listener is replaced on each bind and captures this bind's position and record,
        // which the callback receives unchanged.
        tvItemFocu.setOnClickListener(v -> {
            if (onClickFocusCar!=null){
                onClickFocusCar.onClickFocusCar(position,data);
            }
        });
    }
}
