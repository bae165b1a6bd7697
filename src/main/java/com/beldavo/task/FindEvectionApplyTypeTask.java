/*
 * Runs FindEvectionApplyTypeSoap with the first Context argument and returns its result, or null
 * when it throws.
 */
package com.beldavo.task;

import android.content.Context;

import com.beldavo.app.core.BaseTask;
import com.beldavo.soap.FindEvectionApplyTypeSoap;

public class FindEvectionApplyTypeTask extends BaseTask<Context, Void, Object>{

	@Override
	protected Object doInBackground(Context... params) {
		FindEvectionApplyTypeSoap soap = new FindEvectionApplyTypeSoap();
		try {
			// The Context is the only input here, so the caller must pass at least one.
			return soap.FindEvectionApplyType(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}


}
