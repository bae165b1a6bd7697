/*
 * Fetches a user photo by passing the first UserPhotoParamTo to FindUserPhotoSoap and returning
 * its raw result.
 */
package com.beldavo.task;

import com.beldavo.app.core.BaseTask;
import com.beldavo.params.UserPhotoParamTo;
import com.beldavo.soap.FindUserPhotoSoap;

public class FindUserPhotoTask extends BaseTask<UserPhotoParamTo, Void, Object>{

	@Override
	protected Object doInBackground(UserPhotoParamTo... params) {
		FindUserPhotoSoap soap = new FindUserPhotoSoap();
		try {
			// Only the first argument is used, and any exception yields a printed trace and null.
			return soap.FindUserPhoto(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

}
