/*
 * Decides whether a numeric product code belongs to a fixed set of accepted codes; the device list
 * dialog uses it to refuse protocol 2.0 products whose code is not in the set.
 */
package com.torverix.zemalia.activity.connect.ble;

public class ZEMALIAWhiteList {
    public static boolean isZEMALIAWhiteList(int productCode) {
        return productCode == 35 || productCode == 36 || productCode == 37 || productCode == 50 ||
                productCode == 51 || productCode == 55 || productCode == 56 || productCode == 52
                || productCode == 85 || productCode == 87 || productCode == 98 || productCode == 99
                || productCode == 112 || productCode == 113 || productCode == 114 || productCode == 117
                || productCode == 80 || productCode == 81 || productCode == 66||productCode == 67||
                productCode == 352||productCode == 375;
    }
}
