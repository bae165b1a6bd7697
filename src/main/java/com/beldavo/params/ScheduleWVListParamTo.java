/*
 * Mutable holder of a session id, a start date and an end date as Strings, and an Android Context.
 * Nothing checks that the start date comes before the end date or that either is set, and unset
 * fields read as null.
 */
package com.beldavo.params;

import android.content.Context;

/**
 * Date range for ScheduleWVListSoap (schedule).
 */
public class ScheduleWVListParamTo {
	private String sessionId;
	private String startDate;
	private String endDate;
	private Context context;

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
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

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
