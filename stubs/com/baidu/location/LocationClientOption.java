// Stand-in for the Baidu location SDK's options (not served by any registry). LocationClient
// reads the GPS switch, the scan span and whether an address is wanted; the other settings
// belong to the Baidu service and have no effect here.
package com.baidu.location;

public class LocationClientOption {
	public static final int GpsFirst = 1;

	public enum LocationMode {
		Hight_Accuracy
	}

	boolean openGps;
	int scanSpan;
	boolean needAddress;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	public void setCoorType(String coorType) {
	}

	public void setPriority(int priority) {
	}

	public void setProdName(String prodName) {
	}

	public void setLocationMode(LocationMode mode) {
	}

	public void setLocationNotify(boolean notify) {
	}

	public void setIgnoreKillProcess(boolean ignore) {
	}
}
