/*
 * Shows the result screen after a publish. A type of -1 from the intent switches the text and icon
 * to the failure state, and any other value keeps the layout's defaults. The screen closes itself
 * after four seconds, on a tap of the submit button, or from the back arrow. When it is destroyed,
 * it posts a MessageEvent of type 0 carrying the intent's classId.
 */
package com.fenlerix.monotroch.ui.powderCircle;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.base.BaseActivity;
import com.fenlerix.monotroch.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class PubSuccActivity extends BaseActivity{
    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tv_success)
    TextView tvSuccess;
    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_pub_submit)
    TextView tvPubSubmit;
    private String classId;
    private int type;

    @Override
    public void initView() {
        classId = getIntent().getStringExtra("classId");
        // A missing type extra reads as 0, which keeps the success state.
        type = getIntent().getIntExtra("type" ,0);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        QMUIStatusBarHelper.translucent(this);
        topBar.setTitle(R.string.pub_title).setTextColor(ContextCompat.getColor(this, R.color.white));
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.black_16182D));
        topBar.addLeftImageButton(R.mipmap.arr_left, R.mipmap.arr_left).setOnClickListener(v -> finish());
        // Started during view setup, so the four-second countdown runs from when the screen is
        // built.
        countDownTimer.start();
        if (type == -1){
            tvTips.setText(R.string.publishing_failed);
            ivState.setImageResource(R.mipmap.fail_icon);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_success_z;
    }

    @Override
    public void initPresenter() {

    }
    @OnClick({R.id.tv_pub_submit})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.tv_pub_submit:
                finish();
                break;
        }
    }

    private void sendMess() {
        MessageEvent event = new MessageEvent();
        event.setType(0);
        event.setClassId(classId);
        EventBus.getDefault().post(event);
    }
    /**
     * Runs 4000 ms with 1000 ms ticks; the ticks do nothing, and only onFinish acts by closing the
     * screen.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(4000, 1000) {

        @Override
        public void onTick(long l) {
        }

        @Override
        public void onFinish() {
            finish();
        }
    };
    @Override
    protected void onDestroy() {
        // Cancelling stops a pending onFinish once the screen is being destroyed. The event below
        // is posted on every destroy, whether it comes from the timer, the button or the back
        // arrow.
        countDownTimer.cancel();
        super.onDestroy();
        sendMess();
    }


}
