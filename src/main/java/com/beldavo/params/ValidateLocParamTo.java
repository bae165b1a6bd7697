/*
 * Mutable holder for one location check: punch type, department id, punch date-time, uuid, major,
 * minor, longitude and latitude, all as Strings, plus an Android Context. Getters come first and
 * setters after, all plain with no checks, so unset values read as null.
 */
package com.beldavo.params;

import android.content.Context;

/**
 * Location check for ValidateLocSoap.
 */
public class ValidateLocParamTo {
	private String punchType;
	private String deptId;
	private String punchDateTime;
	/**
	 * uuid, major and minor are opaque strings here and are passed on exactly as set.
	 */
	private String uuid;
	private String major;
	private String minor;
	/**
	 * Coordinates stay as text and are never parsed here, so their number format and precision are
	 * whatever the caller sets.
	 */
	private String longitude;
	private String latitude;
	private Context context;

	public String getPunchType() {
		return punchType;
	}

	public String getDeptId() {
		return deptId;
	}

	public String getPunchDateTime() {
		return punchDateTime;
	}

	public String getUuid() {
		return uuid;
	}

	public String getMajor() {
		return major;
	}

	public String getMinor() {
		return minor;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public Context getContext() {
		return context;
	}

	public void setPunchType(String punchType) {
		this.punchType = punchType;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	public void setPunchDateTime(String punchDateTime) {
		this.punchDateTime = punchDateTime;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setMajor(String major) {
		this.major = major;
	}

	public void setMinor(String minor) {
		this.minor = minor;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
