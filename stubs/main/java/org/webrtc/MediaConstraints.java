/*
 * Stand-in for org.webrtc.MediaConstraints of the WebRTC library (io.getstream:stream-webrtc-android).
 * No constraint is used: an empty set.
 */
package org.webrtc;

public class MediaConstraints {
}
