/*
 * setPlayLineView starts a main-thread loop that appends touchPoint to pointFS every SAMPLE_TIME
 * and redraws; setTouchPoint only changes the value the next sample picks up. onDraw draws a grid
 * and the newest samples that fit the width, STEP_DP apart. getPointFS and getViewBitmap hand the
 * samples and a picture of the curve to a caller, and resetData empties both the samples and the
 * current value.
 */
package com.torverix.zemalia.activity.free.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.torverix.sva.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The strength curve of touch mode. While playing it takes one sample of the current touch point
 * every 120 ms and draws the samples as a line (the latest at the right edge).
 */
public class PlayLineView extends View {

    private static final long SAMPLE_TIME = 120;
    private static final float STEP_DP = 4f;

    private final List<Float> pointFS = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Main looper, so samples are added on the same thread that draws them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private float touchPoint;
    private boolean isPlay;
    private OnStateChangeListener stateChangeListener;

    private final Runnable sampleRunnable = new Runnable() {
        @Override
        public void run() {
            pointFS.add(touchPoint);
            invalidate();
            handler.postDelayed(this, SAMPLE_TIME);
        }
    };

    public interface OnStateChangeListener {
        void onStateChange(boolean playState);
    }

    public PlayLineView(Context context) {
        this(context, null);
    }

    public PlayLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        linePaint.setColor(ContextCompat.getColor(context, R.color.themeColor));
        gridPaint.setColor(Color.argb(60, 255, 255, 255));
        gridPaint.setStrokeWidth(1);
    }

    public void setStateChangeListener(OnStateChangeListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }

    public boolean isPlayLineView() {
        return isPlay;
    }

    /**
     * Starts or stops sampling and tells the listener.
     */
    public void setPlayLineView(boolean play) {
        // Clearing first means repeated calls never run two loops. The first sample comes one
        // period after the start, and the listener hears every call, even one that does not change
        // the state.
        handler.removeCallbacks(sampleRunnable);
        isPlay = play;
        if (play) {
            handler.postDelayed(sampleRunnable, SAMPLE_TIME);
        }
        if (stateChangeListener != null) {
            stateChangeListener.onStateChange(play);
        }
    }

    /**
     * Sampling keeps running if it was on; the next samples are 0 until setTouchPoint is called.
     */
    public void resetData() {
        pointFS.clear();
        touchPoint = 0;
        invalidate();
    }

    /**
     * The current strength, 0..1.
     */
    public void setTouchPoint(float point) {
        // Clamped, so 1.4 becomes 1 and -0.2 becomes 0.
        touchPoint = Math.max(0f, Math.min(1f, point));
        invalidate();
    }

    public List<Float> getPointFS() {
        // Returns a copy, so the caller cannot change the drawn curve.
        return new ArrayList<>(pointFS);
    }

    /**
     * The curve as drawn, or null before the view has a size.
     */
    public Bitmap getViewBitmap() {
        if (getWidth() <= 0 || getHeight() <= 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        for (int i = 1; i < 4; i++) {
            canvas.drawLine(0, h * i / 4f, w, h * i / 4f, gridPaint);
        }
        if (pointFS.isEmpty()) return;
        float step = STEP_DP * getResources().getDisplayMetrics().density;
        // Only the newest points that fit are drawn: at density 2 the step is 8 px, and a 400 px
        // width takes at most 51 points, the rest staying in pointFS.
        int count = Math.min(pointFS.size(), (int) (w / step) + 1);
        int start = pointFS.size() - count;
        path.reset();
        for (int i = 0; i < count; i++) {
            // The last sample sits on the right edge and each earlier one a step to its left; y
            // puts 1 at the top and 0 at the bottom.
            float x = w - (count - 1 - i) * step;
            float y = h - pointFS.get(start + i) * h;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, linePaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(sampleRunnable);
        super.onDetachedFromWindow();
    }
}
