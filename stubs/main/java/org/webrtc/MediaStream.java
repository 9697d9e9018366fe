/*
 * Stand-in for org.webrtc.MediaStream of the WebRTC library (io.getstream:stream-webrtc-android): the
 * tracks a remote peer announced under one stream id.
 */
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class MediaStream {
    public final List<AudioTrack> audioTracks = new ArrayList<>();
    public final List<VideoTrack> videoTracks = new ArrayList<>();
    final String id;

    MediaStream(String id) {
        this.id = id;
    }
}
