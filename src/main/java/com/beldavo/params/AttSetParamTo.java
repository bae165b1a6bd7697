/*
 * Carries a session id, a process type and a Context as plain properties, each null until set.
 */
package com.beldavo.params;

import android.content.Context;

/**
 * Process type and Context for FindAttSetSoap (attachments a form needs).
 */
public class AttSetParamTo {
	private String sessionID;
	private String type;
	private Context context;

	public void setSessionID(String sessionID) {
		this.sessionID = sessionID;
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
