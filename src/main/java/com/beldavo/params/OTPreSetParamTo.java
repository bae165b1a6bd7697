/*
 * Mutable holder of a session id, an overtime date as text and an Android Context, each with a
 * plain getter and setter. Nothing is validated, and unset fields read as null.
 */
package com.beldavo.params;

import android.content.Context;

/**
 * Overtime date for FindOTPreSetSoap and FindEmpOTTypeSoap.
 */
public class OTPreSetParamTo {
	private String sessionId;
	private String overTimeDate;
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

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
