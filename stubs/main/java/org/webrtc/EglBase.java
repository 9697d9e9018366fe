/*
 * Stand-in for org.webrtc.EglBase of the WebRTC library (io.getstream:stream-webrtc-android). The
 * stand-in renderers draw with a plain Canvas, so the shared EGL context is only a token.
 */
package org.webrtc;

public class EglBase {
    public interface Context {
    }

    private Context context = new Context() {
    };

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }

    public void release() {
        context = null;
    }
}
