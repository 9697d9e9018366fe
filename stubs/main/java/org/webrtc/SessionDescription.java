/*
 * Stand-in for org.webrtc.SessionDescription of the WebRTC library (io.getstream:stream-webrtc-android),
 * whose native engine cannot load here. A plain data class: the SDP type and its text.
 */
package org.webrtc;

public class SessionDescription {
    public enum Type {
        OFFER, PRANSWER, ANSWER, ROLLBACK
    }

    public final Type type;
    public final String description;

    public SessionDescription(Type type, String description) {
        this.type = type;
        this.description = description;
    }
}
