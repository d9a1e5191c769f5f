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
import com.fenlerix.monotroch.bean.MainPowderCirleBean;
import com.fenlerix.monotroch.tabHost.view.indicator.IndicatorViewPager;
import com.fenlerix.monotroch.ui.powderCircle.powderCircleDetail.PowderCircleDetailFragment;

import java.util.List;

/**
 * One tab per topic, titled by its name; each page is a PowderCircleDetailFragment whose "key"
 * argument is the topic's id (the classId).
 */
public class PowderCircleAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private final Context context;
    private final List<MainPowderCirleBean.DataBean.RecordsBean> list;

    public PowderCircleAdapter(FragmentManager fragmentManager, Context context, List<MainPowderCirleBean.DataBean.RecordsBean> list) {
        super(fragmentManager);
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tab_top, container, false);
        }
        TextView textView = (TextView) convertView;
        textView.setText(list.get(position).getName());
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        PowderCircleDetailFragment fragment = PowderCircleDetailFragment.newInstance();
        Bundle args = new Bundle();
        args.putString("key", list.get(position).getId());
        fragment.setArguments(args);
        return fragment;
    }
}
