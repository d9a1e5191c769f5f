/*
 * Shows a paged feed of posts, loaded through the presenter, where each item's like and follow
 * state can be toggled and its comments opened in a bottom popup that has its own paging and a
 * reply box. Feed loads start in initView and are re-run by refresh, load-more and EventBus search
 * events. Every response arrives in one of the return* callbacks, which page the list and handle a
 * code of 5 by clearing the stored TOKEN. Like and follow taps change the item before the request
 * is sent, and the callbacks put the old state back on failure. The popup's views and adapter are
 * recreated each time it opens, so they exist only after showPop has run.
 */
package com.fenlerix.monotroch.ui.powderCircle.powderCircleDetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.zhouwei.library.CustomPopWindow;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.adapter.CommentPopAdapter;
import com.fenlerix.monotroch.adapter.DynamicAdapter;
import com.fenlerix.monotroch.base.EasySP;
import com.fenlerix.monotroch.base.Utils;
import com.fenlerix.monotroch.base.base.BaseFragment;
import com.fenlerix.monotroch.base.base.BaseViewHolder;
import com.fenlerix.monotroch.base.commonutils.LogUtils;
import com.fenlerix.monotroch.base.commonutils.ToastUitl;
import com.fenlerix.monotroch.bean.CommentPopBean;
import com.fenlerix.monotroch.bean.CommonBean;
import com.fenlerix.monotroch.bean.DynamicBean;
import com.fenlerix.monotroch.bean.MessageEvent;
import com.fenlerix.monotroch.ui.discover.carinfo.CarInfoActivity;
import com.fenlerix.monotroch.ui.login.login.LoginActivity;
import com.fenlerix.monotroch.ui.mine.report.ReportActivity;
import com.fenlerix.monotroch.ui.powderCircle.mainPowderCircle.PowderCircleFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PowderCircleDetailFragment extends BaseFragment<PowderCirleDetailPresenter, PowderCirleDetailModel> implements PowderCircleDetailContract.View {

    /**
     * Views and adapter inside the comment popup, reassigned by handleLogic each time the popup
     * opens.
     */
    private TextView pop_iv_empty, pop_tv_num;
    private SmartRefreshLayout refreshLayout_pop;
    private CustomPopWindow mCustomPopWindow;
    private CommentPopAdapter popAdapter;
    /**
     * articleCommentPid is the comment being replied to, or "-1" when the reply is not to a
     * comment; total is the comment total text from the last comment page; articleId is the post
     * whose comments are shown.
     */
    private String articleCommentPid = "-1", total, articleId;
    /**
     * currentPop is the comment page number; type remembers whether the last comment page was full
     * (0) or short (1), so a newly built popup starts with load-more set to match.
     */
    private int currentPop = 1, type = 0;

    @BindView(R.id.rc_dynamic_frag)
    RecyclerView rcDynamicFrag;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.iv_empty)
    TextView ivEmpty;

    /**
     * posi is the list position of the item last tapped; concernedNo keeps that item's follow
     * value from before the tap, so it can be put back.
     */
    private int posi, concernedNo;

    /**
     * key is sent as the classId argument of every feed request; searchContent is kept so that
     * load-more pages stay within the current search.
     */
    private String key = "";
    private String searchContent = "";
    private int current = 1;
    /**
     * Feed items shown by adapter; the first page replaces this reference and later pages are
     * appended to it.
     */
    private List<DynamicBean.DataBean.RecordsBean> list = new ArrayList<>();
    private DynamicAdapter adapter;
    /**
     * Post whose comments are open; its comment count is updated from each comment response.
     */
    private DynamicBean.DataBean.RecordsBean recordsBean;
    /**
     * Item with a like change still in flight, cleared on success or by undoGive.
     */
    private DynamicBean.DataBean.RecordsBean giveBean;
    /**
     * Item whose follow flag was changed before the request, restored if the request fails.
     */
    private DynamicBean.DataBean.RecordsBean focusBean;
    private List<CommentPopBean.DataBean.RecordsBean> listPop = new ArrayList<>();


    /**
     * The arguments Bundle is always created but starts empty.
     */
    public static PowderCircleDetailFragment newInstance() {
        PowderCircleDetailFragment fragment = new PowderCircleDetailFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_powder_circle_detail;
    }


    @Override
    protected void initView() {

        // A key of "-1" is turned into "" so that the first request is sent without a class
        // filter; the first page asks for 10 items.
        if (getArguments() != null) {
            key = getArguments().getString("key");
        }
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        adapter = new DynamicAdapter(getActivity(), "5", list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rcDynamicFrag.setLayoutManager(linearLayoutManager);
        rcDynamicFrag.setAdapter(adapter);

        Log.e("22", "key,: >>>>>>>>>>" + key);
        if (key.equals("-1")) {
            key = "";
        }
        mPresenter.getDynamicPage("", "", key, current, 10);
        setListeners();

    }

    /**
     * Search events set current back to 1. Type 0 clears the search field, and it reloads the
     * unfiltered feed only when no key is set; type 1 searches with the event's content; type 2
     * only clears the field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        current = 1;
        Log.e("22", "========event.getType()=========" + event.getType());
        if (event.getType() == 0) {
            PowderCircleFragment.tvSearch.setText("");
            Log.e("22", "====0====classId=========" + event.getClassId());
            Log.e("22", "====0====key=========" + key);
            if (TextUtils.isEmpty(key)) {
                searchContent = "";
                mPresenter.getDynamicPage("", "", "", current, 10);
            }
        } else if (event.getType() == 1) {
            String content = event.getContent();
            searchContent = content;
            Log.e("22", "====1====content=========" + content);
            mPresenter.getDynamicPage("", content, key, current, 10);
        } else if (event.getType() == 2) {
            PowderCircleFragment.tvSearch.setText("");
        }
    }


    /**
     * Wires the feed's paging and the item tap callbacks. Every tap except paging first checks for
     * a stored TOKEN and opens LoginActivity with type 1 when there is none.
     */
    private void setListeners() {
        // Pull-to-refresh drops the search text, so the reloaded page 1 is not filtered.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            Log.e("====", "==========onRefresh===========");
            current = 1;
            searchContent = "";
            mPresenter.getDynamicPage("", "", key, current, 10);
        });
        // Load-more moves current up before the request; if the request fails, returnDynamicBean
        // moves it back down.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            Log.e("====", "==========onLoadMore===========");
            current++;
            mPresenter.getDynamicPage("", searchContent, key, current, 10);
        });

        adapter.setOnClickImgHead((position, recordsBean) -> {
            if (!TextUtils.isEmpty(EasySP.init(getActivity()).getString("TOKEN", ""))) {
                Intent intent = new Intent(getActivity(), CarInfoActivity.class);
                intent.putExtra("userId", recordsBean.getUserId());
                startActivity(intent);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                startActivity(LoginActivity.class, bundle);
            }
        });
        adapter.setOnClickReport((position, recordsBean) -> {
            if (!TextUtils.isEmpty(EasySP.init(getActivity()).getString("TOKEN", ""))) {
                Intent intent = new Intent(getActivity(), ReportActivity.class);
                intent.putExtra("reportArticleId", recordsBean.getId());
                intent.putExtra("reportArticleType", "0");
                startActivity(intent);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                startActivity(LoginActivity.class, bundle);
            }
        });

        // Remembers the post and its position, clears the old comments and requests page 1;
        // showPop then builds the views that returnCommentsPop fills.
        adapter.setOnClickComments((position, recordsBean) -> {
            if (!TextUtils.isEmpty(EasySP.init(getActivity()).getString("TOKEN", ""))) {
                Log.e("==========", "====articleId===" + recordsBean.getId());
                posi = position;
                this.recordsBean = recordsBean;
                listPop.clear();

                currentPop = 1;
                articleId = recordsBean.getId();
                mPresenter.getCommentsPop(articleId, currentPop, 10);
                showPop();
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                startActivity(LoginActivity.class, bundle);
            }
        });
        // Changes the flag and the count before the request, so the list updates at once. Both
        // branches send the same params; only the local change differs. For example, an unliked
        // post with 4 likes becomes liked with 5.
        adapter.setOnClickGive((position, recordsBean) -> {
            if (!TextUtils.isEmpty(EasySP.init(getActivity()).getString("TOKEN", ""))) {
                giveBean = recordsBean;
                if (recordsBean.isDidYouLikeIt() == false) {
                    posi = position;
                    int fabulousNo = recordsBean.getFabulous();
                    recordsBean.setDidYouLikeIt(true);
                    recordsBean.setFabulous(fabulousNo + 1);
                    Map<String, Object> params = new HashMap<>();
                    params.put("aorcId", recordsBean.getId());
                    params.put("operationFlag", "0");
                    params.put("operationType", "0");
                    mPresenter.giveCancel(params);

                } else {
                    posi = position;
                    recordsBean.setDidYouLikeIt(false);
                    recordsBean.setFabulous(recordsBean.getFabulous() - 1);
                    Map<String, Object> params = new HashMap<>();
                    params.put("aorcId", recordsBean.getId());
                    params.put("operationFlag", "0");
                    params.put("operationType", "0");
                    mPresenter.giveCancel(params);
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                startActivity(LoginActivity.class, bundle);
            }
        });

        // Flips the follow value between 0 and 1 right away and keeps the old value in
        // concernedNo, which returnFocusBean uses to restore it and to pick its toast.
        adapter.setOnClickFocus((position, recordsBean) -> {
            if (!TextUtils.isEmpty(EasySP.init(getActivity()).getString("TOKEN", ""))) {
                posi = position;
                concernedNo = recordsBean.getConcernedNo();
                focusBean = recordsBean;
                if (concernedNo == 0) {
                    recordsBean.setConcernedNo(1);
                } else {
                    recordsBean.setConcernedNo(0);
                }
                Map<String, Object> params = new HashMap<>();
                params.put("userId", recordsBean.getUserId());
                mPresenter.focusCancel(params);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                startActivity(LoginActivity.class, bundle);
            }
        });
    }

    /**
     * Clears any earlier reply target, then builds a popup the full width of the screen and
     * Utils.getheightP high, anchored at the bottom of the feed.
     */
    private void showPop() {
        articleCommentPid = "-1";
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.comments_pop_z, null);
        handleLogic(contentView);
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(contentView)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .size(-1, Utils.getheightP(getActivity()))
                .create();
        mCustomPopWindow.showAtLocation(rcDynamicFrag, Gravity.BOTTOM, 0, 20);
    }

    /**
     * Builds a new adapter and paging controls for each popup. Tapping a comment makes it the
     * reply target and opens the keyboard; sending posts the text with the current
     * articleCommentPid.
     */
    private void handleLogic(View contentView) {
        RecyclerView rcPop = contentView.findViewById(R.id.pop_rc);
        EditText editPop = contentView.findViewById(R.id.pop_edit);
        Utils.setEditTextInputSpace(editPop, 0);
        pop_iv_empty = contentView.findViewById(R.id.pop_iv_empty);
        pop_tv_num = contentView.findViewById(R.id.pop_tv_num);
        refreshLayout_pop = contentView.findViewById(R.id.refreshLayout_pop);
        popAdapter = new CommentPopAdapter(getActivity(), R.layout.pop_item_z, 1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rcPop.setLayoutManager(linearLayoutManager);
        rcPop.setAdapter(popAdapter);

        popAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<CommentPopBean.DataBean.RecordsBean>() {
            @Override
            public void onItemClick(BaseViewHolder viewHolder, int position, CommentPopBean.DataBean.RecordsBean itemData, Object o) {
                LogUtils.loge("=============showSoftInputFromWindow=============");
                articleCommentPid = itemData.getId();
                editPop.setHint("@" + itemData.getArticleCommenUserName());
                rcPop.scrollToPosition(position);
                Utils.showSoftInputFromWindow(editPop);
            }

            @Override
            public void onItemLongClick(BaseViewHolder viewHolder, int position, CommentPopBean.DataBean.RecordsBean itemData, Object o) {

            }
        });

        popAdapter.setOnClickReport((position, recordsBean) -> {
            Intent intent = new Intent(getActivity(), ReportActivity.class);
            intent.putExtra("reportArticleId", recordsBean.getId());
            intent.putExtra("reportArticleType", "1");
            startActivity(intent);
        });
        // The new popup takes its load-more state from the last comment response, because it did
        // not exist when that response was handled.
        if (type == 0) {
            refreshLayout_pop.setEnableLoadMore(true);
        } else if (type == 1) {
            refreshLayout_pop.setEnableLoadMore(false);
        }

        // The finish calls are made at once instead of in returnCommentsPop, so the spinner stops
        // before the page arrives.
        refreshLayout_pop.setOnRefreshListener(refreshLayout -> {
            currentPop = 1;
            mPresenter.getCommentsPop(articleId, currentPop, 10);
            refreshLayout.finishRefresh();
        });
        refreshLayout_pop.setOnLoadMoreListener(refreshLayout -> {
            currentPop++;
            mPresenter.getCommentsPop(articleId, currentPop, 10);
            refreshLayout.finishLoadMore();
        });

        View.OnClickListener listener = view -> {
            switch (view.getId()) {
                case R.id.pop_iv_close:
                    if (mCustomPopWindow != null) {
                        mCustomPopWindow.dissmiss();
                        // Closing the popup clears the reply target, so a later send is not posted
                        // as a reply.
                        articleCommentPid = "-1";
                    }
                    break;
                case R.id.pop_tv_send:
                    // Text that is empty after trimming is not sent; after a send,
                    // returnAddComment reloads page 1.
                    String commentContent = editPop.getText().toString().trim();
                    if (!TextUtils.isEmpty(commentContent)) {
                        Log.e("send", "======articleCommentPid=======" + articleCommentPid);
                        Map<String, Object> params = new HashMap<>();
                        params.put("articleCommentPid", articleCommentPid);
                        params.put("articleId", articleId);
                        params.put("text", commentContent);
                        mPresenter.addComment(params);
                        editPop.setText("");
                        rcPop.scrollToPosition(0);
                    }
                    break;
            }
        };
        contentView.findViewById(R.id.pop_iv_close).setOnClickListener(listener);
        contentView.findViewById(R.id.pop_tv_send).setOnClickListener(listener);
    }

    /**
     * Shows the empty marker for a list with no items and builds the count label by putting total
     * between two string resources.
     */
    private void setPopRefresh() {
        if (listPop.size() == 0) {
            pop_iv_empty.setVisibility(View.VISIBLE);
        } else {
            pop_iv_empty.setVisibility(View.GONE);
        }
        popAdapter.refreshAdapter(listPop);
        String total_str = getActivity().getResources().getString(R.string.pop_total_left) + total + getActivity().getResources().getString(R.string.pop_total_num);
        pop_tv_num.setText(total_str);
    }

    @Override
    public void returnDynamicBean(DynamicBean dynamicBean) {
        // Code 0 pages the feed. A page of fewer than 10 items turns load-more off; for example, 7
        // records means there is no next page.
        if (dynamicBean.getCode() == 0) {
            if (dynamicBean.getData().getRecords().size() < 10) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
            // Page 1 takes over the response's list object, while later pages append to the one
            // that is kept.
            if (current == 1) {
                list.clear();
                list = dynamicBean.getData().getRecords();
                refreshLayout.finishRefresh();
            } else {
                list.addAll(dynamicBean.getData().getRecords());
                refreshLayout.finishLoadMore();
            }
            Log.e("22", "list.size: >>>>>>>>>>" + list.size());
            adapter.setDate(list);
            if (list.size() == 0) {
                ivEmpty.setVisibility(View.VISIBLE);
            } else {
                ivEmpty.setVisibility(View.GONE);
            }
        } else if (dynamicBean.getCode() == 5) {
            EasySP.init(getActivity()).putString("TOKEN", "");
            ToastUitl.showShort(dynamicBean.getMsg());
            mPresenter.getDynamicPage("", searchContent, key, current, 10);
        } else {
            ToastUitl.showShort(dynamicBean.getMsg());
            // Any other code stops the spinner; after a failed load-more, current goes back down,
            // so 3 becomes 2 and the next load-more asks for page 3 again.
            if (current == 1) {
                refreshLayout.finishRefresh();
            } else {
                current--;
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void returnCommonBean(CommonBean commonBean) {
        if (commonBean.getCode() == 0) {
            giveBean = null;
            adapter.notifyItemChanged(posi);
        } else if (commonBean.getCode() == 5) {
            undoGive();
            EasySP.init(getActivity()).putString("TOKEN", "");
            ToastUitl.showShort(commonBean.getMsg());
        } else {
            undoGive();
            ToastUitl.showShort(commonBean.getMsg());
        }
    }

    /** Puts back the like flag and count that the click changed before the request. */
    private void undoGive() {
        // With nothing pending, this does nothing, which lets showErrorTip call it in every case.
        if (giveBean == null) {
            return;
        }
        // The flag is the value set by the click, so it is flipped back and the count moved the
        // other way. Liked with 5 becomes unliked with 4.
        boolean liked = giveBean.isDidYouLikeIt();
        giveBean.setDidYouLikeIt(!liked);
        giveBean.setFabulous(giveBean.getFabulous() + (liked ? -1 : 1));
        adapter.notifyItemChanged(posi);
        giveBean = null;
    }

    @Override
    public void returnFocusBean(CommonBean commonBean) {
        // On failure the old follow value goes back into the item before any toast is shown.
        if (commonBean.getCode() != 0 && focusBean != null) {
            focusBean.setConcernedNo(concernedNo);
            adapter.notifyItemChanged(posi);
        }
        if (commonBean.getCode() == 0) {
            // concernedNo is the value before the tap, so 0 means a follow was just made.
            if (concernedNo == 0) {
                ToastUitl.showShort(getResources().getString(R.string.dynamic_focus_succ));
            } else {
                ToastUitl.showShort(getResources().getString(R.string.dynamic_unfollow));
            }
            adapter.notifyItemChanged(posi);
        } else if (commonBean.getCode() == 5) {
            EasySP.init(getActivity()).putString("TOKEN", "");
            ToastUitl.showShort(commonBean.getMsg());
        } else {
            ToastUitl.showShort(commonBean.getMsg());
        }
    }

    @Override
    public void returnCommentsPop(CommentPopBean commentPopBean) {
        // A page of fewer than 10 comments sets type to 1 and turns load-more off in the open
        // popup.
        if (commentPopBean.getCode() == 0) {
            if (commentPopBean.getData().getRecords().size() < 10) {
                type = 1;
                refreshLayout_pop.setEnableLoadMore(false);
            } else {
                type = 0;
                refreshLayout_pop.setEnableLoadMore(true);
            }
            // The reported total becomes the post's comment count in the feed. The item is redrawn
            // with recordsBean as the payload.
            total = commentPopBean.getData().getTotal();
            recordsBean.setCommentCount(Integer.valueOf(total));
            adapter.notifyItemChanged(posi, recordsBean);

            // Page 1 replaces listPop with the response's list, and later pages append to it.
            if (currentPop == 1) {
                listPop.clear();
                listPop = commentPopBean.getData().getRecords();
            } else {
                listPop.addAll(commentPopBean.getData().getRecords());
            }
            setPopRefresh();
        } else if (commentPopBean.getCode() == 5) {
            EasySP.init(getActivity()).putString("TOKEN", "");
            ToastUitl.showShort(commentPopBean.getMsg());
        } else {
            ToastUitl.showShort(commentPopBean.getMsg());
        }
    }

    @Override
    public void returnAddComment(CommonBean commonBean) {
        // After a successful post the comments reload from page 1, which also updates the total
        // and the feed's count.
        if (commonBean.getCode() == 0) {
            currentPop = 1;
            mPresenter.getCommentsPop(articleId, currentPop, 10);
        } else if (commonBean.getCode() == 5) {
            EasySP.init(getActivity()).putString("TOKEN", "");
            ToastUitl.showShort(commonBean.getMsg());
        } else {
            ToastUitl.showShort(commonBean.getMsg());
        }
    }

    @Override
    public void showErrorTip(String msg) {
        undoGive();
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * Registering in onStart and unregistering in onStop means search events reach this fragment
     * only while it is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        Log.e("22", "========onStart=========");

        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
