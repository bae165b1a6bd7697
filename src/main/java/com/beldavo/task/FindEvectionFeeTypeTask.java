/*
 * Runs FindEvectionFeeTypeSoap with the first Context argument and returns its result, or null if
 * anything throws.
 */
package com.beldavo.task;

import android.content.Context;

import com.beldavo.app.core.BaseTask;
import com.beldavo.soap.FindEvectionFeeTypeSoap;

public class FindEvectionFeeTypeTask extends BaseTask<Context, Void, Object>{

	@Override
	protected Object doInBackground(Context... params) {
		FindEvectionFeeTypeSoap soap = new FindEvectionFeeTypeSoap();
		try {
			// Callers cannot tell a failed call from a null answer, because both come back as
			// null.
			return soap.FindEvectionFeeType(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

}
