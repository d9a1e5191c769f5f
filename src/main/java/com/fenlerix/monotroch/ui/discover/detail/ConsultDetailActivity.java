/*
 * Shows one news item's HTML content in a web view. initView styles the top bar, sets up the web
 * view and reads an "id" extra. If that id is non-empty, it asks the presenter for the detail. The
 * reply arrives in returnConsult, which branches on the response code: it loads the content,
 * clears the stored token, or shows the message.
 */
package com.fenlerix.monotroch.ui.discover.detail;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.webview.QMUIWebView;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.EasySP;
import com.fenlerix.monotroch.base.base.BaseActivity;
import com.fenlerix.monotroch.base.commonutils.ToastUitl;
import com.fenlerix.monotroch.bean.ConsultDetailBean;

/*
资讯详情
 */
public class ConsultDetailActivity extends BaseActivity<ConsultDetailPresenter, ConsultDetailModel> implements ConsultDetailContract.View {
    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    /**
     * Filled from the intent in initView. It stays null when the extra is absent.
     */
    private String id;
    @BindView(R.id.web_view)
    QMUIWebView webView;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_condetail_z;
    }

    @Override
    public void initView() {
        // Dark status bar icons and a translucent status bar are set before the top bar colors are
        // applied.
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        QMUIStatusBarHelper.translucent(this);
        topBar.setTitle(R.string.detail_title).setTextColor(ContextCompat.getColor(this, R.color.white));
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.black_16182D));
        //添加左侧第一个按钮(图标)
        topBar.addLeftImageButton(R.mipmap.arr_left, R.mipmap.arr_left).setOnClickListener(view -> {
            finish();
        });

        // JavaScript and DOM storage are turned on for the loaded HTML. Wide viewport with
        // overview mode zooms the page out to fit the screen width.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Text autosizing is used on KitKat and later. Older versions fall back to the normal
        // layout algorithm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }

        id = getIntent().getStringExtra("id");
        Log.e("22", "===returnConsult===id=====" + id);
        // An empty or missing id sends no request, so the page stays blank.
        if (!TextUtils.isEmpty(id)) {
            mPresenter.getConsultDetail(id);
        }
    }

    /**
     * All three BaseView callbacks are left empty, so loading and error states show nothing on
     * this screen.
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

    @Override
    public void returnConsult(ConsultDetailBean consultDetailBean) {
        // Code 0 counts as success. Even then, content loads only when data is non-null.
        if (consultDetailBean.getCode() == 0) {
            if (consultDetailBean.getData() != null) {
                // The HTML string is loaded with no base URL and no history URL, as utf-8.
                webView.loadDataWithBaseURL(null, consultDetailBean.getData().getConsultContent(), "text/html", "utf-8", null);
            }
        } else if (consultDetailBean.getCode() == 5) {
            // For code 5, the stored TOKEN is overwritten with an empty string before the server
            // message is shown. Every other nonzero code only shows the message.
            EasySP.init(this).putString("TOKEN", "");
            ToastUitl.showShort(consultDetailBean.getMsg());
        } else {
            ToastUitl.showShort(consultDetailBean.getMsg());
        }
    }
}
