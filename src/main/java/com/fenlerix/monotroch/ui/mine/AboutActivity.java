/*
 * Builds the About screen: a dark top bar with a back button, the app version prefixed with "V",
 * and one line that joins the website and agreement labels with " | ". generateSp turns each label
 * in that line into a touchable span; the agreement span opens TextActivity, while the website
 * span's click handler is empty. A tap on the line also reaches onViewClicked. The
 * agreementSpanClicked flag is set by the agreement span and cleared in onViewClicked, and it lets
 * that handler skip opening the browser once after an agreement tap.
 */
package com.fenlerix.monotroch.ui.mine;

import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.Utils;
import com.fenlerix.monotroch.base.base.BaseActivity;
import com.fenlerix.monotroch.ui.mine.set.TextActivity;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    /**
     * Written only by the agreement span's click and by onViewClicked. It starts false, so a tap
     * on the line with no agreement tap before it opens the site.
     */
    private boolean agreementSpanClicked;

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        QMUIStatusBarHelper.translucent(this);
        topBar.setTitle(R.string.mine_about).setTextColor(ContextCompat.getColor(this, R.color.white));
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.black_16182D));
        QMUIAlphaImageButton leftButton = topBar.addLeftImageButton(R.mipmap.arr_left,
                R.mipmap.arr_left);
        leftButton.setOnClickListener(v -> finish());
        String appVersionName = Utils.getVersionName(this);
        tvVersion.setText("V" +appVersionName);

        // Routes taps on the text to the spans that generateSp attaches.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setText(generateSp(tvAgreement,
                getString(R.string.about_website)+" | "+getString(R.string.about_agreement)));
    }

    /**
     * 特殊字符串点击
     *
     * @param text
     */
    private SpannableString generateSp(TextView textView, String text) {

        String about_service = getString(R.string.about_website);
        String about_privacy = getString(R.string.about_agreement);
        // Each loop below scans text from start for every occurrence of one label and spans it.
        // For a label of length 4 found at index 0, the span covers [0, 4) and the next search
        // begins at 4, so spans never overlap. The loop ends when indexOf returns -1.
        SpannableString sp = new SpannableString(text);
        int start = 0;
        while (start > -1) {
            int startIndex = text.indexOf(about_service, start);
            if (startIndex > -1) {
                Log.e("5555", "generateSp: >>>>>>>>>>>>>>" );
                start = startIndex + about_service.length();
                sp.setSpan(new QMUITouchableSpan(textView,
                        R.attr.app_skin_span_normal_text_color_b,
                        R.attr.app_skin_span_pressed_text_color_b,
                        R.attr.app_skin_span_normal_bg_color,
                        R.attr.app_skin_span_pressed_bg_color) {
                    @Override
                    public void onSpanClick(View widget) {
                    }
                }, startIndex, start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                break;
            }
        }

        // Reset so the agreement label is searched from the beginning, whatever position the
        // website search ended at.
        start = 0;
        while (start > -1) {
            int startIndex = text.indexOf(about_privacy, start);
            if (startIndex > -1) {
                start = startIndex + about_privacy.length();
                sp.setSpan(new QMUITouchableSpan(textView,
                        R.attr.app_skin_span_normal_text_color_b,
                        R.attr.app_skin_span_pressed_text_color_b,
                        R.attr.app_skin_span_normal_bg_color,
                        R.attr.app_skin_span_pressed_bg_color) {
                    @Override
                    public void onSpanClick(View widget) {
                        // Marks this tap so that onViewClicked, which also handles taps on this
                        // TextView, does not open the browser as well.
                        agreementSpanClicked = true;
                        startActivity(TextActivity.class);
                    }
                }, startIndex, start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                break;
            }
        }
        return sp;

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_z;
    }

    /**
     * A tap on the TextView outside the agreement label opens the site in a browser through ACTION_VIEW.
     */
    @OnClick(R.id.tv_agreement)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_agreement:
                // Consumes the mark left by the agreement span so that the next plain tap on the
                // line opens the site again.
                if (agreementSpanClicked) {
                    agreementSpanClicked = false;
                    break;
                }
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("http://www.vendor.example");
                intent.setData(content_url);
                startActivity(intent);
                break;
        }
    }
}
