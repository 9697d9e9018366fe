package com.torverix.zemalia.activity.kegel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.torverix.sva.R;

/**
 * A kegel session: a 15 s lead-in, then the difficulty's reps of tighten and relax (half a rep
 * each) with their spoken cues over background music. It reports the remaining time each second,
 * every change of status, and the end (natural or stopped). It draws the session's progress as a
 * ring and the current phase as a circle that grows while tightening and shrinks while relaxing.
 */
public class KegelView extends View {

    public static final long LEAD_IN_TIME = 15000L;
    private static final long TICK_TIME = 100L;

    public enum Status {
        PREPARE("准备"),
        TAUT("收紧"),
        RELAX("放松");

        private final String statusStr;

        Status(String statusStr) {
            this.statusStr = statusStr;
        }
    }

    public static class StatusBean {
        private final Status status;
        private final int num;

        StatusBean(Status status, int num) {
            this.status = status;
            this.num = num;
        }

        public Status getStatus() {
            return status;
        }

        public String getStatusStr() {
            return status.statusStr;
        }

        /**
         * The reps left, the current one included.
         */
        public int getNum() {
            return num;
        }
    }

    public interface OnKegelChangeListener {
        void onTimeChange(long time);

        void onStatusChange(StatusBean bean);

        void onFinish(boolean isManualStop);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    private OnKegelChangeListener kegelChangeListener;
    private Difficulty difficulty = Difficulty.OneDiff;
    private long elapsedTime, baseTime, resumeAt;
    private boolean isRunning, isTicking;
    private Status currStatus;
    private int currRep;
    private MediaPlayer bgPlayer, cuePlayer;

    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            long lastTime = elapsedTime;
            elapsedTime = baseTime + SystemClock.uptimeMillis() - resumeAt;
            if (elapsedTime / 1000 != lastTime / 1000 && kegelChangeListener != null
                    && elapsedTime < difficulty.getTotalTime()) {
                kegelChangeListener.onTimeChange(difficulty.getTotalTime() - elapsedTime / 1000 * 1000);
            }
            if (elapsedTime >= difficulty.getTotalTime()) {
                if (kegelChangeListener != null) kegelChangeListener.onTimeChange(0);
                endKegel(false);
                return;
            }
            updateState();
            handler.postDelayed(this, TICK_TIME);
        }
    };

    public KegelView(Context context) {
        this(context, null);
    }

    public KegelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(8 * density);
        ringPaint.setColor(Color.argb(60, 255, 255, 255));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(8 * density);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.themeColor));
        circlePaint.setColor(ContextCompat.getColor(context, R.color.themeColor));
        circlePaint.setAlpha(160);
    }

    public void setKegelChangeListener(OnKegelChangeListener kegelChangeListener) {
        this.kegelChangeListener = kegelChangeListener;
    }

    /**
     * True from the start until the session is stopped or ends, also while paused.
     */
    public boolean isRunningKegel() {
        return isRunning;
    }

    /**
     * Starts a session at the given level, or resumes a paused one.
     */
    public void startKegel(Difficulty difficulty) {
        if (isRunning) {
            if (!isTicking) {
                isTicking = true;
                baseTime = elapsedTime;
                resumeAt = SystemClock.uptimeMillis();
                if (bgPlayer != null) bgPlayer.start();
                if (cuePlayer != null) cuePlayer.start();
                handler.postDelayed(tickRunnable, TICK_TIME);
            }
            return;
        }
        this.difficulty = difficulty;
        elapsedTime = 0;
        baseTime = 0;
        resumeAt = SystemClock.uptimeMillis();
        currStatus = null;
        currRep = -1;
        isRunning = true;
        isTicking = true;
        bgPlayer = MediaPlayer.create(getContext(), R.raw.kegel_bg);
        if (bgPlayer != null) {
            bgPlayer.setLooping(true);
            bgPlayer.setVolume(0.3f, 0.3f);
            bgPlayer.start();
        }
        if (kegelChangeListener != null) kegelChangeListener.onTimeChange(difficulty.getTotalTime());
        updateState();
        handler.postDelayed(tickRunnable, TICK_TIME);
    }

    /**
     * Holds the session where it is; the remaining time stays.
     */
    public void pauseKegel() {
        if (!isTicking) return;
        isTicking = false;
        handler.removeCallbacks(tickRunnable);
        elapsedTime = baseTime + SystemClock.uptimeMillis() - resumeAt;
        if (bgPlayer != null) bgPlayer.pause();
        if (cuePlayer != null && cuePlayer.isPlaying()) cuePlayer.pause();
    }

    /**
     * Ends the session by hand: resets it and releases its audio.
     */
    public void stopKegel() {
        endKegel(true);
    }

    private void endKegel(boolean isManualStop) {
        handler.removeCallbacks(tickRunnable);
        isRunning = false;
        isTicking = false;
        releaseAudio();
        elapsedTime = 0;
        currStatus = null;
        currRep = -1;
        invalidate();
        if (!isManualStop) playCue(R.raw.kegel_song);
        if (kegelChangeListener != null) kegelChangeListener.onFinish(isManualStop);
    }

    private void updateState() {
        Status status;
        int rep;
        if (elapsedTime < LEAD_IN_TIME) {
            status = Status.PREPARE;
            rep = -1;
        } else {
            long repElapsed = elapsedTime - LEAD_IN_TIME;
            rep = (int) (repElapsed / difficulty.getRepTime());
            status = repElapsed % difficulty.getRepTime() < difficulty.getRepTime() / 2 ? Status.TAUT : Status.RELAX;
        }
        if (status != currStatus || rep != currRep) {
            currStatus = status;
            currRep = rep;
            playCue(getCueRes(status, rep));
            if (kegelChangeListener != null) {
                kegelChangeListener.onStatusChange(new StatusBean(status, rep < 0 ? difficulty.getNum() : difficulty.getNum() - rep));
            }
        }
        invalidate();
    }

    private int getCueRes(Status status, int rep) {
        int num = difficulty.getNum();
        if (status == Status.PREPARE) return R.raw.kegel_welcom;
        if (status == Status.TAUT) return rep == num - 1 ? R.raw.kegel_last : R.raw.kegel_hold;
        if (rep == num / 4) return R.raw.kegel_say1;
        if (rep == num / 2) return R.raw.kegel_say2;
        if (rep == num * 3 / 4) return R.raw.kegel_say3;
        return R.raw.kegel_jing;
    }

    private void playCue(int resId) {
        if (cuePlayer != null) {
            cuePlayer.release();
        }
        cuePlayer = MediaPlayer.create(getContext(), resId);
        if (cuePlayer != null) {
            final MediaPlayer player = cuePlayer;
            player.setOnCompletionListener(mp -> {
                mp.release();
                if (cuePlayer == player) cuePlayer = null;
            });
            player.start();
        }
    }

    private void releaseAudio() {
        if (bgPlayer != null) {
            bgPlayer.release();
            bgPlayer = null;
        }
        if (cuePlayer != null) {
            cuePlayer.release();
            cuePlayer = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = ringPaint.getStrokeWidth();
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        if (radius <= 0) return;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        ringRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawOval(ringRect, ringPaint);
        if (!isRunning) return;
        canvas.drawArc(ringRect, -90, 360f * elapsedTime / difficulty.getTotalTime(), false, progressPaint);
        float phase = 0f;
        if (currStatus != null && currStatus != Status.PREPARE) {
            long half = difficulty.getRepTime() / 2;
            float inPhase = ((elapsedTime - LEAD_IN_TIME) % half) / (float) half;
            phase = currStatus == Status.TAUT ? inPhase : 1f - inPhase;
        }
        canvas.drawCircle(cx, cy, radius * (0.4f + 0.45f * phase), circlePaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tickRunnable);
        releaseAudio();
        super.onDetachedFromWindow();
    }
}
