// Stand-in for the Baidu location SDK's BDLocation (not served by any registry): a position
// reported by LocationClient; Double.MIN_VALUE coordinates when none could be had.
package com.baidu.location;

public class BDLocation {
	private final double longitude;
	private final double latitude;
	private final String addrStr;

	BDLocation(double longitude, double latitude, String addrStr) {
		this.longitude = longitude;
		this.latitude = latitude;
		this.addrStr = addrStr;
	}

	public double getLongitude() {
		return longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public String getAddrStr() {
		return addrStr;
	}
}
