/*
 * Holds the state of one scanned or connected BLE product: its device, advertised codes, battery
 * levels, the open GATT handle and the characteristics used for writing and subscribing. The
 * protocol version and product code, together with the two capability flags decoded by
 * setFunctionCode, feed getCurrentProductMode, which maps them to a PlayBean.ProductMode. The GATT
 * handle also marks the connection: the device list treats the product as connected while
 * mBluetoothGatt is non-null, and closeBluetoothGatt clears it.
 */
package com.torverix.zemalia.activity.connect.ble.bean;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

public class ProductBean {

    /**
     * Defaults to protocol 1.0, so getCurrentProductMode skips the 2.0 code table unless
     * setProductVer is called with PRODUCT_VER_2_0.
     */
    private ProductVerEnum productVer=ProductVerEnum.PRODUCT_VER_1_0;

    private BluetoothDevice device;
    private int productCode;
    private int manufacturer;
    private int battery;

    private int battery_v2; //协议2的电池电量


    private boolean isV2_Connect;//是否为协议2连接

    /**
     * DeviceListAdapter and DeviceListDialog read a non-null value here as a connected product.
     */
    public BluetoothGatt mBluetoothGatt;

    /**
     * Both this and mBluetoothGatt must be set before sendByteDataToBle sends anything.
     */
    public BluetoothGattCharacteristic writeCharacteristic;

    public BluetoothGattCharacteristic notifyCharacteristic;//订阅的特征
    public boolean hasStretch;
    public boolean hasSuck;

    /**
     * Drops the data without notice when either the GATT handle or the write characteristic is
     * missing; otherwise it stores the bytes on the characteristic and asks the GATT to write it,
     * ignoring the boolean result.
     */
    public void sendByteDataToBle(byte[] data){
        if(mBluetoothGatt!=null&&writeCharacteristic!=null) {
            writeCharacteristic.setValue(data);
            mBluetoothGatt.writeCharacteristic(writeCharacteristic);
        }
    }

    public void setProductVer(ProductVerEnum productVer){
        this.productVer=productVer;
    }

    public ProductVerEnum getProductVer() {
        return productVer;
    }

    /**
     * Nulling the field after closing makes the product read as disconnected, and a second call
     * does nothing.
     */
    public void closeBluetoothGatt(){
        if(mBluetoothGatt!=null){
            mBluetoothGatt.close();
            mBluetoothGatt=null;
        }
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getProductCode() {
        return productCode;
    }

    public void setProductCode(int productCode) {
        this.productCode = productCode;
    }

    public void setManufacturer(int manufacturer) {
        this.manufacturer = manufacturer;
    }

    public int getManufacturer() {
        return manufacturer;
    }

    /**
     * Reads two single bits from the function code, each overwriting the previous flag: bit 4 sets
     * hasStretch and bit 5 sets hasSuck. For example 0x30 (48) sets both, while 0x10 (16) sets
     * only hasStretch.
     */
    public void setFunctionCode(int functionCode) {
        hasStretch = ((functionCode >> 4) & 1) == 1;
        hasSuck = ((functionCode >> 5) & 1) == 1;
    }

    /**
     * Protocol 2.0 codes are looked up first in a fixed table; a 2.0 code missing from it, and any
     * 1.0 code, falls through to the flag-based rules below, with AUTO when nothing matches. For
     * example code 67 gives ZX140A_S under 2.0 but AUTO under 1.0.
     */
    public PlayBean.ProductMode getCurrentProductMode(){
        if(productVer==ProductVerEnum.PRODUCT_VER_2_0) {
            if (productCode == 55) {
                return PlayBean.ProductMode.ZT433A;
            } else if (productCode == 56) {
                return PlayBean.ProductMode.VX634A;
            } else if (productCode == 60) {
                return PlayBean.ProductMode.TreasureBox;
            } else if (productCode == 61) {
                return PlayBean.ProductMode.ZA372A;
            }else if (productCode == 80) {
                return PlayBean.ProductMode.SXM07A_S;
            }else if (productCode == 81) {
                return PlayBean.ProductMode.SXM07A_V;
            }else if (productCode == 85) {
                return PlayBean.ProductMode.ZX571A;
            }else if (productCode == 87) {
                return PlayBean.ProductMode.ZX650A;
            }else if(productCode==117){
                return PlayBean.ProductMode.ZT158E;
            }else if(productCode==352){
                return PlayBean.ProductMode.ZT799A;
            }else if(productCode==375){
                return PlayBean.ProductMode.ZT742B;
            }
            else if (productCode == 98) {
                return PlayBean.ProductMode.ZT729A_S;
            } else if (productCode == 99) {
                return PlayBean.ProductMode.ZT729A_V;
            }
            switch (productCode) {
                case 35:
                    return PlayBean.ProductMode.ZX258A_V;
                case 36:
                    return PlayBean.ProductMode.ZX258A_S;
                case 37:
                    return PlayBean.ProductMode.ZT461A_1;
            }

            switch (productCode) {
                case 50:
                    return PlayBean.ProductMode.VA617A_S;
                case 51:
                    return PlayBean.ProductMode.VA617A_V;
                case 52:
                    return PlayBean.ProductMode.ZX531A;
            }

            switch (productCode) {
                case 66:
                    return PlayBean.ProductMode.ZX140A_V;
                case 67:
                    return PlayBean.ProductMode.ZX140A_S;
                case 68:
                    return PlayBean.ProductMode.SX143A;
                case 69:
                    return PlayBean.ProductMode.SX142A;
            }

            switch (productCode) {
                case 112:
                    return PlayBean.ProductMode.ZY382_V;
                case 113:
                    return PlayBean.ProductMode.ZY382_S;
                case 114:
                    return PlayBean.ProductMode.ZT370A;
            }
        }

        // These rules apply under both versions. Code 244 gives ZA263B only when both flags are
        // set and SC015A otherwise; 252 and 250 need hasStretch, 247 needs hasSuck, and a code
        // that fails its flag test ends at AUTO.
        if (productCode == 252&&hasStretch) {
            return PlayBean.ProductMode.SP05A;
        } else if (productCode == 247 && hasSuck) {
            return PlayBean.ProductMode.ZW156;
        } else if(productCode==250&&hasStretch){
            return PlayBean.ProductMode.SP05A;
        }else if (hasSuck&&hasStretch&&productCode==244){
            return PlayBean.ProductMode.ZA263B;
        } else if(productCode==244){
            return PlayBean.ProductMode.SC015A;
        }

        return PlayBean.ProductMode.AUTO;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public void setBattery_v2(int battery_v2) {
        this.battery_v2 = battery_v2;
    }

    public int getBattery_v2() {
        return battery_v2;
    }

    public boolean isV2_Connect() {
        return isV2_Connect;
    }

    public void setV2_Connect(boolean v2_Connect) {
        isV2_Connect = v2_Connect;
    }

    public int getBattery() {
        return battery;
    }
}
