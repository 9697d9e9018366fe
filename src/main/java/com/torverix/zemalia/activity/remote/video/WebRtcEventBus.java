package com.torverix.zemalia.activity.remote.video;

import org.greenrobot.eventbus.EventBus;

/**
 * Video call events from WebRTCManager: 100 the call was cut (disconnected), 102 it failed.
 */
public class WebRtcEventBus {
    private final int event;

    private WebRtcEventBus(int event) {
        this.event = event;
    }

    public static void sendWebRtcEvent(int event) {
        EventBus.getDefault().post(new WebRtcEventBus(event));
    }

    public int getEvent() {
        return event;
    }
}
