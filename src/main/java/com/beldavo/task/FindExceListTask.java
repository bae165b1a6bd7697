package com.beldavo.task;

import com.beldavo.app.core.BaseTask;
import com.beldavo.params.LateInParamTo;
import com.beldavo.soap.FindExceListSoap;

/**
 * Background call of FindExceListSoap.findExceList on the first parameter.
 * An exception is printed and gives a null result.
 */
public class FindExceListTask extends BaseTask<LateInParamTo, Void, Object> {

	@Override
	protected Object doInBackground(LateInParamTo... params) {
		FindExceListSoap soap = new FindExceListSoap();
		try {
			return soap.findExceList(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
