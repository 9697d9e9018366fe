package com.torverix.zemalia.activity.free.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.torverix.sva.R;
import com.torverix.zemalia.activity.base.BaseApplication;
import com.torverix.zemalia.activity.connect.ble.BleManager;
import com.torverix.zemalia.activity.remote.manager.RemoteManager;
import com.torverix.zemalia.tools.ByteToString;

/**
 * The touch pad of touch mode: the height of the finger is the strength (top 1, bottom 0). While
 * touched it sends the strength to the toy (and the room in remote mode) every 120 ms and feeds the
 * line view; lifting the finger sends a stop.
 */
public class PlayView extends View {

    private static final long SEND_TIME = 120;

    private final Paint padPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler sendHandler = new Handler(Looper.getMainLooper());
    private PlayLineView lineView;
    private OnTouchChangeListener touchChangeListener;
    private float touchX, touchY, scale;
    private boolean isTouch;

    private final Runnable sendRunnable = new Runnable() {
        @Override
        public void run() {
            sendToRoom(BleManager.getInstance().sendScaleData(scale));
            sendHandler.postDelayed(this, SEND_TIME);
        }
    };

    public interface OnTouchChangeListener {
        void onTouchChange();
    }

    public PlayView(Context context) {
        this(context, null);
    }

    public PlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        padPaint.setColor(Color.argb(40, 255, 255, 255));
        pointPaint.setColor(ContextCompat.getColor(context, R.color.themeColor));
    }

    public void setLineView(PlayLineView lineView) {
        this.lineView = lineView;
    }

    public void setTouchChangeListener(OnTouchChangeListener touchChangeListener) {
        this.touchChangeListener = touchChangeListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touchX = event.getX();
                touchY = event.getY();
                scale = getHeight() > 0 ? Math.max(0f, Math.min(1f, 1f - touchY / getHeight())) : 0f;
                if (lineView != null) lineView.setTouchPoint(scale);
                if (!isTouch) {
                    isTouch = true;
                    if (touchChangeListener != null) touchChangeListener.onTouchChange();
                    sendHandler.post(sendRunnable);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopTouch();
                return true;
            default:
                return true;
        }
    }

    private void stopTouch() {
        if (!isTouch) return;
        isTouch = false;
        // The loop is removed before the stop, so no queued strength can follow it.
        sendHandler.removeCallbacks(sendRunnable);
        scale = 0;
        if (lineView != null) lineView.setTouchPoint(0f);
        sendToRoom(BleManager.getInstance().sendStopScaleData());
        invalidate();
    }

    private void sendToRoom(byte[] datas) {
        if (BaseApplication.isRemoteMode) {
            RemoteManager.getInstance().sendDataToRoom(ByteToString.getRemoteStr(datas), true);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth(), getHeight()) / 12f;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, padPaint);
        if (isTouch) {
            canvas.drawCircle(touchX, touchY, radius, pointPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTouch();
        super.onDetachedFromWindow();
    }
}
