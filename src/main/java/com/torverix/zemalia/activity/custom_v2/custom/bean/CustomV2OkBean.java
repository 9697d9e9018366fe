/*
 * Holds one byte frame for each of seven modes (Stretch, Gunlock, Flap, Suck, Vibrate, Sway,
 * Rotate), set and cleared through plain accessors, and reports whether any of them is set.
 */
package com.torverix.zemalia.activity.custom_v2.custom.bean;

/**
 * The frames chosen for the step being recorded, one slot per mode; null when the mode is off.
 */
public class CustomV2OkBean {
    /**
     * Each setter replaces the stored reference; passing null turns that mode off as far as
     * isShowOK is concerned.
     */
    private byte[] Stretch_bytes;
    private byte[] Gunlock_bytes;
    private byte[] Flap_bytes;
    private byte[] Suck_bytes;
    private byte[] Vibrate_bytes;
    private byte[] Sway_bytes;
    private byte[] Rotate_bytes;

    public byte[] getStretch_bytes() {
        return Stretch_bytes;
    }

    public void setStretch_bytes(byte[] Stretch_bytes) {
        this.Stretch_bytes = Stretch_bytes;
    }

    public byte[] getGunlock_bytes() {
        return Gunlock_bytes;
    }

    public void setGunlock_bytes(byte[] Gunlock_bytes) {
        this.Gunlock_bytes = Gunlock_bytes;
    }

    public byte[] getFlap_bytes() {
        return Flap_bytes;
    }

    public void setFlap_bytes(byte[] Flap_bytes) {
        this.Flap_bytes = Flap_bytes;
    }

    public byte[] getSuck_bytes() {
        return Suck_bytes;
    }

    public void setSuck_bytes(byte[] Suck_bytes) {
        this.Suck_bytes = Suck_bytes;
    }

    public byte[] getVibrate_bytes() {
        return Vibrate_bytes;
    }

    public void setVibrate_bytes(byte[] Vibrate_bytes) {
        this.Vibrate_bytes = Vibrate_bytes;
    }

    public byte[] getSway_bytes() {
        return Sway_bytes;
    }

    public void setSway_bytes(byte[] Sway_bytes) {
        this.Sway_bytes = Sway_bytes;
    }

    public byte[] getRotate_bytes() {
        return Rotate_bytes;
    }

    public void setRotate_bytes(byte[] Rotate_bytes) {
        this.Rotate_bytes = Rotate_bytes;
    }

    /**
     * True when at least one slot is non-null; all seven null gives false, while an empty array
     * still counts because only null is tested.
     */
    public boolean isShowOK() {
        return Stretch_bytes != null || Gunlock_bytes != null || Flap_bytes != null || Suck_bytes != null || Vibrate_bytes != null || Sway_bytes != null || Rotate_bytes != null;
    }
}
