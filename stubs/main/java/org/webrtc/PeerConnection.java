/*
 * Stand-in for org.webrtc.PeerConnection of the WebRTC library (io.getstream:stream-webrtc-android),
 * whose native engine cannot load here. It keeps the offer/answer state machine, writes offer and
 * answer SDP text from its own tracks (one m-line per track; an answer mirrors the offer's m-lines),
 * announces the remote side's tracks from the remote SDP, reports one host ICE candidate on loopback
 * once its local description is set, and reports the ICE state: CHECKING and CONNECTED once both
 * descriptions are set and a remote candidate arrived, CLOSED on close, FAILED if no candidate can be
 * had. No media flows. Callbacks run on the calling thread.
 */
package org.webrtc;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PeerConnection {
    public enum IceConnectionState {
        NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED
    }

    public enum SignalingState {
        STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED
    }

    /** A STUN/TURN server; none is used. */
    public static class IceServer {
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    /**
     * The library's observer has many more callbacks, among them signalling, gathering and track
     * changes; only these three are called here.
     */
    public interface Observer {
        void onIceConnectionChange(IceConnectionState newState);

        void onIceCandidate(IceCandidate candidate);

        void onAddStream(MediaStream stream);
    }

    /** One m-line: its kind, mid and the track (with stream) it sends, if any. */
    private static class MLine {
        final String kind;
        final String mid;
        final String streamId;
        final String trackId;

        MLine(String kind, String mid, String streamId, String trackId) {
            this.kind = kind;
            this.mid = mid;
            this.streamId = streamId;
            this.trackId = trackId;
        }
    }

    private final Observer observer;
    private final List<MediaStreamTrack> tracks = new ArrayList<>();
    private final List<String> trackStreams = new ArrayList<>();
    private final long sessionId;
    private final String ufrag;
    private final String pwd;
    private int version = 1;
    private SignalingState signalingState = SignalingState.STABLE;
    private IceConnectionState iceState = IceConnectionState.NEW;
    private SessionDescription localDescription;
    private List<MLine> remoteLines;
    private boolean remoteCandidate;
    private DatagramSocket socket;

    PeerConnection(RTCConfiguration config, Observer observer) {
        this.observer = observer;
        Random random = new Random();
        this.sessionId = random.nextLong() & Long.MAX_VALUE;
        this.ufrag = Long.toString(random.nextLong() & 0xffffffL, 36);
        this.pwd = Long.toString(random.nextLong() & Long.MAX_VALUE, 36);
    }

    /**
     * Returns nothing here, where the library's addTrack returns the RtpSender it creates.
     */
    public void addTrack(MediaStreamTrack track, List<String> streamIds) {
        tracks.add(track);
        trackStreams.add(streamIds.isEmpty() ? "-" : streamIds.get(0));
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (signalingState == SignalingState.CLOSED) {
            sdpObserver.onCreateFailure("CreateOffer failed because the session was shut down");
            return;
        }
        List<MLine> lines = new ArrayList<>();
        for (int i = 0; i < tracks.size(); i++) {
            lines.add(new MLine(tracks.get(i).kind(), String.valueOf(i), trackStreams.get(i), tracks.get(i).id()));
        }
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, write(lines)));
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (signalingState != SignalingState.HAVE_REMOTE_OFFER) {
            sdpObserver.onCreateFailure("PeerConnection cannot create an answer in a state other than have-remote-offer or have-local-pranswer.");
            return;
        }
        // Each offered m-line is answered with an unused own track of its kind, or receive-only.
        List<MLine> lines = new ArrayList<>();
        boolean[] used = new boolean[tracks.size()];
        for (MLine offered : remoteLines) {
            MLine answer = new MLine(offered.kind, offered.mid, null, null);
            for (int i = 0; i < tracks.size(); i++) {
                if (!used[i] && tracks.get(i).kind().equals(offered.kind)) {
                    used[i] = true;
                    answer = new MLine(offered.kind, offered.mid, trackStreams.get(i), tracks.get(i).id());
                    break;
                }
            }
            lines.add(answer);
        }
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, write(lines)));
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        SignalingState next = next(sdp.type, true);
        if (next == null) {
            sdpObserver.onSetFailure("Failed to set local " + sdp.type.name().toLowerCase() + " sdp: Called in wrong state: " + signalingState);
            return;
        }
        signalingState = next;
        localDescription = sdp;
        sdpObserver.onSetSuccess();
        gatherCandidate();
        checkConnected();
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        List<MLine> lines = sdp.description == null ? null : parse(sdp.description);
        if (lines == null) {
            sdpObserver.onSetFailure("Failed to set remote " + sdp.type.name().toLowerCase() + " sdp: SessionDescription is NULL or cannot be parsed.");
            return;
        }
        SignalingState next = next(sdp.type, false);
        if (next == null) {
            sdpObserver.onSetFailure("Failed to set remote " + sdp.type.name().toLowerCase() + " sdp: Called in wrong state: " + signalingState);
            return;
        }
        signalingState = next;
        remoteLines = lines;
        sdpObserver.onSetSuccess();

        // The tracks the other side sends, grouped into its stream.
        MediaStream stream = null;
        for (MLine line : lines) {
            if (line.trackId == null) {
                continue;
            }
            // Every sent track goes into one stream named by the first such line, even where lines
            // give different stream ids; the library keeps remote streams apart by stream id.
            if (stream == null) {
                stream = new MediaStream(line.streamId);
            }
            if (MediaStreamTrack.VIDEO_TRACK_KIND.equals(line.kind)) {
                stream.videoTracks.add(new VideoTrack(line.trackId));
            } else if (MediaStreamTrack.AUDIO_TRACK_KIND.equals(line.kind)) {
                stream.audioTracks.add(new AudioTrack(line.trackId));
            }
        }
        if (stream != null) {
            observer.onAddStream(stream);
        }
        checkConnected();
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        if (signalingState == SignalingState.CLOSED || remoteLines == null || candidate.sdp == null
                || !candidate.sdp.startsWith("candidate:")) {
            return false;
        }
        boolean known = false;
        for (int i = 0; i < remoteLines.size(); i++) {
            // Only the "candidate:" prefix and the mid or index are checked and the address is
            // never read, whereas the library parses the whole line.
            if (remoteLines.get(i).mid.equals(candidate.sdpMid) || (candidate.sdpMid == null && i == candidate.sdpMLineIndex)) {
                known = true;
            }
        }
        if (!known) {
            return false;
        }
        remoteCandidate = true;
        checkConnected();
        return true;
    }

    private void close() {
        if (signalingState == SignalingState.CLOSED) {
            return;
        }
        signalingState = SignalingState.CLOSED;
        if (socket != null) {
            socket.close();
        }
        setIceState(IceConnectionState.CLOSED);
    }

    public void dispose() {
        close();
        tracks.clear();
    }

    /** The signalling state after setting a description, or null where that is not allowed. */
    private SignalingState next(SessionDescription.Type type, boolean local) {
        // Any type other than OFFER or ANSWER is refused in every state, whereas the library
        // accepts provisional answers and rollback in their matching states.
        if (type == SessionDescription.Type.OFFER && signalingState == SignalingState.STABLE) {
            return local ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.HAVE_REMOTE_OFFER;
        }
        if (type == SessionDescription.Type.ANSWER
                && signalingState == (local ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.HAVE_LOCAL_OFFER)) {
            return SignalingState.STABLE;
        }
        return null;
    }

    private void gatherCandidate() {
        if (socket != null) {
            return;
        }
        String mid = "0";
        int index = 0;
        List<MLine> lines = parse(localDescription.description);
        if (lines != null && !lines.isEmpty()) {
            mid = lines.get(0).mid;
        }
        try {
            // The socket is bound only to get a real loopback port for the candidate and is held
            // until close. Nothing is sent or received on it, and no STUN or TURN server is asked.
            socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        } catch (IOException e) {
            setIceState(IceConnectionState.FAILED);
            return;
        }
        observer.onIceCandidate(new IceCandidate(mid, index, "candidate:1 1 udp 2122260223 "
                + socket.getLocalAddress().getHostAddress() + " " + socket.getLocalPort()
                + " typ host generation 0 ufrag " + ufrag));
    }

    private void checkConnected() {
        if (iceState == IceConnectionState.NEW && signalingState == SignalingState.STABLE
                && localDescription != null && remoteLines != null && remoteCandidate) {
            // Both states are reported back to back with no connectivity check; the library
            // reaches CONNECTED only after a candidate pair answers.
            setIceState(IceConnectionState.CHECKING);
            setIceState(IceConnectionState.CONNECTED);
        }
    }

    private void setIceState(IceConnectionState state) {
        if (iceState != state) {
            iceState = state;
            observer.onIceConnectionChange(state);
        }
    }

    private String write(List<MLine> lines) {
        StringBuilder sdp = new StringBuilder();
        sdp.append("v=0\r\n");
        sdp.append("o=- ").append(sessionId).append(' ').append(version++).append(" IN IP4 127.0.0.1\r\n");
        sdp.append("s=-\r\n");
        sdp.append("t=0 0\r\n");
        sdp.append("a=group:BUNDLE");
        for (MLine line : lines) {
            sdp.append(' ').append(line.mid);
        }
        sdp.append("\r\n");
        for (MLine line : lines) {
            boolean video = MediaStreamTrack.VIDEO_TRACK_KIND.equals(line.kind);
            sdp.append("m=").append(line.kind).append(" 9 UDP/TLS/RTP/SAVPF ").append(video ? "96" : "111").append("\r\n");
            sdp.append("c=IN IP4 0.0.0.0\r\n");
            sdp.append("a=ice-ufrag:").append(ufrag).append("\r\n");
            sdp.append("a=ice-pwd:").append(pwd).append("\r\n");
            sdp.append("a=mid:").append(line.mid).append("\r\n");
            // A line with a track is written sendrecv whatever direction was offered, whereas the
            // library answers a recvonly offer with sendonly.
            if (line.trackId != null) {
                sdp.append("a=sendrecv\r\n");
                sdp.append("a=msid:").append(line.streamId).append(' ').append(line.trackId).append("\r\n");
            } else {
                sdp.append("a=recvonly\r\n");
            }
            sdp.append("a=rtcp-mux\r\n");
            sdp.append(video ? "a=rtpmap:96 VP8/90000\r\n" : "a=rtpmap:111 opus/48000/2\r\n");
        }
        return sdp.toString();
    }

    /** The m-lines of an SDP text, or null if it is not one. */
    private static List<MLine> parse(String description) {
        String[] rows = description.split("\r?\n");
        if (rows.length == 0 || !rows[0].equals("v=0")) {
            return null;
        }
        List<MLine> lines = new ArrayList<>();
        String kind = null;
        String mid = null;
        String streamId = null;
        String trackId = null;
        for (String row : rows) {
            if (row.startsWith("m=")) {
                if (kind != null) {
                    lines.add(new MLine(kind, mid == null ? String.valueOf(lines.size()) : mid, streamId, trackId));
                }
                kind = row.substring(2).split(" ")[0];
                mid = null;
                streamId = null;
                trackId = null;
            } else if (row.startsWith("a=mid:")) {
                mid = row.substring(6);
            } else if (row.startsWith("a=msid:")) {
                String[] ids = row.substring(7).split(" ");
                streamId = ids[0];
                trackId = ids.length > 1 ? ids[1] : ids[0];
            }
        }
        if (kind != null) {
            lines.add(new MLine(kind, mid == null ? String.valueOf(lines.size()) : mid, streamId, trackId));
        }
        return lines;
    }
}
