/*
 * Shows a paged list of notices (newsType "0") using MessageAdapter in a pull-to-refresh
 * RecyclerView. initView sets up the header, footer and adapter, loads page 1 of 10, then attaches
 * the listeners. Refresh resets and load-more advances the shared page counter before each
 * presenter request. returnMessageBean and showErrorTip read that counter to replace, append or
 * roll back. Tapping a row passes the whole record to MessageDetailActivity under the key
 * "MessDetailBean".
 */
package com.fenlerix.monotroch.ui.mine.messDetail;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.adapter.MessageAdapter;
import com.fenlerix.monotroch.base.EasySP;
import com.fenlerix.monotroch.base.base.BaseFragment;
import com.fenlerix.monotroch.base.base.BaseViewHolder;
import com.fenlerix.monotroch.base.commonutils.ToastUitl;
import com.fenlerix.monotroch.bean.MessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告
 */
public class MessageDetailFragment extends BaseFragment<MessPresenter, MessModel> implements MessContract.View {

    @BindView(R.id.rc_mess)
    RecyclerView rcMess;
    @BindView(R.id.iv_empty)
    TextView ivEmpty;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MessageAdapter messageAdapter;
    /**
     * 1-based page of the latest request; showErrorTip decrements it when a load-more fails.
     */
    private int current = 1;
    /**
     * Accumulated notices shown in the adapter: page 1 replaces them and later pages append to
     * them.
     */
    private List<MessageBean.DataBean.RecordsBean> list = new ArrayList<>();
    /**
     * Category value for notices; the comment and like screens use "1" and "2".
     */
    private String newsType="0";
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        messageAdapter = new MessageAdapter(getActivity(), R.layout.mess_item_z, 1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rcMess.setLayoutManager(layoutManager);
        rcMess.setAdapter(messageAdapter);
        // The initial page is requested before the listeners exist; the reply arrives through
        // returnMessageBean.
        mPresenter.getMessPage(newsType,current,10);
        setListeners();
    }

    private void setListeners() {
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // Restarting at page 1 makes the reply replace the list.
            current = 1;
            mPresenter.getMessPage(newsType,current,10);
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // Incremented ahead of the request so a failure can step it back.
            current++;
            mPresenter.getMessPage(newsType,current,10);
        });
        messageAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<MessageBean.DataBean.RecordsBean>() {
            @Override
            public void onItemClick(BaseViewHolder holder, int position, MessageBean.DataBean.RecordsBean item, Object type) {
                Log.e("22","=======getId======="+item.getId());
                Bundle bundle=new Bundle();
                // The record itself travels in the bundle, so the detail screen needs no further
                // request.
                bundle.putSerializable("MessDetailBean",item);
                startActivity(MessageDetailActivity.class,bundle);
            }

            @Override
            public void onItemLongClick(BaseViewHolder holder, int position, MessageBean.DataBean.RecordsBean item, Object type) {

            }
        });
    }

    @Override
    public void returnMessageBean(MessageBean messageBean) {
        if (messageBean.getCode() == 0) {
            // A short page ends paging. For example, 9 records disable load-more, while 10 leave
            // it enabled even if no more exist.
            if (messageBean.getData().getRecords().size() < 10) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }

            // For page 1 the field takes the server's list, and later pages are added to it.
            if (current == 1) {
                list.clear();
                list = messageBean.getData().getRecords();
                refreshLayout.finishRefresh();
            } else {
                list.addAll(messageBean.getData().getRecords());
                refreshLayout.finishLoadMore();
            }
            Log.e("22", "list.size: >>>>>>>>>>" + list.size());
            messageAdapter.refreshAdapter(list);
            // The empty-state text is visible only when the collected list is empty.
            if (list.size() == 0) {
                ivEmpty.setVisibility(View.VISIBLE);
            } else {
                ivEmpty.setVisibility(View.GONE);
            }
        } else if (messageBean.getCode() == 5) {
            // 清除 token 后重新请求
            EasySP.init(getActivity()).putString("TOKEN", "");
            ToastUitl.showShort(messageBean.getMsg());
            // Requests the same page again without ending the refresh or load-more animation.
            mPresenter.getMessPage(newsType,current,10);
        } else {
            // Other codes reuse the failure path: the page is rolled back and the message is
            // shown.
            showErrorTip(messageBean.getMsg());
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_message_z;
    }
    @Override
    public void showErrorTip(String msg) {
        // On a failed load-more (current > 1) the page is stepped back, e.g. 3 to 2, and the
        // footer ends as failed. On page 1 the header refresh ends as failed. The message is then
        // shown in either case.
        if (current > 1) {
            current--;
            refreshLayout.finishLoadMore(false);
        } else {
            refreshLayout.finishRefresh(false);
        }
        ToastUitl.showShort(msg);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }
}
