/*
 * Renders a grid of up to 48 numeric cells per row. Row 0 is a labelled header; every other row
 * shows raw values, each with a graded icon. setWidth and setMaxNum supply the configuration:
 * width drives the pixel width of each row, and max decides how many of the 48 text and marker
 * slots are visible. Each bind rebuilds two shared slot lists from the recycled holder, sets
 * visibility by max, then fills text and icons, while getGrade maps a value to one of eleven icons
 * by fixed thresholds. Each row list must hold at least 48 values, because all 48 slots are read
 * whatever max is.
 */
package com.fenlerix.monotroch.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.base.BaseAdapter;
import com.fenlerix.monotroch.base.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Items are List<Integer>, one list per row, indexed by slot 0..47 in step with the tv_number1..48
 * and v_view1..48 views.
 */
public class BatteryItemAdapter extends BaseAdapter<List<Integer>> {
    /**
     * Total pixel width shared among rows; at 0 (the default) each row keeps the layout params it
     * already has.
     */
    private int width;
    /**
     * Number of visible slots per row; slots at index max and above are hidden. It is
     * package-visible and set through setMaxNum.
     */
    int max;
    /**
     * Scratch lists reused across bind calls; they are cleared and refilled on every bind, so
     * index i always refers to the current holder's slot i+1.
     */
    private List<TextView> textViewList = new ArrayList<>();
    private List<View> viewList = new ArrayList<>();

    /**
     * Context, layout and data go straight to BaseAdapter; width and max start at 0, so until they
     * are set no row is resized and every slot is hidden.
     */
    public BatteryItemAdapter(Context context, int itemLayoutRes, Object data) {
        super(context, itemLayoutRes, data);
    }

    /**
     * Calls notifyDataSetChanged so every row recomputes its width from the new value.
     */
    public void setWidth(int width) {
        this.width = width;
        notifyDataSetChanged();
    }

    /**
     * Sizes the row, collects its 48 text views and 48 marker views, and shows the first max of
     * them. It then fills header labels for position 0, or values with grade icons for every other
     * position.
     */
    @Override
    public void bind(BaseViewHolder viewHolder, List<Integer> itemData, int position) {
        LinearLayout linear = (LinearLayout) viewHolder.getView(R.id.linear);
        // Row count, used to share the remaining width among the data rows.
        int itemCount = getItemCount();
        // Skipped while width is 0 or negative, leaving whatever layout params the row already
        // has.
        if (width > 0) {
            // 40dp converted to pixels for the current display density; the header row takes
            // exactly this width.
            int dp2px = QMUIDisplayHelper.dp2px(mContext, 40);
            // The header column gets a fixed width that does not depend on the item count.
            if (position == 0) {
                // -1 is MATCH_PARENT for the height, so only the width is fixed.
                linear.setLayoutParams(new LinearLayout.LayoutParams(dp2px, -1));
            } else {
                int width1;
                // Data rows split what is left after the header equally. For example, width
                // 1000px, a 120px header (40dp at density 3) and 5 items give (1000 − 120) / 4 =
                // 220px each, with any integer remainder dropped.
                if (itemCount > 1) {
                    width1 = (width - dp2px) / (itemCount - 1);
                } else {
                    // Keeps the divisor from reaching zero; with itemCount 1 the row takes the
                    // whole remainder.
                    width1 = width - dp2px;
                }
                // New params replace the row's previous ones on each bind, so a recycled view
                // never keeps another position's width.
                linear.setLayoutParams(new LinearLayout.LayoutParams(width1, -1));
            }
        }
        // The 48 lookups are held in locals because the non-header branch below sets each icon
        // through these locals by name.
        TextView tvNumber1 = (TextView) viewHolder.getView(R.id.tv_number1);
        TextView tvNumber2 = (TextView) viewHolder.getView(R.id.tv_number2);
        TextView tvNumber3 = (TextView) viewHolder.getView(R.id.tv_number3);
        TextView tvNumber4 = (TextView) viewHolder.getView(R.id.tv_number4);
        TextView tvNumber5 = (TextView) viewHolder.getView(R.id.tv_number5);
        TextView tvNumber6 = (TextView) viewHolder.getView(R.id.tv_number6);
        TextView tvNumber7 = (TextView) viewHolder.getView(R.id.tv_number7);
        TextView tvNumber8 = (TextView) viewHolder.getView(R.id.tv_number8);
        TextView tvNumber9 = (TextView) viewHolder.getView(R.id.tv_number9);
        TextView tvNumber10 = (TextView) viewHolder.getView(R.id.tv_number10);
        TextView tvNumber11 = (TextView) viewHolder.getView(R.id.tv_number11);
        TextView tvNumber12 = (TextView) viewHolder.getView(R.id.tv_number12);
        TextView tvNumber13 = (TextView) viewHolder.getView(R.id.tv_number13);
        TextView tvNumber14 = (TextView) viewHolder.getView(R.id.tv_number14);
        TextView tvNumber15 = (TextView) viewHolder.getView(R.id.tv_number15);
        TextView tvNumber16 = (TextView) viewHolder.getView(R.id.tv_number16);
        TextView tvNumber17 = (TextView) viewHolder.getView(R.id.tv_number17);
        TextView tvNumber18 = (TextView) viewHolder.getView(R.id.tv_number18);
        TextView tvNumber19 = (TextView) viewHolder.getView(R.id.tv_number19);
        TextView tvNumber20 = (TextView) viewHolder.getView(R.id.tv_number20);
        TextView tvNumber21 = (TextView) viewHolder.getView(R.id.tv_number21);
        TextView tvNumber22 = (TextView) viewHolder.getView(R.id.tv_number22);
        TextView tvNumber23 = (TextView) viewHolder.getView(R.id.tv_number23);
        TextView tvNumber24 = (TextView) viewHolder.getView(R.id.tv_number24);
        TextView tvNumber25 = (TextView) viewHolder.getView(R.id.tv_number25);
        TextView tvNumber26 = (TextView) viewHolder.getView(R.id.tv_number26);
        TextView tvNumber27 = (TextView) viewHolder.getView(R.id.tv_number27);
        TextView tvNumber28 = (TextView) viewHolder.getView(R.id.tv_number28);
        TextView tvNumber29 = (TextView) viewHolder.getView(R.id.tv_number29);
        TextView tvNumber30 = (TextView) viewHolder.getView(R.id.tv_number30);
        TextView tvNumber31 = (TextView) viewHolder.getView(R.id.tv_number31);
        TextView tvNumber32 = (TextView) viewHolder.getView(R.id.tv_number32);
        TextView tvNumber33 = (TextView) viewHolder.getView(R.id.tv_number33);
        TextView tvNumber34 = (TextView) viewHolder.getView(R.id.tv_number34);
        TextView tvNumber35 = (TextView) viewHolder.getView(R.id.tv_number35);
        TextView tvNumber36 = (TextView) viewHolder.getView(R.id.tv_number36);
        TextView tvNumber37 = (TextView) viewHolder.getView(R.id.tv_number37);
        TextView tvNumber38 = (TextView) viewHolder.getView(R.id.tv_number38);
        TextView tvNumber39 = (TextView) viewHolder.getView(R.id.tv_number39);
        TextView tvNumber40 = (TextView) viewHolder.getView(R.id.tv_number40);
        TextView tvNumber41 = (TextView) viewHolder.getView(R.id.tv_number41);
        TextView tvNumber42 = (TextView) viewHolder.getView(R.id.tv_number42);
        TextView tvNumber43 = (TextView) viewHolder.getView(R.id.tv_number43);
        TextView tvNumber44 = (TextView) viewHolder.getView(R.id.tv_number44);
        TextView tvNumber45 = (TextView) viewHolder.getView(R.id.tv_number45);
        TextView tvNumber46 = (TextView) viewHolder.getView(R.id.tv_number46);
        TextView tvNumber47 = (TextView) viewHolder.getView(R.id.tv_number47);
        TextView tvNumber48 = (TextView) viewHolder.getView(R.id.tv_number48);

        // Clearing before refilling keeps both lists at exactly 48 entries; without it they would
        // grow on each bind, and indexes would point at views from earlier holders.
        textViewList.clear();
        viewList.clear();
        // Marker views are added in slot order so viewList.get(i) pairs with textViewList.get(i).
        viewList.add(viewHolder.getView(R.id.v_view1));
        viewList.add(viewHolder.getView(R.id.v_view2));
        viewList.add(viewHolder.getView(R.id.v_view3));
        viewList.add(viewHolder.getView(R.id.v_view4));
        viewList.add(viewHolder.getView(R.id.v_view5));
        viewList.add(viewHolder.getView(R.id.v_view6));
        viewList.add(viewHolder.getView(R.id.v_view7));
        viewList.add(viewHolder.getView(R.id.v_view8));
        viewList.add(viewHolder.getView(R.id.v_view9));
        viewList.add(viewHolder.getView(R.id.v_view10));
        viewList.add(viewHolder.getView(R.id.v_view11));
        viewList.add(viewHolder.getView(R.id.v_view12));
        viewList.add(viewHolder.getView(R.id.v_view13));
        viewList.add(viewHolder.getView(R.id.v_view14));
        viewList.add(viewHolder.getView(R.id.v_view15));
        viewList.add(viewHolder.getView(R.id.v_view16));
        viewList.add(viewHolder.getView(R.id.v_view17));
        viewList.add(viewHolder.getView(R.id.v_view18));
        viewList.add(viewHolder.getView(R.id.v_view19));
        viewList.add(viewHolder.getView(R.id.v_view20));
        viewList.add(viewHolder.getView(R.id.v_view21));
        viewList.add(viewHolder.getView(R.id.v_view22));
        viewList.add(viewHolder.getView(R.id.v_view23));
        viewList.add(viewHolder.getView(R.id.v_view24));
        viewList.add(viewHolder.getView(R.id.v_view25));
        viewList.add(viewHolder.getView(R.id.v_view26));
        viewList.add(viewHolder.getView(R.id.v_view27));
        viewList.add(viewHolder.getView(R.id.v_view28));
        viewList.add(viewHolder.getView(R.id.v_view29));
        viewList.add(viewHolder.getView(R.id.v_view30));
        viewList.add(viewHolder.getView(R.id.v_view31));
        viewList.add(viewHolder.getView(R.id.v_view32));
        viewList.add(viewHolder.getView(R.id.v_view33));
        viewList.add(viewHolder.getView(R.id.v_view34));
        viewList.add(viewHolder.getView(R.id.v_view35));
        viewList.add(viewHolder.getView(R.id.v_view36));
        viewList.add(viewHolder.getView(R.id.v_view37));
        viewList.add(viewHolder.getView(R.id.v_view38));
        viewList.add(viewHolder.getView(R.id.v_view39));
        viewList.add(viewHolder.getView(R.id.v_view40));
        viewList.add(viewHolder.getView(R.id.v_view41));
        viewList.add(viewHolder.getView(R.id.v_view42));
        viewList.add(viewHolder.getView(R.id.v_view43));
        viewList.add(viewHolder.getView(R.id.v_view44));
        viewList.add(viewHolder.getView(R.id.v_view45));
        viewList.add(viewHolder.getView(R.id.v_view46));
        viewList.add(viewHolder.getView(R.id.v_view47));
        viewList.add(viewHolder.getView(R.id.v_view48));

        // Same order as the markers: index 0 is tv_number1 and index 47 is tv_number48.
        textViewList.add(tvNumber1);
        textViewList.add(tvNumber2);
        textViewList.add(tvNumber3);
        textViewList.add(tvNumber4);
        textViewList.add(tvNumber5);
        textViewList.add(tvNumber6);
        textViewList.add(tvNumber7);
        textViewList.add(tvNumber8);
        textViewList.add(tvNumber9);
        textViewList.add(tvNumber10);
        textViewList.add(tvNumber11);
        textViewList.add(tvNumber12);
        textViewList.add(tvNumber13);
        textViewList.add(tvNumber14);
        textViewList.add(tvNumber15);
        textViewList.add(tvNumber16);
        textViewList.add(tvNumber17);
        textViewList.add(tvNumber18);
        textViewList.add(tvNumber19);
        textViewList.add(tvNumber20);
        textViewList.add(tvNumber21);
        textViewList.add(tvNumber22);
        textViewList.add(tvNumber23);
        textViewList.add(tvNumber24);
        textViewList.add(tvNumber25);
        textViewList.add(tvNumber26);
        textViewList.add(tvNumber27);
        textViewList.add(tvNumber28);
        textViewList.add(tvNumber29);
        textViewList.add(tvNumber30);
        textViewList.add(tvNumber31);
        textViewList.add(tvNumber32);
        textViewList.add(tvNumber33);
        textViewList.add(tvNumber34);
        textViewList.add(tvNumber35);
        textViewList.add(tvNumber36);
        textViewList.add(tvNumber37);
        textViewList.add(tvNumber38);
        textViewList.add(tvNumber39);
        textViewList.add(tvNumber40);
        textViewList.add(tvNumber41);
        textViewList.add(tvNumber42);
        textViewList.add(tvNumber43);
        textViewList.add(tvNumber44);
        textViewList.add(tvNumber45);
        textViewList.add(tvNumber46);
        textViewList.add(tvNumber47);
        textViewList.add(tvNumber48);

        // The fixed bound of 48 matches the slot count, so a max above 48 shows all slots and a
        // max of 0 or below hides them all. For example, max 20 shows slots 0..19 and hides 20..47
        // with GONE, so the hidden slots take no space.
        for (int i = 0; i < 48; i++) {
            if (i < max) {
                textViewList.get(i).setVisibility(View.VISIBLE);
                viewList.get(i).setVisibility(View.VISIBLE);
            } else {
                textViewList.get(i).setVisibility(View.GONE);
                viewList.get(i).setVisibility(View.GONE);
            }
        }
        if (position == 0) {
            // The first half of the visible slots get the L suffix and the rest get R. With max
            // 10, v = 5, so slots 0..4 read like "1L" and slots 5..47 like "1R". With an odd max
            // of 7, v = 3, which puts the middle slot on the R side.
            int v = max / 2;
            for (int j = 0; j < textViewList.size(); j++) {
                // Clears any grade icon left from a data row whose views were recycled into the
                // header.
                textViewList.get(j).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                if (j < v) {
                    // Every one of the 48 slots, visible or not, reads itemData, so the header
                    // list also needs 48 entries.
                    textViewList.get(j).setText(String.format("%sL", itemData.get(j)));
                } else {
                    // Hidden slots beyond max still receive R text; it is just not shown.
                    textViewList.get(j).setText(String.format("%sR", itemData.get(j)));
                }
            }
        } else {
            // Data rows show the bare value in each slot; hidden slots get text too, and only
            // visibility separates them.
            for (int j = 0; j < textViewList.size(); j++) {
                textViewList.get(j).setText(String.format("%s", itemData.get(j)));
            }
            // Each slot's left icon comes from getGrade on its own value. An icon set here stays
            // until the holder is next bound as position 0, which clears it.
            tvNumber1.setCompoundDrawablesWithIntrinsicBounds(getGrade(itemData.get(0)), 0, 0, 0);
            tvNumber2.setCompoundDrawablesWithIntrinsicBounds(getGrade(itemData.get(1)), 0, 0, 0);
            tvNumber3.setCompoundDrawablesWithIntrinsicBounds(getGrade(itemData.get(2)), 0, 0, 0);
            tvNumber4.setCompoundDrawablesWithIntrinsicBounds(getGrade(itemData.get(3)), 0, 0, 0);
            tvNumber5.setCompoundDrawablesWithIntrinsicBounds(getGrade(itemData.get(4)), 0, 0, 0);
            tvNumber6.setCompoundDrawablesWithIntrinsicBounds(getGrade(itemData.get(5)), 0, 0, 0);
            tvNumber7.setCompoundDrawablesWithIntrinsicBounds(getGrade(itemData.get(6)), 0, 0, 0);
            tvNumber8.setCompoundDrawablesWithIntrinsicBounds(getGrade(itemData.get(7)), 0, 0, 0);
            tvNumber9.setCompoundDrawablesWithIntrinsicBounds(getGrade(itemData.get(8)), 0, 0, 0);
            tvNumber10.setCompoundDrawablesWithIntrinsicBounds(getGrade(itemData.get(9)), 0, 0, 0);
            tvNumber11.setCompoundDrawablesWithIntrinsicBounds(getGrade(itemData.get(10)), 0, 0, 0);
            tvNumber12.setCompoundDrawablesWithIntrinsicBounds(getGrade(itemData.get(11)), 0, 0, 0);
            tvNumber13.setCompoundDrawablesWithIntrinsicBounds(getGrade(itemData.get(12)), 0, 0, 0);
            tvNumber14.setCompoundDrawablesWithIntrinsicBounds(getGrade(itemData.get(13)), 0, 0, 0);
            tvNumber15.setCompoundDrawablesWithIntrinsicBounds(getGrade(itemData.get(14)), 0, 0, 0);
            tvNumber16.setCompoundDrawablesWithIntrinsicBounds(getGrade(itemData.get(15)), 0, 0, 0);
            tvNumber17.setCompoundDrawablesWithIntrinsicBounds(getGrade(itemData.get(16)), 0, 0, 0);
            tvNumber18.setCompoundDrawablesWithIntrinsicBounds(getGrade(itemData.get(17)), 0, 0, 0);
            tvNumber19.setCompoundDrawablesWithIntrinsicBounds(getGrade(itemData.get(18)), 0, 0, 0);
            tvNumber20.setCompoundDrawablesWithIntrinsicBounds(getGrade(itemData.get(19)), 0, 0, 0);
            tvNumber21.setCompoundDrawablesWithIntrinsicBounds(getGrade(itemData.get(20)), 0, 0, 0);
            tvNumber22.setCompoundDrawablesWithIntrinsicBounds(getGrade(itemData.get(21)), 0, 0, 0);
            tvNumber23.setCompoundDrawablesWithIntrinsicBounds(getGrade(itemData.get(22)), 0, 0, 0);
            tvNumber24.setCompoundDrawablesWithIntrinsicBounds(getGrade(itemData.get(23)), 0, 0, 0);
            tvNumber25.setCompoundDrawablesWithIntrinsicBounds(getGrade(itemData.get(24)), 0, 0, 0);
            tvNumber26.setCompoundDrawablesWithIntrinsicBounds(getGrade(itemData.get(25)), 0, 0, 0);
            tvNumber27.setCompoundDrawablesWithIntrinsicBounds(getGrade(itemData.get(26)), 0, 0, 0);
            tvNumber28.setCompoundDrawablesWithIntrinsicBounds(getGrade(itemData.get(27)), 0, 0, 0);
            tvNumber29.setCompoundDrawablesWithIntrinsicBounds(getGrade(itemData.get(28)), 0, 0, 0);
            tvNumber30.setCompoundDrawablesWithIntrinsicBounds(getGrade(itemData.get(29)), 0, 0, 0);
            tvNumber31.setCompoundDrawablesWithIntrinsicBounds(getGrade(itemData.get(30)), 0, 0, 0);
            tvNumber32.setCompoundDrawablesWithIntrinsicBounds(getGrade(itemData.get(31)), 0, 0, 0);
            tvNumber33.setCompoundDrawablesWithIntrinsicBounds(getGrade(itemData.get(32)), 0, 0, 0);
            tvNumber34.setCompoundDrawablesWithIntrinsicBounds(getGrade(itemData.get(33)), 0, 0, 0);
            tvNumber35.setCompoundDrawablesWithIntrinsicBounds(getGrade(itemData.get(34)), 0, 0, 0);
            tvNumber36.setCompoundDrawablesWithIntrinsicBounds(getGrade(itemData.get(35)), 0, 0, 0);
            tvNumber37.setCompoundDrawablesWithIntrinsicBounds(getGrade(itemData.get(36)), 0, 0, 0);
            tvNumber38.setCompoundDrawablesWithIntrinsicBounds(getGrade(itemData.get(37)), 0, 0, 0);
            tvNumber39.setCompoundDrawablesWithIntrinsicBounds(getGrade(itemData.get(38)), 0, 0, 0);
            tvNumber40.setCompoundDrawablesWithIntrinsicBounds(getGrade(itemData.get(39)), 0, 0, 0);
            tvNumber41.setCompoundDrawablesWithIntrinsicBounds(getGrade(itemData.get(40)), 0, 0, 0);
            tvNumber42.setCompoundDrawablesWithIntrinsicBounds(getGrade(itemData.get(41)), 0, 0, 0);
            tvNumber43.setCompoundDrawablesWithIntrinsicBounds(getGrade(itemData.get(42)), 0, 0, 0);
            tvNumber44.setCompoundDrawablesWithIntrinsicBounds(getGrade(itemData.get(43)), 0, 0, 0);
            tvNumber45.setCompoundDrawablesWithIntrinsicBounds(getGrade(itemData.get(44)), 0, 0, 0);
            tvNumber46.setCompoundDrawablesWithIntrinsicBounds(getGrade(itemData.get(45)), 0, 0, 0);
            tvNumber47.setCompoundDrawablesWithIntrinsicBounds(getGrade(itemData.get(46)), 0, 0, 0);
            tvNumber48.setCompoundDrawablesWithIntrinsicBounds(getGrade(itemData.get(47)), 0, 0, 0);
        }
    }

    /**
     * Only stores the count and does not call notifyDataSetChanged, so the new count shows on the
     * next bind, such as after setWidth or a data refresh.
     */
    public void setMaxNum(int max) {
        this.max = max;
    }

    /**
     * Picks an icon resource by the first threshold the value falls below, checked in ascending
     * order.
     */
    private int getGrade(int mul) {

        // Bands are half-open: below 3000 gives bat_va_0 and 3000..3149 gives bat_va_5, with
        // further steps at 3300, 3400, 3500 and so on up to 4000. For example, 3650 fails < 3600
        // but passes < 3700 and gets bat_va_50, while 4000 or more gets bat_va_100. The chain must
        // stay ascending because the first true test wins.
        return mul < 3000 ? R.mipmap.bat_va_0 : mul < 3150 ? R.mipmap.bat_va_5 : mul < 3300 ? R.mipmap.bat_va_10 : mul < 3400 ? R.mipmap.bat_va_20 : mul < 3500 ? R.mipmap.bat_va_30 : mul < 3600 ? R.mipmap.bat_va_40 : mul < 3700 ? R.mipmap.bat_va_50 : mul < 3800 ? R.mipmap.bat_va_60 : mul < 3900 ? R.mipmap.bat_va_80 : mul < 4000 ? R.mipmap.bat_va_90 : R.mipmap.bat_va_100;
    }
}
