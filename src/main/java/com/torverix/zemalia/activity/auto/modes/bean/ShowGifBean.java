/*
 * Event payload posted on the default EventBus to show a mode GIF, hide it, or signal data only.
 * The static helpers build the matching payload and post it in one step, so callers never build a
 * ShowGifBean themselves.
 */
package com.torverix.zemalia.activity.auto.modes.bean;

import org.greenrobot.eventbus.EventBus;

public class ShowGifBean {
    private final GifModeEnum modeEnum;
    /**
     * Null for the hidden and data-only events, which use the constructors without a GIF.
     */
    private String gifStr;
    private boolean isSendData;//手机模式->是否向设备发送数据

    public ShowGifBean(GifModeEnum modeEnum, String gifStr, boolean isSendData) {
        this.modeEnum = modeEnum;
        this.gifStr = gifStr;
        this.isSendData = isSendData;
    }

    public ShowGifBean(GifModeEnum modeEnum, boolean isSendData) {
        this.modeEnum = modeEnum;
        this.isSendData = isSendData;
    }

    /**
     * Leaves isSendData false and gifStr null.
     */
    public ShowGifBean(GifModeEnum modeEnum) {
        this.modeEnum = modeEnum;
    }

    public GifModeEnum getModeEnum() {
        return modeEnum;
    }

    public String getGifStr() {
        return gifStr;
    }

    public boolean isSendData() {
        return isSendData;
    }

    public static void sendVibrateGif(String gif, boolean isSendData) {
        ShowGifBean showGifBean = new ShowGifBean(GifModeEnum.GIF_MODE_VIBRATE, gif, isSendData);
        EventBus.getDefault().post(showGifBean);
    }

    /**
     * Posts no GIF name; SC015AVibrationView sends this when mode index 0 stops the vibration.
     */
    public static void sendHiddenVibrateGif(boolean isSendData) {
        ShowGifBean showGifBean = new ShowGifBean(GifModeEnum.GIF_MODE_HIDDEN_VIBRATE, isSendData);
        EventBus.getDefault().post(showGifBean);
    }

    /**
     * Carries neither a GIF nor a send flag, so isSendData reads false.
     */
    public static void sendOnlyDataGif() {
        ShowGifBean showGifBean = new ShowGifBean(GifModeEnum.GIF_MODE_ONLY_DATA);
        EventBus.getDefault().post(showGifBean);
    }
}
