package com.fenlerix.monotroch.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.fenlerix.monotroch.R;

/**
 * Horizontal seek bar drawn on a canvas: a left (done) track, a right (remaining) track and a
 * round thumb. Progress is stored in progress_default and updated by touch or by startAnim.
 */
public class MySeekBar extends View {

    private  Context context;
    private int xLeft;
    private int xRight;
    private int yCenter;
    private Paint paint;
    private float progress_max; //进度最大值
    private float progress_min; //进度最小值
    private float progress_default; //默认进度
    private int track_left_height; //左轨道（已完成轨道）的高度
    private int track_right_height; //右轨道（未完成）的高度
    private int track_left_color; //左轨道（已完成轨道）的颜色
    private int track_right_color; //右轨道（未完成）的颜色
    private int thumb_color_default; //原点颜色（静态）
    private int thumb_radius_default; //原点半径（静态）
    private int thumb_color_on_dragging; //原点颜色（拖动中）
    private int thumb_radius_on_dragging; //原点半径（拖动中）
    private int thumb_radius; //当前的半径
    private boolean thumb_dragging;
    private ValueAnimator mAnimator;
    private MySeekBar.ChangeProgress mChangeProgress;


    /**
     * 获得进度最大值
     *
     * @return progress_max
     */
    public float getProgressMax() {
        return progress_max;
    }

    /**
     * 设置进度最大值
     *
     * @param progressMax 最大值
     */
    public MySeekBar setProgressMax(float progressMax) {
        this.progress_max = progressMax;
        return this;
    }

    /**
     * 获得进度最小值
     *
     * @return progress_min
     */
    public float getProgressMin() {
        return progress_min;
    }

    /**
     * 设置进度最小值
     *
     * @param progressMin 最小值
     */
    public MySeekBar setProgressMin(float progressMin) {
        this.progress_min = progressMin;
        return this;
    }

    /**
     * 获得默认进度
     *
     * @return progress_default
     */
    public float getProgressDefault() {
        return progress_default;
    }

    /**
     * 设置默认进度
     *
     * @param progressDefault 默认值
     */
    public MySeekBar setProgressDefault(float progressDefault) {
        this.progress_default = progressDefault;
        return this;
    }

    /**
     * 获得左轨道（已完成）的高度
     *
     * @return track_left_height
     */
    public int getTrackLeftHeight() {
        return track_left_height;
    }

    /**
     * 设置左轨道（已完成）的高度
     *
     * @param trackLeftHeight left轨道高度
     */
    public MySeekBar setTrackLeftHeight(int trackLeftHeight) {
        this.track_left_height = trackLeftHeight;
        return this;
    }

    /**
     * 获得右轨道（未完成）的高度
     *
     * @return track_right_height
     */
    public int getTrackRightHeight() {
        return track_right_height;
    }

    /**
     * 设置右轨道（未完成）的高度
     *
     * @param trackRightHeight right轨道高度
     */
    public MySeekBar setTrackRightHeight(int trackRightHeight) {
        track_right_height = trackRightHeight;
        return this;
    }

    /**
     * 获得左轨道（已完成）的颜色
     */
    public int getTrackLeftColor() {
        return track_left_color;
    }

    /**
     * 设置左轨道（已完成）的颜色
     *
     * @param trackLeftColor 已完成颜色
     */
    public MySeekBar setTrackLeftColor(int trackLeftColor) {
        track_left_color = trackLeftColor;
        return this;
    }

    /**
     * 获得右轨道（未完成）的颜色
     */
    public int getTrackRightColor() {
        return track_right_color;
    }

    /**
     * 设置右轨道（未完成）的颜色
     *
     * @param trackRightColor 未完成颜色
     */
    public MySeekBar setTrackRightColor(int trackRightColor) {
        track_right_color = trackRightColor;
        return this;
    }

    /**
     * 获得原点（静态）颜色
     */
    public int getThumbColorDefault() {
        return thumb_color_default;
    }

    /**
     * 设置原点（静态）颜色
     *
     * @param thumbColorDefault 默认颜色
     */
    public MySeekBar setThumbColorDefault(int thumbColorDefault) {
        this.thumb_color_default = thumbColorDefault;
        return this;
    }

    /**
     * 获得原点（静态）半径
     *
     * @return 半径
     */
    public int getThumbRadiusDefault() {
        return thumb_radius_default;
    }

    /**
     * 设置原点（静态）半径
     *
     * @param thumbRadiusDefault 默认半径
     */
    public MySeekBar setThumbRadiusDefault(int thumbRadiusDefault) {
        this.thumb_radius_default = thumbRadiusDefault;
        return this;
    }

    /**
     * 获得原点（动态）颜色
     *
     * @return 颜色
     */
    public int getThumbColorOnDragging() {
        return thumb_color_on_dragging;
    }

    /**
     * 设置原点（动态）颜色
     *
     * @param thumbColorOnDragging 动态颜色
     */
    public MySeekBar setThumbColorOnDragging(int thumbColorOnDragging) {
        thumb_color_on_dragging = thumbColorOnDragging;
        return this;
    }

    /**
     * 获得原点（动态）半径
     *
     * @return 半径
     */
    public int getThumbRadiusOnDragging() {
        return thumb_radius_on_dragging;
    }

    /**
     * 设置原点（动态）半径
     *
     * @param thumbRadiusOnDragging 动态半径
     */
    public MySeekBar setThumbRadiusOnDragging(int thumbRadiusOnDragging) {
        this.thumb_radius_on_dragging = thumbRadiusOnDragging;
        return this;
    }

    // --------------------------初始化--------------------------------
    public MySeekBar(Context context) {
        this(context, null);
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 确保控件至少要给出一个初始宽度(默认180dp)
     * 原点半径要比两边轨道高度大2dp, 可以自定义
     * 保证 track_right_height < track_left_height < thumb_radius_default < thumb_radius_on_dragging
     *
     * @param context  上下文
     * @param attrs    属性集
     * @param defStyle 控件中的默认元素
     */
    public MySeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // The numeric indices are positions in the R.styleable.MySeekBar array and must follow its
        // attribute order.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MySeekBar, defStyle, 0);

        progress_max = array.getFloat(1, 100);
        progress_min = array.getFloat(2, 0);
        // The defaults are chained, so with no attributes set: progress 0 of 100, left track 8dp,
        // right track 6dp, thumb 10dp, dragging thumb 12dp.
        progress_default = array.getFloat(0, progress_min);
        track_left_height = array.getDimensionPixelSize(8, QMUIDisplayHelper.dp2px(context, 8));
        track_right_height = array.getDimensionPixelSize(10, track_left_height - QMUIDisplayHelper.dp2px(context, 2));
        track_left_color = array.getColor(7, Color.BLUE);
        track_right_color = array.getColor(9, Color.LTGRAY);
        thumb_color_default = array.getColor(3, track_left_color);
        thumb_radius_default = array.getDimensionPixelSize(5, track_left_height + QMUIDisplayHelper.dp2px(context, 2));
        thumb_color_on_dragging = array.getColor(4, thumb_color_default);
        thumb_radius_on_dragging = array.getDimensionPixelSize(6, thumb_radius_default + QMUIDisplayHelper.dp2px(context, 2));

        // The values are all copied out above, so the array can be released before initPaint.
        array.recycle();
        thumb_radius = thumb_radius_default;

        initPaint();
    }

    /**
     * 画笔配置
     */
    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        // Round caps make each track end in a half circle, so the left track's cap covers the
        // joint where the two tracks meet.
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * 重写onMeasure方法
     * @param widthMeasureSpec  宽度
     * @param heightMeasureSpec 高度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height is always twice the dragging radius plus the vertical padding, whatever
        // heightMeasureSpec asks. The width uses 180dp only where the spec allows, and the
        // parent's size otherwise.
        setMeasuredDimension(resolveSize(QMUIDisplayHelper.dp2px(context, 180), widthMeasureSpec), thumb_radius_on_dragging * 2 + getPaddingTop() + getPaddingBottom());
        // The track is inset by the dragging radius at both ends so the enlarged thumb still fits
        // at 0 and at max.
        xLeft = getPaddingLeft() + thumb_radius_on_dragging; //获得已完成的横向起点坐标
        xRight = getMeasuredWidth() - getPaddingRight() - thumb_radius_on_dragging; //获得未完成的结束点横坐标
        yCenter = getPaddingTop() + thumb_radius_on_dragging; //获得y的坐标
    }

    /**
     * 绘制内容
     * 不考虑 progress_min
     * @param canvas 画布
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This maps progress to a pixel offset from xLeft, and progress_max is the divisor. With a
        // track 400px long, 50 of 100 gives 200.
        int currentProgress = (int) (progress_default / progress_max * (xRight - xLeft)); //现在横坐标
        // The right track is drawn first so the left track and then the thumb are painted over it.
        drawRightTrack(canvas, currentProgress); //右轨道（未完成）
        drawLeftTrack(canvas, currentProgress); //左轨道（已完成）
        drawThumb(canvas, currentProgress); //滑块
    }

    /**
     * 左侧进度条（已完成）
     * @param canvas          画布
     * @param currentProgress 当前实际进度
     */
    private void drawLeftTrack(Canvas canvas, int currentProgress) {
        paint.setColor(track_left_color);
        paint.setStrokeWidth(track_left_height);
        canvas.drawLine(xLeft, yCenter, xLeft + currentProgress, yCenter, paint);
    }

    /**
     * 画滑块
     * @param canvas          画布
     * @param currentProgress 当前进度
     */
    private void drawThumb(Canvas canvas, int currentProgress) {
        // The dragging colour is applied while a drag is in progress, the static colour otherwise.
        paint.setColor(thumb_dragging ? thumb_color_on_dragging : thumb_color_default);
        canvas.drawCircle(xLeft + currentProgress, yCenter, thumb_radius, paint);
        // This runs on every redraw, so the listener also fires when nothing changed. The pixel
        // offset is mapped back to progress and truncated: 200 * 100 / 400 = 50.
        if(mChangeProgress != null){
            mChangeProgress.changeProgress((int) (currentProgress*progress_max/(xRight - xLeft)));
        }
    }

    /**
     * 右侧进度条
     * @param canvas          画布
     * @param currentProgress 当前进度
     */
    private void drawRightTrack(Canvas canvas, int currentProgress) {
        paint.setColor(track_right_color);
        paint.setStrokeWidth(track_right_height);
        canvas.drawLine(xLeft + currentProgress, yCenter, xRight, yCenter, paint);
    }


    /**
     * 启动动画
     * (1) 从头重复 && 无限
     * (2) 只改变 progress_default，progress_min 不发生改变
     */
    public void startAnim() {
        // Values from progress_min to progress_max are assigned directly as progress. Each call
        // replaces any earlier loop with a new endless 50-second loop.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofFloat(progress_min, progress_max);

        animator.setDuration(50000);//设置动画执行周期
        animator.setRepeatCount(ValueAnimator.INFINITE);//设置动画重复次数 ，infinite：正无穷大
        animator.setRepeatMode(ValueAnimator.RESTART);//设置动画的重复模式
        animator.setInterpolator(new LinearInterpolator());//设置插补器
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress_default = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator = animator;
        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAnimator != null && !mAnimator.isStarted()) {
            mAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * 触摸事件
     * @param event 事件
     * @return true 消耗事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // DOWN and MOVE are handled alike, so a single tap also moves the thumb.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    performClick(); //触发点击
                }
                thumb_dragging = true;
                // This keeps a scrolling parent from taking over the gesture during a horizontal
                // drag.
                getParent().requestDisallowInterceptTouchEvent(true); //禁止父控件拦截事件
                thumb_radius = thumb_radius_on_dragging; //滑块的大小指定
                progress_default = calculateDraggingX(event.getX()); //根据触摸位置计算进度
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            default:
                thumb_radius = thumb_radius_default; //恢复默认半径
                thumb_dragging = false;
                break;
        }
        invalidate();//触发重绘
        // The event is always consumed, so later MOVE and UP events keep arriving here.
        return true;
    }

    /**
     * 根据触摸点横坐标计算进度
     * @param x 触摸点横坐标
     * @return 进度值
     */
    private float calculateDraggingX(float x) {
        // Touches outside the track are clamped to min or max. Inside the track, the offset from
        // xLeft is taken as a fraction of the track length, never below min: at offset 200 of a
        // 400px track, with max 100, the result is 50.
        if (x  < xLeft) { //在控件的左侧
            return progress_min;
        } else if (x > xRight) { //在控件的右侧
            return progress_max;
        } else { //滑动的中间状态
            return Math.max(progress_min, (x - xLeft) / (xRight - xLeft) * progress_max);
        }
    }

    public void setChangeProgress(MySeekBar.ChangeProgress changeProgress) {
        mChangeProgress = changeProgress;
    }

    public interface ChangeProgress {
        void changeProgress(int value);
    }
}
