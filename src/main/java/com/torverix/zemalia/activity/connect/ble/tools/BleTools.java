/*
 * Static checks made before a BLE scan: whether location is on and whether the Bluetooth adapter
 * is enabled. Each returns false instead of failing when the context or the system service is
 * missing.
 */
package com.torverix.zemalia.activity.connect.ble.tools;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.location.LocationManager;

public class BleTools {


    public static boolean isGpsEnable(Context context) {
        if(context==null){
            return false;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if(locationManager==null){
            return false;
        }
        // Either the GPS provider or the network provider being enabled is enough for the result
        // to be true.
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);


        if (gps || network) {
            return true;
        }

        return false;
    }

    public static boolean isBluetoothOn(Context context) {
        if (context == null) {
            return false;
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (manager == null) {
            return false;
        }
        BluetoothAdapter adapter = manager.getAdapter();
        if (adapter == null) {
            return false;
        }
        // A device without a Bluetooth adapter reaches the check above and is reported as off.
        return adapter.isEnabled();
    }
}
