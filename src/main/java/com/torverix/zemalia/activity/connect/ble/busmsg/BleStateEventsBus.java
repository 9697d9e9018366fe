/*
 * Carries a BleEventBus code, optionally with received bytes, as an event on the default EventBus;
 * instances come only from the two static senders.
 */
package com.torverix.zemalia.activity.connect.ble.busmsg;

import org.greenrobot.eventbus.EventBus;

public class BleStateEventsBus {
    private BleStateEventsBus(){

    }
    private BleEventBus msgBus;
    private byte[] receiveByte;

    public byte[] getReceiveByte() {
        return receiveByte;
    }

    public static void sendEventBus(BleEventBus msgCode){
        BleStateEventsBus msgBus=new BleStateEventsBus();
        msgBus.msgBus=msgCode;
        EventBus.getDefault().post(msgBus);
    }
    /**
     * The array is stored as given and reaches subscribers through getReceiveByte; the
     * one-argument sender leaves it null.
     */
    public static void sendEventBus(BleEventBus msgCode,byte[] receiveByte){
        BleStateEventsBus msgBus=new BleStateEventsBus();
        msgBus.msgBus=msgCode;
        msgBus.receiveByte=receiveByte;
        EventBus.getDefault().post(msgBus);
    }

    public BleEventBus getMsgBus() {
        return msgBus;
    }
}
