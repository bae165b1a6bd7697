/*
 * Bundles the inputs for signing one form: session id, sign type, work item id and the Context the
 * call runs with. Callers fill it with setters; nothing is validated, so each field stays null
 * until it is set.
 */
package com.beldavo.params;

import android.content.Context;

/**
 * Sign type (A/R), work item and Context for AppealSoap (sign one form).
 */
public class AppealParamTo {
	private String sessionId;
	private String signType;
	private String workItemId;
	private Context context;

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getSignType() {
		return signType;
	}

	public void setSignType(String signType) {
		this.signType = signType;
	}

	public String getWorkItemId() {
		return workItemId;
	}

	public void setWorkItemId(String workItemId) {
		this.workItemId = workItemId;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
