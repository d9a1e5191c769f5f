/*
 * Sets up the message screen: a top bar in the accent color with a back button, and a three-tab
 * indicator above a ViewPager. The tab titles and the three detail fragments are built as two
 * lists whose indexes match, so the title at position i labels the fragment at position i.
 * IndicatorViewPager then links the indicator to the pager. It passes both lists and the support
 * fragment manager to MessageFragmentAdapter, which supplies the pages.
 */
package com.fenlerix.monotroch.ui.mine;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.adapter.MessageFragmentAdapter;
import com.fenlerix.monotroch.base.base.BaseActivity;
import com.fenlerix.monotroch.tabHost.view.indicator.IndicatorViewPager;
import com.fenlerix.monotroch.tabHost.view.indicator.ScrollIndicatorView;
import com.fenlerix.monotroch.tabHost.view.indicator.slidebar.DrawableBar;
import com.fenlerix.monotroch.tabHost.view.indicator.slidebar.ScrollBar;
import com.fenlerix.monotroch.tabHost.view.indicator.transition.OnTransitionTextListener;
import com.fenlerix.monotroch.ui.mine.messDetail.CommentsDetailFragment;
import com.fenlerix.monotroch.ui.mine.messDetail.GiveLikeDetailFragment;
import com.fenlerix.monotroch.ui.mine.messDetail.MessageDetailFragment;

import java.util.ArrayList;

public class MessageActivity extends BaseActivity {
    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.moretab_indicator)
    ScrollIndicatorView moretabIndicator;
    @BindView(R.id.moretab_viewPager)
    ViewPager moretabViewPager;

    @Override
    public void initPresenter() {

    }


    @Override
    public void initView() {
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        QMUIStatusBarHelper.translucent(this);
        topBar.setTitle(R.string.mess_title).setTextColor(ContextCompat.getColor(this, R.color.white));
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent));
        topBar.updateBottomDivider(0, 0, 0, R.color.app_color_transparent);
        QMUIAlphaImageButton leftButton = topBar.addLeftImageButton(R.mipmap.arr_left,
                R.mipmap.arr_left);
        leftButton.setOnClickListener(v -> finish());

        //设置tab导航
        moretabIndicator.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(getResources().getColor(R.color.orange_FFA943),-1).setSize(16, 16));
        moretabIndicator.setScrollBar(new DrawableBar(this, R.mipmap.tab_triangle_icon,
                ScrollBar.Gravity.BOTTOM_FLOAT));
        moretabIndicator.setSplitAuto(true);

        //设置标签名称
        ArrayList<String> tabNames = new ArrayList<>();
        tabNames.add(getResources().getString(R.string.mess_age));
        tabNames.add(getResources().getString(R.string.mess_comments));
        tabNames.add(getResources().getString(R.string.mess_give));
        //添加fragment
        ArrayList<Fragment> fragments = new ArrayList<>();
        Fragment massageFragment = new MessageDetailFragment();
        Fragment commentsFragment = new CommentsDetailFragment();
        Fragment giveFragment = new GiveLikeDetailFragment();
        fragments.add(massageFragment);
        fragments.add(commentsFragment);
        fragments.add(giveFragment);

        //设置viewpager缓存页数
        moretabViewPager.setOffscreenPageLimit(3);

        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(moretabIndicator, moretabViewPager);
        indicatorViewPager.setAdapter(new MessageFragmentAdapter(getSupportFragmentManager(), this, tabNames,
                fragments));

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mess_z;
    }
}
