// Stand-in for the phone's microphone (a MediaRecorder shadow): see the class comment.
package com.torverix.zemalia.standin;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

/** The microphone: MediaRecorder's level is what the test sets. */
@Implements(MediaRecorder.class)
public class MicRecorder extends ShadowMediaRecorder {
    public static volatile int amplitude;
    public static volatile boolean recording;

    @Implementation
    protected int getMaxAmplitude() {
        return amplitude;
    }

    @Override
    @Implementation
    protected void start() {
        super.start();
        recording = true;
    }
}
