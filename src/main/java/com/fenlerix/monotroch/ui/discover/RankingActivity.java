/*
 * Shows ranking pages in a ViewPager under a scrolling tab indicator, inside a transparent top bar
 * with a back button. initView styles the status bar and top bar, sets up the indicator's text
 * transition and triangle bar, and builds seven tab titles. It then links the indicator and pager
 * through an IndicatorViewPager whose adapter receives those titles. Page changes are only logged.
 */
package com.fenlerix.monotroch.ui.discover;

import android.graphics.Color;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.adapter.RankingFragmentAdapter;
import com.fenlerix.monotroch.base.base.BaseActivity;
import com.fenlerix.monotroch.base.commonutils.LogUtils;
import com.fenlerix.monotroch.tabHost.view.indicator.IndicatorViewPager;
import com.fenlerix.monotroch.tabHost.view.indicator.ScrollIndicatorView;
import com.fenlerix.monotroch.tabHost.view.indicator.slidebar.DrawableBar;
import com.fenlerix.monotroch.tabHost.view.indicator.slidebar.ScrollBar;
import com.fenlerix.monotroch.tabHost.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;

public class RankingActivity extends BaseActivity {

    @BindView(R.id.indicator_ran)
    ScrollIndicatorView indicatorRan;
    @BindView(R.id.vp_rank)
    ViewPager vpRank;
    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;

    @Override
    public void initView() {
        //设置状态栏颜色为深色
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        //设置状态栏透明并允许Layout内容
        QMUIStatusBarHelper.translucent(this);
        // White title text sits over the transparent background set on the next line.
        topBar.setTitle(R.string.ranking_title).setTextColor(ContextCompat.getColor(this, R.color.white));
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_transparency));
        // 取消分割线的显示
        topBar.updateBottomDivider(0, 0, 0, R.color.app_color_transparent);
        // The same arrow image is passed for both image arguments. Tapping the button closes the
        // activity.
        topBar.addLeftImageButton(R.mipmap.arr_left, R.mipmap.arr_left).setOnClickListener(view -> finish());

        // Gives the tab text an orange and a white color. The same size, 16, is passed twice.
        indicatorRan.setOnTransitionListener(
                new OnTransitionTextListener()
                        .setColor(getResources().getColor(R.color.orange_FFA943), Color.WHITE)
                        .setSize(16, 16)
        );

        // Draws a triangle image as the bar, using the BOTTOM_FLOAT gravity.
        indicatorRan.setScrollBar(new DrawableBar(RankingActivity.this, R.mipmap.tab_triangle_icon,
                ScrollBar.Gravity.BOTTOM_FLOAT));

        indicatorRan.setSplitAuto(true);

        // The order of this list sets the tab order handed to the adapter. It holds seven titles,
        // from the daily ranking through the mine level.
        ArrayList<String> channelList = new ArrayList<>();
        channelList.add(getResources().getString(R.string.rank_day));
        channelList.add(getResources().getString(R.string.rank_weeks));
        channelList.add(getResources().getString(R.string.rank_month));
        channelList.add(getResources().getString(R.string.rank_mileage));
        channelList.add(getResources().getString(R.string.rank_praise));
        channelList.add(getResources().getString(R.string.rank_posting));
        channelList.add(getResources().getString(R.string.mine_level));
        // Seven pages means at most six neighbours of the current page, so a limit of 7 keeps
        // every page the pager has created alive when tabs switch.
        vpRank.setOffscreenPageLimit(7);
        // Ties the indicator and pager together. The indicator is fully configured above before
        // the adapter is set.
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicatorRan, vpRank);

        indicatorViewPager.setAdapter(new RankingFragmentAdapter(getSupportFragmentManager(), this, channelList));
        setListeners(indicatorViewPager);
    }

    private void setListeners(IndicatorViewPager indicatorViewPager) {
        // preItem and currentItem are written to the error log; nothing else reacts to the change.
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                LogUtils.loge("========preItem=========" + preItem);
                LogUtils.loge("========currentItem=========" + currentItem);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ranking_z;
    }

    @Override
    public void initPresenter() {

    }
}
