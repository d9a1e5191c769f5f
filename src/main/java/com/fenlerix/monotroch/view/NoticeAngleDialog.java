/*
 * Shows a list of strings on a NumberPickerView wheel and reports the chosen entry as a zero-based
 * index. setDialog must run before the first show, because onCreate calls initView, which reads
 * data, title and value once; with null data the picker and title are left unset. The picker
 * counts from 1, so the code adds or subtracts one when moving between it and value.
 */
package com.fenlerix.monotroch.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenlerix.monotroch.R;

/**
 * 角度选择对话框，使用数字滚轮选择
 */

public class NoticeAngleDialog extends Dialog implements
        View.OnClickListener {

    String[] data;
    /**
     * Zero-based index into data; the picker shows it as value + 1.
     */
    private int value;
    private Context context;
    private String title;

    private TextView tv_mode_type;
    private NumberPickerView pickerView;
    private TextView tv_sure;
    private TextView tv_cancle;

    private OnConfirmClickListener confirmClickListener;

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.confirmClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.angle_layout_notice_dialog);
        initView();
    }


    public NoticeAngleDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    public NoticeAngleDialog(Context context, int theme) {
        super(context, R.style.CustomDialog);
    }


    private void initView() {
        tv_mode_type = findViewById(R.id.tv_mode_type);
        pickerView = findViewById(R.id.pickerView);
        tv_sure = findViewById(R.id.tv_sure);
        tv_cancle = findViewById(R.id.tv_cancle);
        tv_sure.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
        if (data == null) {
            return;
        }

        pickerView.setDisplayedValues(data);
        pickerView.setMinValue(1);
        pickerView.setMaxValue(data.length);
        // Out-of-range values skip this immediate set, so the picker keeps its own starting value.
        if (value <= data.length && value >= 0) {
            pickerView.setValue(value + 1);
        }
        pickerView.setOnValueChangeListenerInScrolling(new NumberPickerView.OnValueChangeListenerInScrolling() {
            @Override
            public void onValueChangeInScrolling(NumberPickerView picker, int oldVal, int newVal) {
                // Picker value 3 becomes index 2; value only changes through scrolling.
                value = picker.getValue() - 1;
            }
        });


        pickerView.setWrapSelectorWheel(false);
        tv_mode_type.setText(title);

        // The index is applied again once the picker's queued runnables run.
        pickerView.post(new Runnable() {
            @Override
            public void run() {
                pickerView.setValue(value + 1);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancle) {
            dismiss();
        } else if (id == R.id.tv_sure) {
            if (confirmClickListener != null) {
                // Confirm does not dismiss; the listener receives the zero-based index.
                confirmClickListener.onConfirmClick(value);
            }
        }
    }

    /**
     * 初始化布局item缺少的一些信息
     *
     * @param title 标题
     * @param data  角度的集合
     * @param value 当前的角度
     */
    public void setDialog(String title, String[] data, int value) {
        this.data = data;
        this.title = title;
        this.value = value;
    }

    public static void showDialog(Context context, int logoResid) {
        // logoResid is passed as the theme argument, which that constructor does not use, and
        // setDialog is not called, so initView returns before filling the picker.
        NoticeAngleDialog dialog = new NoticeAngleDialog(context, logoResid);

        dialog.show();
    }

    /**
     * Returns the picker's 1-based value, not the stored index.
     */
    public int getValue() {
        return pickerView.getValue();
    }

}
