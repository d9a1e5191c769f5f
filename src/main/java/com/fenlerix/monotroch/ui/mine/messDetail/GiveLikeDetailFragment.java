/*
 * Shows a paged list of like messages (newsType "2") in a pull-to-refresh RecyclerView, using the
 * shared CommentsAdapter. initView configures the header, footer and adapter, requests page 1 of
 * 10, then attaches the listeners. Refresh and load-more change the shared page counter before
 * each presenter request. returnMessageBean replaces or appends records depending on that counter,
 * and showErrorTip rolls it back. Tapping a row opens DynamicActivity for the record's toUserId.
 */
package com.fenlerix.monotroch.ui.mine.messDetail;

import android.content.Intent;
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
import com.fenlerix.monotroch.adapter.CommentsAdapter;
import com.fenlerix.monotroch.base.EasySP;
import com.fenlerix.monotroch.base.base.BaseFragment;
import com.fenlerix.monotroch.base.base.BaseViewHolder;
import com.fenlerix.monotroch.base.commonutils.LogUtils;
import com.fenlerix.monotroch.base.commonutils.ToastUitl;
import com.fenlerix.monotroch.bean.MessageBean;
import com.fenlerix.monotroch.ui.mine.dynamic.DynamicActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 赞我的
 */
public class GiveLikeDetailFragment extends BaseFragment<MessPresenter, MessModel> implements MessContract.View {

    @BindView(R.id.rc_mess)
    RecyclerView rcMess;
    @BindView(R.id.iv_empty)
    TextView ivEmpty;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private CommentsAdapter commentsAdapter;
    /**
     * 1-based page number of the latest request; it is advanced before load-more and decremented
     * again in showErrorTip.
     */
    private int current = 1;
    /**
     * Records currently shown: the server's list for page 1, with later pages appended to it.
     */
    private List<MessageBean.DataBean.RecordsBean> list = new ArrayList<>();
    /**
     * Category value sent with every page request for this screen.
     */
    private String newsType="2";
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        commentsAdapter = new CommentsAdapter(getActivity(), R.layout.comments_item_z, 1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rcMess.setLayoutManager(layoutManager);
        rcMess.setAdapter(commentsAdapter);
        // Tells the shared adapter it is serving this screen; CommentsDetailFragment passes 0.
        commentsAdapter.setType(1);
        mPresenter.getMessPage(newsType,current,10);
        setListeners();
    }

    private void setListeners() {
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // Resetting to 1 makes returnMessageBean replace the list rather than append.
            current = 1;
            mPresenter.getMessPage(newsType,current,10);
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // Incremented before sending, so a failed page can be undone by showErrorTip.
            current++;
            mPresenter.getMessPage(newsType,current,10);
        });
        commentsAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<MessageBean.DataBean.RecordsBean>() {
            @Override
            public void onItemClick(BaseViewHolder holder, int position, MessageBean.DataBean.RecordsBean item, Object type) {
                LogUtils.loge("comments");
                Intent intent=new Intent(getActivity(), DynamicActivity.class);
                // Opens the dynamic screen with source type "4" for the record's toUserId.
                intent.putExtra("sourceType","4");
                intent.putExtra("userId",item.getToUserId());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(BaseViewHolder holder, int position, MessageBean.DataBean.RecordsBean item, Object type) {

            }
        });
    }

    @Override
    public void returnMessageBean(MessageBean messageBean) {
        if (messageBean.getCode() == 0) {
            // Fewer than the requested 10 records ends paging. For example, 4 records disable
            // load-more, while a full page of 10 keeps it enabled.
            if (messageBean.getData().getRecords().size() < 10) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }

            // Page 1 swaps in the server's list; later pages are added to the current one.
            if (current == 1) {
                list.clear();
                list = messageBean.getData().getRecords();
                refreshLayout.finishRefresh();
            } else {
                list.addAll(messageBean.getData().getRecords());
                refreshLayout.finishLoadMore();
            }
            Log.e("22", "list.size: >>>>>>>>>>" + list.size());
            commentsAdapter.refreshAdapter(list);
            // The empty text appears only when no records have been collected at all.
            if (list.size() == 0) {
                ivEmpty.setVisibility(View.VISIBLE);
            } else {
                ivEmpty.setVisibility(View.GONE);
            }
        } else if (messageBean.getCode() == 5) {
            // 清除 token 后重新请求
            EasySP.init(getActivity()).putString("TOKEN", "");
            ToastUitl.showShort(messageBean.getMsg());
            // Repeats the request with the same page number; no refresh animation is finished on
            // this path.
            mPresenter.getMessPage(newsType,current,10);
        } else {
            // Other codes take the same path as a network failure, so the page is rolled back and
            // the message is shown.
            showErrorTip(messageBean.getMsg());
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_message_z;
    }
    @Override
    public void showErrorTip(String msg) {
        // Called both for network errors and for unexpected codes. On a load-more it steps the
        // page back (e.g. 2 to 1) before ending the footer. finishLoadMore and finishRefresh are
        // called without a success flag here, whereas the comment and notice screens pass false.
        // The message is then shown as a toast.
        if (current > 1) {
            current--;
            refreshLayout.finishLoadMore();
        } else {
            refreshLayout.finishRefresh();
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
