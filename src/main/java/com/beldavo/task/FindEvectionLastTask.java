/*
 * Fetches the latest evection record by passing the first EvcectionLastParamTo to
 * FindEvectionLastSoap.findEvectionLast and returning the result.
 */
package com.beldavo.task;

import com.beldavo.app.core.BaseTask;
import com.beldavo.params.EvcectionLastParamTo;
import com.beldavo.soap.FindEvectionLastSoap;

public class FindEvectionLastTask extends BaseTask<EvcectionLastParamTo, Void, Object>{

	@Override
	protected Object doInBackground(EvcectionLastParamTo... params) {
		FindEvectionLastSoap soap = new FindEvectionLastSoap();
		try {
			// Any exception is printed and mapped to null, and arguments after the first are
			// ignored.
			return soap.findEvectionLast(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

}
