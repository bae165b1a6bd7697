/*
 * Runs ScheduleWVListSoap with the first parameter in doInBackground and yields the response body,
 * or null when the call throws.
 */
package com.beldavo.task;

import com.beldavo.app.core.BaseTask;
import com.beldavo.params.ScheduleWVListParamTo;
import com.beldavo.soap.ScheduleWVListSoap;

public class ScheduleWVListTask extends BaseTask<ScheduleWVListParamTo, Void, Object> {

	@Override
	protected Object doInBackground(ScheduleWVListParamTo... params) {
		ScheduleWVListSoap paySlipListSoap = new ScheduleWVListSoap();
		Object o;
		try {
			// Any exception, including one from an empty params array, is caught here and turns
			// the result into null.
			o = paySlipListSoap.FindScheduleWVList(params[0]);
		} catch (Exception e) {
			o = null;
			e.printStackTrace();
		}
		return o;
	}

}
