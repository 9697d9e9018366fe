/*
 * Stand-in for the vendor's room server (the WebSocket server RemoteManager talks to), built on
 * Java-WebSocket's WebSocketServer. It speaks the protocol RemoteManager and its callers imply
 * (JSON text frames with an int "code"):
 *   1001 create {roomName, product}        -> 1001 {roomId}  (a new 9-digit id)
 *   1002 join {roomId}                     -> 1002 {roomId, product, roomName, num}; others get 1007 {from:1002, num}
 *   1003 relay {roomId, isControl, content} -> the other members get 1003 {isControl, content}
 *   1004 leave {roomId}                    -> others get 1007 {from:1004, num}
 *   1009 recover {roomId, roomName, product} -> joins the room, or re-creates it with that id, name and product;
 *                                             1009 {roomId, product, roomName, num}; others get 1007 {from:1002, num}
 *   1010 relay {roomId, content}           -> the other members get 1010 {content}
 * Closing a connection leaves its room (others get 1007 {from:1004, num}); an empty room is dropped.
 * Errors are 1005 {resCode}: 2 bad or missing parameters, 3 no such room, 4 already in that room,
 * 6 not a member of the room written to. More than two members may share a room.
 *
 * In-process: RoomServer server = RoomServer.start(); server.url(); server.stop();
 * By itself:  mvn -B -q test-compile
 *             mvn -B -q exec:java -Dexec.classpathScope=test \
 *                 -Dexec.mainClass=com.torverix.zemalia.standin.RoomServer [-Dexec.args=PORT]
 *             (listens on 127.0.0.1, port 9092 by default; point zemalia.remote.url at the printed URL).
 */
package com.torverix.zemalia.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class RoomServer {
    public static final int PARAMETER_ERROR = 2;
    public static final int NO_SUCH_ROOM = 3;
    public static final int ALREADY_IN_ROOM = 4;
    public static final int NOT_A_MEMBER = 6;

    private static final class Room {
        final String id;
        final String name;
        final int product;
        final Set<WebSocket> members = new LinkedHashSet<>();

        Room(String id, String name, int product) {
            this.id = id;
            this.name = name;
            this.product = product;
        }
    }

    private final Map<String, Room> rooms = new HashMap<>();
    private final Map<WebSocket, Room> roomOf = new HashMap<>();
    private final Random random = new Random();
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception startError;
    private final Server server;

    private RoomServer(InetSocketAddress address) {
        server = new Server(address);
        server.setReuseAddr(true);
    }

    /**
     * Starts a server on a free loopback port and waits until it listens. Its threads are daemons,
     * so a test run that never stops it still ends.
     */
    public static RoomServer start() {
        return start(0, true);
    }

    private static RoomServer start(int port, boolean daemon) {
        RoomServer roomServer = new RoomServer(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        // The server's worker threads are made by its selector thread and take its daemon flag.
        Thread thread = new Thread(roomServer.server, "RoomServer");
        thread.setDaemon(daemon);
        thread.start();
        try {
            if (!roomServer.started.await(10, TimeUnit.SECONDS) || roomServer.startError != null) {
                throw new IllegalStateException("room server did not start", roomServer.startError);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
        return roomServer;
    }

    public String url() {
        return "ws://127.0.0.1:" + server.getPort();
    }

    public void stop() {
        try {
            server.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void main(String[] args) {
        RoomServer roomServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 9092, false);
        System.out.println("room server listening on " + roomServer.url());
    }

    private final class Server extends WebSocketServer {
        Server(InetSocketAddress address) {
            super(address);
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            synchronized (RoomServer.this) {
                leave(conn);
            }
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            synchronized (RoomServer.this) {
                handle(conn, message);
            }
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            // Without a connection the error is the server's own (e.g. the port is taken).
            if (conn == null) {
                startError = ex;
                started.countDown();
            }
        }
    }

    private void handle(WebSocket conn, String message) {
        JsonObject in;
        int code;
        try {
            in = new JsonParser().parse(message).getAsJsonObject();
            code = in.get("code").getAsInt();
        } catch (RuntimeException e) {
            error(conn, PARAMETER_ERROR);
            return;
        }
        String roomId = string(in, "roomId");
        switch (code) {
            case 1001: {
                String roomName = string(in, "roomName");
                Integer product = integer(in, "product");
                if (roomName == null || roomName.isEmpty() || product == null) {
                    error(conn, PARAMETER_ERROR);
                    return;
                }
                String id;
                do {
                    id = String.valueOf(100000000 + random.nextInt(900000000));
                } while (rooms.containsKey(id));
                Room room = new Room(id, roomName, product);
                rooms.put(id, room);
                enter(conn, room);
                JsonObject out = message(1001);
                out.addProperty("roomId", id);
                conn.send(out.toString());
                break;
            }
            case 1002: {
                if (!isRoomId(roomId)) {
                    error(conn, PARAMETER_ERROR);
                    return;
                }
                Room room = rooms.get(roomId);
                if (room == null) {
                    error(conn, NO_SUCH_ROOM);
                    return;
                }
                if (room.members.contains(conn)) {
                    error(conn, ALREADY_IN_ROOM);
                    return;
                }
                enter(conn, room);
                conn.send(roomInfo(1002, room).toString());
                count(room, conn, 1002);
                break;
            }
            case 1003: {
                String content = string(in, "content");
                JsonElement isControl = in.get("isControl");
                if (content == null || isControl == null || !isControl.isJsonPrimitive() || !isControl.getAsJsonPrimitive().isBoolean()) {
                    error(conn, PARAMETER_ERROR);
                    return;
                }
                Room room = memberRoom(conn, roomId);
                if (room == null) {
                    return;
                }
                JsonObject out = message(1003);
                out.addProperty("isControl", isControl.getAsBoolean());
                out.addProperty("content", content);
                relay(room, conn, out);
                break;
            }
            case 1004: {
                if (memberRoom(conn, roomId) != null) {
                    leave(conn);
                }
                break;
            }
            case 1009: {
                String roomName = string(in, "roomName");
                Integer product = integer(in, "product");
                if (!isRoomId(roomId) || roomName == null || roomName.isEmpty() || product == null) {
                    error(conn, PARAMETER_ERROR);
                    return;
                }
                Room room = rooms.get(roomId);
                if (room == null) {
                    room = new Room(roomId, roomName, product);
                    rooms.put(roomId, room);
                }
                boolean joined = !room.members.contains(conn);
                if (joined) {
                    enter(conn, room);
                }
                conn.send(roomInfo(1009, room).toString());
                if (joined) {
                    count(room, conn, 1002);
                }
                break;
            }
            case 1010: {
                String content = string(in, "content");
                if (content == null) {
                    error(conn, PARAMETER_ERROR);
                    return;
                }
                Room room = memberRoom(conn, roomId);
                if (room == null) {
                    return;
                }
                JsonObject out = message(1010);
                out.addProperty("content", content);
                relay(room, conn, out);
                break;
            }
            default:
                error(conn, PARAMETER_ERROR);
        }
    }

    /** Puts a connection in a room, leaving the one it was in. */
    private void enter(WebSocket conn, Room room) {
        if (roomOf.get(conn) != room) {
            leave(conn);
        }
        room.members.add(conn);
        roomOf.put(conn, room);
    }

    private void leave(WebSocket conn) {
        Room room = roomOf.remove(conn);
        if (room == null) {
            return;
        }
        room.members.remove(conn);
        if (room.members.isEmpty()) {
            rooms.remove(room.id);
        } else {
            count(room, conn, 1004);
        }
    }

    /** The room the connection writes to, or null after answering 2/6. */
    private Room memberRoom(WebSocket conn, String roomId) {
        if (!isRoomId(roomId)) {
            error(conn, PARAMETER_ERROR);
            return null;
        }
        Room room = roomOf.get(conn);
        if (room == null || !room.id.equals(roomId)) {
            error(conn, NOT_A_MEMBER);
            return null;
        }
        return room;
    }

    /** Tells the other members the new member count. */
    private void count(Room room, WebSocket except, int from) {
        JsonObject out = message(1007);
        out.addProperty("from", from);
        out.addProperty("num", room.members.size());
        relay(room, except, out);
    }

    private void relay(Room room, WebSocket except, JsonObject out) {
        String text = out.toString();
        for (WebSocket member : room.members) {
            if (member != except && member.isOpen()) {
                member.send(text);
            }
        }
    }

    private void error(WebSocket conn, int resCode) {
        JsonObject out = message(1005);
        out.addProperty("resCode", resCode);
        if (conn.isOpen()) {
            conn.send(out.toString());
        }
    }

    private static JsonObject roomInfo(int code, Room room) {
        JsonObject out = message(code);
        out.addProperty("roomId", room.id);
        out.addProperty("product", room.product);
        out.addProperty("roomName", room.name);
        out.addProperty("num", room.members.size());
        return out;
    }

    private static JsonObject message(int code) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        return out;
    }

    private static boolean isRoomId(String roomId) {
        return roomId != null && roomId.matches("[0-9]{9}");
    }

    private static String string(JsonObject in, String name) {
        JsonElement element = in.get(name);
        return element != null && element.isJsonPrimitive() ? element.getAsString() : null;
    }

    private static Integer integer(JsonObject in, String name) {
        JsonElement element = in.get(name);
        try {
            return element != null && element.isJsonPrimitive() ? element.getAsInt() : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
