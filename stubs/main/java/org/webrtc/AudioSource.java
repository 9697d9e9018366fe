/*
 * Stand-in for org.webrtc.AudioSource of the WebRTC library (io.getstream:stream-webrtc-android): the
 * microphone source (a device; no samples are taken).
 */
package org.webrtc;

public class AudioSource extends MediaSource {
}
