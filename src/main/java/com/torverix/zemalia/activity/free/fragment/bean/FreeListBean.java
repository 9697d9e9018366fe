/*
 * greenDAO entity for one saved curve, read by CustomFragment: the row's name and date text, its
 * points as a JSON array of floats in scaleStr, and a Base64-encoded thumbnail in baseImgStr.
 */
package com.torverix.zemalia.activity.free.fragment.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class FreeListBean {
    /**
     * Null until the row is inserted; CustomFragment's delete goes through this key.
     */
    @Id(autoincrement = true)
    private Long id;
    private String name;
    private String scaleStr;
    private String dateStr;
    /**
     * May be empty, in which case the list row shows no picture.
     */
    private String baseImgStr;

    public FreeListBean(Long id, String name, String scaleStr, String dateStr, String baseImgStr) {
        this.id = id;
        this.name = name;
        this.scaleStr = scaleStr;
        this.dateStr = dateStr;
        this.baseImgStr = baseImgStr;
    }

    public FreeListBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getScaleStr() {
        return this.scaleStr;
    }

    public void setScaleStr(String scaleStr) {
        this.scaleStr = scaleStr;
    }

    public String getDateStr() {
        return this.dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getBaseImgStr() {
        return this.baseImgStr;
    }

    public void setBaseImgStr(String baseImgStr) {
        this.baseImgStr = baseImgStr;
    }
}
