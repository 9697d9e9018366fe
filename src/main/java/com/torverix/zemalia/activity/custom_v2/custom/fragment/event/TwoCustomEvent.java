/*
 * Carries a refresh action as one message, optionally with a byte payload. The bytes-only
 * constructor sets the action to Refresh_Mode, and the one-argument constructor leaves the payload
 * null.
 */
package com.torverix.zemalia.activity.custom_v2.custom.fragment.event;

public class TwoCustomEvent {
    private CustomEventEnum eventEnum;
    private byte[] bytes;

    /**
     * Private, so every instance comes from a constructor that sets the action.
     */
    private TwoCustomEvent() {

    }

    public TwoCustomEvent(CustomEventEnum eventEnum) {
        this.eventEnum = eventEnum;
    }

    public TwoCustomEvent(CustomEventEnum eventEnum, byte[] bytes) {
        this.eventEnum = eventEnum;
        this.bytes = bytes;
    }

    public TwoCustomEvent(byte[] bytes) {
        this.eventEnum = CustomEventEnum.Refresh_Mode;
        this.bytes = bytes;
    }

    public CustomEventEnum getEventEnum() {
        return eventEnum;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public enum CustomEventEnum {
        Refresh_Mode, Refresh_Cancel, Refresh_OK
    }

}
