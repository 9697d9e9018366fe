/*
 * Stand-in for org.webrtc.RendererCommon of the WebRTC library (io.getstream:stream-webrtc-android):
 * the renderer's event callbacks.
 */
package org.webrtc;

public class RendererCommon {
    public interface RendererEvents {
        void onFirstFrameRendered();

        void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);
    }
}
