/*
 * Passes the first OTPreSetParamTo to FindOTPreSetSoap.FindOTPreSet and returns its result
 * unchanged.
 */
package com.beldavo.task;

import com.beldavo.app.core.BaseTask;
import com.beldavo.params.OTPreSetParamTo;
import com.beldavo.soap.FindOTPreSetSoap;

public class FindOTPreSetTask extends BaseTask<OTPreSetParamTo, Void, Object>{

	@Override
	protected Object doInBackground(OTPreSetParamTo... params) {
		
		FindOTPreSetSoap soap = new FindOTPreSetSoap();
		try {
			// Any exception is printed and becomes null, so callers must check for null.
			return soap.FindOTPreSet(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
