/*
 * Plain holder of a person id and an Android Context with unchecked getters and setters. Unset
 * fields read as null.
 */
package com.beldavo.params;

import android.content.Context;

/**
 * Person id and Context for FindUserPhotoSoap.
 */
public class UserPhotoParamTo {
	private String personId;
	private Context context;

	public String getPersonId() {
		return personId;
	}

	public void setPersonId(String personId) {
		this.personId = personId;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
