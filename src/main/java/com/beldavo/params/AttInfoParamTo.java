/*
 * Bundles an Android Context with a process instance identifier string. Setters store arguments as
 * given, so null or empty values reach readers unchanged.
 */
package com.beldavo.params;

import android.content.Context;

public class AttInfoParamTo {
	private Context context;
	//流程实例ID
	private String processinstanceid;

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public String getProcessinstanceid() {
		return processinstanceid;
	}

	public void setProcessinstanceid(String processinstanceid) {
		this.processinstanceid = processinstanceid;
	}
	
	
}
