/*
 * Draws a rounded track, a filled part up to progress out of 100, and one white dot per recorded
 * step, placed by its time between the first and last step. setProgress and setSendDataList only
 * store the value and redraw; touches are not read.
 */
package com.torverix.zemalia.activity.custom_v2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.torverix.zemalia.activity.custom_v2.custom.bean.CusModeBean;

import java.util.ArrayList;

/**
 * Play progress of a creation (0–100), with a mark at the time of each recorded step. Display only.
 */
public class LWMCustomSeekBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress = 0;
    private ArrayList<CusModeBean> sendDataList;

    public LWMCustomSeekBar(Context context) {
        this(context, null);
    }

    public LWMCustomSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LWMCustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setColor(Color.parseColor("#3A3650"));
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#E94E8A"));
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        markPaint.setColor(Color.WHITE);
    }

    public void setProgress(int progress) {
        // Clamped, so -5 shows as 0 and 130 as 100.
        this.progress = Math.min(Math.max(progress, 0), 100);
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setSendDataList(ArrayList<CusModeBean> sendDataList) {
        this.sendDataList = sendDataList;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is a third of the height, and both ends are pulled in by half of it so the
        // round caps stay inside the padding.
        float lineWidth = getHeight() / 3f;
        float cy = getHeight() / 2f;
        float left = getPaddingLeft() + lineWidth / 2;
        float right = getWidth() - getPaddingRight() - lineWidth / 2;
        trackPaint.setStrokeWidth(lineWidth);
        progressPaint.setStrokeWidth(lineWidth);
        canvas.drawLine(left, cy, right, cy, trackPaint);
        // Progress 50 with left at 10 and right at 210 fills to x 110.
        canvas.drawLine(left, cy, left + (right - left) * progress / 100f, cy, progressPaint);

        // Needs two or more steps to have a time span; the list is read at draw time, so later
        // changes to it show on the next invalidate.
        if (sendDataList != null && sendDataList.size() > 1) {
            long start = sendDataList.get(0).getTime();
            long all = sendDataList.get(sendDataList.size() - 1).getTime() - start;
            for (CusModeBean bean : sendDataList) {
                // Times 1000, 1500 and 3000 give a span of 2000 and dots at 0, 0.25 and 1 of the
                // track; equal times leave every dot at the left end.
                float x = all > 0 ? left + (right - left) * (bean.getTime() - start) / all : left;
                canvas.drawCircle(x, cy, lineWidth / 3, markPaint);
            }
        }
    }
}
