/*
 * Fetches evection detail for an appeal by handing the first AppealEvectionDetailParamTo to
 * FindAppealEvectionDetailSoap and returning its raw result.
 */
package com.beldavo.task;

import com.beldavo.app.core.BaseTask;
import com.beldavo.params.AppealEvectionDetailParamTo;
import com.beldavo.soap.FindAppealEvectionDetailSoap;

public class FindAppealEvectionDetailTask extends BaseTask<AppealEvectionDetailParamTo, Void, Object> {

	@Override
	protected Object doInBackground(AppealEvectionDetailParamTo... params) {
		
		// A new soap helper is built on every run, so nothing is shared between task instances.
		FindAppealEvectionDetailSoap soap = new FindAppealEvectionDetailSoap();
		try {
			// On any exception the stack trace is printed and null is returned.
			return soap.findAppealEvectionDetail(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
