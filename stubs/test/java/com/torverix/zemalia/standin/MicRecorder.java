// Stand-in for the phone's microphone (a MediaRecorder shadow): see the class comment.
package com.torverix.zemalia.standin;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

/**
 * The microphone: MediaRecorder's level is what the test sets. While {@link #busy} (another app
 * holds the microphone) start fails, and stop throws when recording never started, as
 * MediaRecorder's do.
 */
@Implements(MediaRecorder.class)
public class MicRecorder extends ShadowMediaRecorder {
    public static volatile int amplitude;
    public static volatile boolean recording;
    public static volatile boolean busy;
    private boolean started;

    @Implementation
    protected int getMaxAmplitude() {
        return amplitude;
    }

    @Override
    @Implementation
    protected void start() {
        if (busy) {
            throw new RuntimeException("start failed.");
        }
        super.start();
        started = true;
        recording = true;
    }

    @Override
    @Implementation
    protected void stop() {
        if (!started) {
            throw new IllegalStateException("stop called before start");
        }
        started = false;
        super.stop();
    }
}
