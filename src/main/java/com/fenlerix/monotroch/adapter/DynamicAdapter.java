/*
 * Binds a list of posts to RecyclerView rows. Each row shows the publisher's avatar, name, time,
 * text, like and comment counts, and a nested file list that a PicAdapter kept on the holder
 * drives. The source string given at construction and the stored userId read from EasySP decide
 * which of the report, delete and follow buttons a row shows. Taps on row buttons go, with the row
 * position and the post, to callbacks registered through the setters. Tapping a file opens a
 * Mojito viewer, and a long press in the picture viewer opens a save popup that asks for storage
 * permission before it downloads.
 */
package com.fenlerix.monotroch.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.wandersnail.commons.util.ToastUtils;

import com.bumptech.glide.Glide;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.example.zhouwei.library.CustomPopWindow;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.EasySP;
import com.fenlerix.monotroch.base.Utils;
import com.fenlerix.monotroch.base.base.BaseViewHolder;
import com.fenlerix.monotroch.base.commonutils.DonwloadSaveImg;
import com.fenlerix.monotroch.base.commonutils.TimeUtil;
import com.fenlerix.monotroch.bean.DynamicBean;
import com.fenlerix.monotroch.view.ArtLoadFactory;
import com.fenlerix.monotroch.view.GridSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import net.mikaelzero.mojito.Mojito;
import net.mikaelzero.mojito.MojitoView;
import net.mikaelzero.mojito.impl.NumIndicator;
import net.mikaelzero.mojito.interfaces.ImageViewLoadFactory;
import net.mikaelzero.mojito.interfaces.OnMojitoListener;
import net.mikaelzero.mojito.loader.MultiContentLoader;

public class DynamicAdapter extends RecyclerView.Adapter<DynamicAdapter.MyViewHolder> {

    /**
     * Posts shown by the adapter, held by reference, so the caller's changes to entries show on
     * the next bind; null counts as an empty list.
     */
    private List<DynamicBean.DataBean.RecordsBean> list;
    private Context context;
    /**
     * List source: "3", "4" and "5" each pick a button set in onBindViewHolder. It must not be
     * null, because binding calls equals on it.
     */
    private String source;
    /**
     * The userId read once from EasySP at construction, so a later change is not seen here; it is
     * compared with each post's userId.
     */
    private String oneself;
    private CustomPopWindow mCustomPopWindow;
    private RxPermissions rxPermissions;

    /**
     * list may be null until setDate supplies one.
     */
    public DynamicAdapter(Context context, String source, List<DynamicBean.DataBean.RecordsBean> list) {
        this.list = list;
        this.context = context;
        this.source = source;
        EasySP sp = EasySP.init(context);
        oneself = sp.getString("userId");
        // The cast requires an Activity as context, otherwise construction throws
        // ClassCastException; this one RxPermissions serves every save request.
        rxPermissions = new RxPermissions((Activity) context);
    }

    /**
     * Swaps in a whole new list and redraws every row, so each holder runs the rebind branch of
     * the nested-list setup again.
     */
    public void setDate(List<DynamicBean.DataBean.RecordsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dynamic_item_z, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final DynamicBean.DataBean.RecordsBean bean = list.get(position);
        // A null entry is skipped entirely, so its row keeps whatever its views last held.
        if (bean == null) return;
        final List<DynamicBean.DataBean.RecordsBean.FileContentVosBean> fileContentVos = bean.getFileContentVos();
        // The picture adapter, layout manager and grid spacing are set when a holder is first
        // bound. getItemViewType gives each position its own type, so a holder is only reused for
        // the same position, but a refresh can put another post there: a rebind sets what the
        // new post's files need.
        if (holder.picAdapter == null) {
            holder.picAdapter = new PicAdapter(context, R.layout.pic_item_z, position);
            holder.rcItemPic.setAdapter(holder.picAdapter);
            // The first file's type decides the layout of the whole nested list. With no files, or
            // a null first file, no layout manager is set here and the picture adapter just gets
            // the list.
            if (fileContentVos != null && !fileContentVos.isEmpty() && fileContentVos.get(0) != null) {
                // Type 0 lays files out in a 3-column grid with 10 dp of spacing on both axes,
                // converted to px by Utils.dip2px.
                if (fileContentVos.get(0).getFileType() == 0) {
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                    holder.rcItemPic.addItemDecoration(new GridSpaceItemDecoration(3, Utils.dip2px(context, 10), Utils.dip2px(context, 10)));
                    holder.rcItemPic.setLayoutManager(gridLayoutManager);
                } else {
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                    holder.rcItemPic.setLayoutManager(linearLayoutManager);
                    // Any other type gets a vertical list, and the post's fileContentVo URL is
                    // copied into the first file's bUrl (empty when the post has none) before the
                    // list reaches the picture adapter.
                    DynamicBean.DataBean.RecordsBean.FileContentVoBean fileContentVo = bean.getFileContentVo();
                    if (fileContentVo != null) {
                        fileContentVos.get(0).setbUrl(fileContentVo.getUrl());
                    } else {
                        fileContentVos.get(0).setbUrl("");
                    }
                }
            }
            // refreshAdapter gets the list even when it is null or empty.
            holder.picAdapter.refreshAdapter(fileContentVos);
        } else {
            // On rebind type-1 content gets its URL and a fresh vertical layout. Type-0 rows keep
            // the grid set up at creation, or get one if the holder last had no grid layout.
            if (fileContentVos != null && !fileContentVos.isEmpty() && fileContentVos.get(0) != null) {
                if (fileContentVos.get(0).getFileType() == 1) {
                    DynamicBean.DataBean.RecordsBean.FileContentVoBean fileContentVo = bean.getFileContentVo();
                    if (fileContentVo != null) {
                        fileContentVos.get(0).setbUrl(fileContentVo.getUrl());
                    } else {
                        fileContentVos.get(0).setbUrl("");
                    }
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                    holder.rcItemPic.setLayoutManager(linearLayoutManager);
                } else if (!(holder.rcItemPic.getLayoutManager() instanceof GridLayoutManager)) {
                    if (holder.rcItemPic.getItemDecorationCount() == 0) {
                        holder.rcItemPic.addItemDecoration(new GridSpaceItemDecoration(3, Utils.dip2px(context, 10), Utils.dip2px(context, 10)));
                    }
                    holder.rcItemPic.setLayoutManager(new GridLayoutManager(context, 3));
                }
            }
            holder.picAdapter.refreshAdapter(fileContentVos);
        }

        //按列表来源显示举报、删除、关注按钮
        if (source.equals("3")) {
            holder.tvItemReport.setVisibility(View.GONE);
            holder.tvItemClear.setVisibility(View.VISIBLE);
            holder.tvItemFocus.setVisibility(View.GONE);
        } else if (source.equals("4")) {
            // A post whose userId equals the stored id shows delete instead of report; an empty
            // stored id always counts as someone else's post.
            if (!TextUtils.isEmpty(oneself) && oneself.equals(bean.getUserId())) {
                holder.tvItemReport.setVisibility(View.GONE);
                holder.tvItemClear.setVisibility(View.VISIBLE);
            } else {
                holder.tvItemReport.setVisibility(View.VISIBLE);
                holder.tvItemClear.setVisibility(View.GONE);
            }
            holder.tvItemFocus.setVisibility(View.GONE);
        } else if (source.equals("5")) {
            holder.tvItemClear.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(oneself) && oneself.equals(bean.getUserId())) {
                holder.tvItemFocus.setVisibility(View.GONE);
                holder.tvItemReport.setVisibility(View.GONE);
            } else {
                holder.tvItemReport.setVisibility(View.VISIBLE);
                holder.tvItemFocus.setVisibility(View.VISIBLE);
                // A concernedNo of 0 shows the discover_info_focus label, and any other value
                // shows discover_focus_y.
                if (bean.getConcernedNo() == 0) {
                    holder.tvItemFocus.setText(context.getResources().getString(R.string.discover_info_focus));
                } else {
                    holder.tvItemFocus.setText(context.getResources().getString(R.string.discover_focus_y));
                }
            }
        }

        String url = "";
        if (!TextUtils.isEmpty(bean.getPublisherImg())) {
            // A value containing "http" anywhere is used as it is, and anything else, e.g.
            // "a/b.jpg", is appended to the fixed image base; the click handler builds file URLs
            // by the same rule. An empty value leaves url empty.
            if (bean.getPublisherImg().indexOf("http") != -1) {
                url = bean.getPublisherImg();
            } else {
                url = "http://one-api.vendor.example/imgs/" + bean.getPublisherImg();
            }
        }
        //绑定数据
        Glide.with(context).load(url).placeholder(R.mipmap.no_content_tip).into(holder.imgNiceHead);
        holder.tvItemName.setText(bean.getPublisherName());
        // publicTime is taken as seconds and multiplied by 1000 for TimeUtil, e.g. 1000 becomes
        // 1000000 ms.
        holder.tvItemTime.setText(TimeUtil.getConvertTime(Long.valueOf(Long.valueOf(bean.getPublicTime()) * 1000), context));
        holder.tvItemGive.setText(String.valueOf(bean.getFabulous()));
        holder.tvItemComments.setText(String.valueOf(bean.getCommentCount()));
        // setCompoundDrawables draws each drawable at its own bounds, so both branches set the
        // intrinsic size before putting the liked or unliked icon at the start of the like count.
        if (bean.isDidYouLikeIt()) {
            Drawable start = context.getResources().getDrawable(R.mipmap.icon_like);
            start.setBounds(0, 0, start.getIntrinsicWidth(), start.getIntrinsicHeight());//设置图片位置
            holder.tvItemGive.setCompoundDrawables(start, null, null, null);
        } else {
            Drawable start = context.getResources().getDrawable(R.mipmap.icon_give);
            start.setBounds(0, 0, start.getIntrinsicWidth(), start.getIntrinsicHeight());//设置图片位置
            holder.tvItemGive.setCompoundDrawables(start, null, null, null);
        }

        Utils.getScreenW(context);
        Utils.dip2px(context, 40);
        String content = bean.getContent();
        holder.showTv.setContent(content);

        // A new listener replaces the old one on every bind, so a tap always sees this bind's post
        // and holder. Inside it, position is the index the picture adapter passes for the tap, not
        // the row's position.
        holder.picAdapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<DynamicBean.DataBean.RecordsBean.FileContentVosBean>() {
            @Override
            public void onItemClick(BaseViewHolder viewHolder, int position, DynamicBean.DataBean.RecordsBean.FileContentVosBean bean1, Object type) {
                //点击图片或动态显示列表
                List<DynamicBean.DataBean.RecordsBean.FileContentVosBean> beans1 = bean.getFileContentVos();
                final List<String> arr = new ArrayList<>();
                int page = 0;
                // page ends as arr's index for the tapped file: it is read before that file's URL
                // is added, and files with empty URLs are never added. E.g. with files [A with no
                // URL, B, C] and a tap on C, arr holds only B when C is reached, so page is 1 and
                // C lands at index 1.
                for (DynamicBean.DataBean.RecordsBean.FileContentVosBean localBean : beans1) {
                    // Matched by identity, so bean1 must be the very object held in this post's
                    // file list.
                    if (localBean == bean1) {
                        page = arr.size();
                    }
                    if (localBean != null && !TextUtils.isEmpty(localBean.getUrl())) {
                        if (localBean.getUrl().indexOf("http") != -1) {
                            arr.add(localBean.getUrl());
                        } else {
                            arr.add("http://one-api.vendor.example/imgs/" + localBean.getUrl());
                        }
                    }
                }
                // For pictures, the viewer opens at the tapped picture with a number indicator. A
                // long press offers to save arr at the page index.
                if (bean1.getFileType() == 0) {
                    Mojito.with(context)
                            .urls(arr)
                            .position(page, 0, 0)
                            .views(holder.rcItemPic, R.id.img_nice_head)
                            .autoLoadTarget(false)
                            .setOnMojitoListener(new OnMojitoListener() {
                                @Override
                                public void onClick(View view, float x, float y, int pos) {
                                    Log.e("22", "====Mojito====onClick=========");
                                }

                                @Override
                                public void onDrag(MojitoView mojitoView, float v, float v1) {
                                }

                                @Override
                                public void onLongImageMove(float v) {
                                }

                                @Override
                                public void onLongClick(FragmentActivity fragmentActivity, View view, float v, float v1, int pos) {
                                    Log.e("22", "====Mojito====onLongClick=========");
                                    // pos is the viewer's current page, and it indexes arr because
                                    // the viewer was given arr as its URL list.
                                    showSelePop(view, arr.get(pos));
                                }

                                @Override
                                public void onMojitoViewFinish() {
                                }

                                @Override
                                public void onShowFinish(MojitoView mojitoView, boolean b) {
                                }
                            })
                            .setIndicator(new NumIndicator())
                            .start();
                } else if (bean1.getFileType() == 1) {
                    // For type 1, the viewer gets two URLs: index 0 is the cover from
                    // fileContentVo, index 1 is the tapped file's own URL.
                    DynamicBean.DataBean.RecordsBean.FileContentVoBean fileBean = bean.getFileContentVo();
                    // Without a cover entry the viewer does not open, and a short toast is shown
                    // instead.
                    if (fileBean == null) {
                        ToastUtils.showShort("资源不存在");
                        return;
                    }
                    // The cover URL goes through the same http test and stays empty when the cover
                    // has none.
                    String url = "";
                    if (!TextUtils.isEmpty(fileBean.getUrl())) {
                        if (fileBean.getUrl().indexOf("http") != -1) {
                            url = fileBean.getUrl();
                        } else {
                            url = "http://one-api.vendor.example/imgs/" + fileBean.getUrl();
                        }
                    }
                    // The tapped file's URL stands in arr at page, unless its URL is empty.
                    String fileUrl = TextUtils.isEmpty(bean1.getUrl()) ? "" : arr.get(page);
                    Log.e("22", "=========arr=========" + fileUrl);
                    Log.e("22", "=========fileBean=========" + fileBean.getUrl());
                    Mojito.with(context)
                            .views(holder.rcItemPic, R.id.img_nice_head)
                            .position(position, 0, 0)
                            .autoLoadTarget(false)
                            .urls(url, fileUrl)
                            .setMultiContentLoader(new MultiContentLoader() {
                                // Every index loads through ArtLoadFactory; target loading is on
                                // for the cover at index 0 and off for the file at index 1.
                                @Override
                                public ImageViewLoadFactory providerLoader(int position) {
                                    return new ArtLoadFactory();
                                }

                                @Override
                                public boolean providerEnableTargetLoad(int i) {
                                    return i != 1;
                                }
                            })
                            .start();
                }
            }

            @Override
            public void onItemLongClick(BaseViewHolder viewHolder, int position, DynamicBean.DataBean.RecordsBean.FileContentVosBean bean1, Object type) {
            }
        });

        // Each row button forwards the position and post captured at this bind to its callback and
        // does nothing while that callback is unset; a later rebind replaces these listeners.
        holder.imgNiceHead.setOnClickListener(v -> {
            //点击头像
            if (onClickImgHead != null) {
                onClickImgHead.onClickImgHead(position, bean);
            }
        });
        holder.tvItemReport.setOnClickListener(v -> {
            //点击举报
            if (onClickReport != null) {
                onClickReport.onClickReport(position, bean);
            }
        });
        holder.tvItemComments.setOnClickListener(v -> {
            //点击评论
            if (onClickComments != null) {
                onClickComments.onClickComments(position, bean);
            }
        });
        holder.tvItemGive.setOnClickListener(v -> {
            //点击赞
            if (onClickGive != null) {
                onClickGive.onClickGive(position, bean);
            }

        });
        holder.tvItemClear.setOnClickListener(v -> {
            //点击删除
            if (onClickClear != null) {
                onClickClear.onClickClear(position, bean);
            }
        });
        holder.tvItemFocus.setOnClickListener(v -> {
            //点击关注
            if (onClickFocus != null) {
                onClickFocus.onClickFocus(position, bean);
            }

        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    /**
     * ButterKnife fills the views when the holder is built. picAdapter stays null until the first
     * bind creates it, and then it lasts as long as the holder.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_nice_head)
        QMUIRadiusImageView imgNiceHead;
        @BindView(R.id.tv_item_name)
        TextView tvItemName;
        @BindView(R.id.tv_item_time)
        TextView tvItemTime;
        @BindView(R.id.show_tv)
        ExpandableTextView showTv;
        @BindView(R.id.rc_item_pic)
        RecyclerView rcItemPic;
        @BindView(R.id.tv_item_give)
        TextView tvItemGive;
        @BindView(R.id.tv_item_comments)
        TextView tvItemComments;
        @BindView(R.id.tv_item_report)
        TextView tvItemReport;
        @BindView(R.id.tv_item_clear)
        TextView tvItemClear;
        @BindView(R.id.tv_item_focus)
        TextView tvItemFocus;

        /**
         * Null means the holder has not been bound yet; onBindViewHolder uses that to choose
         * between first setup and rebind.
         */
        private PicAdapter picAdapter;

        public MyViewHolder(View itemView) {
            super(itemView);
            //使用ButterKnife进行对ViewHolder进行view绑定
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks are null until their setter is called, and the click handlers in onBindViewHolder
     * check for null before calling.
     */
    OnClickImgHead onClickImgHead;

    public interface OnClickImgHead {
        void onClickImgHead(int position, DynamicBean.DataBean.RecordsBean bean);
    }

    OnClickReport onClickReport;

    public interface OnClickReport {
        void onClickReport(int position, DynamicBean.DataBean.RecordsBean bean);
    }

    OnClickComments onClickComments;

    public interface OnClickComments {
        void onClickComments(int position, DynamicBean.DataBean.RecordsBean bean);
    }

    OnClickGive onClickGive;

    public interface OnClickGive {
        void onClickGive(int position, DynamicBean.DataBean.RecordsBean bean);
    }

    OnClickClear onClickClear;

    public interface OnClickClear {
        void onClickClear(int position, DynamicBean.DataBean.RecordsBean bean);
    }

    OnClickFocus onClickFocus;

    public interface OnClickFocus {
        void onClickFocus(int position, DynamicBean.DataBean.RecordsBean bean);
    }

    OnClickImageVideo onClickImageVideo;

    public interface OnClickImageVideo {
        void onClickImageVideo(int position, DynamicBean.DataBean.RecordsBean.FileContentVosBean bean);
    }

    public void setOnClickImgHead(OnClickImgHead onClickImgHead) {
        this.onClickImgHead = onClickImgHead;
    }

    public void setOnClickReport(OnClickReport onClickReport) {
        this.onClickReport = onClickReport;
    }

    public void setOnClickComments(OnClickComments onClickComments) {
        this.onClickComments = onClickComments;
    }

    public void setOnClickGive(OnClickGive onClickGive) {
        this.onClickGive = onClickGive;
    }

    public void setOnClickClear(OnClickClear onClickClear) {
        this.onClickClear = onClickClear;
    }

    public void setOnClickFocus(OnClickFocus onClickFocus) {
        this.onClickFocus = onClickFocus;
    }

    public void setOnClickImageVideo(OnClickImageVideo onClickImageVideo) {
        this.onClickImageVideo = onClickImageVideo;
    }

    /**
     * Giving every position its own type makes onCreateViewHolder run for each new position, e.g.
     * row 7 reuses only holders made for type 7, which ties each holder's nested list setup to one
     * row index.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * handleLogic wires the buttons before the popup exists, and they read mCustomPopWindow only
     * when tapped, so they dismiss the popup stored here. Each long press builds a new popup and
     * replaces that field. It shows full width at the bottom, offset 20 px, with the background
     * darkened.
     */
    private void showSelePop(View anchorView, final String url) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.save_pop_z, null);
        handleLogic(contentView, url);
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        mCustomPopWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 20);
    }

    /**
     * Cancel only dismisses. Save asks for both storage permissions on every tap, then downloads
     * `url` if they are granted or not needed (Android 10 and up) and dismisses.
     */
    private void handleLogic(View contentView, final String url) {
        TextView tvSave = (TextView) contentView.findViewById(R.id.tv_save);
        TextView tvCanel = (TextView) contentView.findViewById(R.id.tv_cancel);
        // One listener serves both buttons and tells them apart by view id.
        View.OnClickListener listener = v -> {
            switch (v.getId()) {
                case R.id.tv_cancel:
                    if (mCustomPopWindow != null) {
                        mCustomPopWindow.dissmiss();
                    }
                    break;
                case R.id.tv_save:
                    // granted is true only when both permissions are granted.
                    rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                        //保存图片
                        if (granted || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            DonwloadSaveImg.donwloadImg(context, url);
                        }
                        // The popup closes after the permission result whether or not the image
                        // was downloaded.
                        if (mCustomPopWindow != null) {
                            mCustomPopWindow.dissmiss();
                        }
                    });
                    break;

            }
        };
        tvSave.setOnClickListener(listener);
        tvCanel.setOnClickListener(listener);
    }
}
