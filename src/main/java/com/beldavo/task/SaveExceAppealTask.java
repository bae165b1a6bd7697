package com.beldavo.task;

import com.beldavo.app.core.BaseTask;
import com.beldavo.params.ExceParamTo;
import com.beldavo.soap.SaveExceAppealSoap;

/**
 * Background call of SaveExceAppealSoap.saveExceAppeal on the first parameter.
 * An exception is printed and gives a null result.
 */
public class SaveExceAppealTask extends BaseTask<ExceParamTo, Void, Object> {

	@Override
	protected Object doInBackground(ExceParamTo... params) {
		SaveExceAppealSoap soap = new SaveExceAppealSoap();
		try {
			return soap.saveExceAppeal(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
