package com.beldavo.task;

import com.beldavo.app.core.BaseTask;
import com.beldavo.params.HisParamTo;
import com.beldavo.soap.GetHisFormSoap;

/**
 * Background call of GetHisFormSoap.findHisForm on the first parameter.
 * An exception is printed and gives a null result.
 */
public class GetHisFormTask extends BaseTask<HisParamTo, Void, Object> {

	@Override
	protected Object doInBackground(HisParamTo... params) {
		GetHisFormSoap soap = new GetHisFormSoap();
		try {
			return soap.findHisForm(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
