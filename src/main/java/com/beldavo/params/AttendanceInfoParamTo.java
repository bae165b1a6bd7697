/*
 * Carries one punch record as five strings plus an Android Context, all set and read through plain
 * accessors. Coordinates and the punch time stay text, so nothing here parses them or checks their
 * range or format. Whoever reads them must parse them.
 */
package com.beldavo.params;

import android.content.Context;

/**
 * 用于生成考勤机考勤数据传递参数类
 *
 */
public class AttendanceInfoParamTo {
	/**
	 * Held by reference alongside the data; the class never copies or inspects it.
	 */
	private Context context;
	// 员工Id
	private String SessionID;
	// 打卡经度
	private String Longitude;
	// 打卡纬度
	private String Latitude;
	// 打卡地址
	private String UnitID;
	// 打卡时间
	private String Punchingdate;

	public String getSessionID() {
		return SessionID;
	}

	/**
	 * Setter parameters are lower camel case while the fields start upper case, so each setter
	 * assigns straight to its field without needing this.
	 */
	public void setSessionID(String sessionID) {
		SessionID = sessionID;
	}

	public String getPunchingdate() {
		return Punchingdate;
	}

	public void setPunchingdate(String punchingdate) {
		Punchingdate = punchingdate;
	}

	public String getLongitude() {
		return Longitude;
	}

	public void setLongitude(String longitude) {
		Longitude = longitude;
	}

	public String getLatitude() {
		return Latitude;
	}

	public void setLatitude(String latitude) {
		Latitude = latitude;
	}

	public String getUnitID() {
		return UnitID;
	}

	public void setUnitID(String unitID) {
		UnitID = unitID;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

}
