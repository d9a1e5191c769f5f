package com.fenlerix.monotroch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * Wheel picker that reports every value change while it scrolls. With isShowSrc(true), a dot
 * beside the wheel marks the entry at showIndex (zero-based) while it is selected.
 */
public class NumberPickerView extends NumberPicker {

    public interface OnValueChangeListenerInScrolling {
        void onValueChangeInScrolling(NumberPickerView picker, int oldVal, int newVal);
    }

    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showSrc;
    private int showIndex = -1;

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        markPaint.setColor(0xFFFFA943);
        setOnValueChangedListener((picker, oldVal, newVal) -> invalidate());
    }

    public void setOnValueChangeListenerInScrolling(final OnValueChangeListenerInScrolling listener) {
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            invalidate();
            if (listener != null) {
                listener.onValueChangeInScrolling(NumberPickerView.this, oldVal, newVal);
            }
        });
    }

    public void isShowSrc(boolean showSrc) {
        this.showSrc = showSrc;
        invalidate();
    }

    public void showIndex(int index) {
        showIndex = index;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showSrc && getValue() - getMinValue() == showIndex) {
            float r = 4 * getResources().getDisplayMetrics().density;
            canvas.drawCircle(getWidth() - 3 * r, getHeight() / 2f, r, markPaint);
        }
    }
}
