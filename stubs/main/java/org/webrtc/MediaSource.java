/*
 * Stand-in for org.webrtc.MediaSource of the WebRTC library (io.getstream:stream-webrtc-android): the
 * source behind a track (microphone or camera), live until disposed.
 */
package org.webrtc;

public class MediaSource {
    public enum State {
        INITIALIZING, LIVE, ENDED, MUTED
    }

    private State state = State.LIVE;

    public State state() {
        return state;
    }

    public void dispose() {
        state = State.ENDED;
    }
}
