// Stand-in for the WaveLineView library's view: only the members this app calls.
package jaygoo.widget.wlv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** A horizontal line that moves as a sine wave while started, and lies flat when stopped. */
public class WaveLineView extends View {
    private static final long FRAME_MS = 16;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean started;
    private boolean paused;
    private float phase;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            phase += 0.15f;
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public WaveLineView(Context context) {
        this(context, null);
    }

    public WaveLineView(Context context, AttributeSet attrs) {
        // This stub extends a plain View and reads no attributes, so the line is always white on a
        // clear background. The library's view draws on a SurfaceView and takes its colours and
        // lines from XML attributes.
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void startAnim() {
        started = true;
        schedule();
    }

    public void stopAnim() {
        started = false;
        schedule();
        invalidate();
    }

    public void onResume() {
        paused = false;
        schedule();
    }

    public void onPause() {
        paused = true;
        schedule();
    }

    /** Stops for good; the view is not animated again. */
    public void release() {
        started = false;
        schedule();
    }

    private void schedule() {
        removeCallbacks(frame);
        if (started && !paused) {
            post(frame);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(frame);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float mid = getHeight() / 2f;
        float amplitude = started ? getHeight() * 0.35f : 0f;
        path.reset();
        path.moveTo(0, mid);
        for (int x = 0; x <= getWidth(); x += 4) {
            double angle = x * 4 * Math.PI / Math.max(1, getWidth()) + phase;
            path.lineTo(x, mid + (float) (amplitude * Math.sin(angle)));
        }
        canvas.drawPath(path, paint);
    }
}
