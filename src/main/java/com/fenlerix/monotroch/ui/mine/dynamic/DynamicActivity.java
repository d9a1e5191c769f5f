/*
 * Lists one user's posts in pages of 10 and lets the viewer report, like, delete and comment on
 * them. getDynamicPage fetches page current, and returnDynamicBean replaces the list on page 1 and
 * appends later pages. Tapping a post's comments opens a bottom popup with its own paging state
 * (currentPop, listPop, type, total), which returnCommentsPop fills. A like is applied to the item
 * at once and undone by revertGive if the server rejects it or an error arrives. A response with
 * code 5 clears the stored TOKEN, after which the report, comment, like and delete clicks open
 * LoginActivity instead.
 */
package com.fenlerix.monotroch.ui.mine.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.zhouwei.library.CustomPopWindow;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.adapter.CommentPopAdapter;
import com.fenlerix.monotroch.adapter.DynamicAdapter;
import com.fenlerix.monotroch.base.EasySP;
import com.fenlerix.monotroch.base.Utils;
import com.fenlerix.monotroch.base.base.BaseActivity;
import com.fenlerix.monotroch.base.base.BaseViewHolder;
import com.fenlerix.monotroch.base.commonutils.LogUtils;
import com.fenlerix.monotroch.base.commonutils.ToastUitl;
import com.fenlerix.monotroch.bean.CommentPopBean;
import com.fenlerix.monotroch.bean.CommonBean;
import com.fenlerix.monotroch.bean.DynamicBean;
import com.fenlerix.monotroch.ui.login.login.LoginActivity;
import com.fenlerix.monotroch.ui.mine.report.ReportActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DynamicActivity extends BaseActivity<DynamicPresenter, DynamicModel>
        implements DynamicContract.View{


    @BindView(R.id.rc_dynamic)
    RecyclerView rcDynamic;
    @BindView(R.id.iv_empty)
    TextView ivEmpty;
    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private DynamicAdapter adapter;
    /**
     * source comes from the "sourceType" extra; it chooses the title and is passed to
     * DynamicAdapter. userId is the user whose posts are requested.
     */
    private String source, userId;

    /**
     * current is the post page and currentPop is the comment page, both starting at 1. type 0
     * means the last comment page was full, so more may exist, and 1 means it was short.
     */
    private int current = 1,currentPop = 1,type=0;
    private List<DynamicBean.DataBean.RecordsBean> list = new ArrayList<>();
    private List<CommentPopBean.DataBean.RecordsBean> listPop = new ArrayList<>();

    private TextView pop_tv_num,pop_iv_empty;
    private CustomPopWindow mCustomPopWindow;
    private SmartRefreshLayout refreshLayout_pop;
    private CommentPopAdapter popAdapter;
    private String articleId;
    /**
     * Parent comment id for the next comment sent. "-1" means a top-level comment; any other value
     * is the id of the comment tapped in the popup.
     */
    private String articleCommentPid = "-1";
    /**
     * Comment count as text from the server. It is shown in the popup header and parsed into the
     * open post's comment count.
     */
    private String total;
    /**
     * The post whose comment popup is open. posi is shared with pending likes, so whichever of the
     * two clicks came last sets it.
     */
    private DynamicBean.DataBean.RecordsBean recordsBean;
    private int posi;
    /**
     * The post whose like is waiting for a server reply, or null when none is pending. When it is
     * null, revertGive does nothing.
     */
    private DynamicBean.DataBean.RecordsBean giveBean;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_z;
    }

    @Override
    public void initView() {
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        QMUIStatusBarHelper.translucent(this);
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.black_16182D));
        topBar.addLeftImageButton(R.mipmap.arr_left, R.mipmap.arr_left)
                .setOnClickListener(v -> finish());

        source = getIntent().getStringExtra("sourceType");
        userId = getIntent().getStringExtra("userId");

        // Only "3" and "4" set a title; any other source leaves the top bar untitled.
        if (source.equals("3")) {
            topBar.setTitle(R.string.mine_release).setTextColor(ContextCompat.getColor(this, R.color.white));
        } else if (source.equals("4")) {
            topBar.setTitle(R.string.mine_dynamic).setTextColor(ContextCompat.getColor(this, R.color.white));
        }

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        // The adapter receives list now. returnDynamicBean passes list again through setDate
        // because the field may later point to a different list.
        adapter = new DynamicAdapter(this,source, list);
        LinearLayoutManager manager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        rcDynamic.setLayoutManager(manager);
        rcDynamic.setAdapter(adapter);

        // The page size is 10, matching the "< 10" checks in returnDynamicBean and
        // returnCommentsPop that decide whether another page may exist.
        mPresenter.getDynamicPage(userId, "", "", current, 10);

        setListeners();
    }

    private void setListeners() {

        //SmartRefreshLayout刷新
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Refreshing restarts at page 1, so returnDynamicBean replaces the list instead of
            // appending to it.
            current = 1;
            mPresenter.getDynamicPage(userId, "", "", current, 10);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // current is raised before the request. If the page fails, returnDynamicBean's error
            // branch or showErrorTip lowers it again, so the next load-more asks for the same
            // page.
            current++;
            mPresenter.getDynamicPage(userId, "", "", current, 10);

        });

        adapter.setOnClickImageVideo((i, video) -> {

        });

        adapter.setOnClickReport((i, bean) -> {
            // An empty TOKEN means there is no signed-in session. The user is sent to
            // LoginActivity with type 1 instead of reporting.
            if (!TextUtils.isEmpty(EasySP.init(DynamicActivity.this).getString("TOKEN", ""))){
                Intent intent = new Intent(this, ReportActivity.class);
                intent.putExtra("reportArticleId", bean.getId());
                // Report type "0" is sent for a post, while the popup's report handler sends "1"
                // for a comment.
                intent.putExtra("reportArticleType","0");
                startActivity(intent);
            }else {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                startActivity(LoginActivity.class, bundle);
            }

        });

        adapter.setOnClickComments((posi, recordsBean) -> {
            if (!TextUtils.isEmpty(EasySP.init(DynamicActivity.this).getString("TOKEN", ""))){
                Log.e("==========","====articleId==="+recordsBean.getId());
                this.posi = posi;
                this.recordsBean = recordsBean;
                // The comment list and page are reset before loading, so the popup starts at page
                // 1 of this post. returnCommentsPop writes to the popup views and adapter that
                // showPop creates.
                listPop.clear();
                currentPop = 1;
                articleId = recordsBean.getId();
                mPresenter.getCommentsPop(articleId, currentPop, 10);
                showPop();
            }else {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                startActivity(LoginActivity.class, bundle);
            }


        });

        adapter.setOnClickGive((posi, bean) -> {
            if (!TextUtils.isEmpty(EasySP.init(DynamicActivity.this).getString("TOKEN", ""))){
                // Already-liked posts only get a toast. Otherwise the like is shown before the
                // server answers: with 4 likes the bean shows 5 at once, and revertGive puts it
                // back to 4 if the request fails.
                if (!bean.isDidYouLikeIt()){
                    this.posi = posi;
                    giveBean = bean;
                    int fabulous = bean.getFabulous();
                    bean.setDidYouLikeIt(true);
                    bean.setFabulous(fabulous+1);
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("aorcId", bean.getId());
                    params.put("operationFlag", "0");
                    params.put("operationType", "0");
                    mPresenter.giveCancel(params);
                }else {
                    ToastUitl.showShort(getResources().getString(R.string.dynamic_give_mess));
                }
            }else {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                startActivity(LoginActivity.class, bundle);
            }

        });
        adapter.setOnClickClear((i, bean) -> {
            if (!TextUtils.isEmpty(EasySP.init(DynamicActivity.this).getString("TOKEN", ""))){
                // Deleting needs a confirmation in showCancelDialog first.
                showCancelDialog(bean);
            }else {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                startActivity(LoginActivity.class, bundle);
            }

        });

    }

    private void showCancelDialog(DynamicBean.DataBean.RecordsBean bean) {
        new QMUIDialog.CheckBoxMessageDialogBuilder(this)
                .setTitle(getResources().getString(R.string.dynamic_dele_mess))
                .setChecked(true)
                .addAction(getResources().getString(R.string.focus_cancel), (dialog1, index) -> dialog1.dismiss())
                .addAction(getResources().getString(R.string.focus_que), (dialog1, index) -> {
                    dialog1.dismiss();
                    // The delete request is sent only after confirmation. On success, returnDelete
                    // reloads the posts from page 1.
                    mPresenter.deleteArticle(bean.getId());
                })
                .show();
    }

    private void showPop(){
        // Each opening starts with a top-level comment. The content view and adapter are rebuilt
        // every time, which replaces the pop_iv_empty, pop_tv_num, refreshLayout_pop and
        // popAdapter fields.
        articleCommentPid = "-1";
        View contentView = LayoutInflater.from(this).inflate(R.layout.comments_pop_z, null);
        handleLogic(contentView);
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)//显示的布局，还可以通过设置一个View
                .enableBackgroundDark(true)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, Utils.getheightP(this))//显示大小
                .create();

        mCustomPopWindow.showAtLocation(rcDynamic, Gravity.BOTTOM,0,20);
    }

    private void handleLogic(View contentView) {
        RecyclerView rcPop = (RecyclerView) contentView.findViewById(R.id.pop_rc);
        EditText editPop = (EditText) contentView.findViewById(R.id.pop_edit);
        Utils.setEditTextInputSpace(editPop,0);
        pop_iv_empty = (TextView) contentView.findViewById(R.id.pop_iv_empty);
        pop_tv_num = (TextView) contentView.findViewById(R.id.pop_tv_num);
        refreshLayout_pop = (SmartRefreshLayout) contentView.findViewById(R.id.refreshLayout_pop);

        popAdapter = new CommentPopAdapter(this, R.layout.pop_item_z,1);
        LinearLayoutManager manager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        rcPop.setLayoutManager(manager);
        rcPop.setAdapter(popAdapter);

        popAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<CommentPopBean.DataBean.RecordsBean>() {
            @Override
            public void onItemClick(BaseViewHolder baseViewHolder, int posi, CommentPopBean.DataBean.RecordsBean model, Object object) {
                LogUtils.loge( "=============showSoftInputFromWindow=============");
                // Tapping a comment makes the next send a reply to it: its id becomes
                // articleCommentPid and the hint shows "@" plus the author's name.
                articleCommentPid = model.getId();
                editPop.setHint("@"+model.getArticleCommenUserName());
                rcPop.scrollToPosition(posi);
                Utils.showSoftInputFromWindow(editPop);
            }

            @Override
            public void onItemLongClick(BaseViewHolder baseViewHolder, int i, CommentPopBean.DataBean.RecordsBean commentBean, Object o) {

            }
        });

        popAdapter.setOnClickReport((i, bean) -> {
            Intent intent = new Intent(this, ReportActivity.class);
            intent.putExtra("reportArticleId", bean.getId());
            intent.putExtra("reportArticleType","1");
            startActivity(intent);
        });

        // type still holds the result of the previous comment load at this point.
        // returnCommentsPop sets it again when this post's first page arrives.
        if (type==0){
            refreshLayout_pop.setEnableLoadMore(true);
        }else if (type==1){
            refreshLayout_pop.setEnableLoadMore(false);
        }


        refreshLayout_pop.setOnRefreshListener(refreshLayout -> {
            currentPop = 1;
            mPresenter.getCommentsPop(articleId, currentPop, 10);
            // The refresh indicator is closed at once, not when the response arrives; the list
            // changes later in returnCommentsPop.
            refreshLayout.finishRefresh();
        });
        refreshLayout_pop.setOnLoadMoreListener(refreshLayout -> {
            currentPop ++;
            mPresenter.getCommentsPop(articleId, currentPop, 10);
            refreshLayout.finishLoadMore();
        });


        //弹出页面点击事件
        View.OnClickListener listener_pop = view -> {
            switch (view.getId()){
                case R.id.pop_iv_close:
                    if (mCustomPopWindow!=null){
                        mCustomPopWindow.dissmiss();
                        // Closing the popup drops any reply target, so a later send is top-level
                        // unless another comment is tapped.
                        articleCommentPid = "-1";
                    }
                    break;

                case R.id.pop_tv_send:
                    String content = editPop.getText().toString().trim();
                    // Empty or space-only text is ignored. The field is cleared as soon as the
                    // request is sent, and returnAddComment reloads page 1 on success so the new
                    // comment shows.
                    if (!TextUtils.isEmpty(content)){
                        Log.e("send","======articleCommentPid======="+articleCommentPid);
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("articleCommentPid", articleCommentPid);
                        params.put("articleId", articleId);
                        params.put("text", content);
                        mPresenter.addComment(params);
                        editPop.setText("");
                        rcPop.scrollToPosition(0);
                    }
                    break;
            }
        };
        contentView.findViewById(R.id.pop_iv_close).setOnClickListener(listener_pop);
        contentView.findViewById(R.id.pop_tv_send).setOnClickListener(listener_pop);
    }

    /**
     * The empty label shows only when there are no comments. The header is built from total, so
     * total "12" gives "共12条评论".
     */
    private void setPopRefresh(){
        if (listPop.size()==0){
            pop_iv_empty.setVisibility(View.VISIBLE);
        }else {
            pop_iv_empty.setVisibility(View.GONE);
        }
        popAdapter.refreshAdapter(listPop);
        pop_tv_num.setText("共"+total+"条评论");
    }

    @Override
    public void returnDynamicBean(DynamicBean bean) {
        if (bean.getCode() == 0) {
            // A page with fewer than 10 records is taken as the last one. For example, 7 records
            // on page 2 switch load-more off; a full 10 keep it on.
            if (bean.getData().getRecords().size() < 10) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }

            if (current == 1) {
                list.clear();
                // On page 1 the field is replaced by the returned list, so later pages are
                // appended to that list object.
                list = bean.getData().getRecords();
                refreshLayout.finishRefresh();
            } else {
                list.addAll(bean.getData().getRecords());
                refreshLayout.finishLoadMore();
            }

            Log.e("22", "list.size: >>>>>>>>>>" + list.size());

            // The adapter is given list again because the field may now refer to a different
            // object.
            adapter.setDate(list);

            if (list.size() == 0) {
                ivEmpty.setVisibility(View.VISIBLE);
            } else {
                ivEmpty.setVisibility(View.GONE);
            }

        } else if (bean.getCode() == 5) {
            EasySP.init(DynamicActivity.this).putString("TOKEN", "");
            ToastUitl.showShort(bean.getMsg());
            // After the TOKEN is cleared, the same page is requested again without a token.
            mPresenter.getDynamicPage(userId, "", "", current, 10);
        } else {
            // A failed page gives back the page number so the next load-more retries it; page 1
            // stays at 1.
            if (current > 1) {
                current--;
            }
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            ToastUitl.showShort(bean.getMsg());
        }
    }

    /**
     * Undoes the like applied in setOnClickGive: the flag goes false, the count drops by one and
     * the row is redrawn. giveBean is then cleared, so a second call does nothing.
     */
    private void revertGive() {
        if (giveBean == null) {
            return;
        }
        giveBean.setDidYouLikeIt(false);
        giveBean.setFabulous(giveBean.getFabulous() - 1);
        adapter.notifyItemChanged(posi);
        giveBean = null;
    }

    @Override
    public void returnFocusBean(CommonBean bean) {

    }

    @Override
    public void returnCommonBean(CommonBean bean) {
        if (bean.getCode() == 0) {
            // On success the like values already shown are kept. Clearing giveBean stops a later
            // showErrorTip from undoing this like.
            giveBean = null;
            adapter.notifyItemChanged(posi);
            ToastUitl.showShort(getResources().getString(R.string.dynamic_give_succ));
        } else if (bean.getCode() == 5) {
            revertGive();
            EasySP.init(DynamicActivity.this).putString("TOKEN", "");
            ToastUitl.showShort(bean.getMsg());
        } else {
            revertGive();
            ToastUitl.showShort(bean.getMsg());
        }
    }

    @Override
    public void returnCommentsPop(CommentPopBean bean) {
        if (bean.getCode()==0){
            if (bean.getData().getRecords().size() < 10) {
                // A short comment page turns load-more off, and a full page of 10 turns it on.
                type = 1;
            } else {
                type = 0;
            }
            refreshLayout_pop.setEnableLoadMore(type == 0);
            total = bean.getData().getTotal();
            // total must be numeric text for Integer.valueOf. The post row is updated with
            // recordsBean passed as the change payload.
            recordsBean.setCommentCount(Integer.valueOf(total));
            adapter.notifyItemChanged(posi,recordsBean);

            if (currentPop ==1 ){
                listPop.clear();
                // As with posts, page 1 replaces the comment list and later pages append to it.
                listPop = bean.getData().getRecords();
            }else {
                listPop.addAll(bean.getData().getRecords());
            }

            setPopRefresh();

        } else if (bean.getCode() == 5) {
            EasySP.init(DynamicActivity.this).putString("TOKEN", "");
            ToastUitl.showShort(bean.getMsg());
        } else {
            ToastUitl.showShort(bean.getMsg());
        }
    }

    @Override
    public void returnAddComment(CommonBean bean) {
        if (bean.getCode() == 0) {
            // After a comment is added, the comments reload from page 1 so the new comment and the
            // new total appear.
            currentPop = 1;
            mPresenter.getCommentsPop(articleId, currentPop, 10);
        } else if (bean.getCode() == 5) {
            EasySP.init(DynamicActivity.this).putString("TOKEN", "");
            ToastUitl.showShort(bean.getMsg());
        } else {
            ToastUitl.showShort(bean.getMsg());
        }
    }

    @Override
    public void returnDelete(CommonBean bean) {
        if (bean.getCode()==0){
            ToastUitl.showShort(getResources().getString(R.string.dynamic_dele_succ));
            // After a deletion the post list reloads from page 1.
            current = 1;
            mPresenter.getDynamicPage(userId, "", "", current, 10);

        }else if (bean.getCode()==5){
            EasySP.init(DynamicActivity.this).putString("TOKEN", "");
            ToastUitl.showShort(bean.getMsg());
        }else {
            ToastUitl.showShort(bean.getMsg());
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
        // Any request error undoes a pending like. current is lowered only while a load-more is
        // running, so a failed refresh on page 1 keeps it at 1. Passing false marks both
        // indicators as failed.
        revertGive();
        if (refreshLayout.isLoading() && current > 1) {
            current--;
        }
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        ToastUitl.showShort(msg);
    }
}
