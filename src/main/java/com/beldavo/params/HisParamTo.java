/*
 * Carries the session id, form type and Context for a form history query; sessionid keeps that
 * lower-case spelling in its accessors.
 */
package com.beldavo.params;

import android.content.Context;

/**
 * Session id, form type and Context for GetHisFormSoap (form history).
 */
public class HisParamTo {
	private String sessionid;
	private String type;
	private Context context;

	public String getSessionid() {
		return sessionid;
	}

	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
