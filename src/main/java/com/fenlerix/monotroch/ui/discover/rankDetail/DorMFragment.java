/*
 * Shows one leaderboard chosen by the "key" argument, with a header for one highlighted entry and
 * a paged list below it. The key picks which presenter request is sent, and answers are handled in
 * returnDiscover, returnArticle or returnLeven. Pull-to-refresh and load-more resend the same
 * request with the page number held in current. On page 1 each callback moves the last record into
 * the header views and removes it from the list, while later pages are appended. Tapping a row or
 * the header opens CarInfoActivity for that user id.
 */
package com.fenlerix.monotroch.ui.discover.rankDetail;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.adapter.DorMAdapter;
import com.fenlerix.monotroch.base.EasySP;
import com.fenlerix.monotroch.base.Utils;
import com.fenlerix.monotroch.base.base.BaseFragment;
import com.fenlerix.monotroch.base.base.BaseViewHolder;
import com.fenlerix.monotroch.base.commonutils.ToastUitl;
import com.fenlerix.monotroch.bean.CarCoolBean;
import com.fenlerix.monotroch.ui.discover.carinfo.CarInfoActivity;
import com.fenlerix.monotroch.view.GridItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class DorMFragment extends BaseFragment<DorMPresenter, DorMModel> implements DorMContract.View {


    @BindView(R.id.img_nice_head)
    QMUIRadiusImageView imgNiceHead;
    @BindView(R.id.tv_ranking_num)
    TextView tvRankingNum;
    @BindView(R.id.tv_ranking_name)
    TextView tvRankingName;
    @BindView(R.id.tv_ranking_address)
    TextView tvRankingAddress;
    @BindView(R.id.tv_ranking_dista)
    TextView tvRankingDista;
    @BindView(R.id.rc_dwm)
    RecyclerView rcDwm;
    @BindView(R.id.tv_dwm_km)
    TextView tvDwmKm;
    @BindView(R.id.iv_empty)
    TextView ivEmpty;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Row adapter. It receives key when created, so it is built only after initView has read the
     * argument.
     */
    private DorMAdapter dorMAdapter;
    /**
     * Read once from the arguments in initView and never changed afterwards; without arguments it
     * stays 0.
     */
    private int key = 0; //0 11 圈数 1 21 单次最远 2 12 累计最远 3 22最高时速 4 23 帖子点赞排行 5 24 论坛发帖排行 6 25 等级排行
    /**
     * Page number sent with every request, starting at 1. Refresh resets it to 1, load more adds 1
     * before sending, and finishFailedLoad takes the 1 back after a failed later page. A value of
     * 1 is what tells the callbacks that an answer is a first page.
     */
    private int current = 1;
    /**
     * Rows shown by dorMAdapter. A first page replaces this object with the server's records list
     * minus its last element; later pages are appended to it.
     */
    private List<CarCoolBean.DataBean.RecordsBean> coolList = new ArrayList<CarCoolBean.DataBean.RecordsBean>();
    /**
     * Filled from the header entry of each first page.
     */
    private String userid = "";

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_dwm_z;
    }

    @Override
    protected void initView() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Without arguments no first request is sent and key stays 0; the list then fills only
        // after a refresh.
        if (getArguments() != null) {
            key = getArguments().getInt("key");
            // Keys 0 to 3 map to challenge types "1" to "4" and share the km column title.
            if (key == 0 || key == 1 || key == 2 || key == 3) {
                if (key == 0) {
                    mPresenter.getRankList("1", current, 10); //圈数排行
                } else if (key == 1) {
                    mPresenter.getRankList("2", current, 10); //单次最远排行
                } else if (key == 2) {
                    mPresenter.getRankList("3", current, 10); //累计最远排行
                } else if (key == 3) {
                    mPresenter.getRankList("4", current, 10); //最高者的速排行
                }
                tvDwmKm.setText(getResources().getString(R.string.rank_km));
            } else if (key == 4) {
                mPresenter.getArticleList("2", current, 10); //点赞
                tvDwmKm.setText(getResources().getString(R.string.rank_praise_num));
            } else if (key == 5) {
                mPresenter.getArticleList("1", current, 10); //论坛发帖排行
                tvDwmKm.setText(getResources().getString(R.string.rank_posting_num));
            } else {
                mPresenter.getLevenList(current, 10); //等级排行榜
                tvDwmKm.setText(getResources().getString(R.string.mine_level));
            }
        }
        dorMAdapter = new DorMAdapter(getActivity(), R.layout.dorm_item_z, 1, key);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rcDwm.setLayoutManager(layoutManager);
        rcDwm.setAdapter(dorMAdapter);
        GridItemDecoration gridItemDecoration = new GridItemDecoration(getActivity(), 1);
        gridItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider));
        rcDwm.addItemDecoration(gridItemDecoration);
        // Runs last because it registers a click listener on dorMAdapter, which is null until the
        // adapter is created above.
        setListeners();
    }

    private void setListeners() {
        //下拉刷新
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh always restarts from page 1, which tells the callbacks to replace the list
            // and take the header entry from the answer. Only keys 0 to 6 send a request here.
            current = 1;
            if (key == 0) {
                mPresenter.getRankList("1", current, 10); //圈数排行
            } else if (key == 1) {
                mPresenter.getRankList("2", current, 10); //单次最远排行
            } else if (key == 2) {
                mPresenter.getRankList("3", current, 10); //累计最远排行
            } else if (key == 3) {
                mPresenter.getRankList("4", current, 10); //最高者的速排行
            } else if (key == 4) {
                mPresenter.getArticleList("2", current, 10); //点赞
            } else if (key == 5) {
                mPresenter.getArticleList("1", current, 10); //论坛发帖排行
            }else if (key == 6) {
                mPresenter.getLevenList(current, 10); //等级
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Load more asks for the page after current, repeating the initView request for keys 0
            // to 6 with the new page number.
            current += 1;
            if (key == 0) {
                mPresenter.getRankList("1", current, 10); //圈数排行
            } else if (key == 1) {
                mPresenter.getRankList("2", current, 10); //单次最远排行
            } else if (key == 2) {
                mPresenter.getRankList("3", current, 10); //累计最远排行
            } else if (key == 3) {
                mPresenter.getRankList("4", current, 10); //最高者的速排行
            } else if (key == 4) {
                mPresenter.getArticleList("2", current, 10); //点赞
            } else if (key == 5) {
                mPresenter.getArticleList("1", current, 10); //论坛发帖排行
            }else if (key == 6) {
                mPresenter.getLevenList(current, 10); //等级
            }
        });
        dorMAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<CarCoolBean.DataBean.RecordsBean>() {
            @Override
            public void onItemLongClick(BaseViewHolder viewHolder, int position, CarCoolBean.DataBean.RecordsBean itemData, Object object) {
            }

            @Override
            public void onItemClick(BaseViewHolder viewHolder, int position, CarCoolBean.DataBean.RecordsBean itemData, Object object) {
                // Opens the detail screen for the tapped row's user, passed as the "userId" extra.
                Intent intent = new Intent(getActivity(), CarInfoActivity.class);
                intent.putExtra("userId", itemData.getUserId());
                startActivity(intent);
            }
        });
    }

    //第一名 点击进详情
    @OnClick(R.id.number)
    public void onViewClicked() {
        // Uses the user id saved from the last first-page answer; before one arrives it sends an
        // empty string.
        Intent intent = new Intent(getActivity(), CarInfoActivity.class);
        intent.putExtra("userId", userid);
        startActivity(intent);
    }

    /*挑战排行榜*/
    @Override
    public void returnDiscover(CarCoolBean carCoolBean) {
        // Code 0 is success. Any other code ends the pending refresh or load more as failed
        // through finishFailedLoad and shows the server message.
        if (carCoolBean.getCode() == 0) {
            // Page 1 carries one extra record, the header entry: a first page of 10 gives 9 < 10 and
            // disables load more, 11 enables it. Later pages have no header record.
            if ((carCoolBean.getData().getRecords().size() - (current == 1 ? 1 : 0)) < 10) {
                refreshLayout.setEnableLoadMore(false);
            }else {
                refreshLayout.setEnableLoadMore(true);
            }
            if (current == 1) {
                // After the reassignment, coolList is the records list from the answer itself, so
                // the removal below also changes that list.
                coolList.clear();
                coolList = carCoolBean.getData().getRecords();
                refreshLayout.finishRefresh();
                List<CarCoolBean.DataBean.RecordsBean> rank = new ArrayList();
                int size = coolList.size();
                // An empty first page clears the rows and shows the empty marker before returning.
                if (size <= 0) {
                    ivEmpty.setVisibility(View.VISIBLE);
                    dorMAdapter.refreshAdapter(coolList);
                    return;
                }
                // The last record of the first page is the header entry. It is read into rank here
                // and removed from coolList at the end of this block, leaving the ranked rows.
                rank.add(coolList.get(size - 1));
                // A null header record returns early. The refresh is already finished, but the
                // adapter is not refreshed, userid is not updated and the record stays in
                // coolList.
                if (rank.get(0) == null) {
                    return;
                }
                userid = rank.get(0).getUserId();
                // Single-digit rankings are padded to two digits, except 0: 7 shows as "07", 12 as
                // "12" and 0 as "0".
                String number = String.valueOf(rank.get(0).getRanking());
                if (number.length() == 1 && !number.equals("0")) {
                    number = "0" + number;
                }
                tvRankingNum.setText(number + "");
                String image_url = "";
                // Pic values containing "http" anywhere are used as full URLs; others are treated
                // as file names under the image host. An empty pic leaves the URL empty.
                if (!TextUtils.isEmpty(rank.get(0).getPic())) {
                    if (rank.get(0).getPic().indexOf("http") != -1) {
                        image_url = rank.get(0).getPic();
                    } else {
                        image_url = "http://img-api.example/imgs/" + rank.get(0).getPic();
                    }
                }
                Glide.with(getActivity()).load(image_url).placeholder(R.mipmap.no_content_tip).into(imgNiceHead);
                tvRankingAddress.setText(rank.get(0).getAddress());
                if (key == 0 || key == 1 || key == 2 || key == 3) {
                    tvRankingName.setText(rank.get(0).getNickName());
                    String distance = "";
                    if (!TextUtils.isEmpty(rank.get(0).getDistance())) {
                        // The distance string goes through Utils.div with "1000" and scale 2 and
                        // is shown with a km suffix. Unit type 1 instead shows that value times
                        // 0.62137 with a mile suffix. Example: "5000" shows as 5.0km.
                        Double m = Utils.div(rank.get(0).getDistance(), "1000", 2);
                        // Unit types other than 0 and 1 leave distance empty, so the view is
                        // cleared. An empty distance field skips the update entirely.
                        int mUnitType = EasySP.init(getActivity()).getInt("Unit_type");
                        if (mUnitType == 0) {
                            distance = m + "km";
                        } else if (mUnitType == 1) {
                            distance = Utils.mul(m, 0.62137) + "mile";
                        }
                        tvRankingDista.setText(distance);
                    }
                }
                // Removes the header entry so it is not also drawn as a row.
                coolList.remove(size - 1);
            } else {
                // Later pages are appended whole and the load-more gesture is closed as
                // successful.
                coolList.addAll(carCoolBean.getData().getRecords());
                refreshLayout.finishLoadMore();
            }
            // The empty marker follows the list after the header entry is removed, so a first page
            // holding only the header also shows it.
            if (coolList.size() == 0) {
                ivEmpty.setVisibility(View.VISIBLE);
            } else {
                ivEmpty.setVisibility(View.GONE);
            }
            dorMAdapter.refreshAdapter(coolList);
        } else if (carCoolBean.getCode() == 5) {
            // Code 5 also clears the saved TOKEN. Other non-zero codes do not.
            finishFailedLoad();
            EasySP.init(getActivity()).putString("TOKEN", "");
            ToastUitl.showShort(carCoolBean.getMsg());
        } else {
            finishFailedLoad();
            ToastUitl.showShort(carCoolBean.getMsg());
        }
    }

    /**
     * Closes the pending gesture as failed. After a load more, current moves back one so the
     * failed page is asked for again; on page 1 the refresh is closed instead. Example: a failed
     * page 3 sets current to 2, and the next load more asks for 3 again.
     */
    private void finishFailedLoad() {
        if (current > 1) {
            current -= 1;
            refreshLayout.finishLoadMore(false);
        } else {
            refreshLayout.finishRefresh(false);
        }
    }

    /*帖子排行*/
    @Override
    public void returnArticle(CarCoolBean carCoolBean) {
        // Handles the article rankings of keys 4 and 5 the way returnDiscover handles challenges:
        // page 1 supplies the header from its last record, and later pages are appended. Here the
        // ranking number is shown without padding, and ivEmpty is never changed, even for an empty
        // list.
        if (carCoolBean.getCode() == 0) {
            if ((carCoolBean.getData().getRecords().size() - (current == 1 ? 1 : 0)) < 10) {
                refreshLayout.setEnableLoadMore(false);
            }else {
                refreshLayout.setEnableLoadMore(true);
            }
            if (current == 1) {
                coolList.clear();
                coolList = carCoolBean.getData().getRecords();
                refreshLayout.finishRefresh();
                List<CarCoolBean.DataBean.RecordsBean> rank = new ArrayList();
                int size = coolList.size();
                Log.e("22", "returnArticle: >>>>>size>>>>>" + size);
                if (size <= 0) {
                    dorMAdapter.refreshAdapter(coolList);
                    return;
                }
                rank.add(coolList.get(size - 1));
                if (rank.get(0) == null) {
                    return;
                }
                userid = rank.get(0).getUserId();
                tvRankingNum.setText(rank.get(0).getRanking() + "");
                String image_url = "";
                if (!TextUtils.isEmpty(rank.get(0).getPic())) {
                    if (rank.get(0).getPic().indexOf("http") != -1) {
                        image_url = rank.get(0).getPic();
                    } else {
                        image_url = "http://img-api.example/imgs/" + rank.get(0).getPic();
                    }
                }
                Glide.with(getActivity()).load(image_url).placeholder(R.mipmap.no_content_tip).into(imgNiceHead);
                tvRankingAddress.setText(rank.get(0).getAddress());
                // Key 4 shows the header's like count with the dor_zan suffix, and key 5 shows its
                // article count with dor_tie. Both show userName rather than nickName.
                if (key == 4) {
                    tvRankingName.setText(rank.get(0).getUserName());
                    tvRankingDista.setText(rank.get(0).getFabulous() + getResources().getString(R.string.dor_zan));
                } else if (key == 5) {
                    tvRankingName.setText(rank.get(0).getUserName());
                    tvRankingDista.setText(rank.get(0).getArticleNum() + getResources().getString(R.string.dor_tie));
                }
                coolList.remove(size - 1);
            } else {
                coolList.addAll(carCoolBean.getData().getRecords());
                refreshLayout.finishLoadMore();
            }
            dorMAdapter.refreshAdapter(coolList);
        } else if (carCoolBean.getCode() == 5) {
            finishFailedLoad();
            EasySP.init(getActivity()).putString("TOKEN", "");
            ToastUitl.showShort(carCoolBean.getMsg());
        } else {
            finishFailedLoad();
            ToastUitl.showShort(carCoolBean.getMsg());
        }
    }


    @Override
    public void returnLeven(CarCoolBean carCoolBean) {
        // Handles the level ranking like returnArticle: it also leaves ivEmpty unchanged and
        // prints the ranking unpadded. It also turns the header's point value into a grade from 1
        // to 10.
        if (carCoolBean.getCode() == 0) {
            if ((carCoolBean.getData().getRecords().size() - (current == 1 ? 1 : 0)) < 10) {
                refreshLayout.setEnableLoadMore(false);
            }else {
                refreshLayout.setEnableLoadMore(true);
            }
            if (current == 1) {
                coolList.clear();
                coolList = carCoolBean.getData().getRecords();
                refreshLayout.finishRefresh();
                List<CarCoolBean.DataBean.RecordsBean> rank = new ArrayList();
                int size = coolList.size();
                if (size <= 0) {
                    dorMAdapter.refreshAdapter(coolList);
                    return;
                }
                rank.add(coolList.get(size - 1));
                if (rank.get(0) == null) {
                    return;
                }
                userid = rank.get(0).getUserId();
                tvRankingNum.setText(rank.get(0).getRanking() + "");

                String image_url = "";
                if (!TextUtils.isEmpty(rank.get(0).getPic())) {
                    if (rank.get(0).getPic().indexOf("http") != -1) {
                        image_url = rank.get(0).getPic();
                    } else {
                        image_url = "http://img-api.example/imgs/" + rank.get(0).getPic();
                    }
                }
                Glide.with(getActivity()).load(image_url).placeholder(R.mipmap.no_content_tip).into(imgNiceHead);
                tvRankingAddress.setText(rank.get(0).getAddress());
                tvRankingName.setText(rank.get(0).getUserName());
                // A null or non-numeric point throws inside the try. The grade field is then
                // cleared.
                String point=rank.get(0).getPoint();
                try {
                    int score=Integer.parseInt(point);
                    // Grade starts at 1, so a score of 0 or below shows as 1. Each branch covers a
                    // band that ends at its upper bound: 500 gives 1, 501 gives 2, 7000 gives 4
                    // and 10000001 gives 10.
                    int grand=1;
                    if (score > 0 && score <= 500) {
                        grand=1;
                    } else if (score > 500 && score <= 2000) {
                        grand=2;
                    }else if (score > 2000 && score <= 5000) {
                        grand=3;
                    }else if (score > 5000 && score <= 10000) {
                        grand=4;
                    } else if (score > 10000 && score <= 100000) {
                        grand=5;
                    } else if (score > 100000 && score <= 300000) {
                        grand=6;
                    } else if (score > 300000 && score <= 1000000) {
                        grand=7;
                    } else if (score > 1000000 && score <= 3000000) {
                        grand=8;
                    } else if (score > 3000000 && score <= 10000000) {
                        grand=9;
                    } else if (score > 10000000) {
                        grand=10;
                    }

                    tvRankingDista.setText(grand+"");
                }catch (Exception e){
                    e.printStackTrace();
                    tvRankingDista.setText("");
                }
                coolList.remove(size - 1);
            } else {
                coolList.addAll(carCoolBean.getData().getRecords());
                refreshLayout.finishLoadMore();
            }
            dorMAdapter.refreshAdapter(coolList);
        } else if (carCoolBean.getCode() == 5) {
            finishFailedLoad();
            EasySP.init(getActivity()).putString("TOKEN", "");
            ToastUitl.showShort(carCoolBean.getMsg());
        } else {
            finishFailedLoad();
            ToastUitl.showShort(carCoolBean.getMsg());
        }
    }

    /**
     * The loading and error hooks of this view are empty, so presenter calls to them change
     * nothing on this screen. Refresh and load-more gestures are closed by the return callbacks.
     */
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
