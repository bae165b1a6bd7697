package com.beldavo.params;

import android.content.Context;

/**
 * Session id and Context for FindLeaveApplyHisSoap.
 */
public class LeaveApplyHisParamTo {
	private String sessionID;
	private Context context;

	public String getSessionID() {
		return sessionID;
	}

	public Context getContext() {
		return context;
	}
}
