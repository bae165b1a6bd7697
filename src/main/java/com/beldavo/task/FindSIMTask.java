package com.beldavo.task;

import com.beldavo.app.core.BaseTask;
import com.beldavo.params.PswParamTo;
import com.beldavo.soap.FindSIMSoap;

/**
 * Background call of FindSIMSoap.findSIM on the first parameter.
 * An exception is printed and gives a null result.
 */
public class FindSIMTask extends BaseTask<PswParamTo, Void, Object> {

	@Override
	protected Object doInBackground(PswParamTo... params) {
		FindSIMSoap soap = new FindSIMSoap();
		try {
			return soap.findSIM(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
