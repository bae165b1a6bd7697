/*
 * Carries a photo as a Base64 string together with a person id and an Android Context. The string
 * is stored as given, with no decoding, size limit or format check.
 */
package com.beldavo.params;

import android.content.Context;

public class SaveUserPhotoParamTo {
	private Context context;
	
	private String base64Str;
	
	private String personId;

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public String getBase64Str() {
		return base64Str;
	}

	public void setBase64Str(String base64Str) {
		this.base64Str = base64Str;
	}

	public String getPersonId() {
		return personId;
	}

	public void setPersonId(String personId) {
		this.personId = personId;
	}
	
	

}
