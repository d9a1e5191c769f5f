/*
 * Shows the user's bound devices as a paged list with pull-to-refresh, load-more, an empty-state
 * view and an unbind dialog. Every list request goes through the presenter with the page number
 * held in current. returnDeviceListBean replaces the list when current is 1 and appends to it
 * otherwise. The top-bar button and the empty view both open ScanActivity for a result, and any
 * RESULT_OK reloads from page one. Response code 0 counts as success, and code 5 also clears the
 * stored TOKEN; the other codes only show the server message.
 */
package com.fenlerix.monotroch.ui.mine.device;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.adapter.MineDeviceAdapter;
import com.fenlerix.monotroch.base.EasySP;
import com.fenlerix.monotroch.base.base.BaseActivity;
import com.fenlerix.monotroch.base.commonutils.ToastUitl;
import com.fenlerix.monotroch.bean.CommonBean;
import com.fenlerix.monotroch.bean.DeviceListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceListActivity extends BaseActivity<DevicePresenter, DeviceModel> implements DeviceContract.View {
    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    private MineDeviceAdapter adapter;
    /**
     * A value of 1 makes the next successful response replace the list instead of appending to it.
     */
    private int current = 1;//页码
    /**
     * Holds every record loaded so far across pages; the adapter is refreshed with this whole
     * list, not with one page.
     */
    private List<DeviceListBean.DataBean.RecordsBean> list = new ArrayList<>();

    @Override
    public void initPresenter() {
        // Gives the presenter this view and the model; the getDeviceList calls in initView and
        // later need both to be set.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any activity that returns RESULT_OK here reloads the
        // first page.
        if (resultCode == Activity.RESULT_OK) {
            current = 1;
            // Full reloads, refresh and load-more all ask for page size 10.
            mPresenter.getDeviceList(current, 10);
        }
    }

    @Override
    public void initView() {
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        QMUIStatusBarHelper.translucent(this);
        topBar.setTitle(R.string.device_title).setTextColor(ContextCompat.getColor(this, R.color.white));
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.black_16182D));
        QMUIAlphaImageButton leftButton = topBar.addLeftImageButton(R.mipmap.arr_left,
                R.mipmap.arr_left);
        leftButton.setOnClickListener(v -> finish());
        TextView rightTextView = topBar.addRightTextButton(R.string.device_right,
                R.string.device_right);
        rightTextView.setTextColor(ContextCompat.getColor(this, R.color.white));
        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DeviceListActivity.this, ScanActivity.class);
                startActivityForResult(intent, 8228);
            }
        });

        //adapter
        createAdapter();
        //设置监听
        setListeners();
        mPresenter.getDeviceList(current, 10);
    }

    private void setListeners() {
        refreshLayout.setOnRefreshListener(yRefreshLayout -> {
            current = 1;
            mPresenter.getDeviceList(current, 10);
        });
        refreshLayout.setOnLoadMoreListener(yRefreshLayout -> {
            // The page is raised before the request and lowered again if the request fails or the
            // response carries an error code.
            current++;
            mPresenter.getDeviceList(current, 10);
        });
        tvEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DeviceListActivity.this, ScanActivity.class);
                startActivityForResult(intent, 8228);
            }
        });
    }

    private void createAdapter() {
        adapter = new MineDeviceAdapter(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        // Only the unbind callback acts; a plain item click is ignored.
        adapter.setOnClickFocusCar(new MineDeviceAdapter.OnClickListener() {
            @Override
            public void onUnbindListener(int position, DeviceListBean.DataBean.RecordsBean bean) {
                showUnbindDeviceDialog(position, bean);
            }

            @Override
            public void onClickListener(int position, DeviceListBean.DataBean.RecordsBean bean) {

            }
        });
    }

    /**
     * 解绑设备
     *
     * @param bean
     */
    public void showUnbindDeviceDialog(int position, DeviceListBean.DataBean.RecordsBean bean) {
        // Confirming sends the record's code as the "code" parameter. The list is reloaded only
        // after returnUnbindResult sees success.
        new QMUIDialog.CheckBoxMessageDialogBuilder(this)
                .setTitle(getResources().getString(R.string.device_unbind_tips))
                .setChecked(true)
                .addAction(getResources().getString(R.string.focus_cancel), (dialog, index) -> dialog.dismiss())
                .addAction(getResources().getString(R.string.focus_que), (dialog, index) -> {
                    Map<String, Object> map = new HashMap<>();
                    map.put("code", bean.getCode());
                    mPresenter.unbindDevice(map);
                    dialog.dismiss();
                })
                .show();
    }

    @Override
    public void returnDeviceListBean(DeviceListBean bean) {
        // Both spinners are ended first because this one callback serves refresh, load-more and
        // full reloads.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // An error code on a load-more undoes the page raised by the listener. Asking for page 3
        // and getting a non-zero code leaves current at 2, so the next load-more asks for page 3
        // again. Page 1 is never lowered.
        if (bean.getCode() != 0 && current > 1) {
            current--;
        }
        if (bean.getCode() == 0) {
            // On page 1 the old records are dropped so that a refresh or reload does not duplicate
            // them.
            if (current == 1) {
                list.clear();
            }
            if (bean.getData() != null && bean.getData().getRecords() != null) {
                list.addAll(bean.getData().getRecords());
                adapter.refreshAdapter(list);
            }
            // The empty view shows only when no records are held at all, whatever page was asked
            // for.
            if (list.size() > 0) {
                recyclerview.setVisibility(View.VISIBLE);
                tvEmpty.setVisibility(View.GONE);
            } else {
                recyclerview.setVisibility(View.GONE);
                tvEmpty.setVisibility(View.VISIBLE);
            }
        } else if (bean.getCode() == 5) {
            // This token reset is the only thing that sets code 5 apart from the other error
            // codes; both paths show the message.
            EasySP.init(this).putString("TOKEN", "");//清空token值
            ToastUitl.showShort(bean.getMsg());
        } else {
            ToastUitl.showShort(bean.getMsg());
        }
    }

    @Override
    public void returnBindResult(CommonBean bean) {

    }

    @Override
    public void returnUnbindResult(CommonBean bean) {
        if (bean.getCode() == 0) {
            ToastUitl.showShort(getResources().getString(R.string.device_unbind_ok));
            // After an unbind succeeds, the list is fetched again from page 1 and rebuilt from
            // what the server returns.
            current = 1;
            mPresenter.getDeviceList(current, 10);
        } else if (bean.getCode() == 5) {
            EasySP.init(this).putString("TOKEN", "");//清空token值
            ToastUitl.showShort(bean.getMsg());
        } else {
            ToastUitl.showShort(bean.getMsg());
        }
    }

    /**
     * The loading hooks are empty. A failed request ends the spinners, takes back a load-more page
     * and shows the message.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        // isLoading is read before the spinners are ended, while it still tells a load-more apart
        // from a refresh. A failed refresh leaves current unchanged.
        if (refreshLayout.isLoading() && current > 1) {
            current--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        ToastUitl.showShort(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_list;
    }
}
