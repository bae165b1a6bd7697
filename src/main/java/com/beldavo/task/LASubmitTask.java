package com.beldavo.task;

import com.beldavo.app.core.BaseTask;
import com.beldavo.to.jsonBean.LASubmitJsonTo;
import com.beldavo.soap.LASubmitSoap;

/**
 * Background call of LASubmitSoap.LASubmit on the first parameter.
 * An exception is printed and gives a null result.
 */
public class LASubmitTask extends BaseTask<LASubmitJsonTo, Void, Object> {

	@Override
	protected Object doInBackground(LASubmitJsonTo... params) {
		LASubmitSoap soap = new LASubmitSoap();
		try {
			return soap.LASubmit(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
