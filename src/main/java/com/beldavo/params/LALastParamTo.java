/*
 * Mutable holder for the values of one leave-duration request: a session id, leave id and mode, a
 * fixed-period flag, start and end dates and times, plus an Android Context. Every field except
 * the Context is a String, and each field has a plain getter and setter with no checks. Unset
 * fields read as null, and dates and times keep whatever text format the caller sets.
 */
package com.beldavo.params;

import android.content.Context;

/**
 * Leave period for FindLALastSoap (leave duration).
 */
public class LALastParamTo {
	private String sessionId;
	private String leaveId;
	private String leaveMode;
	/**
	 * The flag is kept as text rather than a boolean, and the values it takes are left to the
	 * caller.
	 */
	private String isFixedPeriod;
	private String startDate;
	private String endDate;
	private String startTime;
	private String endTime;
	private Context context;

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getLeaveId() {
		return leaveId;
	}

	public void setLeaveId(String leaveId) {
		this.leaveId = leaveId;
	}

	public String getLeaveMode() {
		return leaveMode;
	}

	public void setLeaveMode(String leaveMode) {
		this.leaveMode = leaveMode;
	}

	public String getIsFixedPeriod() {
		return isFixedPeriod;
	}

	public void setIsFixedPeriod(String isFixedPeriod) {
		this.isFixedPeriod = isFixedPeriod;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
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
