/*
 * Binds ranking rows for several leaderboards; the key set in the constructor decides what the
 * name and the right-hand value show. The first three positions get medal icons, and later rows
 * get a zero-padded rank number. Each row loads the user's picture, with the same prefixing of
 * relative paths. Keys 0 to 3 show the nickname and a distance in km or miles, using the unit
 * setting read at construction. Keys 4 and 5 show likes or post counts, and any other key shows a
 * level from 1 to 10 worked out from points.
 */
package com.fenlerix.monotroch.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.EasySP;
import com.fenlerix.monotroch.base.Utils;
import com.fenlerix.monotroch.base.base.BaseAdapter;
import com.fenlerix.monotroch.base.base.BaseViewHolder;
import com.fenlerix.monotroch.bean.CarCoolBean;

public class DorMAdapter extends BaseAdapter<CarCoolBean.DataBean.RecordsBean> {
    private Context context;
    private int key;
    /**
     * Read once through EasySP in the constructor, so a later unit change needs a new adapter; 1
     * selects miles and any other value selects kilometres.
     */
    private int unit_type;

    public DorMAdapter(Context context, int layoutResId, Object viewHolder, int key) {
        super(context, layoutResId, viewHolder);
        this.context = context;
        this.key = key;
        unit_type = EasySP.init(context).getInt("Unit_type");
    }

    @Override
    public void bind(BaseViewHolder viewHolder, CarCoolBean.DataBean.RecordsBean data, int position) {
        TextView tv_top_num = viewHolder.getView(R.id.tv_rank_item_num);
        QMUIRadiusImageView img_head = viewHolder.getView(R.id.img_nice_item_head);
        TextView tv_top_zb = viewHolder.getView(R.id.tv_rank_item_dista);
        if (position == 0) {
            tv_top_num.setText("");
            Drawable drawable = context.getResources().getDrawable(R.mipmap.rank_first);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to its intrinsic size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tv_top_num.setCompoundDrawables(drawable, null, null, null);
        } else if (position == 1) {
            tv_top_num.setText("");
            Drawable drawable = context.getResources().getDrawable(R.mipmap.rank_second);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tv_top_num.setCompoundDrawables(drawable, null, null, null);
        } else if (position == 2) {
            tv_top_num.setText("");
            Drawable drawable = context.getResources().getDrawable(R.mipmap.rank_third);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tv_top_num.setCompoundDrawables(drawable, null, null, null);
        } else {
            // Rows are recycled, so the medal is removed here; otherwise a row reused from the top
            // three would keep its icon.
            tv_top_num.setCompoundDrawables(null, null, null, null);
            String num = String.valueOf((position + 1));
            // Ranks below 10 get a leading zero: position 3 shows "04", position 9 shows "10" and
            // position 99 shows "100".
            if (num.length() == 1) {
                num = "0" + num;
            }
            tv_top_num.setText(num);
        }

        String url = "";
        if (data != null) {
            if (!TextUtils.isEmpty(data.getPic())) {
                if (data.getPic().indexOf("http") != -1) {
                    url = data.getPic();
                } else {
                    url = "http://api.example/imgs/" + data.getPic();
                }
            }

        }
        Glide.with(context).load(url).placeholder(R.mipmap.no_content_tip).into(img_head);
        viewHolder.setText(R.id.tv_rank_item_address, data.getAddress());
        // Keys 0 to 3 fall through to the same block, which shows the nickname and the distance.
        switch (key) {
            case 0:
            case 1:
            case 2:
            case 3: {
                viewHolder.setText(R.id.tv_rank_item_name, data.getNickName());
                // An empty distance clears the text.
                if (!TextUtils.isEmpty(data.getDistance())) {
                    double div=Utils.div(data.getDistance(),"1000",2);
                    String dist;
                    // Miles come from kilometres times 0.62137, so 2500 becomes 2.5 and then about
                    // 1.55mile; no space is put before either unit.
                    if(unit_type==1) {
                     dist=Utils.mul(div,0.62137)+"mile";
                    }else {
                        dist=div+"km";
                    }
                    tv_top_zb.setText(dist);
                } else {
                    tv_top_zb.setText("");
                }
            }
            break;
            case 4:
            case 5: {
                viewHolder.setText(R.id.tv_rank_item_name, data.getUserName());
                // Inside this block key can only be 4 or 5, so one of the two branches always sets
                // the text.
                if (key == 4) {
                    tv_top_zb.setText(data.getFabulous() + context.getResources().getString(R.string.dor_zan));
                } else if (key == 5) {
                    tv_top_zb.setText(data.getArticleNum() + context.getResources().getString(R.string.dor_tie));
                }
            }
            break;
            default:{
                viewHolder.setText(R.id.tv_rank_item_name, data.getUserName());
                String point = data.getPoint();
                // A null or non-numeric point makes parseInt throw; the exception is caught and
                // the text is cleared.
                try {
                    int po = Integer.parseInt(point);
                    // Points up to 500, including zero and negative values, stay at level 1. Each
                    // range's upper bound is inclusive: 500 is level 1, 501 is level 2, 2000 is
                    // level 2 and 2001 is level 3. Values beyond int range fail parsing and end in
                    // the catch.
                    String level = "1";
                    if (po > 500 && po <= 2000) {
                        level = "2";
                    } else if (po > 2000 && po <= 5000) {
                        level = "3";
                    } else if (po > 5000 && po <= 10000) {
                        level = "4";
                    } else if (po > 10000 && po <= 100000) {
                        level = "5";
                    } else if (po > 100000 && po <= 300000) {
                        level = "6";
                    } else if (po > 300000 && po <= 1000000) {
                        level = "7";
                    } else if (po > 1000000 && po <= 3000000) {
                        level = "8";
                    } else if (po > 3000000 && po <= 10000000) {
                        level = "9";
                    } else if (po > 10000000) {
                        level = "10";
                    }
                    tv_top_zb.setText(level);
                } catch (Exception e) {
                    e.printStackTrace();
                    tv_top_zb.setText("");
                }

            }
            break;
        }
    }
}
