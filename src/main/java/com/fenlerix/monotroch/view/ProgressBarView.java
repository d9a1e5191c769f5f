package com.fenlerix.monotroch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress (0-100): a grey circle with the done part in the progress colour, as a ring
 * (style 0) or a filled sector (style 1), with the percentage in the middle when enabled.
 */
public class ProgressBarView extends View {

    public static final int STYLE_RING = 0;
    public static final int STYLE_SECTOR = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private boolean showPercent;
    private int style = STYLE_RING;
    private int circlesColor = 0xFFCCCCCC;
    private int currentProgressColor = 0xFFFFA943;
    private int currentProgress;

    public ProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setPercent(boolean showPercent) {
        this.showPercent = showPercent;
        invalidate();
    }

    public void setStyle(int style) {
        this.style = style;
        invalidate();
    }

    public void setCirclesColor(int color) {
        circlesColor = color;
        invalidate();
    }

    public void setCurrentProgressColor(int color) {
        currentProgressColor = color;
        invalidate();
    }

    public void setCurrentProgress(int progress) {
        currentProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12f;
        float half = stroke / 2;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        oval.set(left + half, top + half, left + size - half, top + size - half);
        paint.setStrokeWidth(stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(circlesColor);
        canvas.drawOval(oval, paint);
        paint.setColor(currentProgressColor);
        float sweep = 360f * currentProgress / 100f;
        if (style == STYLE_SECTOR) {
            paint.setStyle(Paint.Style.FILL);
            oval.inset(stroke, stroke);
            canvas.drawArc(oval, -90, sweep, true, paint);
        } else {
            canvas.drawArc(oval, -90, sweep, false, paint);
        }
        if (showPercent) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(circlesColor);
            paint.setTextSize(size / 4f);
            canvas.drawText(currentProgress + "%", getWidth() / 2f,
                    getHeight() / 2f - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
