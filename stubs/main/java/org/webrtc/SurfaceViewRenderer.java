/*
 * Stand-in for org.webrtc.SurfaceViewRenderer of the WebRTC library (io.getstream:stream-webrtc-android).
 * The real one draws decoded video with EGL on a SurfaceView; this is a plain View: it fills itself
 * with a dark colour and, once a frame arrives, a lighter box of the frame's shape (mirrored or not).
 */
package org.webrtc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class SurfaceViewRenderer extends View implements VideoSink {
    private final Paint paint = new Paint();
    private RendererCommon.RendererEvents rendererEvents;
    private boolean initialized;
    private boolean mirror;
    private int frameWidth;
    private int frameHeight;

    public SurfaceViewRenderer(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0x20, 0x20, 0x20));
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        this.rendererEvents = rendererEvents;
        this.initialized = true;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
        postInvalidate();
    }

    public void release() {
        initialized = false;
        rendererEvents = null;
        frameWidth = 0;
        frameHeight = 0;
        postInvalidate();
    }

    @Override
    public void onFrame(VideoFrame frame) {
        if (!initialized) {
            return;
        }
        boolean first = frameWidth == 0;
        boolean changed = frameWidth != frame.getRotatedWidth() || frameHeight != frame.getRotatedHeight();
        frameWidth = frame.getRotatedWidth();
        frameHeight = frame.getRotatedHeight();
        if (rendererEvents != null) {
            if (first) {
                rendererEvents.onFirstFrameRendered();
            }
            if (changed) {
                rendererEvents.onFrameResolutionChanged(frameWidth, frameHeight, 0);
            }
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frameWidth == 0 || frameHeight == 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Fit the frame's aspect ratio into the view; the mirror flag tints it.
        float scale = Math.min(getWidth() / (float) frameWidth, getHeight() / (float) frameHeight);
        float w = frameWidth * scale;
        float h = frameHeight * scale;
        float left = (getWidth() - w) / 2;
        float top = (getHeight() - h) / 2;
        paint.setColor(mirror ? Color.rgb(0x60, 0x70, 0x90) : Color.rgb(0x70, 0x90, 0x60));
        canvas.drawRect(left, top, left + w, top + h, paint);
    }
}
