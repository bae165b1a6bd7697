package com.beldavo.task;

import com.beldavo.app.core.BaseTask;
import com.beldavo.params.EmpOTHoursParamTo;
import com.beldavo.soap.FindEmpOTHoursSoap;

/**
 * Background call of FindEmpOTHoursSoap.FindEmpOTHours on the first parameter.
 * An exception is printed and gives a null result.
 */
public class EmpOTHoursTask extends BaseTask<EmpOTHoursParamTo, Void, Object> {

	@Override
	protected Object doInBackground(EmpOTHoursParamTo... params) {
		FindEmpOTHoursSoap soap = new FindEmpOTHoursSoap();
		try {
			return soap.FindEmpOTHours(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
