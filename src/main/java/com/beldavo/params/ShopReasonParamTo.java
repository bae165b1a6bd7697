/*
 * Pairs a SessionId string with an Android Context; each setter stores its argument as given and
 * each getter returns it.
 */
package com.beldavo.params;

import android.content.Context;

public class ShopReasonParamTo {
	private String SessionId;
	private Context context;
	
	public String getSessionId() {
		return SessionId;
	}
	public void setSessionId(String sessionId) {
		SessionId = sessionId;
	}
	public Context getContext() {
		return context;
	}
	public void setContext(Context context) {
		this.context = context;
	}
	
}
