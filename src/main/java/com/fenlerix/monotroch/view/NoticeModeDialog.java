/*
 * A picker dialog for one setting. It shows either data or data2 on a NumberPickerView, chosen by
 * the stored "Unit_type", and preselects the zero-based index in value. Picker positions are
 * one-based, so value is always the position minus one. Scrolling keeps value current and toggles
 * the unit label by type. Tapping confirm hands value to the OnConfirmClickListener without
 * closing the dialog, and cancel dismisses it.
 */
package com.fenlerix.monotroch.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.EasySP;

/**
 * Picker dialog for one setting. Call setDialog before the first show(), because onCreate reads
 * data, data2, value and type once, and a null data leaves the picker empty.
 */
public class NoticeModeDialog extends Dialog implements View.OnClickListener {
    private String[] data;
    private String[] data2;
    private NumberPickerView pickerView;
    private TextView tv_mode_type, tv_unity, tv_sure, tv_cancle;
    private OnConfirmClickListener confirmClickListener;
    private String title;
    /**
     * value is a zero-based index into data; type (0 to 7) picks the header label and whether the
     * unit label shows.
     */
    private int value, type;
    private Context context;

    public void setOnConfirmClickListener(OnConfirmClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mode_layout_notice_dialog);
        initView();
    }


    public NoticeModeDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    public NoticeModeDialog(Context context, int dialogType) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    private void initView() {
        tv_mode_type = findViewById(R.id.tv_mode_type);
        pickerView = findViewById(R.id.pickerView);
        // The source indicator starts hidden; types 2 and 3 turn it back on together with
        // showIndex.
        pickerView.isShowSrc(false);
        tv_unity = findViewById(R.id.tv_unity);
        tv_sure = findViewById(R.id.tv_sure);
        tv_cancle = findViewById(R.id.tv_cancle);
        tv_sure.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
        // Both buttons are wired before this return, so a dialog with no data still shows and can
        // be cancelled.
        if (data == null) {
            return;
        }

        // Unit_type 1 selects data2 with "mph"; any other stored value selects data with "km/h".
        // For type 2 the unit text is later replaced with "%".
        int unit_type = EasySP.init(context).getInt("Unit_type");
        // The title passed to setDialog is applied after the picker is set up, and it replaces
        // whichever label is set here.
        if (type == 0) {
            tv_mode_type.setText(R.string.plate_speed);
        } else if (type == 1) {
            tv_mode_type.setText(R.string.remind_speed);
        } else if (type == 2) {
            tv_mode_type.setText(R.string.power_alarm);
            pickerView.showIndex(6);
            pickerView.isShowSrc(true);
        } else if (type == 3) {
            tv_mode_type.setText(R.string.角度补偿调节);
            pickerView.showIndex(3);
            pickerView.isShowSrc(true);
        } else if (type == 4) {
            tv_mode_type.setText("桥板调节");
        } else if (type == 5) {
            tv_mode_type.setText("功率报警桥板开关");
        }else if (type == 6) {
            tv_mode_type.setText("弱磁设置");
        }else if (type == 7) {
            tv_mode_type.setText("左右倾斜角度关闭");
        }
        if (unit_type == 1) {
            pickerView.setDisplayedValues(data2);
            tv_unity.setText("mph");
        } else {
            pickerView.setDisplayedValues(data);
            tv_unity.setText("km/h");
        }
        // The range is taken from data even when data2 is displayed. Index i of the array sits at
        // position i + 1; with 5 entries the positions are 1 to 5.
        pickerView.setMinValue(1);
        pickerView.setMaxValue(data.length);
        // The unit visibility and the initial selection are only applied when value lies between 0
        // and data.length. For example, value -1 skips this block and leaves the picker at its
        // default position.
        if (!(value > data.length || value < 0)) {
            if (type == 0) {
                // For type 0, index 0 hides the unit label and every other index shows it.
                if (value == 0) {
                    tv_unity.setVisibility(View.GONE);
                } else {
                    tv_unity.setVisibility(View.VISIBLE);
                }
            } else if (type == 1) {
                tv_unity.setVisibility(View.VISIBLE);
            } else if (type == 2) {
                tv_unity.setVisibility(View.VISIBLE);
                tv_unity.setText("%");
            }else if (type == 3) {
                tv_unity.setVisibility(View.GONE);
            }else if (type == 4) {
                tv_unity.setVisibility(View.GONE);
            }else if (type == 5) {
                tv_unity.setVisibility(View.GONE);
            }
            else if (type == 6) {
                tv_unity.setVisibility(View.GONE);
            }else if (type == 7) {
                tv_unity.setVisibility(View.GONE);
            }

            pickerView.setValue(value + 1);
        }
        pickerView.setOnValueChangeListenerInScrolling(new NumberPickerView.OnValueChangeListenerInScrolling() {
            @Override
            public void onValueChangeInScrolling(NumberPickerView picker, int oldVal, int newVal) {
                // The position is converted back to a zero-based index so confirm always reports
                // the same scale that setDialog received.
                value = picker.getValue() - 1;
                if (type == 0) {
                    // newVal 1 is index 0, which matches the type 0 rule applied when the dialog
                    // opens.
                    if (newVal == 1) {
                        tv_unity.setVisibility(View.GONE);
                    } else {
                        tv_unity.setVisibility(View.VISIBLE);
                    }
                } else if (type == 1) {
                    tv_unity.setVisibility(View.VISIBLE);
                } else if (type == 2) {
                    tv_unity.setVisibility(View.VISIBLE);
                }else if (type == 3) {
                    tv_unity.setVisibility(View.GONE);
                }else if (type == 4) {
                    tv_unity.setVisibility(View.GONE);
                }else if (type == 5) {
                    tv_unity.setVisibility(View.GONE);
                }
                else if (type == 6) {
                    tv_unity.setVisibility(View.GONE);
                }else if (type == 7) {
                    tv_unity.setVisibility(View.GONE);
                }

            }
        });
        // Scrolling stops at the first and last entries instead of wrapping around.
        pickerView.setWrapSelectorWheel(false);
        tv_mode_type.setText(title);
        // The selection is set again after initView returns. It reads value at the moment the
        // runnable runs.
        pickerView.post(new Runnable() {
            @Override
            public void run() {
                pickerView.setValue(value + 1);
            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                this.dismiss();
                break;
            case R.id.tv_sure:
                // The zero-based value goes to the listener; the dialog stays open unless the
                // listener dismisses it.
                if (confirmClickListener != null) confirmClickListener.onConfirmClick(value);
                break;
        }
    }

    /**
     * data2 is only ever displayed, while data also sets the picker range and the bound check on
     * value.
     */
    public void setDialog(String title, String[] data, String[] data2, int value, int type) {
        this.data = data;
        this.data2 = data2;
        this.title = title;
        this.value = value;
        this.type = type;
    }

    public static void showDialog(Context context, int dialogType) {
        NoticeModeDialog dialog = new NoticeModeDialog(context, dialogType);
        dialog.show();
    }

    /**
     * This returns the one-based picker position, not the zero-based value given to the listener.
     * pickerView is null until onCreate has run.
     */
    public int getValue() {
        return pickerView.getValue();
    }
}
