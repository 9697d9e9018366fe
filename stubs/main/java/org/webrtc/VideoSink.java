/*
 * Stand-in for org.webrtc.VideoSink of the WebRTC library (io.getstream:stream-webrtc-android): what a
 * video track hands its frames to (the renderers).
 */
package org.webrtc;

public interface VideoSink {
    void onFrame(VideoFrame frame);
}
