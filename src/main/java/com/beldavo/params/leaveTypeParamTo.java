package com.beldavo.params;

import android.content.Context;

/**
 * Session id and Context for FindLeaveTypeSoap (leave types the employee may apply for).
 */
public class leaveTypeParamTo {
	private String sessionId;
	private Context context;

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
