/*
 * The GATT callback kinds carried by BleGattEvent: a connection change or finished service
 * discovery.
 */
package com.torverix.zemalia.activity.connect.ble.busmsg;

public enum BleGattEnum  {
    BleGatt_ConnectionChange,
    BleGatt_ServicesDiscovered,
}
