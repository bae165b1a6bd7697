/*
 * Uploads a user photo by passing the first SaveUserPhotoParamTo to SaveUserPhotoSoap and
 * returning its result.
 */
package com.beldavo.task;

import com.beldavo.app.core.BaseTask;
import com.beldavo.params.SaveUserPhotoParamTo;
import com.beldavo.soap.SaveUserPhotoSoap;

public class SaveUserPhotoTask extends BaseTask<SaveUserPhotoParamTo, Void, Object>{

	@Override
	protected Object doInBackground(SaveUserPhotoParamTo... params) {
		SaveUserPhotoSoap soap = new SaveUserPhotoSoap();
		try {
			// Any failure, including a missing argument, prints a trace and returns null.
			return soap.SaveUserPhoto(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

}
