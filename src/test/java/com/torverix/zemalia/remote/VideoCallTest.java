package com.torverix.zemalia.remote;

import static com.torverix.zemalia.remote.RemoteRoomTest.click;
import static com.torverix.zemalia.remote.RemoteRoomTest.code;
import static com.torverix.zemalia.remote.RemoteRoomTest.open;
import static com.torverix.zemalia.remote.RemoteRoomTest.waitForDialog;
import static com.torverix.zemalia.remote.RemoteRoomTest.waitForStarted;
import static com.torverix.zemalia.remote.RemoteRoomTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.torverix.sva.R;
import com.torverix.zemalia.activity.remote.RemoteActivity;
import com.torverix.zemalia.activity.remote.dialog.VideoInviteDialog;
import com.torverix.zemalia.activity.remote.video.VideoActivity;
import com.torverix.zemalia.activity.remote.video.WebRTCManager;
import com.torverix.zemalia.remote.RemoteRoomTest.Partner;
import com.torverix.zemalia.standin.RoomServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * A video call in a room on the room server stand-in: this app on one side, a plain WebSocket
 * client on the other, signalling through 1010 messages.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {
    /** What the partner's engine offers or answers: audio and video, one stream. */
    private static final String PARTNER_SDP = "v=0\r\no=- 7 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n"
            + "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\na=mid:0\r\na=sendrecv\r\na=msid:peer peer-a\r\n"
            + "m=video 9 UDP/TLS/RTP/SAVPF 96\r\na=mid:1\r\na=sendrecv\r\na=msid:peer peer-v\r\n";
    /**
     * A host candidate on loopback, always sent with sdpMid "0" and sdpMLineIndex 0, which is the
     * audio section (a=mid:0) of PARTNER_SDP.
     */
    private static final String PARTNER_CANDIDATE = "candidate:1 1 udp 2122260223 127.0.0.1 50000 typ host";

    /**
     * Static because JUnit makes a new instance for each test; it is handed back to pointAppAt on
     * every setup and cleared in stopServer.
     */
    static RoomServer server;
    /**
     * Every screen opened through open() lands here, so tearDown can close them even when an
     * assertion fails midway.
     */
    final List<ActivityController<?>> screens = new ArrayList<>();
    final List<Partner> partners = new ArrayList<>();
    Partner partner;
    String code;
    RemoteActivity room;

    @Before
    public void inARoomWithThePartner() throws Exception {
        server = RemoteRoomTest.pointAppAt(server);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        partner = new Partner(server.url());
        partners.add(partner);
        // The room id; it goes into every message sent and is unrelated to the statically imported
        // code(m), which reads a message's type.
        code = RemoteRoomTest.roomWithPartner(partner);
        room = open(screens, new Intent(RuntimeEnvironment.getApplication(), RemoteActivity.class));
    }

    @After
    public void leave() throws Exception {
        RemoteRoomTest.tearDown(screens, partners);
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    @Test
    public void anInviteAcceptedHereRunsTheCallUntilHungUpHere() throws Exception {
        // The partner invites first, so the app must answer by showing a VideoInviteDialog.
        partner.send(1010, "roomId", code, "content", "{\"eventName\":\"__invite\"}");
        click(waitForDialog(VideoInviteDialog.class), R.id.accept_textView);
        // Only the Intent is captured here; the call screen is created later, once signalling is
        // done, so the offer and answer run with no VideoActivity on screen.
        Intent video = waitForStarted(room, VideoActivity.class);
        awaitEvent("__accept");
        assertTrue(WebRTCManager.getInstance().isCurrVideoing());

        // quote makes the SDP a JSON string literal, escaping each \r\n, so the whole content
        // stays one valid JSON object.
        sendEvent("{\"eventName\":\"__offer\",\"sdp\":" + quote(PARTNER_SDP) + "}");
        String answer = awaitEvent("__answer").get("sdp").getAsString();
        // The answer has to carry both media sections; a=mid:1 shows the video section of the
        // offer was kept. The answer text is the failure message.
        assertTrue(answer, answer.contains("m=audio") && answer.contains("m=video") && answer.contains("a=mid:1"));
        JsonObject ice = awaitEvent("__ice");
        assertTrue(ice.get("sdp").getAsString().startsWith("candidate:"));
        sendEvent("{\"eventName\":\"__ice\",\"sdpMid\":\"0\",\"sdpMLineIndex\":0,\"sdp\":\"" + PARTNER_CANDIDATE + "\"}");

        VideoActivity call = open(screens, video);
        // One child in each layout shows the call screen filled both the local and the remote view
        // when opened after signalling.
        assertEquals(1, ((ViewGroup) call.findViewById(R.id.local_layout)).getChildCount());
        assertEquals(1, ((ViewGroup) call.findViewById(R.id.remote_layout)).getChildCount());
        call.findViewById(R.id.handle_up_img).performClick();
        awaitEvent("__handle_up");
        assertTrue(call.isFinishing());
        assertFalse(WebRTCManager.getInstance().isCurrVideoing());
    }

    @Test
    public void anInviteFromHereIsAnsweredAndHungUpThere() throws Exception {
        // Calling from here sends __invite and starts VideoActivity at once, before the partner
        // has answered.
        room.findViewById(R.id.video_img).performClick();
        awaitEvent("__invite");
        VideoActivity call = open(screens, waitForStarted(room, VideoActivity.class));

        // The partner's accept is what makes the app create and send its offer.
        sendEvent("{\"eventName\":\"__accept\"}");
        String offer = awaitEvent("__offer").get("sdp").getAsString();
        assertTrue(offer, offer.contains("m=audio") && offer.contains("m=video"));
        // The app's first candidate belongs to the first m-line, index 0.
        assertEquals(0, awaitEvent("__ice").get("sdpMLineIndex").getAsInt());
        sendEvent("{\"eventName\":\"__answer\",\"sdp\":" + quote(PARTNER_SDP) + "}");
        sendEvent("{\"eventName\":\"__ice\",\"sdpMid\":\"0\",\"sdpMLineIndex\":0,\"sdp\":\"" + PARTNER_CANDIDATE + "\"}");
        // Lets queued work run, so a failure toast would already be shown by the next check; null
        // means no toast at all.
        RemoteRoomTest.step();
        assertNull("no call failure", ShadowToast.getTextOfLatestToast());

        sendEvent("{\"eventName\":\"__handle_up\"}");
        waitUntil(call::isFinishing);
        // After a hang-up from the partner, the latest toast must be this string resource.
        assertEquals(room.getString(R.string.dfygd), ShadowToast.getTextOfLatestToast());
        assertFalse(WebRTCManager.getInstance().isCurrVideoing());
    }

    @Test
    public void aRejectedInviteShowsTheToast() throws Exception {
        room.findViewById(R.id.video_img).performClick();
        awaitEvent("__invite");
        VideoActivity call = open(screens, waitForStarted(room, VideoActivity.class));

        sendEvent("{\"eventName\":\"__reject\"}");
        waitUntil(call::isFinishing);
        // A rejection closes the call screen and ends with a different toast from the hang-up one.
        assertEquals(room.getString(R.string.dfjjlsp), ShadowToast.getTextOfLatestToast());
        assertFalse(WebRTCManager.getInstance().isCurrVideoing());
    }

    /**
     * The content goes as a string field inside the 1010 message, not as a nested object.
     */
    private void sendEvent(String content) {
        partner.send(1010, "roomId", code, "content", content);
    }

    /** The content of the next 1010 message with this eventName. */
    private JsonObject awaitEvent(String eventName) throws InterruptedException {
        // Only 1010 messages whose decoded content has this eventName match; code(m) is the
        // message type, not the room field.
        JsonObject message = partner.await(m -> code(m) == 1010
                && eventName.equals(content(m).get("eventName").getAsString()));
        return content(message);
    }

    private static JsonObject content(JsonObject message) {
        // The content field holds JSON as text, so it has to be parsed a second time into an
        // object.
        return new JsonParser().parse(message.get("content").getAsString()).getAsJsonObject();
    }

    private static String quote(String text) {
        // JsonPrimitive.toString gives the quoted, escaped JSON form, for example a line break
        // becomes \n inside quotes.
        return new JsonPrimitive(text).toString();
    }
}
