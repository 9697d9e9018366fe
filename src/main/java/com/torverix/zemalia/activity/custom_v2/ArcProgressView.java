/*
 * Draws a progress ring as one thick, round-capped arc whose sweep follows a 0–100 value, shaded
 * by a left-to-right gradient. onSizeChanged derives the stroke width, the inset rectangle and the
 * gradient from the view's width, and onDraw turns progress into an angle. Both setters clamp to
 * 0–100 and trigger redraws.
 */
package com.torverix.zemalia.activity.custom_v2;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class ArcProgressView extends View {

    private Paint progressPaint;
    private RectF arcRect; // 圆弧的矩形区域
    private float progress = 0f;  // 当前进度，从 0 到 100

    private final int startColor = Color.parseColor("#FF7AAE");  // 起始颜色
    private final int endColor = Color.parseColor("#E94E8A");    // 终止颜色

    /**
     * Only a starting value; onSizeChanged replaces it with 12% of the view width.
     */
    private int strokeWidth = 20; // 圆弧的宽度，默认值

    public ArcProgressView(Context context) {
        super(context);
        init();
    }

    public ArcProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ArcProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setLayerType(LAYER_TYPE_HARDWARE, null); // 强制使用硬件加速

        // 初始化画笔
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);  // 设置为描边
        progressPaint.setStrokeCap(Paint.Cap.ROUND); // 圆角线条
        progressPaint.setStrokeWidth(strokeWidth);   // 设置线的宽度

        // 初始化矩形区域
        arcRect = new RectF();
    }

    // 在尺寸变化时更新矩形尺寸和画笔宽度
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // 根据 View 的宽度来设置 strokeWidth，进行缩放
        strokeWidth = (int)(w * 0.12f); // 根据容器宽度的 12% 来设置圆弧的宽度
        progressPaint.setStrokeWidth(strokeWidth); // 更新画笔宽度

        // 根据新的 strokeWidth 调整矩形区域
        float padding = strokeWidth / 2;
        // Half the stroke is inset because the stroke is centred on the arc path. For w = 210:
        // strokeWidth = (int) 25.2 = 25, padding = 25 / 2 = 12 by integer division, so the
        // rectangle spans 12 to 198 horizontally.
        arcRect.set(padding, padding, w - padding, h - padding);

        // 动态设置渐变色，起始颜色和结束颜色
        LinearGradient gradient = new LinearGradient(
                0, 0, getWidth(), 0,
                new int[]{startColor, endColor},
                null, Shader.TileMode.CLAMP);
        // Rebuilt on every size change because the gradient spans the current width; colours stay
        // clamped at both ends.
        progressPaint.setShader(gradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Angle 90 points straight down and positive sweeps run clockwise, so progress 50 gives a
        // 180-degree half ring from the bottom, up the left side, to the top.
        super.onDraw(canvas);
        // 计算当前进度对应的圆弧角度
        float angle = (360f * progress) / 100f;  // 圆弧从 0 到 360 度
        // 绘制圆弧（进度圈），顺时针方向
        canvas.drawArc(arcRect, 90, angle, false, progressPaint);  // 90 是圆弧的起始角度，即从底部开始
    }

    // 设置进度方法（直接设置进度）
    public void setProgress(float progress) {
        // Out-of-range input is clamped: 130 becomes 100 and -5 becomes 0.
        this.progress = Math.min(Math.max(progress, 0), 100);
        invalidate();  // 重绘
    }

    // 获取当前进度值
    public float getProgress() {
        return this.progress;
    }

    // 设置进度，带动画效果
    public void setProgressWithAnimation(float targetProgress) {
        targetProgress = Math.min(Math.max(targetProgress, 0), 100);

        // Starts from the progress held now, and each frame writes the interpolated value straight
        // into the field, which stays within 0–100 because both ends are clamped.
        ValueAnimator animator = ValueAnimator.ofFloat(progress, targetProgress);
        animator.setDuration(1000);  // 动画时长 1 秒
        animator.setInterpolator(new LinearInterpolator());  // 线性插值器

        // 监听动画更新
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();  // 每次更新时重绘视图
        });

        animator.start();  // 启动动画
    }
}
