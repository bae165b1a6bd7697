package com.beldavo.params;

import android.content.Context;

/**
 * Location check for ValidateLocSoap.
 */
public class ValidateLocParamTo {
	private String punchType;
	private String deptId;
	private String punchDateTime;
	private String uuid;
	private String major;
	private String minor;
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
}
