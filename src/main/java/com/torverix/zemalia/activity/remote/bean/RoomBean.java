/*
 * greenDAO entity for one remote room kept on the device: its code, name and product number.
 * CreateRoomDialog builds one with a null id and inserts it into "room-db" once the server
 * confirms the room.
 */
package com.torverix.zemalia.activity.remote.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class RoomBean {
    /**
     * Boxed Long so that null means "not stored yet"; on insert the autoincrement key is assigned.
     */
    @Id(autoincrement = true)
    private Long id;
    private String roomCode;
    private String roomName;
    /**
     * Stored as an int; CreateRoomDialog fills it from RemoteManager.getProduct().
     */
    private int product;

    public RoomBean(Long id, String roomCode, String roomName, int product) {
        this.id = id;
        this.roomCode = roomCode;
        this.roomName = roomName;
        this.product = product;
    }

    public RoomBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRoomCode() {
        return this.roomCode;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public String getRoomName() {
        return this.roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getProduct() {
        return this.product;
    }

    public void setProduct(int product) {
        this.product = product;
    }
}
