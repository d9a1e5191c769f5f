/*
 * Displays one notice, which the notice list passes in as a serializable extra. initView styles
 * the status bar and top bar, then fills the title, content and time views from that record. When
 * no record arrives, the views keep their layout defaults.
 */
package com.fenlerix.monotroch.ui.mine.messDetail;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.base.BaseActivity;
import com.fenlerix.monotroch.base.commonutils.TimeUtil;
import com.fenlerix.monotroch.bean.MessageBean;

/**
 * 公告详情
 */
public class MessageDetailActivity extends BaseActivity {

    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tv_detail_title)
    TextView tvDetailTitle;
    @BindView(R.id.tv_detail_content)
    TextView tvDetailContent;
    @BindView(R.id.tv_detail_time)
    TextView tvDetailTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mess_detail_a;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Dark status bar mode and a translucent status bar let the dark top bar colour extend
        // under it.
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        QMUIStatusBarHelper.translucent(this);
        topBar.setTitle(R.string.detail_title).setTextColor(ContextCompat.getColor(this, R.color.white));
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.black_16182D));
        // The left arrow is the only way out shown in this code; it just closes the screen.
        topBar.addLeftImageButton(R.mipmap.arr_left, R.mipmap.arr_left).setOnClickListener((View v) -> {
            finish();
        });
        // The key matches the one MessageDetailFragment puts into its bundle when a row is tapped.
        MessageBean.DataBean.RecordsBean bean= (MessageBean.DataBean.RecordsBean) getIntent().getSerializableExtra("MessDetailBean");
        Log.e("22","=======getId======="+(null!=bean ? bean.getId() : null));
        // With a null record nothing is filled in, so the screen shows empty fields rather than
        // failing.
        if (null!=bean){
            tvDetailTitle.setText(bean.getTitle());
            tvDetailContent.setText(bean.getNewsContent());
            // 创建时间以秒为单位
            String detailTime=TimeUtil.getStringByFormat(Long.valueOf(bean.getCreateTime())*1000, TimeUtil.dateFormat);
            // Seconds are multiplied by 1000 to give milliseconds for formatting; for example, 60
            // becomes 60000.
            tvDetailTime.setText(detailTime);
        }
    }
}
