/*
 * Feeds IndicatorViewPager from two lists that share indexes. The title list sets the tab count
 * and each tab's label. The fragment list gives the page at the same index, so it needs at least
 * as many entries as the title list.
 */
package com.fenlerix.monotroch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.tabHost.view.indicator.IndicatorViewPager;

import java.util.ArrayList;
import java.util.List;

public class MessageFragmentAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private List<String> lsList;
    private ArrayList<Fragment> fragList;
    private Context context;

    public MessageFragmentAdapter(FragmentManager fragmentManager, Context context, List<String> lsList, ArrayList<Fragment> fragList) {
        super(fragmentManager);
        this.context = context;
        this.lsList = lsList;
        this.fragList = fragList;
    }

    @Override
    public int getCount() {
        // The count comes only from the title list; the fragment list is not checked against it.
        return lsList.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            // tab_top is inflated only when no recycled view is offered. Its root is cast straight
            // to TextView, so that layout's root must be a TextView.
            convertView = LayoutInflater.from(context).inflate(R.layout.tab_top, container, false);
        }
        TextView textView = (TextView) convertView;
        textView.setText(lsList.get(position));
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // Returns the same fragment instance stored in the list on every call; no new fragment is
        // created here.
        return fragList.get(position);
    }
}
