/*
 * Stand-in for org.webrtc.VideoTrack of the WebRTC library (io.getstream:stream-webrtc-android): a
 * video track and the sinks (renderers) it feeds.
 */
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class VideoTrack extends MediaStreamTrack {
    private final List<VideoSink> sinks = new ArrayList<>();

    VideoTrack(String id) {
        super(id, VIDEO_TRACK_KIND);
    }

    public void addSink(VideoSink sink) {
        if (!sinks.contains(sink)) {
            sinks.add(sink);
        }
    }

    /** Hands a frame to every sink while the track is enabled. */
    void deliver(VideoFrame frame) {
        if (enabled()) {
            for (VideoSink sink : new ArrayList<>(sinks)) {
                sink.onFrame(frame);
            }
        }
    }

    @Override
    public void dispose() {
        sinks.clear();
        super.dispose();
    }
}
