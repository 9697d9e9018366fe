/*
 * Message codes carried by BleStateEventsBus to tell subscribers about connection, battery, scan,
 * adapter, data and version events.
 */
package com.torverix.zemalia.activity.connect.ble.busmsg;

public enum BleEventBus {
    BleEvent_Connected,
    BleEvent_DisConnect,
    BleEvent_BatteryChange,
    BleEvent_RefreshList,
    BleEvent_StarScan,
    BleEvent_StopScan,
    BleEvent_OpenBluetooth,
    BleEvent_CloseBluetooth,
    BleEvent_ReceiveData,
    BleEvent_ErrorVersion,
    BleEvent_SubConnectChange,
}
