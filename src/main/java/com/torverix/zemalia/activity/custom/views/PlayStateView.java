/*
 * Animated bar indicator whose colour, bar count, speed and width are read once in the
 * constructor. startAnimation posts frameRunnable, which advances phase every 40 ms and redraws
 * until stopAnimation or detachment removes it. onDraw turns phase into one sine level per bar, or
 * a flat low level when stopped.
 */
package com.torverix.zemalia.activity.custom.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.torverix.sva.R;

/**
 * Bars rising and falling while a saved pattern plays (PlayStateViewAttr: pointer_color,
 * pointer_num, pointer_speed, pointer_width).
 */
public class PlayStateView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pointerNum;
    private int pointerSpeed;
    private float pointerWidth;
    private boolean playing = false;
    private float phase = 0f;

    private final Runnable frameRunnable = new Runnable() {
        @Override
        public void run() {
            // About 25 frames a second; at the default speed of 3 the phase grows 0.3 rad per
            // frame.
            phase += 0.1f * pointerSpeed;
            invalidate();
            postDelayed(this, 40);
        }
    };

    public PlayStateView(Context context) {
        this(context, null);
    }

    public PlayStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PlayStateViewAttr);
        paint.setColor(ta.getColor(R.styleable.PlayStateViewAttr_pointer_color, Color.WHITE));
        pointerNum = ta.getInt(R.styleable.PlayStateViewAttr_pointer_num, 4);
        pointerSpeed = ta.getInt(R.styleable.PlayStateViewAttr_pointer_speed, 3);
        pointerWidth = ta.getDimension(R.styleable.PlayStateViewAttr_pointer_width, 6f);
        ta.recycle();
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void startAnimation() {
        // The guard keeps a second call from posting another copy of the runnable, which would
        // double the phase rate.
        if (!playing) {
            playing = true;
            post(frameRunnable);
        }
    }

    public void stopAnimation() {
        playing = false;
        removeCallbacks(frameRunnable);
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(frameRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pointerNum <= 0) {
            return;
        }
        paint.setStrokeWidth(pointerWidth);
        // Bars sit at slot centres: a width of 100 with 4 bars gives a step of 25 and x at 12.5,
        // 37.5, 62.5 and 87.5.
        float step = getWidth() / (float) pointerNum;
        // Inset by half the stroke so the round cap is not clipped at the bottom; the usable
        // height shrinks by a full stroke width.
        float bottom = getHeight() - pointerWidth / 2;
        for (int i = 0; i < pointerNum; i++) {
            float x = step * i + step / 2;
            // Each bar is offset 1.3 rad from the one before; the 0.1 floor below keeps troughs
            // visible, and a stopped view shows every bar at 0.2.
            float level = playing ? (float) (0.5 + 0.5 * Math.sin(phase + i * 1.3)) : 0.2f;
            float top = bottom - (getHeight() - pointerWidth) * Math.max(level, 0.1f);
            canvas.drawLine(x, bottom, x, top, paint);
        }
    }
}
