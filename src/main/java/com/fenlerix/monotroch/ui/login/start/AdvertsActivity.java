/*
 * Shows a splash advert and counts down before opening MainActivity. initView asks the presenter
 * for the page list with type 1 and starts a java.util.Timer. Each tick on the timer thread posts
 * the remaining count to a Handler on the main thread. The Handler updates the label and, at zero,
 * opens MainActivity and finishes. The presenter's answer arrives in returnStartBean, which loads
 * the first item's image into the advert view. Tapping the advert skips the countdown.
 */
package com.fenlerix.monotroch.ui.login.start;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.fenlerix.monotroch.MainActivity;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.EasySP;
import com.fenlerix.monotroch.base.base.BaseActivity;
import com.fenlerix.monotroch.bean.StartBean;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AdvertsActivity extends BaseActivity<StartPresenter, StartModel> implements StartContract.View {


    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_adverts)
    ImageView ivAdverts;
    /**
     * Seconds left. The timer task reads and decrements this on the timer thread, and it stops
     * sending messages once the value reaches -1.
     */
    private int count = 3;
    private Timer timer;


    @Override
    public int getLayoutId() {

        QMUIStatusBarHelper.translucent(this);
        return R.layout.activity_adverts_z;
    }


    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        Log.e("222", "initView: >>>>>>>>>>>>>>" + QMUIStatusBarHelper.isFullScreen(this));

        mPresenter.getPageList(1);
        startTime();

    }


    /**
     * This Handler is created with the activity, so the TextView is updated on that thread rather
     * than on the Timer thread. With count starting at 3 it receives 3, 2, 1 and then 0, so the
     * label shows 3s, 2s and 1s. The jump happens on the fourth tick, about four seconds in.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int count = msg.arg1;
            if (count == 0) {
                jumpActivity();
            } else {
                tvTime.setText(count + "s");
            }
        }
    };

    @OnClick(R.id.iv_adverts)
    public void onViewClicked() {
        Log.e("22", "============onViewClicked============");
        startActivity(MainActivity.class);
        // The timer is cancelled so the pending ticks cannot reach zero and open MainActivity a
        // second time.
        timer.cancel();
        finish();
    }

    private void startTime() {
        tvTime.setVisibility(View.VISIBLE);
        timer = new Timer();
        // The first tick comes after one second, then one follows every second. Each tick sends
        // the current value and then decrements it. At -1 nothing more is sent, but the timer
        // keeps firing until it is cancelled.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.arg1 = count;
                if (count != -1) {
                    count--;
                    handler.sendMessage(message);
                }
            }
        }, 1000, 1000);

    }

    private void jumpActivity() {

        startActivity(MainActivity.class);
        finish();
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void returnStartBean(StartBean bean) {
        Log.e("22", "returnStartBean: >>>>>>getMsg>>>>" + bean.getMsg());
        Log.e("22", "returnStartBean: >>>>>getCode>>>>>" + bean.getCode());
        if (bean.getCode() == 0) {
            List<StartBean.DataBean> data = bean.getData();

            // Only the first item is used. With an empty list nothing is loaded and the advert
            // view is left as it is.
            if (data.size() > 0) {
                String imgUrl = "";
                StartBean.DataBean dataBean = data.get(0);

                if (dataBean != null && !TextUtils.isEmpty(dataBean.getImgUrl())) {
                    // A value that contains http anywhere is taken as a full address; any other
                    // value, such as a bare file name, is prefixed with the fixed image host. If
                    // the item is null or its image url is empty, imgUrl stays empty and that
                    // empty string is what Glide is given.
                    int index = dataBean.getImgUrl().indexOf("http");
                    if (index != -1) {
                        imgUrl = dataBean.getImgUrl();
                    } else {
                        imgUrl = "http://images.example/imgs/" + dataBean.getImgUrl();
                    }

                }


                Log.e("22", "returnStartBean: >>>>>getImgUrl>>>>>" + imgUrl);
                // The listener sets the drawable itself and returns false, so Glide still delivers
                // the result to ivAdverts through into. Returning false from onLoadFailed likewise
                // leaves failure handling to Glide.
                Glide.with(this).load(imgUrl).centerCrop().listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        ivAdverts.setImageDrawable(resource);
                        return false;
                    }
                }).into(ivAdverts);

            }
        } else if (bean.getCode() == 5) {
            // Code 5 clears the saved TOKEN and repeats the request with type 0 instead of 1, and
            // the countdown keeps running meanwhile.
            EasySP.init(this).putString("TOKEN", "");
            mPresenter.getPageList(0);
        }
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After jumpActivity calls finish, this is the only place the timer is cancelled.
        if (timer != null) {
            timer.cancel();
        }
    }
}
