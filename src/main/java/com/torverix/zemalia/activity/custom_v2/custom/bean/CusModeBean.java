package com.torverix.zemalia.activity.custom_v2.custom.bean;

/**
 * One recorded step: the frame sent to the toy and the time it was recorded.
 */
public class CusModeBean {
    private byte[] bytes;
    private long time;

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
