/*
 * Bundles a session id, the overtime text and an Android Context into one object; the setters
 * store and the getters return each value as given, unchecked.
 */
package com.beldavo.to;

import android.content.Context;

/**
 * Overtime form (JSON) for SaveOTApplySoap.
 */
public class OTApplySubmitTo {
	private String sessionId;
	private String overtimeInfo;
	private Context context;

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getOvertimeInfo() {
		return overtimeInfo;
	}

	public void setOvertimeInfo(String overtimeInfo) {
		this.overtimeInfo = overtimeInfo;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
