/*
 * Holds what a play screen needs for one product: its mode, a top image and a display name, each
 * set and read back through plain accessors.
 */
package com.torverix.zemalia.activity.connect.ble.bean;

import android.graphics.drawable.Drawable;

public class PlayBean {

    /**
     * AUTO is what ProductBean.getCurrentProductMode returns when none of its code rules match;
     * the other constants are possible results of those rules.
     */
    public enum ProductMode {
        AUTO, S70B, SUCK, AU11, ALEX_NEO, ZWSUCK, SYF05A, SP05A, TW05A, ALEX_NEO_2, HANNES_NEO, ZW156, Electric, SC015A, SF028B, SF240A, SX159B, ZA263B, ZX258A_V, ZX258A_S, ZT461A_1, VA617A_V, VA617A_S, ZT433A,VX634A,TreasureBox,ZA372A,SX143A,SX142A,ZX531A, ZX571A, ZX650A, ZT729A_V, ZT729A_S, ZY382_V, ZY382_S,ZT370A,ZT158E,SXM07A_S,SXM07A_V, ZX140A_S, ZX140A_V,ZT799A,ZT742B
    }

    private ProductMode product;
    private Drawable topDrawable;

    private String nameStr;

    public void setProduct(ProductMode product) {
        this.product = product;
    }

    public ProductMode getProduct() {
        return product;
    }

    public Drawable getTopDrawable() {
        return topDrawable;
    }

    public void setTopDrawable(Drawable topDrawable) {
        this.topDrawable = topDrawable;
    }

    public String getNameStr() {
        return nameStr;
    }

    public void setNameStr(String nameStr) {
        this.nameStr = nameStr;
    }
}
