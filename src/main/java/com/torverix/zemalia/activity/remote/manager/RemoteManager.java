/*
 * Keeps one WebSocket connection to a room server and tracks the room the app is in. Outgoing
 * requests (create, join, leave, recover, send) go out as JSON maps whose numeric code names the
 * request, and only while the socket is open. Server replies arrive on the socket callbacks,
 * update the shared room fields and are republished as SocketEvent posts through SocketEventBus,
 * so screens learn results by subscribing rather than from return values.
 * BaseApplication.isRemoteMode follows the connection: it is set on open and cleared on close, on
 * error or by closeConnect.
 */
package com.torverix.zemalia.activity.remote.manager;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.torverix.zemalia.activity.base.BaseApplication;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.enums.ReadyState;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteManager {
    private static RemoteManager instance;
    /**
     * Created once in the constructor and kept for the life of the singleton; reconnecting goes
     * through this same client rather than a new one.
     */
    private final WebSocketClient webSocket;
    /**
     * Read from the zemalia.remote.url system property, falling back to the built-in address when
     * the property is unset.
     */
    private URI uri;
    private String roomId;//房间id
    private String roomName;//房间Name
    private int product;

    /**
     * Reset to 0 whenever this side starts a create, join or recover, then filled from the
     * server's num field in replies 1002, 1007 and 1009.
     */
    private int roomNum;//房间连接人数

    /**
     * Synchronized so two threads calling at once cannot build two managers, and with them two
     * sockets.
     */
    public static synchronized RemoteManager getInstance() {
        if (instance == null) instance = new RemoteManager();
        return instance;
    }

    private RemoteManager() {
        try {
            uri = new URI(System.getProperty("zemalia.remote.url", "ws://203.0.113.10:9092"));
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        // These callbacks run on the client's own socket thread, not the UI thread, so subscribers
        // must choose their thread mode.
        webSocket = new WebSocketClient(uri, new Draft_6455()) {
            @Override
            public void onOpen(ServerHandshake handshakedata) {
                BaseApplication.isRemoteMode = true;
                SocketEventBus.sendSocketEvent(SocketEvent.SocketEvent_Connected);
            }

            @Override
            public void onMessage(String message) {
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    // Codes not listed here are ignored. Replies 1002 and 1009 carry the full room
                    // state and overwrite what the matching request stored locally, while 1001
                    // only returns the room id.
                    switch (jsonObject.getInt("code")) {
                        case 1001://房间创建成功
                            roomId = jsonObject.getString("roomId");
                            SocketEventBus.sendSocketEvent(SocketEvent.SocketEvent_CreateSuccess);
                            break;
                        case 1002://房间加入成功
                            //发送加入房间成功的通知
                            roomId = jsonObject.getString("roomId");
                            product = jsonObject.getInt("product");
                            roomName = jsonObject.getString("roomName");
                            roomNum = jsonObject.getInt("num");
                            SocketEventBus.sendSocketEvent(SocketEvent.SocketEvent_JoinSuccess);
                            break;
                        case 1003://接收房间消息
                            SocketEventBus.sendSocketEvent(SocketEvent.SocketEvent_ReceiveData, jsonObject);
                            break;
                        case 1005://房间异常
                            SocketEventBus.sendSocketEvent(SocketEvent.SocketEvent_ReceiveError, jsonObject.getInt("resCode"));
                            break;
                        case 1007://房间人数更新
                            // from tells which request changed the count: 1004 posts RoomNumLevel
                            // and 1002 posts RoomNumJoin. For any other value the count is still
                            // updated, but no event is posted. Example: {code:1007, from:1004,
                            // num:2} sets roomNum to 2 and posts RoomNumLevel.
                            int from = jsonObject.getInt("from");
                            roomNum = jsonObject.getInt("num");
                            if (from == 1004) {
                                SocketEventBus.sendSocketEvent(SocketEvent.SocketEvent_RoomNumLevel);
                            } else if (from == 1002) {
                                SocketEventBus.sendSocketEvent(SocketEvent.SocketEvent_RoomNumJoin);
                            }
                            break;
                        case 1009://房间恢复成功
                            roomId = jsonObject.getString("roomId");
                            product = jsonObject.getInt("product");
                            roomName = jsonObject.getString("roomName");
                            roomNum = jsonObject.getInt("num");
                            SocketEventBus.sendSocketEvent(SocketEvent.SocketEvent_RecoverSuccess);
                            break;
                        case 1010://接收房间消息
                            SocketEventBus.sendSocketEvent(SocketEvent.SocketEvent_ReceiveJSONData, jsonObject);
                            break;
                    }
                } catch (JSONException e) {
                    // A malformed message or a missing key surfaces as an unchecked exception on
                    // the socket thread rather than being skipped.
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                BaseApplication.isRemoteMode = false;
                SocketEventBus.sendSocketEvent(SocketEvent.SocketEvent_DisConnect);
            }

            @Override
            public void onError(Exception ex) {
                BaseApplication.isRemoteMode = false;
                SocketEventBus.sendSocketEvent(SocketEvent.SocketEvent_ConnectError);
            }
        };
    }

    //查询连接情况
    public boolean isOpenConnect() {
        if (webSocket == null) {
            return false;
        }
        return webSocket.isOpen();
    }

    //关闭连接
    public void closeConnect() {
        BaseApplication.isRemoteMode = false;
        if (webSocket != null && webSocket.isOpen()) {
            webSocket.close();
        }
    }

    //创建连接
    public void openConnect() {
        if (webSocket == null || webSocket.isOpen()) {
            //连接成功通知
            SocketEventBus.sendSocketEvent(SocketEvent.SocketEvent_Connected);
            return;
        }
        // connect() is for a client that has never connected, and reconnect() is for one that is
        // closing or closed. The caught IllegalStateException is what connect() throws on a client
        // that has already connected once.
        if (webSocket.getReadyState().equals(ReadyState.NOT_YET_CONNECTED)) {
            try {
                webSocket.connect();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        } else if (webSocket.getReadyState().equals(ReadyState.CLOSING) || webSocket.getReadyState().equals(ReadyState.CLOSED)) {
            webSocket.reconnect();
        }
    }

    //加入房间
    public void joinRoom(String roomId) {
        if (webSocket == null || !webSocket.isOpen()) {
            return;
        }
        if (roomId == null || roomId.isEmpty()) {
            return;
        }
        // The id is stored before the server replies so leaveRoom and the send methods can target
        // it. roomNum stays 0 until reply 1002 or 1007 reports the real count.
        this.roomId = roomId;
        this.roomNum = 0;
        Map<String, Object> data = new HashMap<>();
        data.put("code", 1002);
        data.put("roomId", roomId);
        webSocket.send(GsonUtils.toJson(data));
    }

    //离开房间
    public void leaveRoom() {
        if (webSocket == null || !webSocket.isOpen()) {
            return;
        }
        if (roomId == null || roomId.isEmpty()) {
            return;
        }
        // roomId is left in place after this request; only a later join, a 1001 reply or a recover
        // replaces it.
        Map<String, Object> data = new HashMap<>();
        data.put("code", 1004);
        data.put("roomId", roomId);
        webSocket.send(GsonUtils.toJson(data));
    }

    //创建房间
    public void createRoom(int product,String roomName) {
        if (webSocket == null || !webSocket.isOpen()) {
            return;
        }
        if (roomName == null || roomName.isEmpty()) {
            return;
        }
        // Only product and name are known here. The id arrives in reply 1001, so until then roomId
        // still holds any earlier room's id.
        this.product = product;
        this.roomName = roomName;
        this.roomNum = 0;
        Map<String, Object> data = new HashMap<>();
        data.put("code", 1001);
        data.put("roomName", roomName);
        data.put("product", product);
        webSocket.send(GsonUtils.toJson(data));
    }

    //恢复房间
    public void recoverRoom(String roomId,String roomName,int product) {
        if (webSocket == null || !webSocket.isOpen()) {
            return;
        }
        if (roomName == null || roomName.isEmpty() || roomId == null || roomId.isEmpty()) {
            return;
        }
        // Unlike createRoom, recovery needs both an existing id and a name, and sends them with
        // the product. Reply 1009 then confirms the restored state.
        this.roomId = roomId;
        this.product = product;
        this.roomName = roomName;
        this.roomNum = 0;
        Map<String, Object> data = new HashMap<>();
        data.put("code", 1009);
        data.put("roomId", roomId);
        data.put("roomName", roomName);
        data.put("product", product);
        webSocket.send(GsonUtils.toJson(data));
    }

    //房间内发送消息
    public void sendJsonDataToRoom(String content) {
        if (webSocket == null || !webSocket.isOpen()) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Incoming code 1010 messages are posted as ReceiveJSONData and code 1003 ones as
        // ReceiveData, so this method and sendDataToRoom pair with those two events.
        Map<String, Object> data = new HashMap<>();
        data.put("code", 1010);
        data.put("roomId", roomId);
        data.put("content", content);
        webSocket.send(GsonUtils.toJson(data));
    }

    //房间内发送消息
    public void sendDataToRoom(String content, boolean isControl) {
        if (webSocket == null || !webSocket.isOpen()) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            return;
        }
        Map<String, Object> data = new HashMap<>();
        // isControl is sent as a separate flag beside the content; the message targets whatever
        // roomId currently holds.
        data.put("code", 1003);
        data.put("roomId", roomId);
        data.put("isControl", isControl);
        data.put("content", content);
        webSocket.send(GsonUtils.toJson(data));
    }

    public String getRoomId() {
        return roomId;
    }

    public int getProduct() {
        return product;
    }

    public String getRoomName() {
        return roomName;
    }

    /**
     * Last count reported by the server, or 0 right after a create, join or recover request.
     */
    public int getRoomNum() {
        return roomNum;
    }
}
