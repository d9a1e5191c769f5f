// Stand-in for CircleDialog (not served by any reachable registry): only the members this app calls.
package com.mylhyl.circledialog;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.mylhyl.circledialog.params.ButtonParams;

/**
 * The dialog a CircleDialog.Builder shows; its views are built from the builder's settings.
 */
public class BaseCircleDialog extends DialogFragment {
    private static final int DIVIDER = 0xFFE0E0E0;
    CircleDialog.Builder builder;
    private float density;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        density = context.getResources().getDisplayMetrics().density;
        CircleDialog.Builder b = builder;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFFFFFF);
        background.setCornerRadius(dp(12));
        root.setBackground(background);
        root.setClipToOutline(true);

        if (b.title != null) {
            TextView title = text(context, b.title, b.titleParams.textColor, b.titleParams.textSize);
            title.setTypeface(Typeface.defaultFromStyle(b.titleParams.styleText));
            title.setGravity(Gravity.CENTER);
            title.setMinHeight(dp(b.titleParams.height));
            title.setBackgroundColor(b.titleParams.backgroundColor);
            root.addView(title);
            if (b.titleParams.isShowBottomDivider) {
                root.addView(divider(context, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            }
        }
        if (b.subTitle != null) {
            TextView subTitle = text(context, b.subTitle, b.subTitleParams.textColor, b.subTitleParams.textSize);
            subTitle.setGravity(b.subTitleParams.gravity);
            pad(subTitle, b.subTitleParams.padding);
            root.addView(subTitle);
        }
        if (b.text != null) {
            TextView text = text(context, b.text, b.textParams.textColor, b.textParams.textSize);
            text.setGravity(Gravity.CENTER);
            pad(text, b.textParams.padding);
            root.addView(text);
            if (b.onCreateTextListener != null) {
                b.onCreateTextListener.onCreateText(text);
            }
        }
        if (b.bodyView != null) {
            root.addView(b.bodyView);
            if (b.onCreateBodyViewListener != null) {
                b.onCreateBodyViewListener.onCreateBodyView(b.bodyView);
            }
        }
        if (b.negative != null || b.positive != null) {
            root.addView(divider(context, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            if (b.negative != null) {
                buttons.addView(button(context, b.negative, b.negativeParams, b.negativeListener));
            }
            if (b.negative != null && b.positive != null) {
                buttons.addView(divider(context, 1, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            if (b.positive != null) {
                buttons.addView(button(context, b.positive, b.positiveParams, b.positiveListener));
            }
            root.addView(buttons);
        }
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            int width = (int) (getResources().getDisplayMetrics().widthPixels * builder.width);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView text(Context context, String value, int color, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return view;
    }

    /** Each button dismisses the dialog after its listener, if any, has run. */
    private TextView button(Context context, String value, ButtonParams params, View.OnClickListener listener) {
        TextView view = text(context, value, params.textColor, params.textSize);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new LinearLayout.LayoutParams(0, dp(params.height), 1));
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dismiss();
        });
        return view;
    }

    private View divider(Context context, int width, int height) {
        View view = new View(context);
        view.setBackgroundColor(DIVIDER);
        view.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        return view;
    }

    private void pad(View view, int[] padding) {
        view.setPadding(dp(padding[0]), dp(padding[1]), dp(padding[2]), dp(padding[3]));
    }

    private int dp(float value) {
        return (int) (value * density + 0.5f);
    }
}
