/*
 * Wraps a SocketEvent and at most one payload in an object posted on the default EventBus.
 * Subscribers receive it by declaring a SocketEventBus parameter and branching on getEvent().
 * Instances are built only through the static sendSocketEvent overloads, each filling one payload
 * field.
 */
package com.torverix.zemalia.activity.remote.manager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SocketEventBus {
    private final SocketEvent event;
    private JSONObject jsonObject;
    private byte[] bytes;
    /**
     * Stays 0, and the JSON and byte fields stay null, unless the matching overload built the
     * event, so readers should check getEvent() before trusting a payload.
     */
    private int errorCode;

    private SocketEventBus(SocketEvent event) {
        this.event = event;
    }

    public static void sendSocketEvent(SocketEvent events) {
        EventBus.getDefault().post(new SocketEventBus(events));
    }

    private SocketEventBus(SocketEvent event, int errorCode) {
        this.event = event;
        this.errorCode = errorCode;
    }

    public static void sendSocketEvent(SocketEvent events, int errorCode) {
        EventBus.getDefault().post(new SocketEventBus(events, errorCode));
    }

    private SocketEventBus(SocketEvent event, JSONObject jsonObject) {
        this.event = event;
        this.jsonObject = jsonObject;
    }

    private SocketEventBus(SocketEvent event, byte[] bytes) {
        this.event = event;
        this.bytes = bytes;
    }


    public static void sendSocketEvent(SocketEvent events, JSONObject jsonObject) {
        EventBus.getDefault().post(new SocketEventBus(events, jsonObject));
    }

    public static void sendSocketEvent(SocketEvent events, byte[] bytes) {
        EventBus.getDefault().post(new SocketEventBus(events, bytes));
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public SocketEvent getEvent() {
        return event;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
