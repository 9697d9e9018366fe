/*
 * Wraps a GATT callback kind, its BluetoothGatt and the callback status into one event object
 * posted on the default EventBus.
 */
package com.torverix.zemalia.activity.connect.ble.busmsg;

import android.bluetooth.BluetoothGatt;

import org.greenrobot.eventbus.EventBus;

public class BleGattEvent {
    private BleGattEvent(){

    }


    private BleGattEnum msgCode;
    private BluetoothGatt gatt;
    private int status;

    /**
     * The private constructor makes this the only way to build an event; the fields are filled
     * before posting and have no setters.
     */
    public static void sendEventBus(BleGattEnum msgCode, BluetoothGatt gatt, int status){
        BleGattEvent msgBus=new BleGattEvent();
        msgBus.msgCode=msgCode;
        msgBus.gatt=gatt;
        msgBus.status=status;
        EventBus.getDefault().post(msgBus);
    }

    public BluetoothGatt getGatt() {
        return gatt;
    }

    public BleGattEnum getMsgCode() {
        return msgCode;
    }

    public int getStatus() {
        return status;
    }
}
