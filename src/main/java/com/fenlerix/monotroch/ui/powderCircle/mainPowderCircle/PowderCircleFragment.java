/*
 * Shows topics as tabs over a ViewPager. A local "new" tab with id "-1" always sits at position 0.
 * At first only that tab exists. The fragment then requests the topic list, and each successful
 * reply rebuilds the pager from the server records with the local tab in front. Child pages are
 * driven through EventBus MessageEvents: type 1 carries the trimmed search text, and type 2
 * carries the id of the newly selected tab. The publish button opens publishing when a stored
 * token is non-empty and login otherwise.
 */
package com.fenlerix.monotroch.ui.powderCircle.mainPowderCircle;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.adapter.PowderCircleAdapter;
import com.fenlerix.monotroch.base.EasySP;
import com.fenlerix.monotroch.base.Utils;
import com.fenlerix.monotroch.base.base.BaseFragment;
import com.fenlerix.monotroch.base.commonutils.ToastUitl;
import com.fenlerix.monotroch.bean.MainPowderCirleBean;
import com.fenlerix.monotroch.bean.MessageEvent;
import com.fenlerix.monotroch.tabHost.view.indicator.IndicatorViewPager;
import com.fenlerix.monotroch.tabHost.view.indicator.ScrollIndicatorView;
import com.fenlerix.monotroch.tabHost.view.indicator.slidebar.DrawableBar;
import com.fenlerix.monotroch.tabHost.view.indicator.slidebar.ScrollBar;
import com.fenlerix.monotroch.tabHost.view.indicator.transition.OnTransitionTextListener;
import com.fenlerix.monotroch.ui.login.login.LoginActivity;
import com.fenlerix.monotroch.ui.powderCircle.publish.PublishActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * describe：粉圈fragment
 */
public class PowderCircleFragment extends BaseFragment<MainPowderCirlePresenter, MainPowderCirleModel> implements MainPowderCirleContract.View {

    /**
     * The binding class fills these bound fields when the view is bound and nulls them on unbind.
     */
    @BindView(R.id.moretab_indicator)
    ScrollIndicatorView moretabIndicator;
    @BindView(R.id.moretab_viewPager)
    ViewPager moretabViewPager;
    @BindView(R.id.iv_empty)
    TextView ivEmpty;
    @BindView(R.id.ibtn_publish)
    ImageButton ibtnPublish;
    @BindView(R.id.relative_bottom)
    RelativeLayout relativeBottom;
    /**
     * Replaced on every pager rebuild, so listeners must be attached again to each new instance.
     */
    private IndicatorViewPager indicatorViewPager;
    /**
     * Static, so it holds the search box of whichever fragment last ran initView, until that
     * fragment's view is destroyed.
     */
    public static EditText tvSearch;
    /**
     * Tab data; position i in this list is tab i, which the page listener relies on when it looks
     * up the selected id.
     */
    private List<MainPowderCirleBean.DataBean.RecordsBean> list = new ArrayList<>();

    public static PowderCircleFragment newInstance() {
        return new PowderCircleFragment();
    }

    @Override
    public void initPresenter() {
        // Gives the presenter this fragment as view and mModel as model; getArticlePage in
        // initView depends on both.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        /**
         * 状态栏透明
         */
        QMUIStatusBarHelper.translucent(requireActivity());
        // The search box is not in the binding class, so it is looked up by id here and stored in
        // the static field.
        tvSearch = rootView.findViewById(R.id.tv_search);
        Utils.setEditTextInputSpace(tvSearch, 0);
        moretabIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(getResources().getColor(R.color.orange_FFA943), Color.WHITE).setSize(16, 16));
        ScrollBar scrollBar = new DrawableBar(getContext(), R.mipmap.tab_triangle_icon, ScrollBar.Gravity.BOTTOM_FLOAT);
        moretabIndicator.setScrollBar(scrollBar);
        moretabIndicator.setSplitAuto(false);
        moretabIndicator.setCurrentItem(0);

        // Placeholder tab, so the pager has one page before any response arrives; -1 + "" yields
        // the string "-1".
        MainPowderCirleBean.DataBean.RecordsBean recordsBean1 = new MainPowderCirleBean.DataBean.RecordsBean();
        recordsBean1.setName(getString(R.string.powder_title_new));
        recordsBean1.setId(-1 + "");
        if (list == null) {
            list = new ArrayList<>();
        }
        // The list outlives the view, so clearing it first keeps a re-run of initView from
        // stacking a second placeholder tab.
        list.clear();
        list.add(0, recordsBean1);

        moretabViewPager.setOffscreenPageLimit(1);
        indicatorViewPager = new IndicatorViewPager(moretabIndicator, moretabViewPager);
        PowderCircleAdapter adapter = new PowderCircleAdapter(getChildFragmentManager(), getContext(), list);
        indicatorViewPager.setAdapter(adapter);
        // Must come after indicatorViewPager is created, since setListeners registers on it.
        setListeners();
        // Asks the server for the topic list; returnMainPowderCirleBean rebuilds the pager with it.
        mPresenter.getArticlePage(false);
    }

    @OnClick(R.id.ibtn_publish)
    public void onViewClicked() {
        // A missing key reads as "", so both an absent and an empty token lead to the login
        // screen.
        String TOKEN = EasySP.init(getActivity()).getString("TOKEN", "");
        if (!TextUtils.isEmpty(TOKEN)) {
            startActivity(new Intent(getActivity(), PublishActivity.class));
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    /**
     * Called after every pager build, because each new IndicatorViewPager starts with no
     * page-change listener.
     */
    private void setListeners() {
        tvSearch.setOnEditorActionListener((v, i, event) -> {
            Log.e("22", "=======tvSearch====i=====" + i);
            // IME_NULL covers the Enter key; returning true consumes the action, and false leaves
            // other actions to default handling.
            if (i == EditorInfo.IME_ACTION_SEARCH || i == EditorInfo.IME_NULL) {
                Utils.hintSoftInputFormWindow(tvSearch);
                //搜索
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setType(1);
                // The text is trimmed and may be empty; the event is posted either way.
                messageEvent.setContent(tvSearch.getText().toString().trim());
                EventBus.getDefault().post(messageEvent);
                return true;
            }
            return false;
        });

        indicatorViewPager.setOnIndicatorPageChangeListener((preItem, currentItem) -> {
            // Reads the same list the adapter was built from; for example, with two server
            // records, tabs 0..2 map to "-1", record 0 and record 1.
            String classId = list.get(currentItem).getId();
            MessageEvent messageEvent = new MessageEvent();
            messageEvent.setType(2);
            messageEvent.setClassId(classId);
            EventBus.getDefault().post(messageEvent);
        });
    }

    @Override
    public void returnMainPowderCirleBean(MainPowderCirleBean mainPowderCirleBean) {
        // Code 0 is success; code 5 clears the stored token and requests again; any other code
        // shows the server message as a toast.
        if (mainPowderCirleBean.getCode() == 0) {
            MainPowderCirleBean.DataBean.RecordsBean recordsBean1 = new MainPowderCirleBean.DataBean.RecordsBean();
            recordsBean1.setName(getString(R.string.powder_title_new));
            recordsBean1.setId(-1 + "");
            // The server's own records list becomes the tab list and is modified in place, so
            // server record k ends up at tab k+1 after the insert below.
            list = mainPowderCirleBean.getData().getRecords();
            if (list == null) {
                list = new ArrayList<>();
            }
            Log.e("22", "returnMainPowderCirleBean: >>>>>>>>>>" + mainPowderCirleBean.getData().getRecords());
            list.add(0, recordsBean1);
            // After the real list arrives, up to three pages on each side stay alive, compared
            // with one for the placeholder pager.
            moretabViewPager.setOffscreenPageLimit(3);
            indicatorViewPager = new IndicatorViewPager(moretabIndicator, moretabViewPager);
            PowderCircleAdapter adapter = new PowderCircleAdapter(getChildFragmentManager(), getContext(), list);
            indicatorViewPager.setAdapter(adapter);
            setListeners();
        } else if (mainPowderCirleBean.getCode() == 5) {
            EasySP.init(getActivity()).putString("TOKEN", "");
            // The repeat request runs after the token is blanked, so it is sent with an empty
            // TOKEN value.
            mPresenter.getArticlePage(false);
        } else {
            ToastUitl.showShort(mainPowderCirleBean.getMsg());
        }

    }

    @Override
    public void stopLoading() {
        ivEmpty.setVisibility(View.GONE);
    }

    @Override
    public void showErrorTip(String msg) {
        // The message itself is not shown; only the empty/error view becomes visible.
        ivEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_powder_circle;
    }

    @Override
    public void onDestroyView() {
        // Clears the static field only if it still points at this fragment's box, so a newer
        // fragment's box set by its own initView is left alone.
        if (rootView != null && tvSearch == rootView.findViewById(R.id.tv_search)) {
            tvSearch = null;
        }
        super.onDestroyView();
    }

    @Override
    public void showLoading(String title) {
    }

}
