/*
 * Stand-in for org.webrtc.SurfaceTextureHelper of the WebRTC library (io.getstream:stream-webrtc-android).
 * The real one owns the GL texture camera frames land in; the stand-in camera has no pixels, so this
 * keeps only its name until disposed.
 */
package org.webrtc;

public class SurfaceTextureHelper {
    private final String threadName;
    private boolean disposed;

    private SurfaceTextureHelper(String threadName) {
        this.threadName = threadName;
    }

    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper(threadName);
    }

    public void dispose() {
        disposed = true;
    }

    @Override
    public String toString() {
        return threadName + (disposed ? " (disposed)" : "");
    }
}
