/*
 * Shows the guide pages in a ViewPager with a row of dot indicators, and requests the page list
 * with type 0 on start. returnStartBean builds one full-size image view per page into viewList,
 * and one dot into ivPointArray and linearL. It then attaches MyAdapter, which serves those
 * prebuilt views by position. As the user changes pages, onPageSelected moves the highlighted dot.
 * Tapping the last page stores first_login as true and opens MainActivity.
 */
package com.fenlerix.monotroch.ui.login.start;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.fenlerix.monotroch.MainActivity;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.EasySP;
import com.fenlerix.monotroch.base.base.BaseActivity;
import com.fenlerix.monotroch.base.commonutils.ToastUitl;
import com.fenlerix.monotroch.bean.StartBean;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity<StartPresenter, StartModel> implements StartContract.View, ViewPager.OnPageChangeListener {

    /**
     * Page views in pager order. returnStartBean fills this list, and MyAdapter and onPageSelected
     * read it.
     */
    private List<View> viewList = new ArrayList<>();
    /**
     * This field only holds the dot currently being built; ivPointArray keeps all of them.
     */
    private ImageView iv_point;
    private ImageView[] ivPointArray;
    @BindView(R.id.linear_l)
    LinearLayout linearL;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide_z;
    }


    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        mPresenter.getPageList(0);
    }

    @Override
    public void returnStartBean(StartBean bean) {
        Log.e("22", "returnStartBean: >>>>>>getMsg>>>>" + bean.getMsg());
        Log.e("22", "returnStartBean: >>>>>getCode>>>>>" + bean.getCode());
        if (bean.getCode() == 0) {
            bean.getData();
            LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            );
            // Four pages and four dots are always built, one for each of the four guide images in
            // the response. This keeps ivPointArray and viewList the same length, which
            // onPageSelected relies on when it indexes both.
            ivPointArray = new ImageView[4];
            for (int i = 0; i < 4; i++) {
                ImageView ivPic = new ImageView(this);
                ivPic.setLayoutParams(Params);
                ivPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String url = bean.getData().get(i).getImgUrl();
                Glide.with(this).load(url).into(ivPic);
                viewList.add(ivPic);
                iv_point = new ImageView(this);
                // Each dot is 20 by 20 with 5 on either side. LinearLayout.LayoutParams and
                // setMargins take raw pixels, not dp.
                LinearLayout.LayoutParams Params2 = new LinearLayout.LayoutParams(20, 20);
                Params2.setMargins(5, 0, 5, 0);
                iv_point.setLayoutParams(Params2);
                iv_point.setPadding(30, 0, 30, 0);
                ivPointArray[i] = iv_point;
                // The first dot starts highlighted because the pager opens at position 0.
                if (i == 0) {
                    ivPointArray[i].setBackgroundResource(R.drawable.publish_bg_press);
                } else {
                    ivPointArray[i].setBackgroundResource(R.drawable.publish_bg_nomal);
                }
                linearL.addView(ivPointArray[i]);
            }
            viewPager.setAdapter(new MyAdapter());
            viewPager.setOnPageChangeListener(this);
            // Only the last page gets a click handler, so tapping earlier pages does nothing. The
            // flag is saved before MainActivity starts, and this activity is not finished here.
            viewList.get(viewList.size() - 1).setOnClickListener(view -> {
                Log.e("22", "==========posi=====");
                EasySP.init(this).putBoolean("first_login", true);
                startActivity(MainActivity.class);
            });
        } else if (bean.getCode() == 5) {
            EasySP.init(this).putString("TOKEN", "");
            mPresenter.getPageList(1);
        } else {
            ToastUitl.showShort(bean.getMsg());
        }
    }

    /**
     * Serves the views already held in viewList instead of creating new ones. Each view is also
     * the key object that instantiateItem returns.
     */
    class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // addView fails if the view still has a parent. destroyItem removes it when the pager
            // drops the page, so the same instance can be added again later.
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity works here because instantiateItem returns the view itself.
            return view == object;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Log.e("22", "=======onPageScrolled=======" + position);
    }

    @Override
    public void onPageSelected(int position) {
        Log.e("22", "=======onPageSelected=======" + position);
        int count = viewList.size();
        // Highlights the selected dot and resets every other one. For example, position 2 sets the
        // pressed background on dot 2 and the normal background on dots 0, 1 and 3. The selected
        // dot is set again on each pass, always with the same result.
        for (int i = 0; i < count; i++) {
            ivPointArray[position].setBackgroundResource(R.drawable.publish_bg_press);
            if (position != i) {
                ivPointArray[i].setBackgroundResource(R.drawable.publish_bg_nomal);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Log.e("22", "=======onPageScrollStateChanged=======" + state);
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }
}
