/*
 * Mutable holder of a session id, a start date and an end date as Strings, and an Android Context.
 * No check ties the two dates together or requires them to be set, and unset fields read as null.
 */
package com.beldavo.params;

import android.content.Context;

/**
 * Date range for FindWorkSummarySoap (working hours summary).
 */
public class WorkSummaryParamTo {
	private String sessionID;
	private String startDate;
	private String endDate;
	private Context context;

	public String getSessionID() {
		return sessionID;
	}

	public void setSessionID(String sessionID) {
		this.sessionID = sessionID;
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
