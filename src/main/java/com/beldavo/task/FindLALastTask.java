/*
 * Passes the first LALastParamTo to FindLALastSoap.findLALast and returns its result, or null on
 * failure.
 */
package com.beldavo.task;

import com.beldavo.app.core.BaseTask;
import com.beldavo.params.LALastParamTo;
import com.beldavo.soap.FindLALastSoap;

public class FindLALastTask extends BaseTask<LALastParamTo, Void, Object>{

	@Override
	protected Object doInBackground(LALastParamTo... params) {
		FindLALastSoap soap = new FindLALastSoap();
		try {
			// Catching Exception also turns an empty argument array into null.
			return soap.findLALast(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

}
