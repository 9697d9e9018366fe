/*
 * Draws twelve radial strokes of fading brightness and turns them by advancing head. A Runnable
 * posted on attach advances head, redraws and reposts itself, and detach removes it so the loop
 * stops.
 */
package com.torverix.zemalia.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A spinning indicator of twelve petals; the brightest petal moves round every 80 ms while shown.
 */
public class ChrysanthemumView extends View {

    private static final int PETALS = 12;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int head = 0;
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            // head cycles from 0 to 11 and wraps from 11 back to 0.
            head = (head + 1) % PETALS;
            invalidate();
            postDelayed(this, 80);
        }
    };

    public ChrysanthemumView(Context context) {
        this(context, null);
    }

    public ChrysanthemumView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChrysanthemumView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(step);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Sizes follow the smaller half-side: a 120 px square gives r = 60, with strokes 10 px
        // wide running from 27 px to 54 px above the centre.
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float r = Math.min(cx, cy);
        paint.setStrokeWidth(r / 6f);
        for (int i = 0; i < PETALS; i++) {
            // Petal i gets 255 minus its distance behind head times 255/12. With head at 3, petal
            // 3 gets 255 and petal 2 gets 234, while petal 4, eleven steps behind, gets 22.
            paint.setAlpha(255 - ((head - i + PETALS) % PETALS) * 255 / PETALS);
            canvas.save();
            canvas.rotate(i * 360f / PETALS, cx, cy);
            canvas.drawLine(cx, cy - r * 0.45f, cx, cy - r * 0.9f, paint);
            canvas.restore();
        }
    }
}
