package com.beldavo.task;

import android.content.Context;

import com.beldavo.app.core.BaseTask;
import com.beldavo.soap.FindServerDateSoap;

/**
 * Background call of FindServerDateSoap.findServerDate on the first parameter.
 * An exception is printed and gives a null result.
 */
public class FindServerDateTask extends BaseTask<Context, Void, Object> {

	@Override
	protected Object doInBackground(Context... params) {
		FindServerDateSoap soap = new FindServerDateSoap();
		try {
			return soap.findServerDate(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
