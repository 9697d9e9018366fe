/*
 * Holds the single video call and its media. init builds the factory, the local camera and
 * microphone tracks, both renderers and the peer connection. After that the calling side runs
 * createOffer and the other side runs receiveOfferSdp; the answer comes back through
 * receiveAnswerSdp and candidates through addRemoteIceCandidate, and all of it goes out as JSON
 * through RemoteManager. release tears everything down, and handleUpWebrtc also tells the peer
 * first. Connection and SDP failures are posted as WebRtcEventBus codes, and the signalling
 * methods do nothing while peerConnection is null, which is the case before init and after
 * release.
 */
package com.torverix.zemalia.activity.remote.video;

import android.content.Context;
import android.media.AudioManager;

import com.torverix.zemalia.activity.remote.manager.RemoteManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

/**
 * 视频通话: one peer connection with the local camera and microphone, signalled through the room
 * (1010 messages "__offer", "__answer", "__ice", "__handle_up"). No STUN/TURN server is used.
 */
public class WebRTCManager {
    /**
     * Created lazily by the synchronized getInstance, so every caller shares one call state.
     */
    private static WebRTCManager instance;

    private PeerConnectionFactory factory;
    private EglBase eglBase;
    private PeerConnection peerConnection;
    private AudioSource audioSource;
    private VideoSource videoSource;
    private AudioTrack localAudioTrack;
    private VideoTrack localVideoTrack;
    private CameraVideoCapturer videoCapturer;
    private SurfaceTextureHelper surfaceTextureHelper;
    private SurfaceViewRenderer localRenderer;
    private SurfaceViewRenderer remoteRenderer;
    private AudioManager audioManager;

    private boolean isCurrVideoing = false;//是否正在视频
    private boolean isNormalMode = true;//大窗是对方画面
    /**
     * Reset to true by init, so each new call starts on the loudspeaker.
     */
    private boolean isSpeakerOn = true;

    public static synchronized WebRTCManager getInstance() {
        if (instance == null) instance = new WebRTCManager();
        return instance;
    }

    private WebRTCManager() {
    }

    //初始化: 本地音视频轨道、两个画面和 PeerConnection
    public void init(Context context) {
        // Tears down any earlier call first, so a second init replaces the old objects instead of
        // leaving them open.
        release();
        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(context).createInitializationOptions());
        eglBase = EglBase.create();
        factory = PeerConnectionFactory.builder().createPeerConnectionFactory();

        audioSource = factory.createAudioSource(new MediaConstraints());
        localAudioTrack = factory.createAudioTrack("ARDAMSa0", audioSource);

        videoSource = factory.createVideoSource(false);
        localVideoTrack = factory.createVideoTrack("ARDAMSv0", videoSource);

        localRenderer = new SurfaceViewRenderer(context);
        localRenderer.init(eglBase.getEglBaseContext(), null);
        // The preview is mirrored because the front camera is tried first; switchCamera later sets
        // the mirror to match the camera actually in use.
        localRenderer.setMirror(true);
        localVideoTrack.addSink(localRenderer);

        remoteRenderer = new SurfaceViewRenderer(context);
        remoteRenderer.init(eglBase.getEglBaseContext(), null);

        videoCapturer = createCameraCapturer(context);
        surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", eglBase.getEglBaseContext());
        videoCapturer.initialize(surfaceTextureHelper, context, videoSource.getCapturerObserver());
        // Asks for 1280x720 at 30 fps; frames reach videoSource through its capturer observer, and
        // from there the local track and the preview.
        videoCapturer.startCapture(1280, 720, 30);

        // peerObserver is a field initialised when the instance is built, so it already exists
        // here; both tracks share the stream id "ARDAMS".
        peerConnection = factory.createPeerConnection(new PeerConnection.RTCConfiguration(new ArrayList<>()), peerObserver);
        peerConnection.addTrack(localAudioTrack, Collections.singletonList("ARDAMS"));
        peerConnection.addTrack(localVideoTrack, Collections.singletonList("ARDAMS"));

        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Communication mode with the speaker on; release puts both back to normal mode with the
        // speaker off.
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.setSpeakerphoneOn(true);
        isSpeakerOn = true;
        isNormalMode = true;
        // Set last, so it becomes true only if every step above completed; release has already set
        // it to false.
        isCurrVideoing = true;
    }

    //优先前置摄像头
    private CameraVideoCapturer createCameraCapturer(Context context) {
        // Picks the first front-facing camera; if none is front-facing, it falls back to the first
        // device listed.
        Camera2Enumerator enumerator = new Camera2Enumerator(context);
        String[] deviceNames = enumerator.getDeviceNames();
        for (String deviceName : deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                return enumerator.createCapturer(deviceName, null);
            }
        }
        return enumerator.createCapturer(deviceNames[0], null);
    }

    public boolean isCurrVideoing() {
        return isCurrVideoing;
    }

    //发起方收到 __accept 后创建 offer
    public void createOffer() {
        if (peerConnection == null) {
            return;
        }
        // The offer is created with empty constraints. On success it is sent as "__offer" and then
        // set as the local description, and any failure ends in event 102 through SdpAdapter.
        peerConnection.createOffer(new SdpAdapter() {
            @Override
            public void onCreateSuccess(SessionDescription sdp) {
                sendSdp("__offer", sdp);
                peerConnection.setLocalDescription(new SdpAdapter(), sdp);
            }
        }, new MediaConstraints());
    }

    //收到 offer: 设置远端, 回复 answer
    public void receiveOfferSdp(SessionDescription sdp) {
        if (peerConnection == null) {
            return;
        }
        // The answer is created only after the remote offer is applied, so a failed
        // setRemoteDescription never produces an answer and posts 102 instead.
        peerConnection.setRemoteDescription(new SdpAdapter() {
            @Override
            public void onSetSuccess() {
                peerConnection.createAnswer(new SdpAdapter() {
                    @Override
                    public void onCreateSuccess(SessionDescription sdp) {
                        sendSdp("__answer", sdp);
                        peerConnection.setLocalDescription(new SdpAdapter(), sdp);
                    }
                }, new MediaConstraints());
            }
        }, sdp);
    }

    public void receiveAnswerSdp(SessionDescription sdp) {
        if (peerConnection == null) {
            return;
        }
        // The local offer was already set in createOffer, so applying the answer is the last SDP
        // step for the calling side.
        peerConnection.setRemoteDescription(new SdpAdapter(), sdp);
    }

    public void addRemoteIceCandidate(IceCandidate iceCandidate) {
        if (peerConnection == null) {
            return;
        }
        peerConnection.addIceCandidate(iceCandidate);
    }

    //挂断: 通知对方并释放
    public void handleUpWebrtc() {
        // The message is {"eventName":"__handle_up"}, and it is sent before the local teardown
        // begins.
        Map<String, Object> map = new HashMap<>();
        map.put("eventName", "__handle_up");
        RemoteManager.getInstance().sendJsonDataToRoom(new JSONObject(map).toString());
        release();
    }

    public void release() {
        // Every block checks for null and clears its field, so release can run any number of
        // times, including from init before anything exists.
        isCurrVideoing = false;
        if (peerConnection != null) {
            peerConnection.dispose();
            peerConnection = null;
        }
        if (videoCapturer != null) {
            // An interrupted stopCapture is only printed; disposal of the capturer and everything
            // after it still goes on.
            try {
                videoCapturer.stopCapture();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            videoCapturer.dispose();
            videoCapturer = null;
        }
        if (surfaceTextureHelper != null) {
            surfaceTextureHelper.dispose();
            surfaceTextureHelper = null;
        }
        if (localVideoTrack != null) {
            localVideoTrack.dispose();
            localVideoTrack = null;
        }
        if (localAudioTrack != null) {
            localAudioTrack.dispose();
            localAudioTrack = null;
        }
        if (videoSource != null) {
            videoSource.dispose();
            videoSource = null;
        }
        if (audioSource != null) {
            audioSource.dispose();
            audioSource = null;
        }
        if (localRenderer != null) {
            localRenderer.release();
            localRenderer = null;
        }
        if (remoteRenderer != null) {
            remoteRenderer.release();
            remoteRenderer = null;
        }
        if (eglBase != null) {
            eglBase.release();
            eglBase = null;
        }
        // The factory goes last, after the connection, tracks and sources it created have been
        // disposed.
        if (factory != null) {
            factory.dispose();
            factory = null;
        }
        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager = null;
        }
    }

    public SurfaceViewRenderer getLocalRenderer() {
        return localRenderer;
    }

    public SurfaceViewRenderer getRemoteRenderer() {
        return remoteRenderer;
    }

    //切换大小窗
    public void switchNormalMode() {
        // Only flips the flag; nothing here moves the renderers, so whatever lays them out must
        // read isNormalMode again.
        isNormalMode = !isNormalMode;
    }

    public boolean isNormalMode() {
        return isNormalMode;
    }

    public boolean isAudioEnable() {
        // False when there is no track, as before init or after release.
        return localAudioTrack != null && localAudioTrack.enabled();
    }

    public void toggleMuteAudio(boolean enable) {
        if (localAudioTrack != null) {
            localAudioTrack.setEnabled(enable);
        }
    }

    public boolean isSpeakerOn() {
        return isSpeakerOn;
    }

    public void toggleSpeaker(boolean speakerOn) {
        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(speakerOn);
        }
        // The flag changes even with no audioManager, but init sets it back to true for the next
        // call.
        isSpeakerOn = speakerOn;
    }

    public void switchCamera() {
        if (videoCapturer == null) {
            return;
        }
        // The mirror follows the new camera, on for front and off for back; on error nothing
        // changes.
        videoCapturer.switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
            @Override
            public void onCameraSwitchDone(boolean isFrontCamera) {
                if (localRenderer != null) {
                    localRenderer.setMirror(isFrontCamera);
                }
            }

            @Override
            public void onCameraSwitchError(String errorDescription) {
            }
        });
    }

    private void sendSdp(String eventName, SessionDescription sdp) {
        Map<String, Object> map = new HashMap<>();
        map.put("eventName", eventName);
        // Only the SDP text is sent, and the receiver tells an offer from an answer by eventName,
        // as in {"eventName":"__offer","sdp":<description>}.
        map.put("sdp", sdp.description);
        RemoteManager.getInstance().sendJsonDataToRoom(new JSONObject(map).toString());
    }

    private final PeerConnection.Observer peerObserver = new PeerConnection.Observer() {
        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
            // DISCONNECTED posts 100 and FAILED posts 102; every other state is ignored.
            if (newState == PeerConnection.IceConnectionState.DISCONNECTED) {
                WebRtcEventBus.sendWebRtcEvent(100);
            } else if (newState == PeerConnection.IceConnectionState.FAILED) {
                WebRtcEventBus.sendWebRtcEvent(102);
            }
        }

        @Override
        public void onIceCandidate(IceCandidate candidate) {
            // Each local candidate is sent to the room as soon as it is found, as "__ice" with its
            // sdpMid, sdpMLineIndex and sdp.
            Map<String, Object> map = new HashMap<>();
            map.put("eventName", "__ice");
            map.put("sdpMid", candidate.sdpMid);
            map.put("sdpMLineIndex", candidate.sdpMLineIndex);
            map.put("sdp", candidate.sdp);
            RemoteManager.getInstance().sendJsonDataToRoom(new JSONObject(map).toString());
        }

        @Override
        public void onAddStream(MediaStream stream) {
            // Only the remote stream's first video track is drawn, and only while remoteRenderer
            // exists.
            if (!stream.videoTracks.isEmpty() && remoteRenderer != null) {
                stream.videoTracks.get(0).addSink(remoteRenderer);
            }
        }
    };

    //创建或设置 SDP 失败: 视频通话失败
    private static class SdpAdapter implements SdpObserver {
        /**
         * The success callbacks do nothing unless overridden, as in createOffer and
         * receiveOfferSdp; any create or set failure posts 102.
         */
        @Override
        public void onCreateSuccess(SessionDescription sdp) {
        }

        @Override
        public void onSetSuccess() {
        }

        @Override
        public void onCreateFailure(String error) {
            WebRtcEventBus.sendWebRtcEvent(102);
        }

        @Override
        public void onSetFailure(String error) {
            WebRtcEventBus.sendWebRtcEvent(102);
        }
    }
}
