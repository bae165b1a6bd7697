package com.beldavo.task;

import com.beldavo.app.core.BaseTask;
import com.beldavo.params.EmpOffTimeParamTo;
import com.beldavo.soap.FindEmpOffTimeSoap;

/**
 * Background call of FindEmpOffTimeSoap.findEmpOffTime on the first parameter.
 * An exception is printed and gives a null result.
 */
public class FindEmpOffTimeTask extends BaseTask<EmpOffTimeParamTo, Void, Object> {

	@Override
	protected Object doInBackground(EmpOffTimeParamTo... params) {
		FindEmpOffTimeSoap soap = new FindEmpOffTimeSoap();
		try {
			return soap.findEmpOffTime(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
