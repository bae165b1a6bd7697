/*
 * Passes the first AttInfoParamTo to FindAttInfoSoap.findAttInfo and returns the result as a plain
 * Object.
 */
package com.beldavo.task;

import com.beldavo.app.core.BaseTask;
import com.beldavo.params.AttInfoParamTo;
import com.beldavo.soap.FindAttInfoSoap;

public class FindAttInfoTask extends BaseTask<AttInfoParamTo, Void, Object>{

	@Override
	protected Object doInBackground(AttInfoParamTo... params) {
		FindAttInfoSoap soap = new FindAttInfoSoap();
		
		try {
			// Failure of any kind becomes null after its stack trace is printed.
			return soap.findAttInfo(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

}
