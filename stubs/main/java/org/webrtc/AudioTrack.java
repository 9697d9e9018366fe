/*
 * Stand-in for org.webrtc.AudioTrack of the WebRTC library (io.getstream:stream-webrtc-android).
 */
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {
    AudioTrack(String id) {
        super(id, AUDIO_TRACK_KIND);
    }
}
