/*
 * Supplies video pages to the mojito viewer through its ContentLoader interface. init inflates a
 * layout with a cover image, a video view and a progress view, gives the player a cache-proxy URL,
 * and links play-state changes to the cover and loading overlay. loadAnimFinish attaches a looping
 * controller, pageChange pauses and releases playback on transition out and starts it otherwise,
 * and most other callbacks return fixed defaults. The fields are assigned in init, so it must run
 * before any method that uses them.
 */
package com.fenlerix.monotroch.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import cn.wandersnail.commons.util.ToastUtils;

import com.bumptech.glide.Glide;
import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.player.VideoView;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.video.cache.ProxyVideoCacheManager;

import java.util.Timer;
import java.util.TimerTask;

import net.mikaelzero.mojito.interfaces.OnMojitoViewCallback;
import net.mikaelzero.mojito.loader.ContentLoader;
import net.mikaelzero.mojito.loader.OnLongTapCallback;
import net.mikaelzero.mojito.loader.OnTapCallback;

public class ArtplayerLoad implements ContentLoader {
    /**
     * Root of the inflated layout, handed to the viewer as the page view.
     */
    private View frameLayout;
    private FrameLayout frame;
    private VideoView mVideoView;
    private StandardVideoController controller;
    private Context context;
    private String targetUrl;
    private TextView textView;
    private ProgressBarView mLoading;
    /**
     * Cover image shown until playback runs; it is also handed back as the real view.
     */
    private AppCompatImageView coverIv;

    @Override
    public void init(Context activity, String originUrl, String targetUrl, OnMojitoViewCallback callback) {
        context = activity;
        this.targetUrl = targetUrl;
        // Inflated with a null parent, so the root element's layout attributes apply only once the
        // viewer attaches the view.
        frameLayout = LayoutInflater.from(activity).inflate(R.layout.video_layout, null);
        coverIv = frameLayout.findViewById(R.id.coverIv);
        mVideoView = frameLayout.findViewById(R.id.video_view);
        frame = (FrameLayout) frameLayout.findViewById(R.id.frame);
        textView = (TextView) frameLayout.findViewById(R.id.tv);
        mLoading = (ProgressBarView) frameLayout.findViewById(R.id.view);

        // The loading ring starts visible at 0 and is advanced by the buffering events handled
        // below.
        mLoading.setPercent(true);
        mLoading.setStyle(1);
        mLoading.setCirclesColor(Color.WHITE);
        mLoading.setCurrentProgressColor(Color.YELLOW);
        mLoading.setVisibility(View.VISIBLE);
        mLoading.setCurrentProgress(0);

        // originUrl is loaded as a still image for the cover, while the video itself comes from
        // targetUrl.
        Glide.with(activity)
                .load(originUrl)
                .placeholder(R.mipmap.placeholder_icon)
                .error(R.mipmap.placeholder_icon)
                .into(coverIv);

        // The player receives the URL returned by the proxy cache manager instead of targetUrl
        // itself.
        ProxyVideoCacheManager proxyVideoCacheManager = ProxyVideoCacheManager.getProxy(activity);
        String url = proxyVideoCacheManager.getProxyUrl(targetUrl);
        mVideoView.setUrl(url);
        mVideoView.setEnableAudioFocus(false);

        mVideoView.setOnStateChangeListener(new VideoView.OnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // The cover and the loading ring are hidden only once playback actually runs and
                // are shown again when the player reaches the prepared state. An error raises a
                // short toast but leaves both overlays as they are.
                if (playState == VideoView.STATE_PLAYING) {
                    coverIv.setVisibility(View.GONE);
                    mLoading.setVisibility(View.GONE);
                } else if (playState == VideoView.STATE_PREPARED) {
                    coverIv.setVisibility(View.VISIBLE);
                    mLoading.setVisibility(View.VISIBLE);
                } else if (playState == VideoView.STATE_ERROR) {
                    ToastUtils.showShort("ERROR");
                }
                // This is a separate if rather than part of the chain above. A buffering state
                // sets the ring to the player's buffered percentage, for example 40 when 40
                // percent has loaded.
                if (playState == VideoView.STATE_BUFFERING) {
                    // 视频缓冲
                    int percentage = mVideoView.getBufferedPercentage();
                    mLoading.setCurrentProgress(percentage);
                }
            }

            @Override
            public void onPlayerStateChanged(int playerState) {

            }


        });


    }

    private void timer() {
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
            }
        };
        timer.schedule(task, 1000*1);
    }

    @Nullable
    @Override
    public View providerView() {
        return frameLayout;
    }

    @Nullable
    @Override
    public View providerRealView() {
        return coverIv;
    }

    @Override
    public boolean dispatchTouchEvent(boolean isReady, boolean isRunTransitionIn, boolean isStartBack, boolean isMiniIng) {
        return false;
    }

    @Override
    public boolean isLongImage(int imgW, int imgH) {
        return false;
    }

    @Override
    public void loadAnimFinish() {
        // Looping and controls are set up only here, so until this callback the video has no
        // controller.
        mVideoView.setLooping(true);
        controller = new StandardVideoController(context);
        // Cutout adaptation is turned on only when the device reports a cutout; the controller
        // starts hidden with gestures enabled.
        if (controller.hasCutout()) {
            controller.setAdaptCutout(true);
        }
        controller.hide();
        controller.setGestureEnabled(true);
        mVideoView.setVideoController(controller);

    }

    @Override
    public void beginBackToMin(boolean toMin) {

    }

    @Override
    public boolean useTransitionApi() {
        return false;
    }

    @Override
    public void backToNormal() {

    }

    @Override
    public void onTapCallback(OnTapCallback onTapCallback) {
        // Taps are taken from the text view in the layout, not from the video. They are reported
        // to the viewer with the video view and zero coordinates.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("TAG", "onClick: >>>>>>>>>>>>>>>>>>>");
                onTapCallback.onTap(mVideoView, 0, 0);
            }
        });

    }

    @Override
    public void onLongTapCallback(OnLongTapCallback onLongTapCallback) {

    }

    @Override
    public void pageChange(boolean isRunTransitionOut) {
        // Transition out pauses and then releases the player. Otherwise start is called only when
        // the player is not already playing, so a repeated call does not restart playback.
        if (isRunTransitionOut) {
            mVideoView.pause();
            mVideoView.release();
        } else {
            if (!mVideoView.isPlaying()) {
                mVideoView.start();
            }
        }
    }

    @Override
    public RectF getDisplayRect() {
        return new RectF();
    }

    @Override
    public boolean needReBuildSize() {
        return false;
    }

    @Override
    public void dragging(int downCount, int fileSize, float alpha) {
        Log.e("TAG", "dragging: >>>>>>>>>>>>>>"+downCount+">>>>>>>>>>>>"+fileSize+">>>>>>>>>>>>"+alpha);
    }

}
