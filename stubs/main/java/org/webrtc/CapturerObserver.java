/*
 * Stand-in for org.webrtc.CapturerObserver of the WebRTC library (io.getstream:stream-webrtc-android):
 * where a capturer reports its start, stop and frames (a VideoSource's input).
 */
package org.webrtc;

public interface CapturerObserver {
    void onCapturerStarted(boolean success);

    void onCapturerStopped();

    void onFrameCaptured(VideoFrame frame);
}
