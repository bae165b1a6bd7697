/*
 * Deprecated container for a store punch: store id, name and address, the punch coordinates, a
 * session id, a reason id and a GPS error range, all strings, plus an Android Context. The
 * class-level mark flags every use. Coordinates and the error range stay text, and this class
 * computes no distance.
 */
package com.beldavo.params;

import android.content.Context;

@Deprecated
public class ShopInfoParamTo {
	/**
	 * 店铺的ID
	 */
	private String StoreID;
	/**
	 * 打卡经度
	 */
	private String longitude;
	/**
	 * 打卡纬度
	 */
	private String latitude;
	/**
	 * Session
	 */
	private String sessionID;
	/**
	 * 店铺名称
	 */
	private String storeName;
	/**
	 * 店铺地址
	 */
	private String StoreAddress;
	/**
	 * 打卡原因ID
	 */
	private String ReasonID;
	/**
	 * 当前经纬度与实际地址经纬度的误差范围
	 */
	private String GpsErrorRange;
	/**
	 * Held by reference and only returned by getContext.
	 */
	private Context context;
	
	public String getSessionID() {
		return sessionID;
	}
	public void setSessionID(String sessionID) {
		this.sessionID = sessionID;
	}
	public String getStoreName() {
		return storeName;
	}
	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}
	public String getLongitude() {
		return longitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public String getLatitude() {
		return latitude;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public String getStoreID() {
		return StoreID;
	}
	public void setStoreID(String storeID) {
		StoreID = storeID;
	}
	public String getReasonID() {
		return ReasonID;
	}
	public void setReasonID(String reasonID) {
		ReasonID = reasonID;
	}
	public String getGpsErrorRange() {
		return GpsErrorRange;
	}
	public void setGpsErrorRange(String gpsErrorRange) {
		// Stored as a string with no unit or range check, so a value such as "100" stays text
		// until someone parses it.
		GpsErrorRange = gpsErrorRange;
	}
	public String getStoreAddress() {
		return StoreAddress;
	}
	public void setStoreAddress(String storeAddress) {
		StoreAddress = storeAddress;
	}
	public Context getContext() {
		return context;
	}
	public void setContext(Context context) {
		this.context = context;
	}
	
}
