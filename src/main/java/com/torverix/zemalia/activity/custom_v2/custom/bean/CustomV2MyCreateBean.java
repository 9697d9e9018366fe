/*
 * greenDAO entity for a user's creation: six stored columns under an autoincrement ID, plus
 * sendDataList, the recorded steps, which lives only in memory.
 */
package com.torverix.zemalia.activity.custom_v2.custom.bean;

import java.util.ArrayList;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

@Entity
public class CustomV2MyCreateBean {
    @Id(autoincrement = true)
    private Long ID;
    private String name;
    private String content;
    private String data;
    private String formDevice;
    private int num;

    @Transient
    private ArrayList<CusModeBean> sendDataList;

    public ArrayList<CusModeBean> getSendDataList() {
        return this.sendDataList;
    }

    public void setSendDataList(ArrayList<CusModeBean> sendDataList) {
        this.sendDataList = sendDataList;
    }

    /**
     * Creates the list on the first add, then appends, so steps stay in the order they were added;
     * LWMCustomSeekBar takes the first and last entries as the start and end of its time span.
     */
    public void addCustomBeanToList(CusModeBean modeBean) {
        if (this.sendDataList == null) {
            this.sendDataList = new ArrayList<>();
        }
        this.sendDataList.add(modeBean);
    }

    public CustomV2MyCreateBean(Long ID, String name, String content, String data, String formDevice, int num) {
        this.ID = ID;
        this.name = name;
        this.content = content;
        this.data = data;
        this.formDevice = formDevice;
        this.num = num;
    }

    public CustomV2MyCreateBean() {
    }

    public Long getID() {
        return this.ID;
    }

    public void setID(Long ID) {
        this.ID = ID;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getData() {
        return this.data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getFormDevice() {
        return this.formDevice;
    }

    public void setFormDevice(String formDevice) {
        this.formDevice = formDevice;
    }

    public int getNum() {
        return this.num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
