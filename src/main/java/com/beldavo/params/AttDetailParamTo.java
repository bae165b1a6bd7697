/*
 * Carries one process id and a Context; both stay null until their setters are called.
 */
package com.beldavo.params;

import android.content.Context;

/**
 * Attachment id and Context for FindAttSoap.
 */
public class AttDetailParamTo {
	private String processId;
	private Context context;

	public String getProcessId() {
		return processId;
	}

	public void setProcessId(String processId) {
		this.processId = processId;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
