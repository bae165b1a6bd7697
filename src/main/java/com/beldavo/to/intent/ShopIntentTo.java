/*
 * Describes one shop as text: name, manager, address, longitude, latitude, store ID and GPS error
 * range. Coordinates and the error range are strings, so they must be parsed before any distance
 * check. Unset values are null, and parsing them fails. The setters store values as given and the
 * getters return them unchanged, and the object is Serializable.
 */
package com.beldavo.to.intent;

import java.io.Serializable;

public class ShopIntentTo implements Serializable {
    /**
     * Changing this value makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;

    // 店铺名称
    private String shopName;
    // 店长名称
    private String shopHeader;
    // 店铺地址
    private String shopAddress;
    // 经度
    private String shopLon;
    // 纬度
    private String shopLat;
    // 门店代码
    private String storeId;
    // GPS误差范围
    private String GPSErrorRange;
    

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopHeader() {
        return shopHeader;
    }

    public void setShopHeader(String shopHeader) {
        this.shopHeader = shopHeader;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getShopLon() {
        return shopLon;
    }

    public void setShopLon(String shopLon) {
        this.shopLon = shopLon;
    }

    public String getShopLat() {
        return shopLat;
    }

    public void setShopLat(String shopLat) {
        this.shopLat = shopLat;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getGPSErrorRange() {
        return GPSErrorRange;
    }

    /**
     * The parameter gPSErrorRange differs from the field only in case, so the assignment needs no
     * "this."; because the first two letters are uppercase, bean tools keep the property name
     * GPSErrorRange.
     */
    public void setGPSErrorRange(String gPSErrorRange) {
        GPSErrorRange = gPSErrorRange;
    }

}
