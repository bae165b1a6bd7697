/*
 * Runs FindReasonSoap.FindAAReason with the first Context argument and returns its result.
 */
package com.beldavo.task;

import android.content.Context;

import com.beldavo.app.core.BaseTask;
import com.beldavo.soap.FindReasonSoap;

public class FindReasonTask extends BaseTask<Context, Void, Object> {
	
	@Override
	protected Object doInBackground(Context... params) {
		try {
			// Building the soap helper inside the try means a failing constructor also ends as
			// null.
			FindReasonSoap frs = new FindReasonSoap();
			return frs.FindAAReason(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
