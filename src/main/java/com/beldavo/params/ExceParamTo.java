/*
 * Carries a session id, the exception form already serialised as a JSON string, and a Context; the
 * text is stored as given and is not built or checked here.
 */
package com.beldavo.params;

import android.content.Context;

/**
 * Exception form (JSON) for SaveExceAppealSoap.
 */
public class ExceParamTo {
	private String sessionId;
	private String exceptionInfo;
	private Context context;

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getExceptionInfo() {
		return exceptionInfo;
	}

	public void setExceptionInfo(String exceptionInfo) {
		this.exceptionInfo = exceptionInfo;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
