/*
 * Kinds of GIF display request that ShowGifBean events carry.
 */
package com.torverix.zemalia.activity.auto.modes.bean;

public enum GifModeEnum {
    GIF_MODE_ONLY_DATA,
    GIF_MODE_VIBRATE,
    GIF_MODE_HIDDEN_VIBRATE
}
