/*
 * Collects feedback text and up to six images, uploads the images one at a time, and then posts
 * the text together with the values the uploads returned. The picture grid is backed by list,
 * where picked images (urlType 1) sit in front of one add placeholder (urlType 0), and the
 * placeholder is dropped while six images are held. Submitting uploads the first image as picked.
 * Each successful upload response in returnUploadImage advances index and sends the next image
 * through Luban compression, and after the last image the presenter's feedback request is made.
 * The fields index, listSize, feedbackImgList and content are shared between the click handler and
 * these callbacks.
 */
package com.fenlerix.monotroch.ui.mine.set.feedback;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.adapter.PicAddAdapter;
import com.fenlerix.monotroch.base.EasySP;
import com.fenlerix.monotroch.base.Utils;
import com.fenlerix.monotroch.base.base.BaseActivity;
import com.fenlerix.monotroch.base.base.BaseViewHolder;
import com.fenlerix.monotroch.base.commonutils.ToastUitl;
import com.fenlerix.monotroch.bean.CommonBean;
import com.fenlerix.monotroch.bean.PicBean;
import com.fenlerix.monotroch.bean.UploadBean;
import com.fenlerix.monotroch.view.GridSpaceItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class FeedbackActivity extends BaseActivity<FeedbackPresenter, FeedbackModel> implements FeedbackContract.View {

    @BindView(R.id.tv_feedback_num)
    TextView tvFeedbackNum;
    @BindView(R.id.edit_feedback)
    EditText editFeedback;
    @BindView(R.id.rc_pic)
    RecyclerView rcPic;
    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    private RxPermissions rxPermissions;
    private PicAddAdapter adapter;
    /**
     * Holds the images and the add placeholder shown in the grid. New images are inserted at index
     * 0 and the placeholder is only ever appended, so when it is present it is the last item.
     */
    private ArrayList<PicBean> list = new ArrayList<>();
    /**
     * upDate removes and re-adds this same instance rather than creating a new one.
     */
    private PicBean picBeanAdd;
    /**
     * The number of images the picker may still return, recomputed as 6 minus the current image
     * count before each pick; for example, 2 images held gives 4.
     */
    private int maxSele = 6;
    /**
     * Request code that ties the Matisse picker result to onActivityResult.
     */
    private static final int CODE_CHOOSE = 30;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_z;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);

    }

    @Override
    public void initView() {
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        QMUIStatusBarHelper.translucent(this);
        topBar.setTitle(R.string.mine_feedback).setTextColor(ContextCompat.getColor(this, R.color.white));
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.black_16182D));
        topBar.addLeftImageButton(R.mipmap.arr_left, R.mipmap.arr_left).setOnClickListener(v -> finish());

        rxPermissions = new RxPermissions(this);

        adapter = new PicAddAdapter(this, R.layout.pic_item_z, 1);
        adapter.setType(1);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        // Lays out a three-column grid with 10 dp gaps, converted to pixels for the decoration.
        rcPic.addItemDecoration(new GridSpaceItemDecoration(3, Utils.dip2px(this, 10), Utils.dip2px(this, 10)));
        rcPic.setLayoutManager(manager);
        rcPic.setAdapter(adapter);

        // A placeholder with an empty url and urlType 0; tapping its tile opens the picker.
        picBeanAdd = new PicBean("", 0, 0);
        list.add(picBeanAdd);

        Utils.setEditTextInputSpace(editFeedback, 200);

        // With seleT 0, upDate only refreshes the adapter, so the grid starts with just the
        // placeholder.
        upDate(0);


        setListeners();
    }

    /**
     * Position in list of the image being uploaded. It is reset to 0 on each submit and advanced
     * by returnUploadImage.
     */
    private int index = 0;
    /**
     * Collects the data value of each successful upload in upload order and is sent as
     * feedbackImgList.
     */
    private List<String> feedbackImgList = new ArrayList<>();
    /**
     * Holds the trimmed text of the edit box, updated on every change. It stays null until the
     * user types, and TextUtils.isEmpty treats null as empty.
     */
    private String content;
    /**
     * Position of the last image in list, which is the image count minus one; when index reaches
     * it, the feedback request is sent.
     */
    private int listSize;

    @OnClick(R.id.btn_feedback_submit)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_feedback_submit) {
            // Images occupy positions 0 to count-1, so with 3 images listSize is 2 and uploads run
            // for index 0, 1 and 2.
            long sizeT = list.stream().filter(p -> 1 == p.urlType).count();
            listSize = (int) (sizeT - 1);
            index = 0;
            // Clearing drops the values from an earlier submit so they are not sent again.
            feedbackImgList.clear();
            // Because content is trimmed, text made only of spaces also fails this check.
            if (!TextUtils.isEmpty(content)) {
                // Position 0 holds an image only when at least one has been picked, since images
                // are inserted in front of the placeholder.
                if (list.size() > 0 && list.get(index).urlType == 1) {
                    // The first image is uploaded as picked, without compression; each later image
                    // goes through luBan from returnUploadImage.
                    File file = new File(list.get(index).url);
                    RequestBody fileT = RequestBody.create(MediaType.parse("image/jpg"), file);
                    MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), fileT);
                    mPresenter.upLoadImage(body);
                } else {
                    ToastUitl.showShort(getResources().getString(R.string.feedback_update));
                }
            } else {
                ToastUitl.showShort(getResources().getString(R.string.feedback_mess));
            }
        }
    }

    /**
     * Compresses one image into the directory given by Utils.getImagesPath() and hands the output
     * to the presenter. The upload response comes back through returnUploadImage, which calls this
     * method again for the next image.
     */
    private void luBan(File file) {
        Luban.with(this)
                .load(file)
                .ignoreBy(100)
                .setTargetDir(Utils.getImagesPath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Luban passes over paths that are empty or end in .mp4 instead of
                        // compressing them.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".mp4"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        RequestBody fileT = RequestBody.create(MediaType.parse("image/jpg"), file);
                        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), fileT);
                        mPresenter.upLoadImage(body);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The original file is uploaded instead, so the remaining images and the
                        // feedback request still go out.
                        e.printStackTrace();
                        // Since onError receives no file, file here is luBan's parameter, the
                        // original image.
                        RequestBody fileT = RequestBody.create(MediaType.parse("image/jpg"), file);
                        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), fileT);
                        mPresenter.upLoadImage(body);
                    }
                }).launch();
    }

    private void setListeners() {

        adapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<PicBean>() {
            @Override
            public void onItemClick(BaseViewHolder viewHolder, int position, PicBean itemData, Object type) {
                // The placeholder sits at the position equal to the image count, so a tap there
                // with fewer than six images opens the picker and any other tap removes that
                // image. With six images there is no placeholder, so every tap removes an image.
                long sizeT = list.stream().filter(p -> 1 == p.urlType).count();
                if (sizeT < 6 && position == sizeT) {
                    maxSele = (int) (6 - sizeT);
                    // The picker is opened whatever the permission result is
                    rxPermissions
                            .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES)
                            .subscribe(granted -> Matisse.from(FeedbackActivity.this)
                                    .choose(MimeType.ofImage())
                                    .theme(R.style.Matisse_Dracula)
                                    .countable(true)
                                    .showSingleMediaType(true)
                                    .maxSelectable(maxSele)
                                    .originalEnable(true)
                                    .maxOriginalSize(10)
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                    .thumbnailScale(0.85f)
                                    .imageEngine(new GlideEngine())
                                    .forResult(CODE_CHOOSE));
                } else {
                    // Removing an image can bring the count below six, and upDate(1) then appends
                    // the placeholder again.
                    list.remove(position);
                    upDate(1);
                }
            }

            @Override
            public void onItemLongClick(BaseViewHolder viewHolder, int position, PicBean itemData, Object type) {

            }
        });

        editFeedback.addTextChangedListener(new TextWatcher() {
            private int enteredWords;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the raw length including spaces, while content keeps the
                // trimmed text that is checked on submit.
                enteredWords = s.length();
                tvFeedbackNum.setText(enteredWords + "/200");
                content = editFeedback.getText().toString().trim();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_CHOOSE && resultCode == RESULT_OK) {
            Log.e("obtainResult_1", String.valueOf(Matisse.obtainResult(data)));
            Log.e("obtainPathResult_1", String.valueOf(Matisse.obtainPathResult(data)));

            // Each returned path is inserted at position 0, so new picks appear ahead of earlier
            // ones and in the reverse of the returned order.
            List<String> pathList = Matisse.obtainPathResult(data);

            for (int i = 0; i < pathList.size(); i++) {
                PicBean picBean = new PicBean(pathList.get(i), 1, 0);
                list.add(0, picBean);
            }
            upDate(1);
            adapter.refreshAdapter(list);
        }
    }

    /**
     * With seleT 1 the image set has changed: below six images the placeholder is appended if it
     * is missing, and at six it is removed. With seleT 0, or when no images are held, the list is
     * only refreshed. For example, going from 5 to 6 images removes the placeholder, and removing
     * one of 6 leaves 5 and appends it again.
     */
    private void upDate(int seleT) {
        long size = list.stream().filter(p -> 1 == p.urlType).count();
        Log.e("size", size + "");
        Log.e("seleT", seleT + "");
        if (seleT == 1 && size != 0) {
            if (size < 6) {
                long sizeT = list.stream().filter(p -> p.urlType == 0).count();
                Log.e("sizeT", sizeT + "");

                if (sizeT == 0) {
                    list.add(picBeanAdd);
                }
            } else {
                list.remove(picBeanAdd);
            }
        }

        adapter.refreshAdapter(list);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void returnUploadImage(UploadBean uploadBean) {
        // With 3 images, the responses arrive for index 0 and 1, each of which starts the next
        // image, and the response for index 2 sends the map with all three values.
        if (uploadBean.getCode() == 0) {
            feedbackImgList.add(uploadBean.getData());
            if (index == listSize) {
                Map<String, Object> map = new HashMap<>();
                map.put("contentInfo", content);
                map.put("feedbackImgList", feedbackImgList);
                map.put("feedbackType", "3");
                mPresenter.feedback(map);
            } else {
                index++;
                luBan(new File(list.get(index).url));
            }
        } else if (uploadBean.getCode() == 5) {
            EasySP.init(this).putString("TOKEN", "");
            ToastUitl.showShort(uploadBean.getMsg());
        } else {
            ToastUitl.showShort(uploadBean.getMsg());
        }
    }

    @Override
    public void returnFeedback(CommonBean commonBean) {
        // Success shows a toast and closes the screen. On any other code the activity stays open
        // with its text and images intact, so the user can submit again.
        if (commonBean.getCode() == 0) {
            ToastUitl.showShort(getResources().getString(R.string.feedback_success));
            finish();
        } else if (commonBean.getCode() == 5) {
            EasySP.init(this).putString("TOKEN", "");
            ToastUitl.showShort(commonBean.getMsg());
        } else {
            ToastUitl.showShort(commonBean.getMsg());
        }
    }
}
