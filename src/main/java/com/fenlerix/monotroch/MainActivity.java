/*
 * Hosts the app's five main pages in a ViewPager driven by a custom bottom tab bar, and sends
 * users with no saved token to the login screen when they switch tabs. initView builds the tabs
 * and the matching fragment list in the same order, sets the adapter, and links the tab controller
 * to the pager. The tab listener then checks EasySP for the token and changes the bar background.
 * onActivityResult passes results on to the attached fragments, and setVisit lets callers show or
 * hide the bar.
 */
package com.fenlerix.monotroch;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.fenlerix.monotroch.base.EasySP;
import com.fenlerix.monotroch.base.base.BaseActivity;
import com.fenlerix.monotroch.pagerbottomtabstrip.NavigationController;
import com.fenlerix.monotroch.pagerbottomtabstrip.PageNavigationView;
import com.fenlerix.monotroch.pagerbottomtabstrip.item.BaseTabItem;
import com.fenlerix.monotroch.pagerbottomtabstrip.item.NormalItemView;
import com.fenlerix.monotroch.pagerbottomtabstrip.listener.OnTabItemSelectedListener;
import com.fenlerix.monotroch.ui.discover.discov.DiscoverFragment;
import com.fenlerix.monotroch.ui.home.HomeFragment;
import com.fenlerix.monotroch.ui.login.login.LoginActivity;
import com.fenlerix.monotroch.ui.mine.mine.MineFragment;
import com.fenlerix.monotroch.ui.powderCircle.mainPowderCircle.PowderCircleFragment;
import com.fenlerix.monotroch.ui.trajectory.TrajectoryFragment;
import com.fenlerix.monotroch.view.MyViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    @BindView(R.id.tab)
    PageNavigationView tab;

    private List<Fragment> fragmentList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        fragmentList = new ArrayList<>();
        // Tab order here must match the order of fragments added below, because both are indexed
        // by page position 0 to 4.
        NavigationController navigationController = tab.custom()
                .addItem(newItem(R.mipmap.home_nomal2, R.mipmap.home_press, getString(R.string.main_home), 0))
                .addItem(newItem(R.mipmap.trajectory_nomal, R.mipmap.trajectory_press, getString(R.string.trajectory), 1))
                .addItem(newItem(R.mipmap.powdecircle_nomal, R.mipmap.powdecircle_press, getString(R.string.main_circle), 2))
                .addItem(newItem(R.mipmap.discover_nomal, R.mipmap.discover_press, getString(R.string.main_discover), 3))
                .addItem(newItem(R.mipmap.mine_nomal, R.mipmap.mine_press, getString(R.string.main_mine), 4))
                .build();

        fragmentList.add(HomeFragment.newInstance());
        fragmentList.add(TrajectoryFragment.newInstance());
        fragmentList.add(PowderCircleFragment.newInstance());
        fragmentList.add(DiscoverFragment.newInstance());
        fragmentList.add(MineFragment.newInstance());
        // The offscreen limit set below keeps up to five pages on each side of the current one,
        // which covers all five fragments, so none is destroyed when switching tabs.
        ViewPager mViewPager = findViewById(R.id.viewPager);
        //设置预加载
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager(), fragmentList, navigationController.getItemCount()));
        navigationController.setupWithViewPager(mViewPager);
        navigationController.addTabItemSelectedListener(new OnTabItemSelectedListener() {

            @Override
            public void onSelected(int index, int old, boolean isChange) {
                // A login is required only when the selection actually changes and the stored
                // TOKEN is null or empty. In that case the activity opens LoginActivity with type
                // 1 and leaves the tab background unchanged.
                if (TextUtils.isEmpty(EasySP.init(MainActivity.this).getString("TOKEN")) && isChange) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    startActivity(LoginActivity.class, bundle);
                } else {
                    // Page 0 gets the dark bar background and every other page the light one.
                    if (index == 0) {
                        tab.setBackgroundResource(R.color.black_101017);
                    } else {
                        tab.setBackgroundResource(R.color.qmui_config_color_50_white);
                    }
                }
            }

            @Override
            public void onRepeat(int index) {
            }
        });
    }

    /**
     * Builds one tab from its normal icon, selected icon, label and page index, with fixed default
     * and selected text colors.
     */
    private BaseTabItem newItem(int drawable, int checkedDrawable, String text, int index) {
        NormalItemView normalItemView = new NormalItemView(this);
        normalItemView.initialize(drawable, checkedDrawable, text);
        normalItemView.setTextDefaultColor(0xffe4e8ec);
        normalItemView.setTextCheckedColor(0xff99999d);
        normalItemView.setIndex(index);
        return normalItemView;
    }


    // 子Activity调用startActivityForResult 回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every fragment the support manager currently holds gets the same request code, result
        // code and data, so the page that started the child activity can react to it.
        super.onActivityResult(requestCode, resultCode, data);
        if (getSupportFragmentManager().getFragments().size() > 0) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so the bar gives up its layout space while hidden.
     */
    public void setVisit(boolean visible) {
        if (visible) {
            tab.setVisibility(View.VISIBLE);
        } else {
            tab.setVisibility(View.GONE);
        }
    }

}
