/*
 * Tests remote rooms by running the app's screens and RemoteManager against a RoomServer and a
 * Partner socket, and shares its helpers with other test classes. pointAppAt starts the server
 * once and keeps it in the static field, while every test gets a fresh RemoteManager. Screens and
 * partners opened through open and partner are collected, so leave can close them via tearDown.
 * Partner messages are JSON objects keyed by code: the tests send 1001 to create a room, 1002 to
 * join and 1003 for control frames and chat, and watch 1007, whose from field names the code
 * behind it.
 */
package com.torverix.zemalia.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torverix.sva.R;
import com.torverix.zemalia.activity.base.BaseApplication;
import com.torverix.zemalia.activity.custom.bean.DaoMaster;
import com.torverix.zemalia.activity.home.HelloActivity;
import com.torverix.zemalia.activity.remote.RemoteActivity;
import com.torverix.zemalia.activity.remote.bean.RoomBean;
import com.torverix.zemalia.activity.remote.bean.RoomBeanDao;
import com.torverix.zemalia.activity.remote.dialog.CreateRoomDialog;
import com.torverix.zemalia.activity.remote.dialog.JoinRoomDialog;
import com.torverix.zemalia.activity.remote.dialog.RemoteFeedbackDialog;
import com.torverix.zemalia.activity.remote.dialog.RemoteMsgListDialog;
import com.torverix.zemalia.activity.remote.dialog.RemoteSharpDialog;
import com.torverix.zemalia.activity.remote.dialog.RoomListDialog;
import com.torverix.zemalia.activity.remote.manager.RemoteManager;
import com.torverix.zemalia.activity.remote.video.WebRTCManager;
import com.torverix.zemalia.standin.FakeToy;
import com.torverix.zemalia.tools.ByteToString;
import com.torverix.zemalia.standin.RoomServer;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * Remote rooms through the app against the room server stand-in: this app is one person, a plain
 * WebSocket client ({@link Partner}) the other.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteRoomTest {
    /**
     * Shared by the class's tests and passed back into pointAppAt, so the server starts only once;
     * stopServer stops it after the last test.
     */
    static RoomServer server;
    /**
     * The screens and partners each test opens, closed in leave.
     */
    final List<ActivityController<?>> screens = new ArrayList<>();
    final List<Partner> partners = new ArrayList<>();

    @Before
    public void useTheStandInServer() throws Exception {
        // After the first test this hands back the same server, now with a fresh RemoteManager.
        server = pointAppAt(server);
    }

    @After
    public void leave() throws Exception {
        tearDown(screens, partners);
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    @Test
    public void aRoomCreatedHereIsJoinedByItsCode() throws Exception {
        FakeToy.connect(1, 245, 0);
        HelloActivity hello = open(screens, new Intent(RuntimeEnvironment.getApplication(), HelloActivity.class));
        hello.findViewById(R.id.hello_remote).performClick();
        click(waitForDialog(RoomListDialog.class), R.id.create_button);
        CreateRoomDialog create = waitForDialog(CreateRoomDialog.class);
        ((EditText) create.findViewById(R.id.input_view)).setText("小屋");
        // Creating starts RemoteActivity with isShowSharpDialog set, so the room screen opens with
        // the share dialog.
        click(create, R.id.create_btn);

        Intent intent = waitForStarted(hello, RemoteActivity.class);
        assertTrue(intent.getBooleanExtra("isShowSharpDialog", false));
        RemoteActivity room = open(screens, intent);
        String code = RemoteManager.getInstance().getRoomId();
        // Room codes are nine digits, and the share dialog splits them 3-3-3 with spaces, e.g.
        // 123456789 becomes "123 456 789".
        assertTrue(code.matches("[0-9]{9}"));
        RemoteSharpDialog share = waitForDialog(RemoteSharpDialog.class);
        assertEquals(code.substring(0, 3) + " " + code.substring(3, 6) + " " + code.substring(6), text(share, R.id.room_txt));
        // The created room is also saved in the room DAO history.
        assertEquals(code, roomDao().loadAll().get(0).getRoomCode());

        Partner partner = partner(partners);
        // The partner joins by code with 1002; the reply names the room and counts 2 members.
        partner.send(1002, "roomId", code);
        JsonObject joined = partner.await(m -> code(m) == 1002);
        assertEquals("小屋", joined.get("roomName").getAsString());
        assertEquals(2, joined.get("num").getAsInt());
        // Once the partner is in, the state view shows R.string.dfjrfj and the share dialog is
        // closed.
        waitUntil(() -> text(room, R.id.state_txt).equals(room.getString(R.string.dfjrfj)));
        assertFalse(share.isShowing());
    }

    @Test
    public void joinedByCodeEachSideDrivesTheOthersToy() throws Exception {
        FakeToy toy = FakeToy.connect(1, 245, 0);
        Partner partner = partner(partners);
        // This time the partner creates the room; its 1001 reply carries the code the app types,
        // spaced as the join dialog shows it.
        partner.send(1001, "roomName", "客厅", "product", 0);
        String code = partner.await(m -> code(m) == 1001).get("roomId").getAsString();
        HelloActivity hello = open(screens, new Intent(RuntimeEnvironment.getApplication(), HelloActivity.class));
        hello.findViewById(R.id.hello_remote).performClick();
        click(waitForDialog(RoomListDialog.class), R.id.join_button);
        JoinRoomDialog join = waitForDialog(JoinRoomDialog.class);
        ((EditText) join.findViewById(R.id.input_view)).setText(code.substring(0, 3) + " " + code.substring(3, 6) + " " + code.substring(6));
        click(join, R.id.join_btn);
        RemoteActivity room = open(screens, waitForStarted(hello, RemoteActivity.class));
        // The partner hears of the app's join as a 1007 whose from is 1002.
        assertEquals(1002, partner.await(m -> code(m) == 1007).get("from").getAsInt());

        // The partner picks vibration mode 2: this toy runs it.
        toy.clearWritten();
        // A 1003 with isControl true carries a frame as dash-separated decimal bytes; the wait
        // below expects the matching six bytes on this toy.
        partner.send(1003, "roomId", code, "isControl", true, "content", "85-3-0-0-2-50");
        // The screen's own stop frame may still be in the send queue: wait for the partner's frame.
        waitUntil(() -> toy.written().stream().anyMatch(f -> Arrays.equals(f, new byte[]{0x55, 3, 0, 0, 2, 50})));

        // Mode 3 picked here runs on this toy and goes to the partner as the same frame.
        toy.clearWritten();
        GridView grid = find(room.getWindow().getDecorView(), GridView.class);
        // Item 2 of the room's mode grid; find returns the GridView itself because it does not
        // search inside adapter views.
        grid.performItemClick(null, 2, 2);
        JsonObject sent = partner.await(m -> code(m) == 1003);
        assertTrue(sent.get("isControl").getAsBoolean());
        // The content the partner got and a frame on this toy must agree through
        // ByteToString.getRemoteStr.
        waitUntil(() -> toy.written().stream().anyMatch(f -> ByteToString.getRemoteStr(f).equals(sent.get("content").getAsString())));

        // Back, confirmed, leaves the room.
        room.onBackPressed();
        // The back press opens a plain confirm dialog; clicking its R.string.qr text leaves the
        // room.
        click(waitForDialog(Dialog.class), room.getString(R.string.qr));
        JsonObject left = partner.await(m -> code(m) == 1007);
        // The leave reaches the partner as a 1007 from 1004 with the count back to 1, and the
        // screen finishes.
        assertEquals(1004, left.get("from").getAsInt());
        assertEquals(1, left.get("num").getAsInt());
        assertTrue(room.isFinishing());
    }

    @Test
    public void chatTextAndEmojiArriveOnTheOtherSide() throws Exception {
        Partner partner = partner(partners);
        String code = roomWithPartner(partner);
        RemoteActivity room = open(screens, new Intent(RuntimeEnvironment.getApplication(), RemoteActivity.class));

        room.findViewById(R.id.send_msg_btn).performClick();
        RemoteMsgListDialog chat = waitForDialog(RemoteMsgListDialog.class);
        ((EditText) chat.findViewById(R.id.send_edit)).setText("你好");
        // Chat goes out as 1003 with isControl false and the typed text as content.
        click(chat, R.id.send_btn);
        JsonObject said = partner.await(m -> code(m) == 1003);
        assertFalse(said.get("isControl").getAsBoolean());
        assertEquals("你好", said.get("content").getAsString());
        chat.dismiss();

        partner.send(1003, "roomId", code, "isControl", false, "content", "晚上好");
        View badge = room.findViewById(R.id.badge_view);
        // A partner message while the chat is closed shows the badge; reopening the chat lists
        // both messages and hides the badge.
        waitUntil(() -> badge.getVisibility() == View.VISIBLE);
        room.findViewById(R.id.send_msg_btn).performClick();
        RecyclerView list = chat.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, badge.getVisibility());
        chat.dismiss();

        room.findViewById(R.id.send_feed_btn).performClick();
        click(waitForDialog(RemoteFeedbackDialog.class), R.id.emoji_1);
        String emoji = partner.await(m -> code(m) == 1003).get("content").getAsString();
        // The app's emoji content is "isEmoji:", the R.string.hsf label, a dash and more text.
        assertTrue(emoji, emoji.matches("isEmoji:" + room.getString(R.string.hsf) + "-.+"));

        // An emoji from the partner shows in a HUD for a moment, not in the chat.
        partner.send(1003, "roomId", code, "isControl", false, "content", "isEmoji:太爽了-X");
        // An incoming isEmoji content opens a dialog showing the label between the prefix and the
        // dash, "太爽了" for "isEmoji:太爽了-X"; it leaves the badge alone and is gone after 1300 ms of
        // looper time.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && textsOf(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("太爽了"));
        Dialog hud = ShadowDialog.getLatestDialog();
        assertEquals(View.INVISIBLE, badge.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        assertFalse(hud.isShowing());
    }

    @Test
    public void twoEmojisInARowBothCloseAfterAMoment() throws Exception {
        Partner partner = partner(partners);
        String code = roomWithPartner(partner);
        open(screens, new Intent(RuntimeEnvironment.getApplication(), RemoteActivity.class));

        partner.send(1003, "roomId", code, "isControl", false, "content", "isEmoji:太爽了-X");
        partner.send(1003, "roomId", code, "isControl", false, "content", "isEmoji:再来-Y");
        // Once the second emoji shows, 1300 ms later no dialog with either label may still show,
        // so the first one is not left open behind the second.
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && textsOf(d.getWindow().getDecorView()).contains("再来")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        for (Dialog hud : ShadowDialog.getShownDialogs()) {
            List<String> texts = textsOf(hud.getWindow().getDecorView());
            assertFalse(texts.toString(), hud.isShowing() && (texts.contains("太爽了") || texts.contains("再来")));
        }
    }

    @Test
    public void leavingTheRoomScreenAfterTheBackgroundReleasesItsLoop() throws Exception {
        // The partner's room is joined before the screen opens.
        roomWithPartner(partner(partners));
        ActivityController<RemoteActivity> screen = Robolectric.buildActivity(RemoteActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RemoteActivity.class)).setup();
        screen.pause().stop();
        // Activities left started by other test classes keep the app in the foreground: go to the
        // background as the app's status listener would.
        Field listener = RemoteActivity.class.getDeclaredField("statusChangedListener");
        listener.setAccessible(true);
        ((Utils.OnAppStatusChangedListener) listener.get(screen.get())).onBackground(screen.get());
        Field field = RemoteActivity.class.getDeclaredField("mMediaPlayer");
        field.setAccessible(true);
        MediaPlayer loop = (MediaPlayer) field.get(screen.get());
        // In the background the screen loops R.raw.empty, which pointAppAt's 200 ms media info
        // lets load.
        assertTrue("the silent loop plays in the background", loop.isPlaying());

        // Destroying the screen must release the loop, leaving the player shadow in END.
        screen.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(loop).getState());
    }

    @Test
    public void aWrongCodeShowsTheError() throws Exception {
        HelloActivity hello = open(screens, new Intent(RuntimeEnvironment.getApplication(), HelloActivity.class));
        hello.findViewById(R.id.hello_remote).performClick();
        click(waitForDialog(RoomListDialog.class), R.id.join_button);
        JoinRoomDialog join = waitForDialog(JoinRoomDialog.class);
        ((EditText) join.findViewById(R.id.input_view)).setText("000 000 001");
        click(join, R.id.join_btn);
        waitUntil(() -> hello.getString(R.string.fjbcz).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(join.isShowing());
        assertNull(shadowOf(hello).getNextStartedActivity());
    }

    @Test
    public void aRoomInTheHistoryIsRecovered() throws Exception {
        // A history row written straight into the DAO; the list must show it with its name label
        // and spaced code label.
        roomDao().insert(new RoomBean(null, "246813579", "卧室", 0));
        HelloActivity hello = open(screens, new Intent(RuntimeEnvironment.getApplication(), HelloActivity.class));
        hello.findViewById(R.id.hello_remote).performClick();
        RoomListDialog history = waitForDialog(RoomListDialog.class);
        ListView rooms = history.findViewById(R.id.room_listView);
        View row = rooms.getAdapter().getView(0, null, rooms);
        assertTrue(textsOf(row).contains(hello.getString(R.string.fjmc) + ": 卧室"));
        assertTrue(textsOf(row).contains(hello.getString(R.string.yqm) + ": 246 813 579"));
        // getChildAt(0) is the laid-out row, unlike the one built by getView above, so its left
        // edges are real.
        View shown = rooms.getChildAt(0);
        assertEquals("the name sits left, above the code", shown.findViewById(R.id.room_code).getLeft(),
                shown.findViewById(R.id.room_name).getLeft());

        // Clicking the row reopens the room under its saved code, so a partner joining by it gets
        // the saved name and a count of 2.
        rooms.performItemClick(row, 0, 0);
        open(screens, waitForStarted(hello, RemoteActivity.class));
        Partner partner = partner(partners);
        partner.send(1002, "roomId", "246813579");
        JsonObject joined = partner.await(m -> code(m) == 1002);
        assertEquals("卧室", joined.get("roomName").getAsString());
        assertEquals(2, joined.get("num").getAsInt());
    }

    // ---- shared with VideoCallTest ----

    /** The other person: a plain WebSocket client of the room server. */
    static final class Partner extends WebSocketClient {
        /**
         * Filled by the socket thread in onMessage and drained only on the test thread.
         */
        private final LinkedBlockingQueue<JsonObject> inbox = new LinkedBlockingQueue<>();
        /**
         * Messages received but not yet matched, kept in arrival order for later await calls.
         */
        private final List<JsonObject> unread = new ArrayList<>();

        Partner(String url) throws Exception {
            super(new URI(url));
            // connectBlocking waits up to 10 s, and a failed connect fails the test right here.
            assertTrue("partner connects", connectBlocking(10, TimeUnit.SECONDS));
        }

        /** Sends {code, key1: value1, ...}. */
        void send(int code, Object... keysAndValues) {
            JsonObject message = new JsonObject();
            message.addProperty("code", code);
            // Arguments alternate key and value, and an odd count throws at keysAndValues[i + 1].
            // Numbers and booleans keep their JSON type; anything else becomes its String.valueOf
            // text, so null becomes "null".
            for (int i = 0; i < keysAndValues.length; i += 2) {
                Object value = keysAndValues[i + 1];
                if (value instanceof Number) {
                    message.addProperty((String) keysAndValues[i], (Number) value);
                } else if (value instanceof Boolean) {
                    message.addProperty((String) keysAndValues[i], (Boolean) value);
                } else {
                    message.addProperty((String) keysAndValues[i], String.valueOf(value));
                }
            }
            // This is WebSocketClient's send(String), which sends the JSON text.
            send(message.toString());
        }

        /** Waits for the first unread message that matches, running the app meanwhile. */
        JsonObject await(Predicate<JsonObject> match) throws InterruptedException {
            long end = System.currentTimeMillis() + 10_000;
            while (System.currentTimeMillis() < end) {
                // Each round moves new messages into unread and takes the first match out; with no
                // match the app steps 50 ms, and the other messages stay for later calls.
                inbox.drainTo(unread);
                for (Iterator<JsonObject> it = unread.iterator(); it.hasNext(); ) {
                    JsonObject message = it.next();
                    if (match.test(message)) {
                        it.remove();
                        return message;
                    }
                }
                step();
            }
            // After 10 s, the failure lists what arrived but never matched.
            throw new AssertionError("partner got no such message; unread: " + unread);
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
        }

        @Override
        public void onMessage(String message) {
            // Runs on the socket's thread; the blocking queue hands the parsed object over to
            // await.
            inbox.add(new JsonParser().parse(message).getAsJsonObject());
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception ex) {
        }
    }

    static int code(JsonObject message) {
        return message.get("code").getAsInt();
    }

    /**
     * Points RemoteManager at the stand-in server (started once), with a fresh connection, and lets
     * the room screen's background loop (R.raw.empty) load in the media player shadow.
     */
    public static RoomServer pointAppAt(RoomServer server) throws Exception {
        // With 200 ms media info, media loads can finish in the player shadow.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        if (server == null) {
            server = RoomServer.start();
        }
        // The URL goes out through the zemalia.remote.url system property, which partner falls
        // back to.
        System.setProperty("zemalia.remote.url", server.url());
        Field instance = RemoteManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Nulling the static instance drops the previous test's manager and its connection.
        instance.set(null, null);
        return server;
    }

    /** Closes screens, dialogs, the call and both connections, waiting for the closes to land. */
    public static void tearDown(List<ActivityController<?>> screens, List<Partner> partners) throws Exception {
        for (ActivityController<?> screen : screens) {
            // Closes in order: screens, then showing dialogs, the video call, the app's socket and
            // the partners; closeBlocking waits for each socket to close.
            screen.pause().stop().destroy();
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        WebRTCManager.getInstance().release();
        Field webSocket = RemoteManager.class.getDeclaredField("webSocket");
        webSocket.setAccessible(true);
        ((WebSocketClient) webSocket.get(RemoteManager.getInstance())).closeBlocking();
        for (Partner partner : partners) {
            partner.closeBlocking();
        }
        // Idling delivers close events posted to the main thread before the next test;
        // isRemoteMode is then cleared.
        shadowOf(Looper.getMainLooper()).idle();
        BaseApplication.isRemoteMode = false;
    }

    static Partner partner(List<Partner> partners) throws Exception {
        // Uses this class's server when it is set; otherwise uses the URL pointAppAt put in the
        // property, as when a caller started its own server.
        Partner partner = new Partner(server != null ? server.url() : System.getProperty("zemalia.remote.url"));
        partners.add(partner);
        return partner;
    }

    /** The partner creates a room (product 0) and this app joins it by code. */
    static String roomWithPartner(Partner partner) throws Exception {
        // The partner creates the room with product 0; the app then connects, waits for the socket
        // to open, joins and waits for 2 members.
        partner.send(1001, "roomName", "客厅", "product", 0);
        String code = partner.await(m -> code(m) == 1001).get("roomId").getAsString();
        RemoteManager remote = RemoteManager.getInstance();
        remote.openConnect();
        waitUntil(remote::isOpenConnect);
        remote.joinRoom(code);
        waitUntil(() -> remote.getRoomNum() == 2);
        // The partner's 1007 about the join is consumed here, so later awaits in the test cannot
        // match it.
        partner.await(m -> code(m) == 1007);
        return code;
    }

    static <T extends Activity> T open(List<ActivityController<?>> screens, Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup runs create through resume, and the controller is kept for tearDown.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** Runs what is due on the main looper, lets 50 ms pass, and gives the sockets a moment. */
    static void step() throws InterruptedException {
        // The main looper advances 50 ms of shadow time, and the real sleep lets socket threads
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(10);
    }

    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        // The condition is tried first, so one that already holds returns without a step;
        // otherwise the wait gives up after 10 s of real time.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            step();
        }
    }

    /** Waits for the dialog, then runs its show listener (where BaseDialog subscribes to events). */
    static <T extends Dialog> T waitForDialog(Class<T> type) throws InterruptedException {
        waitUntil(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        step();
        return type.cast(ShadowDialog.getLatestDialog());
    }

    static Intent waitForStarted(Activity from, Class<? extends Activity> type) throws InterruptedException {
        // getNextStartedActivity consumes the intent, so a second call for the same start would
        // get null.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    /** Clicks the view in a dialog that shows this text. */
    static void click(Dialog dialog, String text) {
        // Clicks the first TextView, buttons included, whose text equals the string; with no match
        // this throws a NullPointerException.
        find(dialog.getWindow().getDecorView(), TextView.class, v -> text.contentEquals(v.getText())).performClick();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static <T extends View> T find(View root, Class<T> type) {
        return find(root, type, v -> true);
    }

    static <T extends View> T find(View root, Class<T> type, Predicate<T> match) {
        if (type.isInstance(root) && match.test(type.cast(root))) {
            return type.cast(root);
        }
        // Children of adapter views are not searched, so rows inside lists and grids are never
        // returned or read, though the adapter view itself can be.
        if (root instanceof ViewGroup && !(root instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static List<String> textsOf(View root) {
        List<String> texts = new ArrayList<>();
        // The predicate always returns false, so find visits every TextView outside adapter views
        // depth-first and returns null; the texts collected along the way are the result.
        find(root, TextView.class, v -> {
            texts.add(v.getText().toString());
            return false;
        });
        return texts;
    }

    static RoomBeanDao roomDao() {
        // Each call opens "room-db" through DevOpenHelper with a new session; the create test
        // finds the app's saved room there.
        return new DaoMaster(new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "room-db", null)
                .getWritableDatabase()).newSession().getRoomBeanDao();
    }
}
