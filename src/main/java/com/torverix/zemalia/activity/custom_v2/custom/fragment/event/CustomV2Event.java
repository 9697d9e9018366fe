/*
 * Carries a refresh action as one message, optionally with one of eleven modes and a raw byte
 * payload. The one- and two-argument constructors leave the payload null, and the first also
 * leaves the mode null, so readers of getModeEvent and getBytes must allow for null.
 */
package com.torverix.zemalia.activity.custom_v2.custom.fragment.event;

public class CustomV2Event {
    private final CustomV2EventEnum eventEnum;
    /**
     * Holds the caller's array itself, not a copy, so later changes by the sender show through
     * getBytes.
     */
    private byte[] bytes;
    private CustomV2ModeEvent modeEvent;

    public CustomV2Event(CustomV2EventEnum eventEnum) {
        this.eventEnum = eventEnum;
    }

    public CustomV2Event(CustomV2EventEnum eventEnum, CustomV2ModeEvent modeEvent) {
        this.eventEnum = eventEnum;
        this.modeEvent = modeEvent;
    }

    public CustomV2Event(CustomV2EventEnum eventEnum, CustomV2ModeEvent modeEvent, byte[] bytes) {
        this.eventEnum = eventEnum;
        this.modeEvent = modeEvent;
        this.bytes = bytes;
    }

    public CustomV2EventEnum getEventEnum() {
        return eventEnum;
    }

    public CustomV2ModeEvent getModeEvent() {
        return modeEvent;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public enum CustomV2EventEnum {
        Refresh_Mode, Refresh_Cancel, Refresh_OK
    }


    public enum CustomV2ModeEvent {
        VIBRATE_MODE_BIG,
        VIBRATE_MODE_LOW,
        VIBRATE_MODE,
        STRETCH_MODE,
        FLAP_MODE,
        SUCK_MODE,
        GUNLOCK_MODE,
        SWAY_MODE,
        ROTATE_MODE,
        LICKING_MODE,
        OCCLUSION_MODE,
    }

}
