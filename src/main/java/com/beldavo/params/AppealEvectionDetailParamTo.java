/*
 * Pairs a priId string with an Android Context; each setter stores its argument as given and each
 * getter returns it.
 */
package com.beldavo.params;

import android.content.Context;

public class AppealEvectionDetailParamTo {
	
	private String priId;
	private Context context;
	
	public String getPriId() {
		return priId;
	}
	public void setPriId(String priId) {
		this.priId = priId;
	}
	
	public Context getContext() {
		return context;
	}
	public void setContext(Context context) {
		this.context = context;
	}

}
