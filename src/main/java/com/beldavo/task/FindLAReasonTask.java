package com.beldavo.task;

import android.content.Context;

import com.beldavo.app.core.BaseTask;
import com.beldavo.soap.FindLAReasonSoap;

/**
 * Background call of FindLAReasonSoap.FindLAReason on the first parameter.
 * An exception is printed and gives a null result.
 */
public class FindLAReasonTask extends BaseTask<Context, Void, Object> {

	@Override
	protected Object doInBackground(Context... params) {
		FindLAReasonSoap soap = new FindLAReasonSoap();
		try {
			return soap.FindLAReason(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
