package com.beldavo.task;

import com.beldavo.app.core.BaseTask;
import com.beldavo.params.WorkSummaryParamTo;
import com.beldavo.soap.FindWorkSummarySoap;

/**
 * Background call of FindWorkSummarySoap.findWorkSummary on the first parameter.
 * An exception is printed and gives a null result.
 */
public class FindWorkSummaryTask extends BaseTask<WorkSummaryParamTo, Void, Object> {

	@Override
	protected Object doInBackground(WorkSummaryParamTo... params) {
		FindWorkSummarySoap soap = new FindWorkSummarySoap();
		try {
			return soap.findWorkSummary(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
