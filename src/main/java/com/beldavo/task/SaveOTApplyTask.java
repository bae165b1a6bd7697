package com.beldavo.task;

import com.beldavo.app.core.BaseTask;
import com.beldavo.to.OTApplySubmitTo;
import com.beldavo.soap.SaveOTApplySoap;

/**
 * Background call of SaveOTApplySoap.saveOTApply on the first parameter.
 * An exception is printed and gives a null result.
 */
public class SaveOTApplyTask extends BaseTask<OTApplySubmitTo, Void, Object> {

	@Override
	protected Object doInBackground(OTApplySubmitTo... params) {
		SaveOTApplySoap soap = new SaveOTApplySoap();
		try {
			return soap.saveOTApply(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
