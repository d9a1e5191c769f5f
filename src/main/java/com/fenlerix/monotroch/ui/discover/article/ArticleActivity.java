/*
 * Shows a paged, pull-to-refresh list of article records, ten per page. initView sets up the
 * refresh layout and adapter and asks the presenter for page 1. The refresh and load-more
 * listeners reset or advance the shared page counter current before each new request.
 * returnConsult reads that same counter to decide whether a response replaces the list or extends
 * it. Tapping a row opens ConsultDetailActivity for that row's record.
 */
package com.fenlerix.monotroch.ui.discover.article;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.adapter.ArticleMostAdapter;
import com.fenlerix.monotroch.base.EasySP;
import com.fenlerix.monotroch.base.base.BaseActivity;
import com.fenlerix.monotroch.base.base.BaseViewHolder;
import com.fenlerix.monotroch.base.commonutils.ToastUitl;
import com.fenlerix.monotroch.bean.ArticleBean;
import com.fenlerix.monotroch.ui.discover.detail.ConsultDetailActivity;
import com.fenlerix.monotroch.view.GridItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ArticleActivity extends BaseActivity<ArticlePresenter, ArticleModel> implements ArticleContract.View {

    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.rc_article)
    RecyclerView rcArticle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_empty)
    TextView ivEmpty;
    private ArticleMostAdapter mostAdapter;
    /**
     * Rows handed to the adapter. The page-1 records replace it on refresh, and later pages are
     * appended to it.
     */
    private List<ArticleBean.DataBean.RecordsBean> consultList = new ArrayList<ArticleBean.DataBean.RecordsBean>();
    /**
     * 1-based page number of the latest request. returnConsult assumes it still matches the page
     * that produced the response it is handling.
     */
    private int current = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_z;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        QMUIStatusBarHelper.translucent(this);
        topBar.setTitle(R.string.discover_article).setTextColor(ContextCompat.getColor(this, R.color.white));
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.black_16182D));
        topBar.addLeftImageButton(R.mipmap.arr_left, R.mipmap.arr_left).setOnClickListener(view -> finish());
        mostAdapter = new ArticleMostAdapter(this, R.layout.article_most_item_z, 1);
        LinearLayoutManager mc = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rcArticle.setLayoutManager(mc);
        rcArticle.setAdapter(mostAdapter);
        GridItemDecoration decoration = new GridItemDecoration(this, 1);
        decoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
        rcArticle.addItemDecoration(decoration);
        // The first load runs before the listeners are attached, with page 1 and page size 10. The
        // size must match the threshold of 10 checked in returnConsult.
        mPresenter.getConsultList(current, 10);
        setListeners();
    }

    private void setListeners() {
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // Pull-to-refresh always restarts from page 1, so returnConsult replaces the list
            // instead of appending to it.
            current = 1;
            mPresenter.getConsultList(current, 10);
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // The counter is incremented before the request. On a non-zero response code,
            // returnConsult decrements it again, so the next load-more asks for the same page.
            current++;
            mPresenter.getConsultList(current, 10);
        });
        mostAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<ArticleBean.DataBean.RecordsBean>() {
            @Override
            public void onItemClick(BaseViewHolder holder, int position, ArticleBean.DataBean.RecordsBean itemData, Object type) {
                Intent intent = new Intent(ArticleActivity.this, ConsultDetailActivity.class);
                // The detail screen receives the record id under the "id" extra.
                intent.putExtra("id", itemData.getId());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(BaseViewHolder holder, int position, ArticleBean.DataBean.RecordsBean itemData, Object type) {

            }
        });
    }


    /**
     * Code 0 updates the list. Code 5 clears the stored TOKEN and shows the message. Any other
     * code only shows the message. The list is touched only on code 0; on other codes the pending
     * indicator is finished and a load-more page counter is stepped back.
     */
    @Override
    public void returnConsult(ArticleBean bean) {
        if (bean.getCode() == 0) {
            // A page shorter than the page size is treated as the last one. For example, 7 records
            // turns load-more off, while exactly 10 leaves it on. A final page of exactly 10
            // therefore allows one more request, which returns an empty page.
            if (bean.getData().getRecords().size() < 10) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
            if (current == 1) {
                consultList.clear();
                // On page 1 the list becomes the response's own records list, and later pages are
                // appended into that list.
                consultList = bean.getData().getRecords();
                refreshLayout.finishRefresh();
            } else {
                consultList.addAll(bean.getData().getRecords());
                refreshLayout.finishLoadMore();
            }
            mostAdapter.refreshAdapter(consultList);
            // The empty marker reflects the whole accumulated list, not only the latest page.
            if (consultList.size() == 0) {
                ivEmpty.setVisibility(View.VISIBLE);
            } else {
                ivEmpty.setVisibility(View.GONE);
            }
        } else if (bean.getCode() == 5) {
            //token 状态修改
            EasySP.init(this).putString("TOKEN", "");
            ToastUitl.showShort(bean.getMsg());
        } else {
            ToastUitl.showShort(bean.getMsg());
        }
        if (bean.getCode() != 0) {
            // On failure, a page-1 request ends the refresh as failed. A later page also undoes
            // its increment: a failed request for page 3 leaves current at 2.
            if (current == 1) {
                refreshLayout.finishRefresh(false);
            } else {
                current--;
                refreshLayout.finishLoadMore(false);
            }
        }
    }


    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }
}
