/*
 * Fetches a single appeal through AppealSoap.FindApeeal, using the first parameter and returning
 * its result untouched.
 */
package com.beldavo.task;

import com.beldavo.app.core.BaseTask;
import com.beldavo.params.AppealParamTo;
import com.beldavo.soap.AppealSoap;

public class AppealTask extends BaseTask<AppealParamTo, Void, Object> {

	@Override
	protected Object doInBackground(AppealParamTo... params) {
		
		AppealSoap as = new AppealSoap();
		
		try {
			// Any exception, including a missing first argument, is printed and turned into null,
			// so callers must treat null as failure.
			return as.FindApeeal(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
