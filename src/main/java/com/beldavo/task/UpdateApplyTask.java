package com.beldavo.task;

import com.beldavo.app.core.BaseTask;
import com.beldavo.params.CancleApplyParamTo;
import com.beldavo.soap.UpdateApplySoap;

/**
 * Background call of UpdateApplySoap.updateApply on the first parameter.
 * An exception is printed and gives a null result.
 */
public class UpdateApplyTask extends BaseTask<CancleApplyParamTo, Void, Object> {

	@Override
	protected Object doInBackground(CancleApplyParamTo... params) {
		UpdateApplySoap soap = new UpdateApplySoap();
		try {
			return soap.updateApply(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
