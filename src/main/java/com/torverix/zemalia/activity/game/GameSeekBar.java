/*
 * Custom view that draws a 40×80 thumb bitmap and turns horizontal touches into an integer from 0
 * to 500. The isDown attribute is read once at construction. It picks the thumb image, whether the
 * thumb sits on the top or bottom edge, and the start position: centre with value 250, or left end
 * with value 0. onSizeChanged places the thumb, onTouchEvent clamps it, computes the value and
 * notifies the listener, and onDraw paints the thumb centred on touchX.
 */
package com.torverix.zemalia.activity.game;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.torverix.sva.R;

public class GameSeekBar extends View {

    /**
     * touchX is the thumb's centre in view pixels, and onSizeChanged caches width and height here
     * for clamping and drawing.
     */
    private float height, width, touchX;
    private Paint mPaint;
    private Bitmap topBitMap;
    private int value;
    private boolean isDown;

    public GameSeekBar(Context context) {
        super(context);
        initView(context, null);
    }

    public GameSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public GameSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setFilterBitmap(true);
        mPaint.setStyle(Paint.Style.FILL);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GameSeekBar);
            isDown = typedArray.getBoolean(R.styleable.GameSeekBar_isDown, false);
            typedArray.recycle();
        }
        if (isDown) {
            Bitmap bitMap = BitmapFactory.decodeResource(getResources(), R.drawable.game_guess_down);
            // The decoded source is scaled to the fixed 40×80 size and then freed; the 20-pixel
            // offsets used elsewhere assume this size.
            topBitMap = Bitmap.createScaledBitmap(bitMap, 40, 80, true);
            bitMap.recycle();
            value = 250;
        } else {
            Bitmap bitMap = BitmapFactory.decodeResource(getResources(), R.drawable.game_guess_up);
            topBitMap = Bitmap.createScaledBitmap(bitMap, 40, 80, true);
            bitMap.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isDown) {
            // Subtracting 20, half the thumb width, centres the 40-pixel bitmap on touchX.
            canvas.drawBitmap(topBitMap, touchX - 20, 0, mPaint);
        } else {
            canvas.drawBitmap(topBitMap, touchX - 20, height - 80, mPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h * 1.0f;
        width = w * 1.0f;
        if (isDown) {
            touchX = w * 0.5f;
        } else {
            touchX = 20;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = (int) event.getX();
        if (touchX < 20) {
            touchX = 20;
        } else if (touchX > width - 20) {
            touchX = width - 20;
        }
        // Maps the clamped range [20, width-20] onto 0..500; for example, width 440 and a touch at
        // 220 give (200/400)*500 = 250.
        value = (int) (((touchX - 20) / (width - 40)) * 500);
        changeListener.onValueChange(value);
        postInvalidate();
        return true;
    }

    private OnValueChangeListener changeListener;

    public interface OnValueChangeListener {
        void onValueChange(int value);
    }

    public void setChangeListener(OnValueChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public int getValue() {
        return value;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (topBitMap != null) topBitMap.recycle();
        super.onDetachedFromWindow();
    }
}
