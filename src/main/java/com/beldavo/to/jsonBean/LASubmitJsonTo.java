/*
 * Bundles a session id, the leave text and an Android Context in one object; each setter stores
 * its value as given and each getter returns it unchecked.
 */
package com.beldavo.to.jsonBean;

import android.content.Context;

/**
 * Leave form (JSON) for LASubmitSoap.
 */
public class LASubmitJsonTo {
	private String sessionId;
	private String leaveInfo;
	private Context context;

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getLeaveInfo() {
		return leaveInfo;
	}

	public void setLeaveInfo(String leaveInfo) {
		this.leaveInfo = leaveInfo;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
