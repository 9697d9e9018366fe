/*
 * Image view that jumps to a random level from 1 to 6 every 150 ms while rolling, posted on the
 * main thread's handler. starGameImg begins the loop, stopGameImg ends it and returns the last
 * level shown, and resetImageView ends it and shows level 1. The isOpenGame flag turns a start
 * while running, or a stop while idle, into a no-op.
 */
package com.torverix.zemalia.activity.game;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Random;

public class GameImageView extends AppCompatImageView {
    private final Random rand = new Random();
    private int resultValue;
    private final Handler gameHandler = new Handler(Looper.getMainLooper());
    private boolean isOpenGame;

    private final Runnable gameRunnable = new Runnable() {
        @Override
        public void run() {
            // Holds the face that stopGameImg will return.
            resultValue = rand.nextInt(6) + 1;
            setImageLevel(resultValue);
            // Re-posts only while the flag is set, so clearing it and removing callbacks ends the
            // loop.
            if (isOpenGame)
                gameHandler.postDelayed(gameRunnable, 150);
        }
    };

    public GameImageView(Context context) {
        super(context);
        initView();
    }

    public GameImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GameImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void starGameImg() {
        if (isOpenGame) return;
        isOpenGame = true;
        gameHandler.post(gameRunnable);
    }

    public int stopGameImg() {
        if (!isOpenGame) return 0;
        isOpenGame = false;
        gameHandler.removeCallbacks(gameRunnable);
        // If the stop comes before the first posted run, this still holds the previous value,
        // which is 0 on a fresh view.
        return resultValue;
    }

    public void resetImageView() {
        if (isOpenGame) {
            isOpenGame = false;
            gameHandler.removeCallbacks(gameRunnable);
        }
        setImageLevel(1);
    }

    private void initView() {
        setImageLevel(1);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so the handler no longer holds a posted runnable for a detached view.
        isOpenGame = false;
        gameHandler.removeCallbacks(gameRunnable);
        super.onDetachedFromWindow();
    }
}
