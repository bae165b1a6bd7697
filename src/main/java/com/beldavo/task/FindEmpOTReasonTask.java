package com.beldavo.task;

import android.content.Context;

import com.beldavo.app.core.BaseTask;
import com.beldavo.soap.FindEmpOTReasonSoap;

/**
 * Background call of FindEmpOTReasonSoap.FindEmpOTReason on the first parameter.
 * An exception is printed and gives a null result.
 */
public class FindEmpOTReasonTask extends BaseTask<Context, Void, Object> {

	@Override
	protected Object doInBackground(Context... params) {
		FindEmpOTReasonSoap soap = new FindEmpOTReasonSoap();
		try {
			return soap.FindEmpOTReason(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
