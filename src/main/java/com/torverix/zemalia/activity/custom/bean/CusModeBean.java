package com.torverix.zemalia.activity.custom.bean;

/**
 * One recorded step of the old custom screen: mode, strength and the time it was tapped.
 */
public class CusModeBean {
    public int mode;
    public int strong;
    public long time;

    public CusModeBean(int mode, int strong, long time) {
        this.mode = mode;
        this.strong = strong;
        this.time = time;
    }
}
