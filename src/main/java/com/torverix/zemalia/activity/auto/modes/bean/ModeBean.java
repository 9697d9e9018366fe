/*
 * Describes one selectable mode tile, made of a display name, a drawable resource id and an
 * optional GIF file name, and builds ordered lists of these tiles for several device families.
 * Each list builder creates new beans in display order, so list position n−1 belongs to grid mode
 * n; SC015AVibrationView relies on this when it looks up the GIF for a selected index. There are
 * no setters, so a bean cannot change once it is built.
 */
package com.torverix.zemalia.activity.auto.modes.bean;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.torverix.sva.R;

import java.util.ArrayList;

public class ModeBean {
    private final String modeName;
    private final int modeSrc;
    /**
     * Null when the bean was built with either of the first two constructors.
     */
    private String gifImg;
    /**
     * Only the constructor that takes a leading boolean sets this; otherwise it stays false.
     */
    private boolean isCustomCancel;//自定义取消 按钮点击事件

    /**
     * Tile without a GIF; getGifImg returns null for beans built this way.
     */
    public ModeBean(String modeName, int modeSrc) {
        this.modeName = modeName;
        this.modeSrc = modeSrc;
    }

    public ModeBean(boolean isCustomCancel, String modeName, int modeSrc) {
        this.isCustomCancel = isCustomCancel;
        this.modeName = modeName;
        this.modeSrc = modeSrc;
    }

    public ModeBean(String modeName, int modeSrc, String gifImg) {
        this.modeName = modeName;
        this.modeSrc = modeSrc;
        this.gifImg = gifImg;
    }

    public boolean isCustomCancel() {
        return isCustomCancel;
    }

    public String getGifImg() {
        return gifImg;
    }

    public int getModeSrc() {
        return modeSrc;
    }

    public String getModeName() {
        return modeName;
    }

    /**
     * Adds tiles cumulatively, one for each threshold that num reaches: num=3 gives three beans
     * with stretch_1.gif to stretch_3.gif. A num of 0 or less gives an empty list, and any num
     * above 8 gives the same eight beans as 8. Names are resolved through the given context.
     */
    public static ArrayList<ModeBean> getShenModeBeans(Context context,int num) {
        ArrayList<ModeBean> data = new ArrayList<>();
        if (num >= 1) {
            data.add(new ModeBean(context.getString(R.string.msy), R.drawable.shen_1, "stretch_1.gif"));
        }
        if (num >= 2) {
            data.add(new ModeBean(context.getString(R.string.mse), R.drawable.shen_2, "stretch_2.gif"));
        }
        if (num >= 3) {
            data.add(new ModeBean(context.getString(R.string.mss), R.drawable.shen_3, "stretch_3.gif"));
        }
        if (num >= 4) {
            data.add(new ModeBean(context.getString(R.string.amss), R.drawable.shen_4, "stretch_4.gif"));
        }
        if (num >= 5) {
            data.add(new ModeBean(context.getString(R.string.msw), R.drawable.shen_5, "stretch_5.gif"));
        }
        if (num >= 6) {
            data.add(new ModeBean(context.getString(R.string.msl), R.drawable.shen_6, "stretch_6.gif"));
        }
        if (num >= 7) {
            data.add(new ModeBean(context.getString(R.string.msq), R.drawable.shen_7, "stretch_7.gif"));
        }
        if (num >= 8) {
            data.add(new ModeBean(context.getString(R.string.msb), R.drawable.shen_8, "stretch_8.gif"));
        }
        return data;
    }

    /**
     * Always returns nine beans and takes no count. The first eight match
     * getHA252AFlapModeBeans(8), and a ninth tile follows. Names come from StringUtils.getString,
     * which resolves them without a Context parameter.
     */
    public static ArrayList<ModeBean> getSWAYModeBeans() {
        ArrayList<ModeBean> data = new ArrayList<>();
        data.add(new ModeBean(StringUtils.getString(R.string.msy), R.drawable.h_flap_1, "ha252a_flap_1.gif"));
        data.add(new ModeBean(StringUtils.getString(R.string.mse), R.drawable.h_flap_2, "ha252a_flap_2.gif"));
        data.add(new ModeBean(StringUtils.getString(R.string.mss), R.drawable.h_flap_3, "ha252a_flap_3.gif"));
        data.add(new ModeBean(StringUtils.getString(R.string.amss), R.drawable.h_flap_4, "ha252a_flap_4.gif"));
        data.add(new ModeBean(StringUtils.getString(R.string.msw), R.drawable.h_flap_5, "ha252a_flap_5.gif"));
        data.add(new ModeBean(StringUtils.getString(R.string.msl), R.drawable.h_flap_6, "ha252a_flap_6.gif"));
        data.add(new ModeBean(StringUtils.getString(R.string.msq), R.drawable.h_flap_7, "ha252a_flap_7.gif"));
        data.add(new ModeBean(StringUtils.getString(R.string.msb), R.drawable.h_flap_8, "ha252a_flap_8.gif"));
        data.add(new ModeBean(StringUtils.getString(R.string.msj), R.drawable.h_flap_9, "ha252a_flap_9.gif"));
        return data;
    }

    /**
     * Same cumulative rule as getShenModeBeans, capped at eight: num=2 yields ha252a_flap_1.gif
     * and ha252a_flap_2.gif, and num≤0 yields an empty list.
     */
    public static ArrayList<ModeBean> getHA252AFlapModeBeans(int num) {
        ArrayList<ModeBean> data = new ArrayList<>();
        if (num >= 1) {
            data.add(new ModeBean(StringUtils.getString(R.string.msy), R.drawable.h_flap_1, "ha252a_flap_1.gif"));
        }
        if (num >= 2) {
            data.add(new ModeBean(StringUtils.getString(R.string.mse), R.drawable.h_flap_2, "ha252a_flap_2.gif"));
        }
        if (num >= 3) {
            data.add(new ModeBean(StringUtils.getString(R.string.mss), R.drawable.h_flap_3, "ha252a_flap_3.gif"));
        }
        if (num >= 4) {
            data.add(new ModeBean(StringUtils.getString(R.string.amss), R.drawable.h_flap_4, "ha252a_flap_4.gif"));
        }
        if (num >= 5) {
            data.add(new ModeBean(StringUtils.getString(R.string.msw), R.drawable.h_flap_5, "ha252a_flap_5.gif"));
        }
        if (num >= 6) {
            data.add(new ModeBean(StringUtils.getString(R.string.msl), R.drawable.h_flap_6, "ha252a_flap_6.gif"));
        }
        if (num >= 7) {
            data.add(new ModeBean(StringUtils.getString(R.string.msq), R.drawable.h_flap_7, "ha252a_flap_7.gif"));
        }
        if (num >= 8) {
            data.add(new ModeBean(StringUtils.getString(R.string.msb), R.drawable.h_flap_8, "ha252a_flap_8.gif"));
        }
        return data;
    }

    /**
     * Same cumulative rule, capped at eight, using the suck drawables and GIFs; names are resolved
     * through the given context.
     */
    public static ArrayList<ModeBean> getSuckModeBeans(Context context,int num) {
        ArrayList<ModeBean> data = new ArrayList<>();
        if (num >= 1) {
            data.add(new ModeBean(context.getString(R.string.msy), R.drawable.suck_1, "ha252a_suck_1.gif"));
        }
        if (num >= 2) {
            data.add(new ModeBean(context.getString(R.string.mse), R.drawable.suck_2, "ha252a_suck_2.gif"));
        }
        if (num >= 3) {
            data.add(new ModeBean(context.getString(R.string.mss), R.drawable.suck_3, "ha252a_suck_3.gif"));
        }
        if (num >= 4) {
            data.add(new ModeBean(context.getString(R.string.amss), R.drawable.suck_4, "ha252a_suck_4.gif"));
        }
        if (num >= 5) {
            data.add(new ModeBean(context.getString(R.string.msw), R.drawable.suck_5, "ha252a_suck_5.gif"));
        }
        if (num >= 6) {
            data.add(new ModeBean(context.getString(R.string.msl), R.drawable.suck_6, "ha252a_suck_6.gif"));
        }
        if (num >= 7) {
            data.add(new ModeBean(context.getString(R.string.msq), R.drawable.suck_7, "ha252a_suck_7.gif"));
        }
        if (num >= 8) {
            data.add(new ModeBean(context.getString(R.string.msb), R.drawable.suck_8, "ha252a_suck_8.gif"));
        }
        return data;
    }

    /**
     * Builds up to eleven tiles by the same cumulative rule. SC015AVibrationView passes 9, so the
     * list stops after auto_9.gif, and any num above 11 still gives eleven.
     */
    public static ArrayList<ModeBean> getVibrationModeBeans(Context context,int num) {
        ArrayList<ModeBean> data = new ArrayList<>();
        if (num >= 1) {
            data.add(new ModeBean(context.getString(R.string.msy), R.drawable.mode_1, "auto_1.gif"));
        }
        if (num >= 2) {
            data.add(new ModeBean(context.getString(R.string.mse), R.drawable.mode_2, "auto_2.gif"));
        }
        if (num >= 3) {
            data.add(new ModeBean(context.getString(R.string.mss), R.drawable.mode_3, "auto_3.gif"));
        }
        if (num >= 4) {
            data.add(new ModeBean(context.getString(R.string.amss), R.drawable.mode_4, "auto_4.gif"));
        }
        if (num >= 5) {
            data.add(new ModeBean(context.getString(R.string.msw), R.drawable.mode_5, "auto_5.gif"));
        }
        if (num >= 6) {
            data.add(new ModeBean(context.getString(R.string.msl), R.drawable.mode_6, "auto_6.gif"));
        }
        if (num >= 7) {
            data.add(new ModeBean(context.getString(R.string.msq), R.drawable.mode_7, "auto_7.gif"));
        }
        if (num >= 8) {
            data.add(new ModeBean(context.getString(R.string.msb), R.drawable.mode_8, "auto_8.gif"));
        }
        if (num >= 9) {
            data.add(new ModeBean(context.getString(R.string.msj), R.drawable.mode_9, "auto_9.gif"));
        }
        if (num >= 10) {
            data.add(new ModeBean(context.getString(R.string.aumss), R.drawable.mode_10, "auto_10.gif"));
        }
        if (num >= 11) {
            data.add(new ModeBean(context.getString(R.string.mssy), R.drawable.mode_11, "auto_11.gif"));
        }
        return data;
    }
}
