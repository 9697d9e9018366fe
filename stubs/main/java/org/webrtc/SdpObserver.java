/*
 * Stand-in for org.webrtc.SdpObserver of the WebRTC library (io.getstream:stream-webrtc-android):
 * results of PeerConnection's create/set description calls.
 */
package org.webrtc;

public interface SdpObserver {
    void onCreateSuccess(SessionDescription sdp);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
