/*
 * Stand-in for org.webrtc.VideoSource of the WebRTC library (io.getstream:stream-webrtc-android): the
 * camera source: frames from its capturer go on to its tracks.
 */
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class VideoSource extends MediaSource {
    final boolean isScreencast;
    final List<VideoTrack> tracks = new ArrayList<>();

    private final CapturerObserver capturerObserver = new CapturerObserver() {
        @Override
        public void onCapturerStarted(boolean success) {
        }

        @Override
        public void onCapturerStopped() {
        }

        @Override
        public void onFrameCaptured(VideoFrame frame) {
            for (VideoTrack track : new ArrayList<>(tracks)) {
                track.deliver(frame);
            }
        }
    };

    VideoSource(boolean isScreencast) {
        this.isScreencast = isScreencast;
    }

    /** Where a capturer hands its frames; they go on to this source's tracks. */
    public CapturerObserver getCapturerObserver() {
        return capturerObserver;
    }
}
