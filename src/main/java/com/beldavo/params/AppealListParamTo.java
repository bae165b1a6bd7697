package com.beldavo.params;

import android.content.Context;

/**
 * Session id, form type and Context for ApealListSoap (forms waiting for the director).
 */
public class AppealListParamTo {
	private String sessionId;
	private String formType;
	private Context context;

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getFormType() {
		return formType;
	}

	public void setFormType(String formType) {
		this.formType = formType;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
