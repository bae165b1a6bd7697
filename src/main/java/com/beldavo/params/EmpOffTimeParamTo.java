package com.beldavo.params;

import android.content.Context;

/**
 * Work date, session id and Context for FindEmpOffTimeSoap (shift of one day).
 */
public class EmpOffTimeParamTo {
	private String sessionId;
	private String date;
	private Context context;

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
