/*
 * Shows a paged list of users chosen by the sourceType extra, titled as focus for "0" and fans for
 * "1". Tapping a row opens CarInfoActivity, and a row button sends focusCancel. Pages of 10 are
 * requested with current as the page number: onResume and pull-to-refresh reset it to 1, load-more
 * increments it, and showErrorTip steps it back when a load-more fails. returnFocusBean(FocusBean)
 * replaces the list on page 1 and appends on later pages. A code of 5 clears the TOKEN and retries
 * once, guarded by tokenCleared, and a successful focusCancel reloads from page 1.
 */
package com.fenlerix.monotroch.ui.mine.focus;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.adapter.FocusAdapter;
import com.fenlerix.monotroch.base.EasySP;
import com.fenlerix.monotroch.base.base.BaseActivity;
import com.fenlerix.monotroch.base.base.BaseViewHolder;
import com.fenlerix.monotroch.base.commonutils.LogUtils;
import com.fenlerix.monotroch.base.commonutils.ToastUitl;
import com.fenlerix.monotroch.bean.CommonBean;
import com.fenlerix.monotroch.bean.FocusBean;
import com.fenlerix.monotroch.ui.discover.carinfo.CarInfoActivity;
import com.fenlerix.monotroch.view.GridItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FocusFansActivity extends BaseActivity<FocusFansPresenter, FocusFansModel> implements FocusFansContract.View {
    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.rc_focus)
    RecyclerView rcFocus;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_empty)
    TextView ivEmpty;

    /**
     * Must be supplied by the starting Intent, since initView and the row click handler call
     * equals on it.
     */
    private String source;
    private FocusAdapter focusAdapter;

    /**
     * Page number of the latest request, starting at 1; returnFocusBean reads it to choose between
     * replacing and appending.
     */
    private int current = 1;
    /**
     * Set by the first code 5 so a second one in a row stops the retries; any code 0 response
     * resets it.
     */
    private boolean tokenCleared = false;
    /**
     * Rows shown by the adapter; on page 1 it becomes the response's own records list, and later
     * pages append to that list.
     */
    private List<FocusBean.DataBean.RecordsBean> list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_focus_fans_z;
    }


    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        QMUIStatusBarHelper.translucent(this);
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.black_16182D));
        topBar.addLeftImageButton(R.mipmap.arr_left, R.mipmap.arr_left).setOnClickListener(v -> finish());

        source = getIntent().getStringExtra("sourceType");

        // Any value other than "0" or "1" leaves the title unset.
        if (source.equals("0")) {
            topBar.setTitle(R.string.mine_focus).setTextColor(ContextCompat.getColor(this, R.color.white));
        } else if (source.equals("1")) {
            topBar.setTitle(R.string.mine_fans).setTextColor(ContextCompat.getColor(this, R.color.white));
        }
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        focusAdapter = new FocusAdapter(FocusFansActivity.this, R.layout.focus_item_z, 1);
        focusAdapter.setSource(source);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(FocusFansActivity.this, RecyclerView.VERTICAL, false);
        rcFocus.setLayoutManager(layoutManager1);
        rcFocus.setAdapter(focusAdapter);

        GridItemDecoration gridItemDecoration = new GridItemDecoration(this, DividerItemDecoration.VERTICAL);
        gridItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
        rcFocus.addItemDecoration(gridItemDecoration);
        // The adapter starts with the empty list; rows arrive once onResume requests page 1.
        focusAdapter.refreshAdapter(list);
        setListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1, so the list is replaced rather than appended to.
        current = 1;
        mPresenter.getFocusFans(source, current, 10);
    }

    private void setListeners() {
        // A pull-to-refresh restarts from page 1, so returnFocusBean replaces the list instead of
        // appending.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            current = 1;
            mPresenter.getFocusFans(source, current, 10);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the request is sent; showErrorTip undoes this if the load fails.
            current++;
            mPresenter.getFocusFans(source, current, 10);
        });
        focusAdapter.setOnClickCancelOrCor((position, bean) -> {
            LogUtils.loge("========position==========" + position);
            // On the "0" list a cancel first goes through a confirmation dialog; on any other list
            // focusCancel is sent at once with the row's userId.
            if (source.equals("0")) {
                showCancelDialog(bean);
            } else  {
                Map<String, Object> parasm = new HashMap<>();
                parasm.put("userId", bean.getUserId());
                mPresenter.focusCancel(parasm);
            }
        });
        focusAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<FocusBean.DataBean.RecordsBean>() {
            @Override
            public void onItemClick(BaseViewHolder viewHolder, int position, FocusBean.DataBean.RecordsBean itemData, Object type) {
                Intent intent = new Intent(FocusFansActivity.this, CarInfoActivity.class);
                // Only the row's userId is passed on; CarInfoActivity loads the rest itself.
                intent.putExtra("userId", itemData.getUserId());
                startActivity(intent);

            }

            @Override
            public void onItemLongClick(BaseViewHolder viewHolder, int position, FocusBean.DataBean.RecordsBean itemData, Object type) {

            }
        });
    }

    private void showCancelDialog(FocusBean.DataBean.RecordsBean bean) {
        QMUIDialog.CheckBoxMessageDialogBuilder builder = new QMUIDialog.CheckBoxMessageDialogBuilder(FocusFansActivity.this);
        // Only the focus_que action sends the request; the other action just closes the dialog.
        builder
                .setTitle(getResources().getString(R.string.focus_cancel_mess))
                .setChecked(true)
                .addAction(getResources().getString(R.string.focus_cancel), (dialog, index) -> dialog.dismiss())
                .addAction(getResources().getString(R.string.focus_que), (dialog, index) -> {
                    dialog.dismiss();
                    Map<String, Object> parasm = new HashMap<>();
                    parasm.put("userId", bean.getUserId());
                    mPresenter.focusCancel(parasm);

                }).show();
    }

    /**
     * Left empty; during list loads, refreshLayout's own header and footer are the only progress
     * shown.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        // Example: a load-more of page 3 fails, so current goes from 3 back to 2 and the next
        // load-more asks for page 3 again. A failed refresh is not loading, so current stays at 1.
        if (refreshLayout.isLoading() && current > 1) {
            current--;
        }
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        ToastUitl.showShort(msg);
    }

    @Override
    public void returnFocusBean(FocusBean focusBean) {
        if (focusBean.getCode() == 0) {
            tokenCleared = false;
            // Fewer than 10 records marks the last page. For example, 7 records turns load-more
            // off, while exactly 10 keeps it on even if the next page is empty.
            if (focusBean.getData().getRecords().size() < 10) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
            // list is replaced rather than filled, so the old records list is cleared and then
            // dropped.
            if (current == 1) {
                list.clear();
                list = focusBean.getData().getRecords();
                refreshLayout.finishRefresh();
            } else {
                list.addAll(focusBean.getData().getRecords());
                refreshLayout.finishLoadMore();
            }
            Log.e("22", "list.size: >>>>>>>>>>" + list.size());
            focusAdapter.refreshAdapter(list);
            // The empty text is shown after every successful load that leaves no rows, on any
            // page.
            if (list.size() == 0) {
                ivEmpty.setVisibility(View.VISIBLE);
            } else {
                ivEmpty.setVisibility(View.GONE);
            }
        } else if(focusBean.getCode() == 5) {
            // Code 5 clears the stored TOKEN, shows the message and requests the same page once more.
            EasySP.init(this).putString("TOKEN", "");
            ToastUitl.showShort(focusBean.getMsg());
            // The first code 5 requests the same page again. A second code 5 before any success
            // ends refresh and load-more as failed.
            if (!tokenCleared) {
                tokenCleared = true;
                mPresenter.getFocusFans( source, current, 10);
            } else {
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }

        } else {
            Log.e("TAG", "returnFocusBean: >>>>>>>>>>>>>>>>>我的粉丝");
            ToastUitl.showShort(focusBean.getMsg());
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void returnFocusBean(CommonBean commonBean) {
        // After a successful cancel the whole list reloads from page 1, so the changed row comes
        // back in the state the server reports.
        if (commonBean.getCode() == 0) {
            current = 1;
            mPresenter.getFocusFans(source, current, 10);
        }else if(commonBean.getCode() == 5) {
            EasySP.init(this).putString("TOKEN", "");
            ToastUitl.showShort(commonBean.getMsg());

        }  else {
            ToastUitl.showShort(commonBean.getMsg());
        }
    }
}
