/*
 * A consent dialog that cannot be dismissed by tapping outside it. Its message is three string
 * resources joined together, and each part is wrapped in a QMUITouchableSpan styled from skin
 * attributes. Taps on the privacy part and on the two buttons go to OnClickBottomListener. The
 * listener field is read at tap time, so it can be set before or after show(). The buttons never
 * close the dialog themselves.
 */
package com.fenlerix.monotroch.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.fenlerix.monotroch.R;

public class PromptDialog extends Dialog {

    private TextView titleTv;
    private Button negtiveBn;
    private Button positiveBn;

    /**
     * Read on every tap; while it is null, the buttons and the privacy span do nothing.
     */
    public OnClickBottomListener onClickBottomListener;

    public PromptDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prompt_dialog_layout);//加载dialog的布局
        setCanceledOnTouchOutside(false);//点击外部dialog不消失
        initView();
        initEvent();
    }

    private void initEvent() {

        positiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick();
                }
            }
        });

        negtiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegtiveClick();
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    private void initView() {

        negtiveBn = findViewById(R.id.negtive);
        positiveBn = findViewById(R.id.positive);
        titleTv = (TextView) findViewById(R.id.title);
        // Button labels come from resources here, replacing any text set in the layout.
        positiveBn.setText(getContext().getString(R.string.dialog_agree));
        negtiveBn.setText(getContext().getString(R.string.dialog_refused));
        // LinkMovementMethod routes touches on clickable spans to their handlers; without it the
        // spans would not respond to taps.
        titleTv.setMovementMethod(LinkMovementMethod.getInstance());
        // content is the exact concatenation of the three parts, so each pass in generateSp finds
        // its part at least once.
        titleTv.setText(generateSp(titleTv, getContext().getString(R.string.login_mess_s) + getContext().getString(R.string.login_privacy) + getContext().getString(R.string.login_mess_d)));
    }

    /**
     * Three passes over content each mark every occurrence of one part with a span. tv is passed
     * so each span can resolve its skin color attributes against that view.
     */
    private SpannableString generateSp(TextView tv, String content) {
        String login_mess_s = getContext().getString(R.string.login_mess_s);
        String login_privacy = getContext().getString(R.string.login_privacy);
        String login_mess_d = getContext().getString(R.string.login_mess_d);


        SpannableString sp = new SpannableString(content);
        int start1 = 0;
        int end1;
        // Each search resumes at the end of the previous match, so matches never overlap. For
        // example, a 4-character part found at 10 gets the span [10, 14), and the next search
        // starts at 14.
        int index1 = content.indexOf(login_mess_s, start1);
        while (index1 > -1) {
            Log.e("5555", "generateSp: >>>>>>>>>>>>>>");
            end1 = index1 + login_mess_s.length();
            // Uses the "_l" text colors with an empty click handler, so this part is styled but a
            // tap does nothing.
            QMUITouchableSpan span = new QMUITouchableSpan(tv,
                    R.attr.app_skin_span_normal_text_color_l,
                    R.attr.app_skin_span_pressed_text_color_l,
                    R.attr.app_skin_span_normal_bg_color,
                    R.attr.app_skin_span_pressed_bg_color) {
                @Override
                public void onSpanClick(View widget) {
                }
            };
            // INCLUSIVE_EXCLUSIVE means text inserted at the span's start would be covered by the
            // span, but text inserted at its end would not.
            sp.setSpan(span, index1, end1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            start1 = end1;
            index1 = content.indexOf(login_mess_s, start1);
        }


        start1 = 0;
        index1 = content.indexOf(login_privacy, start1);
        while (index1 > -1) {
            end1 = index1 + login_privacy.length();

            // The only span with a tap action: it uses the plain text color attributes and
            // forwards the tap to onPrivacyClick.
            QMUITouchableSpan span = new QMUITouchableSpan(tv,
                    R.attr.app_skin_span_normal_text_color,
                    R.attr.app_skin_span_pressed_text_color,
                    R.attr.app_skin_span_normal_bg_color,
                    R.attr.app_skin_span_pressed_bg_color) {
                @Override
                public void onSpanClick(View widget) {
                    if (onClickBottomListener != null) {
                        onClickBottomListener.onPrivacyClick();
                    }
                }
            };
            sp.setSpan(span, index1, end1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            start1 = end1;
            index1 = content.indexOf(login_privacy, start1);
        }

        start1 = 0;
        index1 = content.indexOf(login_mess_d, start1);
        while (index1 > -1) {
            end1 = index1 + login_mess_d.length();

            // Normal and pressed text colors are the same attribute, so the text color stays the
            // same on press; only the background attributes differ.
            QMUITouchableSpan span = new QMUITouchableSpan(tv,
                    R.attr.app_skin_span_normal_text_color_l,
                    R.attr.app_skin_span_normal_text_color_l,
                    R.attr.app_skin_span_normal_bg_color,
                    R.attr.app_skin_span_pressed_bg_color) {
                @Override
                public void onSpanClick(View widget) {
                }
            };
            sp.setSpan(span, index1, end1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            start1 = end1;
            index1 = content.indexOf(login_mess_d, start1);
        }
        return sp;
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public  PromptDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }


    public interface OnClickBottomListener {
        //拒绝
        void onNegtiveClick();

        //同意
        void onPositiveClick();

        void onPrivacyClick();
        void onAgreementClick();
    }

}
