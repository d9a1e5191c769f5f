// Stand-in for MPAndroidChart (not served by any reachable registry): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/**
 * Draws each entry as a bar from zero, centred on its x value.
 */
public class BarChart extends Chart<BarData> {
    private boolean drawBarShadow;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarData getBarData() {
        return data;
    }

    /** A shadow is a light bar over the full height behind each bar. */
    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void groupBars(float fromX, float groupSpace, float barSpace) {
        data.groupBars(fromX, groupSpace, barSpace);
        invalidate();
    }

    @Override
    protected void drawData(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        float half = data.barWidth / 2;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getValues()) {
                float l = px(e.getX() - half);
                float r = px(e.getX() + half);
                if (drawBarShadow) {
                    paint.setColor(0x20000000);
                    canvas.drawRect(l, top, r, bottom, paint);
                }
                paint.setColor(set.getColor());
                canvas.drawRect(l, Math.min(py(0), py(e.getY())), r, Math.max(py(0), py(e.getY())), paint);
            }
        }
    }
}
