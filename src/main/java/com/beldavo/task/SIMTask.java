package com.beldavo.task;

import com.beldavo.app.core.BaseTask;
import com.beldavo.params.SIMParamTo;
import com.beldavo.soap.SIMSoap;

/**
 * Background call of SIMSoap.findSIMInfo on the first parameter.
 * An exception is printed and gives a null result.
 */
public class SIMTask extends BaseTask<SIMParamTo, Void, Object> {

	@Override
	protected Object doInBackground(SIMParamTo... params) {
		SIMSoap soap = new SIMSoap();
		try {
			return soap.findSIMInfo(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
