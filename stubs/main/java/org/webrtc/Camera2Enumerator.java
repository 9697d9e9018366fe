/*
 * Stand-in for org.webrtc.Camera2Enumerator of the WebRTC library (io.getstream:stream-webrtc-android).
 * The cameras are a device: the stand-in offers two, "0" facing back and "1" facing front.
 */
package org.webrtc;

import android.content.Context;

public class Camera2Enumerator {
    private static final String[] NAMES = {"0", "1"};

    public Camera2Enumerator(Context context) {
    }

    public String[] getDeviceNames() {
        return NAMES.clone();
    }

    public boolean isFrontFacing(String deviceName) {
        return "1".equals(deviceName);
    }

    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new CameraVideoCapturer(this, deviceName, eventsHandler);
    }
}
