/*
 * Stand-in for org.webrtc.MediaSource of the WebRTC library (io.getstream:stream-webrtc-android): the
 * source behind a track (microphone or camera), live until disposed.
 */
package org.webrtc;

public class MediaSource {
    boolean disposed;

    public void dispose() {
        disposed = true;
    }
}
