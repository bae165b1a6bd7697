package com.beldavo.task;

import com.beldavo.app.core.BaseTask;
import com.beldavo.params.AttDetailParamTo;
import com.beldavo.soap.FindAttSoap;

/**
 * Background call of FindAttSoap.findAtt on the first parameter.
 * An exception is printed and gives a null result.
 */
public class FindAttTask extends BaseTask<AttDetailParamTo, Void, Object> {

	@Override
	protected Object doInBackground(AttDetailParamTo... params) {
		FindAttSoap soap = new FindAttSoap();
		try {
			return soap.findAtt(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
