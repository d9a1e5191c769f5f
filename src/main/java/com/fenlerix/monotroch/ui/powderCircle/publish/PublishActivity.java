/*
 * Builds a post from text, a topic and either up to six images or one video, then uploads the
 * media and publishes it through the presenter. The grid adapter shows list, whose media items
 * (urlType 1) always sit in front of a single "add" placeholder (urlType 0) while fewer than the
 * limit are chosen; upDate keeps that placeholder in step with seleType. Images come from the
 * Matisse gallery or the camera, and a video is compressed on a worker thread before it joins the
 * list. On submit, luBan compresses and uploads one file at a time, and returnUploadImage advances
 * index and starts the next upload until the last one finishes, then calls publishArticle with the
 * collected maps. Presenter results come back through the View callbacks, and showErrorTip uses
 * isPublishing to decide between a toast and the result screen.
 */
package com.fenlerix.monotroch.ui.powderCircle.publish;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.zhouwei.library.CustomPopWindow;
import com.iceteck.silicompressorr.SiliCompressor;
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
import com.fenlerix.monotroch.bean.MainPowderCirleBean;
import com.fenlerix.monotroch.bean.PicBean;
import com.fenlerix.monotroch.bean.UploadBean;
import com.fenlerix.monotroch.ui.powderCircle.PubSuccActivity;
import com.fenlerix.monotroch.view.GridSpaceItemDecoration;
import com.fenlerix.monotroch.view.flowLayout.FlowLayout;
import com.fenlerix.monotroch.view.flowLayout.TagAdapter;
import com.fenlerix.monotroch.view.flowLayout.TagFlowLayout;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PublishActivity extends BaseActivity<PublishPresenter, PublishModel>
        implements PublishContract.View {

    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;

    @BindView(R.id.rl_pub_theme)
    RelativeLayout rlPubTheme;
    @BindView(R.id.edit_pub)
    EditText editPub;
    @BindView(R.id.tv_pub_num)
    TextView tvPubNum;

    @BindView(R.id.tv_pub_submit)
    TextView tvPubSubmit;

    @BindView(R.id.tv_pub_theme)
    TextView tvPubTheme;

    @BindView(R.id.rc_pic)
    RecyclerView rcPic;

    private PicAddAdapter adapter;

    /**
     * Media items are inserted at index 0, so they run from position 0 up to the media count minus
     * one, with picBeanAdd after them when present.
     */
    private ArrayList<PicBean> list = new ArrayList<>();

    private CustomPopWindow photoPopWindow, mCustomPopWindow;

    private RxPermissions rxPermissions;
    private static final int CODE_CAMER = 25;
    private static final int CODE_CHOOSE = 23;
    private static final int CODE_VIDEO = 24;
    private Uri mImageUri;

    /**
     * -1 means nothing is chosen yet; upDate puts it back to -1 when the media is cleared, and
     * item clicks and the video option branch on it.
     */
    private int seleType = -1;  //0：图片 1：视频

    private PicBean picBeanAdd;

    /**
     * Gallery limit, recomputed before each pick as 6 minus the images already chosen.
     */
    private int maxSele = 6;

    private ProgressDialog progressDialog;
    /**
     * Position in list of the file being uploaded during a submit.
     */
    private int index = 0;

    private String content;
    private File imageFile;
    private List<MainPowderCirleBean.DataBean.RecordsBean> popList = new ArrayList<>();
    /**
     * The preset id is non-empty, so a post passes the topic check even when no topic is tapped.
     */
    private String classId = "1344458647944966146";

    /**
     * Collects one map per finished upload, holding the fileType and the returned url, in upload
     * order. Each submit starts it empty.
     */
    private List<HashMap<String, Object>> listMap = new ArrayList<>();

    /**
     * For images, the index of the last upload; returnUploadImage publishes when index reaches it.
     * For a video it is 0.
     */
    private int listSize;

    /**
     * Set when a topic request should open the popup once the list arrives; the popup's dismiss
     * listener sets it back to true.
     */
    private boolean isShow = false;

    /** True from a submit until the upload and publish chain ends. */
    private boolean isPublishing;

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_z;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(PublishActivity.this, mModel);
    }

    @Override
    public void initView() {

        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        QMUIStatusBarHelper.translucent(this);

        topBar.setTitle(R.string.pub_title).setTextColor(ContextCompat.getColor(this, R.color.white));
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.black_16182D));

        topBar.addLeftImageButton(R.mipmap.pub_close, R.mipmap.pub_close)
                .setOnClickListener(v -> finish());

        rxPermissions = new RxPermissions(this);

        adapter = new PicAddAdapter(this, R.layout.pic_item_z, 1);
        adapter.setType(1);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rcPic.addItemDecoration(new GridSpaceItemDecoration(3,
                Utils.dip2px(this, 10), Utils.dip2px(this, 10)));
        rcPic.setLayoutManager(gridLayoutManager);
        rcPic.setAdapter(adapter);

        // Shared placeholder instance; upDate adds and removes this same object, so
        // list.remove(picBeanAdd) finds it by reference.
        picBeanAdd = new PicBean("", 0, 0);

        list.add(picBeanAdd);

        // 0 matches neither branch of upDate, so this only pushes the placeholder-only list to the
        // adapter.
        upDate(0);

        // Not cancelable, so the user cannot leave the dialog while a video is being compressed.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(null);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.video_mess_pro));

        // Loads the topic list up front with false, so the first tap on the topic row can open the
        // popup from popList at once.
        mPresenter.getArticlePage(false);

        setListeners();
    }

    @OnClick({R.id.rl_pub_theme, R.id.tv_pub_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_pub_theme:

                // With topics already loaded the popup opens at once; otherwise isShow makes
                // returnMainPowderCirleBean open it when the list arrives.
                if (popList.size() > 0){
                    isShow = false;
                    showPop();
                }else {
                    isShow = true;
                    mPresenter.getArticlePage(true);
                }
                break;
            case R.id.tv_pub_submit:

                // Each submit restarts the upload chain from the first list position with no maps
                // left over from a failed attempt.
                index = 0;
                listMap.clear();

                // The media count minus one; for example three images give 2, the index whose
                // upload ends the chain.
                listSize = (int) list.stream().filter(bean -> 1 == bean.urlType).count() - 1;

                if (!TextUtils.isEmpty(classId)) {
                    if (!TextUtils.isEmpty(content)) {

                        // The placeholder is last, so position 0 holds media whenever any is
                        // chosen; a placeholder-only list gets the "upload a picture" toast.
                        if (list.size() > 0 && list.get(index).urlType == 1) {
                            isPublishing = true;
                            // This local is separate from the imageFile field, which holds the
                            // camera output file.
                            File imageFile = null;
                            Log.e("22", "=========seleType========" + seleType);
                            // Images upload their own first file; a video uploads the JPEG made
                            // from its thumbnail bitmap first, and the video file itself follows
                            // from returnUploadImage.
                            if (seleType == 0)
                                imageFile = new File(list.get(index).url);
                            else if (seleType == 1)
                                imageFile = Utils.compressImage(list.get(0).getBitmap());
                            if (imageFile == null) {
                                showErrorTip(getResources().getString(R.string.publishing_failed));
                                break;
                            }
                            // Starts the chain; isPublishing is already true, so a compression
                            // error goes to the result screen.
                            luBan(imageFile);
                        } else {
                            ToastUitl.showShort(getResources().getString(R.string.pub_up_pc));
                        }
                    } else {
                        ToastUitl.showShort(getResources().getString(R.string.pub_content_mess));
                    }
                } else {
                    ToastUitl.showShort(getResources().getString(R.string.pub_hint));
                }

                break;
        }
    }

    private void setListeners() {
        adapter.setOnItemClickListener(new BaseViewHolder.OnItemClickListener<PicBean>() {
            @Override
            public void onItemClick(BaseViewHolder baseViewHolder, int position, PicBean itemData, Object o) {

                // Number of media items; with images below six, the placeholder sits at position
                // size.
                long size = list.stream().filter(bean -> 1 == bean.urlType).count();

                if (seleType == 0) {  //图片
                    // Tapping the placeholder opens the picker; tapping an image removes it. At
                    // six images the placeholder is gone, so every tap removes.
                    if (size < 6 && position == size) {
                        showPhoto();
                    } else {
                        list.remove(position);
                        upDate(1);
                    }
                } else if (seleType == 1) {  //视频
                    // With a video chosen, upDate(2) has removed the placeholder, so the only item
                    // is the video and tapping it removes it.
                    if (size == 1) {
                        list.remove(position);
                        upDate(2);
                    } else {
                        showPhoto();
                    }
                } else if (seleType == -1) {
                    showPhoto();
                }

            }

            @Override
            public void onItemLongClick(BaseViewHolder baseViewHolder, int i, PicBean picBean, Object o) {

            }
        });

        editPub.addTextChangedListener(new TextWatcher() {

            private int enteredWords;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only shows a count against 200; the text length is limited by the layout, not
                // here.
                enteredWords = s.length();
                tvPubNum.setText(enteredWords + "/200");

                // Trimmed, so whitespace-only text counts as empty on submit.
                content = editPub.getText().toString().trim();
            }
        });
    }

    /**
     * A new popup is built on every call and stored in mCustomPopWindow, which the tag click and
     * close button dismiss.
     */
    private void showPop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.theme_pop_z, null);
        handleLogic(contentView);
        (mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setOnDissmissListener(() -> isShow = true)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, Utils.getHeightTheme(this))
                .create())
                .showAtLocation(rlPubTheme, Gravity.BOTTOM, 0, 20);
    }

    private void handleLogic(View contentView) {

        TagFlowLayout flowLayout = contentView.findViewById(R.id.pop_flow);

        // Draws each topic as a tag, styled by its click flag so the chosen topic stands out.
        TagAdapter adapter = new TagAdapter<MainPowderCirleBean.DataBean.RecordsBean>(popList) {

            @Override
            public View getView(FlowLayout parent, int position, MainPowderCirleBean.DataBean.RecordsBean recordsBean) {
                TextView tv = (TextView) LayoutInflater.from(PublishActivity.this)
                        .inflate(R.layout.tag_item_z, flowLayout, false);
                tv.setText(recordsBean.getName());

                if (recordsBean.isClick()) {
                    tv.setBackground(getDrawable(R.drawable.checked_bg));
                    tv.setTextColor(getColor(R.color.white));
                } else {
                    tv.setBackground(getDrawable(R.drawable.normal_bg));
                    tv.setTextColor(getColor(R.color.gray_656));
                }

                return tv;
            }
        };

        flowLayout.setAdapter(adapter);

        // Picking a topic sets classId, shows its name, leaves exactly this tag marked, redraws
        // the tags and closes the popup.
        flowLayout.setOnTagClickListener((view, i, parent) -> {
            String content = popList.get(i).getName();
            Log.e("22", "========tag=========" + content);
            classId = popList.get(i).getId();
            tvPubTheme.setText(content);
            for (int j = 0; j < popList.size(); j++) {
                if (j == i){
                    popList.get(j).setClick(true);
                }else {
                    popList.get(j).setClick(false);
                }
            }
            adapter.notifyDataChanged();

            if (mCustomPopWindow != null) {
                mCustomPopWindow.dissmiss();
            }

            return true;
        });

        View.OnClickListener clickListener = v -> {
            switch (v.getId()) {
                case R.id.pop_iv_close:  //关闭
                    if (mCustomPopWindow != null) {
                        mCustomPopWindow.dissmiss();
                    }
                    break;
            }
        };

        contentView.findViewById(R.id.pop_iv_close).setOnClickListener(clickListener);
    }

    /**
     * Offers gallery, video and camera; each option closes the popup before requesting
     * permissions.
     */
    private void showPhoto() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.photo_pop_z, null);
        handleLogicT(contentView);
        (photoPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create())
                .showAtLocation(rlPubTheme, Gravity.BOTTOM, 0, 20);
    }

    private void handleLogicT(View contentView) {

        View.OnClickListener clickListener = v -> {
            switch (v.getId()) {
                case R.id.iv_pop_photo_close:  //关闭
                    if (photoPopWindow != null) {
                        photoPopWindow.dissmiss();
                    }
                    break;
                case R.id.rl_pop_pic:  //相册
                    if (photoPopWindow != null) {
                        photoPopWindow.dissmiss();
                    }

                    // For example, with 4 images chosen, the gallery allows 2 more.
                    long lng = list.stream().filter(bean -> 1 == bean.urlType).count();
                    maxSele = (int) (6 - lng);
                    rxPermissions
                            .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    "android.permission.ACCESS_NETWORK_STATE",
                                    Manifest.permission.READ_MEDIA_IMAGES)
                            .subscribe(b ->
                                    Matisse.from(PublishActivity.this)
                                            .choose(MimeType.ofImage())
                                            .theme(R.style.Matisse_Dracula)
                                            .countable(false)
                                            .showSingleMediaType(true)
                                            .maxSelectable(maxSele)
                                            .originalEnable(true)
                                            .maxOriginalSize(10)
                                            .imageEngine(new GlideEngine())
                                            .forResult(CODE_CHOOSE));

                    break;
                case R.id.rl_pop_video:  //视频
                    // Images and a video cannot be mixed; the toast shows and the popup stays open
                    // because return comes before the dismiss.
                    if (seleType == 0) {
                        ToastUitl.showShort(getString(R.string.vi_toa_mess));
                        return;
                    }

                    if (photoPopWindow != null) {
                        photoPopWindow.dissmiss();
                    }

                    rxPermissions
                            .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    "android.permission.ACCESS_NETWORK_STATE",
                                    Manifest.permission.READ_MEDIA_VIDEO)
                            .subscribe(b ->
                                    Matisse.from(PublishActivity.this)
                                            .choose(MimeType.ofVideo())
                                            .theme(R.style.Matisse_Dracula)
                                            .showSingleMediaType(true)
                                            .countable(false)
                                            .maxSelectable(1)
                                            .originalEnable(true)
                                            .maxOriginalSize(10)
                                            .imageEngine(new GlideEngine())
                                            .forResult(CODE_VIDEO));
                    break;
                case R.id.rl_pop_camera:

                    if (photoPopWindow != null) {
                        photoPopWindow.dissmiss();
                    }

                    // takePhoto sets the imageFile field that the CODE_CAMER result reads;
                    // exceptions there are only printed.
                    rxPermissions
                            .request(Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(granted -> {
                                try {
                                    takePhoto();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            });
                    break;
            }
        };

        contentView.findViewById(R.id.iv_pop_photo_close).setOnClickListener(clickListener);
        contentView.findViewById(R.id.rl_pop_pic).setOnClickListener(clickListener);
        contentView.findViewById(R.id.rl_pop_video).setOnClickListener(clickListener);
        contentView.findViewById(R.id.rl_pop_camera).setOnClickListener(clickListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each chosen path is inserted at the front and upDate(1) runs per path, so adding 2 to 4
        // existing images removes the placeholder after the second insert.
        if (requestCode == CODE_CHOOSE && resultCode == RESULT_OK) {

            Log.e("obtainResult_1", String.valueOf(Matisse.obtainResult(data)));
            Log.e("obtainPathResult_1", String.valueOf(Matisse.obtainPathResult(data)));

            List<String> photoLists = Matisse.obtainPathResult(data);

            seleType = 0;
            for (int i = 0; i < photoLists.size(); i++) {

                PicBean bean = new PicBean(photoLists.get(i), 1, 0);
                list.add(0, bean);
                upDate(1);
            }

            adapter.refreshAdapter(list);

        } else if (requestCode == CODE_VIDEO && resultCode == RESULT_OK) {

            Log.e("obtainResult_2", String.valueOf(Matisse.obtainResult(data)));
            Log.e("obtainPathResult_2", String.valueOf(Matisse.obtainPathResult(data)));

            List<String> photoLists = Matisse.obtainPathResult(data);

            // Only a video that Utils.getLengthVideo accepts is compressed; otherwise seleType
            // stays as it was and a toast shows.
            if (Utils.getLengthVideo(photoLists.get(0))) {
                seleType = 1;
                videoCompressor(photoLists.get(0));
            } else {
                ToastUitl.showShort(R.string.video_mess);
            }

        } else if (requestCode == CODE_CAMER && resultCode == RESULT_OK) {

            // The camera file path from takePhoto becomes the new first item.
            seleType = 0;

            Log.e("imageFile", String.valueOf(imageFile));
            PicBean bean = new PicBean(String.valueOf(imageFile), 1, 0);
            list.add(0, bean);
            upDate(1);

            // Registers the new photo with the device gallery through its content Uri.
            Utils.galleryAddPic(PublishActivity.this, mImageUri);
        }
    }

    //seleT(1：图片；2：视频)
    private void upDate(int seleT) {

        // Media count after the change that triggered this call.
        long l = list.stream().filter(bean -> 1 == bean.urlType).count();

        Log.e("size", l + "");
        Log.e("seleT", seleT + "");

        if (seleT == 1) {  //图片

            // Removing the last image clears the type; the placeholder is still present because it
            // was there at one image.
            if (l == 0) {
                seleType = -1;
            } else if (l < 6) {
                long ls = list.stream().filter(bean -> 0 == bean.urlType).count();

                Log.e("sizeT", ls + "");

                // Re-adds the placeholder only if it is missing, e.g. going from 6 images back to
                // 5, so it never appears twice.
                if (ls == 0) {
                    list.add(picBeanAdd);
                }
            } else {
                // Six images fill the grid, so the add tile is taken away.
                list.remove(picBeanAdd);
            }

        } else if (seleT == 2) {  //视频
            // One video fills the slot; otherwise the video was removed, so the add tile returns
            // and any media type may be chosen.
            if (l == 1) {
                list.remove(picBeanAdd);
            } else {
                list.add(picBeanAdd);
                seleType = -1;
            }
        }

        adapter.refreshAdapter(list);
    }

    /**
     * Does nothing if Utils.createImageFile returns null.
     */
    private void takePhoto() {
        Intent intentToTakePhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imageFile = Utils.createImageFile(this);

        if (imageFile != null) {
            // The authority string must match the FileProvider declared for the app, or
            // getUriForFile throws.
            mImageUri = FileProvider.getUriForFile(
                    this,
                    "com.fenlerix.monotroch.fileprovider",
                    imageFile);

            intentToTakePhoto.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
            startActivityForResult(intentToTakePhoto, CODE_CAMER);
        }
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void returnMainPowderCirleBean(MainPowderCirleBean bean) {
        // 0 is success, 5 clears the stored token and requests the topics again with false, and
        // any other code shows the server message.
        if (bean.getCode() == 0) {
            popList = bean.getData().getRecords();

            // The popup opens only if the user asked for it and no popup has been built yet.
            if (isShow) {
                if (mCustomPopWindow == null) {
                    showPop();
                }
            }

        } else if (bean.getCode() == 5) {
            EasySP.init(PublishActivity.this).putString("TOKEN", "");
            mPresenter.getArticlePage(false);
        } else
            ToastUitl.showShort(bean.getMsg());
    }

    @Override
    public void returnPublishArticle(CommonBean bean) {
        // The chain ends here whatever the code, so later errors show as toasts instead of opening
        // the result screen.
        isPublishing = false;
        // On success the result screen receives classId and this screen closes.
        if (bean.getCode() == 0) {
            Intent intent = new Intent(PublishActivity.this, PubSuccActivity.class);
            intent.putExtra("classId", classId);
            startActivity(intent);
            finish();
        } else if (bean.getCode() == 5) {
            EasySP.init(PublishActivity.this).putString("TOKEN", "");
            ToastUitl.showShort(bean.getMsg());
        } else
            ToastUitl.showShort(bean.getMsg());
    }

    @Override
    public void returnUploadImage(UploadBean bean) {
        // A failed upload ends the chain; isPublishing stays true only while uploads keep
        // succeeding.
        isPublishing = bean.getCode() == 0;
        if (bean.getCode() == 0) {

            HashMap<String, Object> map = new HashMap<>();

            // For images each map holds fileType 0 and the returned url, added in list order.
            if (seleType == 0) {
                map.put("fileType", seleType);
                map.put("url", bean.getData());

                listMap.add(map);

                // After the last image, publishes with the first map as fileContentVo and the full
                // list, first map included, as fileContentVos.
                if (index == listSize) {
                    HashMap<String, Object> maps = new HashMap<>();
                    maps.put("classId", classId);
                    maps.put("content", content);
                    maps.put("fileContentVo", listMap.get(0));
                    maps.put("fileContentVos", listMap);

                    mPresenter.publishArticle(maps);
                } else {
                    // Otherwise moves on and uploads the next image from its original path.
                    index++;
                    luBan(new File(list.get(index).url));
                }
            } else if (seleType == 1) {
                map.put("url", bean.getData());
                map.put("fileType", seleType);

                listMap.add(map);

                // First video pass: the thumbnail map is stored, index moves to 1 and the video
                // file at position 0 is uploaded next.
                if (index == listSize) {
                    index++;
                    luBan(new File(list.get(0).url));
                } else {
                    Log.e("22", "returnUploadImage: >>>>listMap>>>>>>" + listMap);

                    HashMap<String, Object> maps = new HashMap<>();
                    maps.put("classId", classId);
                    maps.put("content", content);
                    // Second pass: the thumbnail map becomes fileContentVo and is removed, leaving
                    // only the video map in fileContentVos.
                    maps.put("fileContentVo", listMap.get(0));
                    listMap.remove(0);
                    maps.put("fileContentVos", listMap);

                    mPresenter.publishArticle(maps);
                }

            }

        } else if (bean.getCode() == 5) {
            // Token rejected: stored token is cleared and the message shown; the chain stops here.
            EasySP.init(PublishActivity.this).putString("TOKEN", "");
            ToastUitl.showShort(bean.getMsg());
        } else
            ToastUitl.showShort(bean.getMsg());
    }

    /**
     * Shows the blocking dialog, compresses on a new thread, then adds the result on the UI
     * thread.
     */
    private void videoCompressor(String path) {
        progressDialog.show();

        new Thread(new Runnable() {
            public void run() {
                try {
                    // The source height and width are passed so the output keeps the original
                    // frame size, with a bitrate of 2400000.
                    int height = Utils.getVideoHeight(path);
                    int width = Utils.getVideoWidth(path);
                    String filePath = SiliCompressor.with(PublishActivity.this).compressVideo(path,
                            "/storage/emulated/0/", width, height, 2400000);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // The thumbnail comes from the source path, while the item's url is
                            // the compressed file; submit later uploads this bitmap as the first
                            // file.
                            Bitmap bitmap = Utils.getVideoThumbnail(path);
                            PicBean bean = new PicBean(String.valueOf(filePath), 1, 1);

                            Log.e("bitmap", String.valueOf(bitmap));
                            bean.setBitmap(bitmap);
                            list.add(0, bean);
                            // With one video in the list, upDate(2) removes the placeholder.
                            upDate(2);
                            progressDialog.dismiss();
                        }
                    });

                } catch (URISyntaxException e) {
                    e.printStackTrace();
                    // On a URI error no item is added; only the dialog is closed.
                    runOnUiThread(() -> progressDialog.dismiss());
                }
            }
        }).start();
    }

    /**
     * Compresses one file with Luban and uploads the result; the presenter's reply arrives in
     * returnUploadImage, which may call this again for the next file.
     */
    private void luBan(File file) {
        // ignoreBy(100) leaves files under 100 KB uncompressed, and the filter excludes empty
        // paths and .mp4 files from compression.
        Luban.with(this).load(file).ignoreBy(100).setTargetDir(Utils.getImagesPath())
                .filter(path -> !TextUtils.isEmpty(path) && !(path.toLowerCase().endsWith(".mp4")))

                .setCompressListener(new OnCompressListener() { //设置回调

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The file goes out as the multipart field "file" under its own name.
                        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);

                        MultipartBody.Part part = MultipartBody.Part.createFormData("file",
                                file.getName(), requestBody);

                        mPresenter.upLoadImage(part);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showErrorTip(e.getMessage());
                    }

                }).launch();
    }

    @Override
    public void showErrorTip(String msg) {

        // An error while publishing opens the result screen with type -1 and closes this one. A
        // topic list error is shown only if no topic popup has been built.
        if (isPublishing) {
            Intent intent = new Intent(this, PubSuccActivity.class);
            intent.putExtra("classId", classId);
            intent.putExtra("type", -1);
            startActivity(intent);
            finish();
        } else {
            if (mCustomPopWindow == null) {
                ToastUitl.showShort(msg);
            }
        }
    }
}
