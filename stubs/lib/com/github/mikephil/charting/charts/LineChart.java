// Stand-in for MPAndroidChart (not served by any reachable registry): only the members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * Draws each data set as a line through its entries, optionally filled below and with circles.
 */
public class LineChart extends Chart<LineData> {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (LineDataSet set : data.getDataSets()) {
            List<Entry> values = set.getValues();
            if (values.isEmpty()) {
                continue;
            }
            Path line = new Path();
            float lastX = px(values.get(0).getX());
            float lastY = py(values.get(0).getY());
            line.moveTo(lastX, lastY);
            for (int i = 1; i < values.size(); i++) {
                float x = px(values.get(i).getX());
                float y = py(values.get(i).getY());
                if (set.mode == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                    float mid = (lastX + x) / 2;
                    line.cubicTo(mid, lastY, mid, y, x, y);
                } else {
                    line.lineTo(x, y);
                }
                lastX = x;
                lastY = y;
            }
            if (set.drawFilled) {
                Path fill = new Path(line);
                fill.lineTo(lastX, bottom);
                fill.lineTo(px(values.get(0).getX()), bottom);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.fillColor);
                paint.setAlpha(set.fillAlpha);
                canvas.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.lineWidth * density);
            canvas.drawPath(line, paint);
            paint.setStrokeWidth(1);
            if (set.drawCircles) {
                paint.setStyle(Paint.Style.FILL);
                for (Entry e : values) {
                    paint.setColor(set.circleColor);
                    canvas.drawCircle(px(e.getX()), py(e.getY()), set.circleRadius * density, paint);
                    if (set.drawCircleHole) {
                        paint.setColor(0xFFFFFFFF);
                        canvas.drawCircle(px(e.getX()), py(e.getY()), set.circleRadius * density / 2, paint);
                    }
                }
            }
        }
    }
}
