package com.beldavo.task;

import com.beldavo.app.core.BaseTask;
import com.beldavo.params.SIMSignParamTo;
import com.beldavo.soap.SaveAppealSIMSoap;

/**
 * Background call of SaveAppealSIMSoap.saveAppealSIM on the first parameter.
 * An exception is printed and gives a null result.
 */
public class SaveAppealSIMTask extends BaseTask<SIMSignParamTo, Void, Object> {

	@Override
	protected Object doInBackground(SIMSignParamTo... params) {
		SaveAppealSIMSoap soap = new SaveAppealSIMSoap();
		try {
			return soap.saveAppealSIM(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
