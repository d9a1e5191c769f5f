/*
 * Previews a video, taken from the "videoUrl" intent extra, under one of fourteen GL filters, then
 * re-encodes it with the chosen filter into an MP4 and registers that file with the media store.
 * initView sets up the top bar and hands the GlVideoView a callback that builds the MediaPlayer
 * once a SurfaceTexture exists; initOption fills a strip with one item per filter. Tapping an item
 * stores the filter type in the shared ConfigUtils instance, applies it to the view and rebuilds
 * the player. The complete button runs generateVideo, and onDestroy resets the filter type to NONE
 * and releases the player, animator and composer.
 */
package com.fenlerix.monotroch.ui.home;

import android.animation.ValueAnimator;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.wandersnail.commons.util.ToastUtils;

import com.bumptech.glide.Glide;
import com.marvhong.videoeffect.FillMode;
import com.marvhong.videoeffect.GlVideoView;
import com.marvhong.videoeffect.IVideoSurface;
import com.marvhong.videoeffect.composer.Mp4Composer;
import com.marvhong.videoeffect.helper.MagicFilterFactory;
import com.marvhong.videoeffect.helper.MagicFilterType;
import com.marvhong.videoeffect.utils.ConfigUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.app.MonApplication;
import com.fenlerix.monotroch.base.Utils;
import com.fenlerix.monotroch.base.base.BaseActivity;
import com.fenlerix.monotroch.base.commonutils.TUtil;
import com.fenlerix.monotroch.bean.OptionBean;
import com.fenlerix.monotroch.mediaprojection.utils.FileUtils;
import com.fenlerix.monotroch.view.ExtractVideoInfoUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class VideoEditActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.glsurfaceview)
    GlVideoView mSurfaceView;
    /**
     * Kept from the surface callback so that a filter change can build a new player on the same
     * texture.
     */
    private SurfaceTexture mSurfaceTexture;
    private MediaPlayer mMediaPlayer;
    /**
     * Holds only the most recent item animation, so onDestroy can cancel just that one.
     */
    private ValueAnimator mEffectAnimator;
    /**
     * Index i here matches index i in mVideoEffects and the i-th child of llContainer, and the
     * click handler depends on that alignment.
     */
    private MagicFilterType[] mMagicFilterTypes;
    private List<OptionBean> mVideoEffects = new ArrayList<>();
    private Mp4Composer mMp4Composer;//视频滤镜编码生成
    private ExtractVideoInfoUtil mExtractVideoInfoUtil;
    private long mediaDuration;
    private String videoUrl;
    private long duration;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_edit_z;
    }

    @Override
    public void initView() {
        //必须要调用这句代码修改状态栏的颜色文字为黑色，"QMUIStatusBarHelper"是导入的包
        QMUIStatusBarHelper.setStatusBarDarkMode(VideoEditActivity.this);
        // The title is empty and transparent, so the bar shows only the back and complete buttons
        // over the preview.
        topbar.setTitle("").setTextColor(ContextCompat.getColor(this, R.color.color_transparency));
        topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_transparency));
        topbar.updateBottomDivider(0, 0, 0, R.color.color_transparency);
        topbar.addLeftImageButton(R.mipmap.blak_back, R.mipmap.blak_back)
                .setOnClickListener(v -> finish());
        Button complete = topbar.addRightTextButton(getString(R.string.icon_complete), R.color.black);
        complete.setTextColor(ContextCompat.getColor(this, R.color.black));
        complete.setOnClickListener(v -> {
            Log.e("TAG", "initView: =======video==========");
            generateVideo();
        });

        // The same path is both the MediaPlayer data source and the Mp4Composer input.
        videoUrl = getIntent().getStringExtra("videoUrl");
        mExtractVideoInfoUtil = new ExtractVideoInfoUtil(videoUrl);
        duration = Long.valueOf(mExtractVideoInfoUtil.getVideoLength());
        // The player is created only after the GL view reports its SurfaceTexture, because the
        // player needs a Surface to render into.
        mSurfaceView.init(new IVideoSurface() {
            @Override
            public void onCreated(SurfaceTexture surfaceTexture) {
                mSurfaceTexture = surfaceTexture;
                initMediaPlayer(surfaceTexture);
            }
        });

        // This order sets both the order of items in the strip and the index used to find each
        // item's filter on click, so NONE, listed first, becomes the first item.
        mMagicFilterTypes = new MagicFilterType[]{
                MagicFilterType.NONE,
                MagicFilterType.INVERT,
                MagicFilterType.SEPIA,
                MagicFilterType.BLACKANDWHITE,
                MagicFilterType.TEMPERATURE,
                MagicFilterType.OVERLAY,
                MagicFilterType.BARRELBLUR,
                MagicFilterType.POSTERIZE,
                MagicFilterType.CONTRAST,
                MagicFilterType.GAMMA,
                MagicFilterType.HUE,
                MagicFilterType.CROSSPROCESS,
                MagicFilterType.GRAYSCALE,
                MagicFilterType.CGACOLORSPACE
        };
        initOption();
    }

    @Override
    public void initPresenter() {
    }

    private void initOption() {
        // One OptionBean per filter, named from the filter's string resource; none starts out
        // checked, so no item is expanded at first.
        for (int i = 0; i < mMagicFilterTypes.length; i++) {
            OptionBean videoEffect = new OptionBean();
            videoEffect.setOptionName(Utils.getString(MagicFilterFactory.filterType2Name(mMagicFilterTypes[i])));
            mVideoEffects.add(videoEffect);
        }

        //---------------------切换滤镜---------------
        llContainer.removeAllViews();
        for (int i = 0; i < mVideoEffects.size(); ++i) {
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_video_effect, llContainer, false);
            TextView tv = itemView.findViewById(R.id.tv);
            ImageView iv = itemView.findViewById(R.id.iv);
            OptionBean videoEffect = mVideoEffects.get(i);
            int filterType2Thumb = MagicFilterFactory.filterType2Thumb(mMagicFilterTypes[i]);
            Glide.with(MonApplication.getContext()).load(filterType2Thumb).into(iv);
            tv.setText(videoEffect.getOptionName());
            // A copy of the loop index that the click lambda can capture, since i itself changes.
            int finalI = i;
            itemView.setOnClickListener(v -> {
                // Every child is visited on each tap. For example, tapping item 3 while item 0 is
                // open collapses item 0 (checked, not tapped), expands item 3 (tapped, unchecked)
                // and leaves the rest alone.
                for (int j = 0; j < llContainer.getChildCount(); ++j) {
                    View child = llContainer.getChildAt(j);
                    TextView tv2 = child.findViewById(R.id.tv);
                    OptionBean ve = mVideoEffects.get(j);
                    if (j == finalI) {
                        // Tapping the item that is already selected skips the animation but still
                        // reapplies the filter and restarts the player.
                        if (!ve.isChecked()) {
                            openEffectAnimation(tv2, ve, true);
                        }
                        // The filter type is written to the shared ConfigUtils instance before
                        // getFilter is called here; generateVideo calls getFilter again later, and
                        // onDestroy sets the type back to NONE.
                        ConfigUtils.getInstance().setMagicFilterType(mMagicFilterTypes[j]);
                        mSurfaceView.setFilter(MagicFilterFactory.getFilter());
                        // The old player is released and a new one is prepared on the saved
                        // texture, so playback starts again from the beginning; before the surface
                        // exists there is no player to rebuild.
                        if (mMediaPlayer != null) {
                            Log.e("TAG", "initOption: ========isPlaying======" + mMediaPlayer.isPlaying());
                            mMediaPlayer.release();
                            initMediaPlayer(mSurfaceTexture);
                        }
                    } else {
                        if (ve.isChecked()) {
                            openEffectAnimation(tv2, ve, false);
                        }
                    }
                }
            });
            llContainer.addView(itemView);
        }
    }

    /**
     * Records the new checked state first, then animates the label height over 300 ms: opening
     * goes from 30dp to 100dp and closing from 100dp to 30dp.
     */
    private void openEffectAnimation(TextView tv, OptionBean videoEffect, boolean isOpen) {
        videoEffect.setChecked(isOpen);
        int startHeight = TUtil.dp2px(VideoEditActivity.this, 30);
        int endHeight = TUtil.dp2px(VideoEditActivity.this, 100);
        if (!isOpen) {
            startHeight = TUtil.dp2px(VideoEditActivity.this, 100);
            endHeight = TUtil.dp2px(VideoEditActivity.this, 30);
        }
        mEffectAnimator = ValueAnimator.ofInt(startHeight, endHeight);
        mEffectAnimator.setDuration(300);
        mEffectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int valueAnimator = (int) animation.getAnimatedValue();
                // Fresh FrameLayout params on each frame, with bottom gravity so the label grows
                // upward from the item's bottom edge; the label's parent has to accept FrameLayout
                // params.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, valueAnimator, Gravity.BOTTOM);
                tv.setLayoutParams(layoutParams);
                tv.requestLayout();
            }
        });
        mEffectAnimator.start();
    }

    private void generateVideo() {
        // The preview is stopped before encoding begins.
        mMediaPlayer.stop();
        startProgressDialog();
        String outPath = Utils.getVideoPath();
        Log.e("TAG", "generateVideo: =====video=====outPath=======" + outPath);
        // An empty output directory ends here with a failure toast, before any composer is
        // created.
        if (TextUtils.isEmpty(outPath)) {
            stopProgressDialog();
            ToastUtils.showShort(getString(R.string.pop_save_mess_fil));
            return;
        }
        File file = new File(outPath);
        // The file name is built from a dated name with the "MediaRecorder" prefix, and ".mp4" is
        // appended.
        String fileNameStr = FileUtils.getDateName("MediaRecorder");
        File mediaFile = new File(file, fileNameStr + ".mp4");
        Log.e("TAG", "generateVideo: =======mediaFile======" + mediaFile.toString());
        // Reads videoUrl and writes mediaFile, keeping the aspect ratio and the audio; the filter
        // is fetched once here, so taps on the strip after this point don't change the output.
        mMp4Composer = new Mp4Composer(videoUrl, mediaFile.toString())
                .fillMode(FillMode.PRESERVE_ASPECT_FIT)
                .filter(MagicFilterFactory.getFilter())
                .mute(false)
                .flipHorizontal(false)
                .flipVertical(false)
                .listener(new Mp4Composer.Listener() {
                    @Override
                    public void onProgress(double progress) {
                        Log.e("TAG", "onProgress: =====video====progress=======" + progress);
                        runOnUiThread(() -> {
                        });
                    }

                    @Override
                    public void onCompleted() {
                        Log.e("TAG", "onCompleted: =====video====生成视频成功========");
                        runOnUiThread(() -> {
                            stopProgressDialog();
                            ToastUtils.showShort(getString(R.string.pop_save_mess_su));
                            videoSaveToNotify(VideoEditActivity.this, mediaFile);
                            finish();
                        });
                    }

                    @Override
                    public void onCanceled() {
                    }

                    @Override
                    public void onFailed(Exception exception) {
                        Log.e("TAG", "onFailed: ====video=====生成视频失败========");
                        runOnUiThread(() -> {
                            stopProgressDialog();
                            ToastUtils.showShort(getString(R.string.pop_save_mess_fil));
                        });
                    }
                })
                .start();
    }

    /**
     * 将视频写入系统媒体库，使其出现在相册中
     */
    public static void videoSaveToNotify(Context context, File mp4file) {
        // The steps depend on the API level: on Q and above a pending entry is inserted under
        // Movies/Folder, the bytes are copied into it and then it is published; below Q the
        // entry's DATA column points at the existing file.
        ContentResolver localContentResolver = context.getContentResolver();
        ContentValues localContentValues = new ContentValues();
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String relativeLocation = Environment.DIRECTORY_MOVIES + "/Folder";
            localContentValues.put(MediaStore.Video.VideoColumns.RELATIVE_PATH, relativeLocation);
            localContentValues.put(MediaStore.Video.VideoColumns.TITLE, mp4file.getName());
            localContentValues.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, mp4file.getName());
            localContentValues.put(MediaStore.Video.VideoColumns.MIME_TYPE, "video/mp4");
            // DATE_ADDED is in seconds and DATE_TAKEN in milliseconds, so 12,345 ms becomes 12 for
            // DATE_ADDED.
            localContentValues.put(MediaStore.Video.VideoColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
            localContentValues.put(MediaStore.Video.VideoColumns.DATE_TAKEN, System.currentTimeMillis());
            // The constant comes from the image column set but names the is_pending column shared
            // by all media; while it is 1, the entry stays hidden from other apps.
            localContentValues.put(MediaStore.Images.ImageColumns.IS_PENDING, 1);
            Uri external = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            uri = localContentResolver.insert(external, localContentValues);
        } else {
            localContentValues.put(MediaStore.Video.VideoColumns.TITLE, mp4file.getName());
            localContentValues.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, mp4file.getName());
            localContentValues.put(MediaStore.Video.VideoColumns.MIME_TYPE, "video/mp4");
            localContentValues.put(MediaStore.Video.VideoColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
            localContentValues.put(MediaStore.Video.VideoColumns.DATA, mp4file.getAbsolutePath());
            uri = localContentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, localContentValues);
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // The entry already points at the finished file.
            return;
        }
        try {
            // Opens the new entry for writing and copies the file in 8192-byte chunks; read
            // returns -1 at the end, which stops the loop. A 20,000-byte file is copied as 8192,
            // 8192 and 3616 bytes.
            ParcelFileDescriptor rw = context.getContentResolver().openFileDescriptor(uri, "w");
            FileOutputStream fos = new FileOutputStream(rw.getFileDescriptor());
            FileInputStream fileInputStream = new FileInputStream(mp4file);
            byte[] bytes = new byte[8192];
            int i;
            while ((i = fileInputStream.read(bytes)) > 0) {
                fos.write(bytes, 0, i);
            }
            fos.close();
            fileInputStream.close();
            rw.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The values are cleared so that the update below changes only IS_PENDING, which
            // publishes the entry to the gallery.
            localContentValues.clear();
            localContentValues.put(MediaStore.Images.ImageColumns.IS_PENDING, 0);
            context.getContentResolver().update(uri, localContentValues, null, null);
        }
    }

    /**
     * Each call builds a new player and overwrites the field, so any caller must release the
     * previous player first, as the filter click does.
     */
    private void initMediaPlayer(SurfaceTexture surfaceTexture) {
        mMediaPlayer = new MediaPlayer();
        Log.e("TAG", "initMediaPlayer: =====mMediaPlayer===========");
        try {
            mMediaPlayer.setDataSource(videoUrl);
            Surface surface = new Surface(surfaceTexture);
            mMediaPlayer.setSurface(surface);
            surface.release();
            mMediaPlayer.setLooping(true);

            // Fits the video inside the view without cropping. For a 1920x1080 video (ratio 1.778)
            // in a 1080x1920 view (ratio 0.5625), the video ratio is larger, so the width is 1080
            // and the height is 1080/1.778 = 607.
            mMediaPlayer.setOnPreparedListener(mp -> {
                ViewGroup.LayoutParams layoutParams = mSurfaceView.getLayoutParams();
                int width = mp.getVideoWidth();
                int height = mp.getVideoHeight();
                float viewRatio = width / (float) height;
                int sw = mSurfaceView.getWidth();
                int sh = mSurfaceView.getHeight();
                if (viewRatio > (float) sw / (float) sh) {
                    //宽比较大，用宽来填充
                    layoutParams.width = sw;
                    layoutParams.height = (int) (sw / viewRatio);
                } else {
                    //高比较大
                    layoutParams.width = (int) (viewRatio * sh);
                    layoutParams.height = sh;
                }
                mSurfaceView.setLayoutParams(layoutParams);

                Log.e("videoView", "========mMediaPlayer========videoWidth:" + width + ", videoHeight:" + height);
                videoStart();
            });
            // The prepared listener is registered before this call so that it is in place when
            // preparation completes.
            mMediaPlayer.prepare();

            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Log.e("TAG", "onCompletion: =======mMediaPlayer======");
                }
            });
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Log.e("TAG", "onError: =======mMediaPlayer======");
                    // Returning false means the error is not marked as handled, so the player also
                    // calls the completion listener.
                    return false;
                }
            });
        } catch (Exception e) {
            // Errors from setDataSource or prepare are only logged, and the field keeps the
            // unprepared player.
            Log.e("TAG", "initMediaPlayer: ===mMediaPlayer===Exception========");
            e.printStackTrace();
        }
    }

    private void videoStart() {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("TAG", "onResume: ===============");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("TAG", "onPause: ===============");
        // The isPlaying check avoids pausing a player that is not in the started state.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared filter type so that later users of ConfigUtils start from NONE rather
        // than this screen's last choice.
        ConfigUtils.getInstance().setMagicFilterType(MagicFilterType.NONE);
        if (mEffectAnimator != null) {
            mEffectAnimator.cancel();
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        if (mMp4Composer != null) {
            // Stops any encoding still running when the screen is destroyed.
            mMp4Composer.cancel();
        }
    }
}
