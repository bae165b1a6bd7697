/*
 * Describes one branch as eight strings with plain accessors and no logic; any field never set
 * reads back as null.
 */
package com.beldavo.to;

/**
 * One branch (SoapService.getShopInfoList).
 */
public class ShopTo {
	/**
	 * StoreId is only stored and returned; this class does not check that it is set or unique.
	 */
	private String StoreId;
	private String ShopName;
	private String ShopHeader;
	private String ShopAddress;
	/**
	 * ShopLon, ShopLat and GPSErroeRasnge are strings, so distance or range checks must parse them
	 * first, and a null or blank value makes that parse throw.
	 */
	private String ShopLon;
	private String ShopLat;
	private String GPSErroeRasnge;
	private String Reason;

	public String getStoreId() {
		return StoreId;
	}

	public void setStoreId(String storeId) {
		StoreId = storeId;
	}

	public String getShopName() {
		return ShopName;
	}

	public void setShopName(String shopName) {
		ShopName = shopName;
	}

	public String getShopHeader() {
		return ShopHeader;
	}

	public void setShopHeader(String shopHeader) {
		ShopHeader = shopHeader;
	}

	public String getShopAddress() {
		return ShopAddress;
	}

	public void setShopAddress(String shopAddress) {
		ShopAddress = shopAddress;
	}

	public String getShopLon() {
		return ShopLon;
	}

	public void setShopLon(String shopLon) {
		ShopLon = shopLon;
	}

	public String getShopLat() {
		return ShopLat;
	}

	public void setShopLat(String shopLat) {
		ShopLat = shopLat;
	}

	public String getGPSErroeRasnge() {
		return GPSErroeRasnge;
	}

	public void setGPSErroeRasnge(String gPSErroeRasnge) {
		GPSErroeRasnge = gPSErroeRasnge;
	}

	public String getReason() {
		return Reason;
	}

	public void setReason(String reason) {
		Reason = reason;
	}
}
