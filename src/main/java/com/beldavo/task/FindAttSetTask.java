/*
 * Passes the first AttSetParamTo to FindAttSetSoap.findAttSet and returns its result unchanged.
 */
package com.beldavo.task;

import com.beldavo.app.core.BaseTask;
import com.beldavo.params.AttSetParamTo;
import com.beldavo.soap.FindAttSetSoap;

public class FindAttSetTask extends BaseTask<AttSetParamTo, Void, Object>{

	@Override
	protected Object doInBackground(AttSetParamTo... params) {
		FindAttSetSoap soap = new FindAttSetSoap();
		
		try {
			// Only params[0] is used, and any exception is printed and then reported as null.
			return soap.findAttSet(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
}
