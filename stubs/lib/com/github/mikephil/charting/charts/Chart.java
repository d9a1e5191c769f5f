// Stand-in for MPAndroidChart (not served by any reachable registry): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

/**
 * A chart view that keeps its data and axes and draws them plainly: grid, axis labels, the data
 * (by the subclass), entry values and legend. It has no touch gestures, so the touch, drag, scale
 * and pinch switches change nothing.
 */
public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    protected T data;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean drawGridBackground;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final float density;
    /** Plot area. */
    protected float left, top, right, bottom;
    private float xMin, xMax, yMin, yMax;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    public void clear() {
        data = null;
        invalidate();
    }

    /** Re-reads the data bounds. */
    public void notifyDataSetChanged() {
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    protected float px(float x) {
        return xMax == xMin ? (left + right) / 2 : left + (x - xMin) / (xMax - xMin) * (right - left);
    }

    protected float py(float y) {
        float f = yMax == yMin ? 0.5f : (y - yMin) / (yMax - yMin);
        return axisLeft.inverted ? top + f * (bottom - top) : bottom - f * (bottom - top);
    }

    protected abstract void drawData(Canvas canvas);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.entryCount == 0) {
            return;
        }
        float text = 10 * density;
        paint.setTextSize(text);
        left = getPaddingLeft() + (axisLeft.isEnabled() ? 32 * density : 8 * density);
        right = getWidth() - getPaddingRight() - (axisRight.isEnabled() ? 32 * density : 8 * density);
        top = getPaddingTop() + text * 1.5f;
        bottom = getHeight() - getPaddingBottom() - text * 2 - (legend.isEnabled() ? text * 1.5f : 0);
        xMin = Float.isNaN(xAxis.axisMinimum) ? data.xMin : xAxis.axisMinimum;
        xMax = Float.isNaN(xAxis.axisMaximum) ? data.xMax : xAxis.axisMaximum;
        yMin = Float.isNaN(axisLeft.axisMinimum) ? Math.min(0, data.yMin) : axisLeft.axisMinimum;
        yMax = Float.isNaN(axisLeft.axisMaximum)
                ? data.yMax + (data.yMax - yMin) * axisLeft.spaceTop / 100 : axisLeft.axisMaximum;
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFF0F0F0);
            canvas.drawRect(left, top, right, bottom, paint);
        }
        drawYAxis(canvas, axisLeft, left, Paint.Align.RIGHT);
        drawYAxis(canvas, axisRight, right, Paint.Align.LEFT);
        drawXAxis(canvas, text);
        drawData(canvas);
        drawValuesAndLegend(canvas, text);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float x, Paint.Align align) {
        if (!axis.isEnabled()) {
            return;
        }
        float min = Float.isNaN(axis.axisMinimum) ? yMin : axis.axisMinimum;
        float max = Float.isNaN(axis.axisMaximum) ? yMax : axis.axisMaximum;
        int count = Math.max(2, axis.labelCount);
        paint.setTextAlign(align);
        for (int i = 0; i < count; i++) {
            float value = min + (max - min) * i / (count - 1);
            float f = max == min ? 0 : (value - min) / (max - min);
            float y = axisLeft.inverted ? top + f * (bottom - top) : bottom - f * (bottom - top);
            if (axis.drawGridLines) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(1);
                paint.setColor(axis.gridColor);
                paint.setPathEffect(axis.gridDashEffect);
                canvas.drawLine(left, y, right, y, paint);
                paint.setPathEffect(null);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFF666666);
            float gap = 4 * density * (align == Paint.Align.RIGHT ? -1 : 1);
            canvas.drawText(axis.label(value), x + gap, y + paint.getTextSize() / 3, paint);
        }
        if (axis.drawAxisLine) {
            paint.setColor(axis.axisLineColor);
            canvas.drawLine(x, top, x, bottom, paint);
        }
    }

    /**
     * With a granularity and centred labels there is one label per step, in the middle of it;
     * otherwise labelCount labels spread evenly over the range.
     */
    private void drawXAxis(Canvas canvas, float text) {
        if (!xAxis.isEnabled()) {
            return;
        }
        float y = xAxis.position == XAxis.XAxisPosition.BOTTOM ? bottom + text * 1.3f : top - text * 0.4f;
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        if (xAxis.granularity > 0 && xAxis.centerAxisLabels) {
            for (float v = xMin; v < xMax; v += xAxis.granularity) {
                xLabel(canvas, v, px(v + xAxis.granularity / 2), y);
            }
        } else {
            int count = Math.max(2, xAxis.labelCount);
            for (int i = 0; i < count; i++) {
                float v = xMin + (xMax - xMin) * i / (count - 1);
                xLabel(canvas, v, px(v), y);
            }
        }
        if (xAxis.drawAxisLine) {
            paint.setColor(xAxis.axisLineColor);
            float ay = xAxis.position == XAxis.XAxisPosition.BOTTOM ? bottom : top;
            canvas.drawLine(left, ay, right, ay, paint);
        }
    }

    private void xLabel(Canvas canvas, float value, float x, float y) {
        if (xAxis.drawGridLines) {
            paint.setColor(xAxis.gridColor);
            paint.setPathEffect(xAxis.gridDashEffect);
            canvas.drawLine(x, top, x, bottom, paint);
            paint.setPathEffect(null);
        }
        String label = xAxis.label(value);
        if (xAxis.avoidFirstLastClipping) {
            float half = paint.measureText(label) / 2;
            x = Math.max(left + half, Math.min(right - half, x));
        }
        paint.setColor(0xFF666666);
        canvas.drawText(label, x, y, paint);
    }

    private void drawValuesAndLegend(Canvas canvas, float text) {
        paint.setStyle(Paint.Style.FILL);
        float legendX = left;
        for (DataSet<? extends Entry> set : data.getDataSets()) {
            paint.setColor(set.getColor());
            if (data.drawValues && set.isDrawValuesEnabled()) {
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(data.valueTextSize * density);
                for (Entry e : set.getValues()) {
                    canvas.drawText(data.valueLabel(e.getY()), px(e.getX()), py(e.getY()) - 4 * density, paint);
                }
                paint.setTextSize(text);
            }
            if (legend.isEnabled() && set.getLabel() != null) {
                float y = getHeight() - getPaddingBottom() - text * 0.5f;
                canvas.drawRect(legendX, y - text * 0.8f, legendX + text * 0.8f, y, paint);
                paint.setColor(0xFF666666);
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(set.getLabel(), legendX + text, y, paint);
                legendX += text * 2 + paint.measureText(set.getLabel());
            }
        }
    }
}
