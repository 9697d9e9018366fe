/*
 * Carries one menu entry: an image resource id and a label for display, plus a mode type and a
 * product tag that callers set and read back through plain getters and setters, with no checks or
 * defaults beyond Java's zero and null.
 */
package com.torverix.zemalia.activity.home.adapter;

public class MenuBean {

    /**
     * Handed to ImageView.setImageResource by MenuListAdapter, so it must hold a drawable resource
     * id.
     */
    private int imgSrc;
    private String nameStr;

    private TypeMode type;

    private ProductMode product;

    public enum ProductMode {
        AUTO,
        S70B,
        SUCK,
        AU11,
        ALEX_NEO,
        ZWSUCK,
        SYF05A,
        SP05A,
        TW05A,
        ALEX_NEO_2,
        HANNES_NEO,
        ZW156,
        Electric,
        SC015A,
        SF028B,
    }

    public enum TypeMode {
        FREE_MODE,
        AUTO_MODE,
        MUSIC_MODE,
        REMOTE_MODE,
        SOUND_MODE,
        CUSTOM_MODE,
        KEGEL_MODE,
        HELLO_MODE,
        GAME_MODE,
    }

    public void setProduct(ProductMode product) {
        this.product = product;
    }

    public ProductMode getProduct() {
        return product;
    }

    public int getImgSrc() {
        return imgSrc;
    }

    public void setImgSrc(int imgSrc) {
        this.imgSrc = imgSrc;
    }

    public String getNameStr() {
        return nameStr;
    }

    public void setNameStr(String nameStr) {
        this.nameStr = nameStr;
    }

    public TypeMode getType() {
        return type;
    }

    public void setType(TypeMode type) {
        this.type = type;
    }
}
