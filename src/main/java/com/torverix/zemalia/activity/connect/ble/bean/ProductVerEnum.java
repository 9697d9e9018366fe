/*
 * The two protocol versions a product can use, which select the code table getCurrentProductMode
 * applies.
 */
package com.torverix.zemalia.activity.connect.ble.bean;

public enum  ProductVerEnum {
    PRODUCT_VER_1_0,//协议1.0
    PRODUCT_VER_2_0;//协议2.0
}
