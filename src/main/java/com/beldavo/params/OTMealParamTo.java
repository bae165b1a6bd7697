/*
 * Mutable holder for one overtime request: session id, overtime date, overtime type, and start and
 * end times as Strings, plus an Android Context. Each field has a plain getter and setter with no
 * checks, so unset values read as null and text formats are whatever the caller supplies.
 */
package com.beldavo.params;

import android.content.Context;

/**
 * Overtime date, type and times for OTMealSoap (overtime rule).
 */
public class OTMealParamTo {
	private String sessionId;
	/**
	 * overTimeDate and overtimeType are capitalized differently, and each accessor name follows
	 * its own field.
	 */
	private String overTimeDate;
	private String overtimeType;
	private String startTime;
	private String endTime;
	private Context context;

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getOverTimeDate() {
		return overTimeDate;
	}

	public void setOverTimeDate(String overTimeDate) {
		this.overTimeDate = overTimeDate;
	}

	public String getOvertimeType() {
		return overtimeType;
	}

	public void setOvertimeType(String overtimeType) {
		this.overtimeType = overtimeType;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
