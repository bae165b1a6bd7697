package com.beldavo.params;

import android.content.Context;

/**
 * Session id and Context for FindScheduleWorkTimeSoap (work dates to remind).
 */
public class ScheduleWorkTimeParamTo {
	private String sessionID;
	private Context context;

	public String getSessionID() {
		return sessionID;
	}

	public void setSessionID(String sessionID) {
		this.sessionID = sessionID;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
