/*
 * Stand-in for org.webrtc.VideoFrame of the WebRTC library (io.getstream:stream-webrtc-android): a
 * frame's size, rotation and time, without pixels (the stand-in has no camera and no media path).
 */
package org.webrtc;

public class VideoFrame {
    private final int width;
    private final int height;
    private final int rotation;
    private final long timestampNs;

    public VideoFrame(int width, int height, int rotation, long timestampNs) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.timestampNs = timestampNs;
    }

    public int getRotatedWidth() {
        return rotation % 180 == 0 ? width : height;
    }

    public int getRotatedHeight() {
        return rotation % 180 == 0 ? height : width;
    }

    public long getTimestampNs() {
        return timestampNs;
    }
}
