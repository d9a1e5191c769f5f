package com.fenlerix.monotroch.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.tabHost.view.indicator.IndicatorViewPager;
import com.fenlerix.monotroch.ui.discover.rankDetail.DorMFragment;

import java.util.List;

/**
 * One tab per board title; page i is a DorMFragment with int argument "key" = i, so the titles
 * must follow DorMFragment's board order.
 */
public class RankingFragmentAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private final Context context;
    private final List<String> names;

    public RankingFragmentAdapter(FragmentManager fragmentManager, Context context, List<String> names) {
        super(fragmentManager);
        this.context = context;
        this.names = names;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tab_top, container, false);
        }
        TextView textView = (TextView) convertView;
        textView.setText(names.get(position));
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        DorMFragment fragment = new DorMFragment();
        Bundle args = new Bundle();
        args.putInt("key", position);
        fragment.setArguments(args);
        return fragment;
    }
}
