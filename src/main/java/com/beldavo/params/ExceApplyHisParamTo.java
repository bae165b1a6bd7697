/*
 * Carries a session id and a Context; the getters return whatever the setters stored, null by
 * default.
 */
package com.beldavo.params;

import android.content.Context;

/**
 * Session id and Context for FindExceApplyHisSoap.
 */
public class ExceApplyHisParamTo {
	private String sessionID;
	private Context context;

	public String getSessionID() {
		return sessionID;
	}

	public Context getContext() {
		return context;
	}

	public void setSessionID(String sessionID) {
		this.sessionID = sessionID;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
