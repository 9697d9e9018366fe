/*
 * Stand-in for org.webrtc.CameraVideoCapturer (with Camera2Capturer) of the WebRTC library
 * (io.getstream:stream-webrtc-android). The camera is a device: this one knows which of the stand-in
 * cameras it uses, reports start and stop to its observer with one frame of the requested size on
 * start, and switches between front and back.
 */
package org.webrtc;

import android.content.Context;

public class CameraVideoCapturer {
    /**
     * The library's handler also reports camera errors, freezes, the first frame and closing; only
     * opening is reported here.
     */
    public interface CameraEventsHandler {
        void onCameraOpening(String cameraName);
    }

    public interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);

        void onCameraSwitchError(String errorDescription);
    }

    private final Camera2Enumerator enumerator;
    private final CameraEventsHandler eventsHandler;
    private String cameraName;
    private CapturerObserver observer;
    private boolean capturing;
    private int width;
    private int height;

    CameraVideoCapturer(Camera2Enumerator enumerator, String cameraName, CameraEventsHandler eventsHandler) {
        this.enumerator = enumerator;
        this.cameraName = cameraName;
        this.eventsHandler = eventsHandler;
    }

    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context context, CapturerObserver capturerObserver) {
        this.observer = capturerObserver;
    }

    public void startCapture(int width, int height, int framerate) {
        if (observer == null) {
            throw new IllegalStateException("CameraVideoCapturer must be initialized before startCapture");
        }
        this.width = width;
        this.height = height;
        this.capturing = true;
        if (eventsHandler != null) {
            eventsHandler.onCameraOpening(cameraName);
        }
        // One frame is delivered at once and the frame rate is ignored; the library's capturer
        // opens the camera asynchronously and delivers frames continuously.
        observer.onCapturerStarted(true);
        observer.onFrameCaptured(new VideoFrame(width, height, 0));
    }

    public void stopCapture() throws InterruptedException {
        if (capturing) {
            capturing = false;
            observer.onCapturerStopped();
        }
    }

    public void switchCamera(CameraSwitchHandler switchEventsHandler) {
        String[] names = enumerator.getDeviceNames();
        if (!capturing || names.length < 2) {
            if (switchEventsHandler != null) {
                switchEventsHandler.onCameraSwitchError(capturing ? "No camera to switch to." : "Camera is not running.");
            }
            return;
        }
        for (String name : names) {
            if (!name.equals(cameraName)) {
                cameraName = name;
                break;
            }
        }
        if (eventsHandler != null) {
            eventsHandler.onCameraOpening(cameraName);
        }
        observer.onFrameCaptured(new VideoFrame(width, height, 0));
        if (switchEventsHandler != null) {
            switchEventsHandler.onCameraSwitchDone(enumerator.isFrontFacing(cameraName));
        }
    }

    public void dispose() {
        capturing = false;
        observer = null;
    }
}
