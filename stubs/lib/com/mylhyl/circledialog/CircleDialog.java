// Stand-in for CircleDialog (not served by any reachable registry): only the members this app calls.
package com.mylhyl.circledialog;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigSubTitle;
import com.mylhyl.circledialog.callback.ConfigText;
import com.mylhyl.circledialog.callback.ConfigTitle;
import com.mylhyl.circledialog.callback.OnCreateBodyViewListener;
import com.mylhyl.circledialog.callback.OnCreateTextListener;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.SubTitleParams;
import com.mylhyl.circledialog.params.TextParams;
import com.mylhyl.circledialog.params.TitleParams;

/**
 * Builds a rounded dialog with a title, subtitle, message or custom body and up to two buttons.
 */
public class CircleDialog {

    public static class Builder {
        final TitleParams titleParams = new TitleParams();
        final SubTitleParams subTitleParams = new SubTitleParams();
        final TextParams textParams = new TextParams();
        final ButtonParams negativeParams = new ButtonParams();
        final ButtonParams positiveParams = new ButtonParams();
        String title;
        String subTitle;
        String text;
        OnCreateTextListener onCreateTextListener;
        View bodyView;
        OnCreateBodyViewListener onCreateBodyViewListener;
        String negative;
        View.OnClickListener negativeListener;
        String positive;
        View.OnClickListener positiveListener;
        boolean canceledOnTouchOutside = true;
        /** Dialog width as a fraction of the screen width. */
        float width = 0.8f;

        public Builder() {
        }

        /** Config callbacks run at once, so later calls see and override earlier ones. */
        public Builder configTitle(ConfigTitle config) {
            config.onConfig(titleParams);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public Builder configSubTitle(ConfigSubTitle config) {
            config.onConfig(subTitleParams);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder configText(ConfigText config) {
            config.onConfig(textParams);
            return this;
        }

        public Builder setTextColor(int color) {
            textParams.textColor = color;
            return this;
        }

        public Builder setOnCreateTextListener(OnCreateTextListener listener) {
            this.onCreateTextListener = listener;
            return this;
        }

        public Builder setBodyView(View view, OnCreateBodyViewListener listener) {
            this.bodyView = view;
            this.onCreateBodyViewListener = listener;
            return this;
        }

        /** The stand-in has no progress bar, so the colour has nothing to paint. */
        public Builder setProgressColor(int color) {
            return this;
        }

        public Builder setNegative(String text, View.OnClickListener listener) {
            this.negative = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder configNegative(ConfigButton config) {
            config.onConfig(negativeParams);
            return this;
        }

        public Builder setPositive(String text, View.OnClickListener listener) {
            this.positive = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder configPositive(ConfigButton config) {
            config.onConfig(positiveParams);
            return this;
        }

        public Builder setWidth(float width) {
            this.width = width;
            return this;
        }

        public BaseCircleDialog show(FragmentManager manager) {
            BaseCircleDialog dialog = new BaseCircleDialog();
            dialog.builder = this;
            dialog.show(manager, "circleDialog");
            return dialog;
        }
    }
}
