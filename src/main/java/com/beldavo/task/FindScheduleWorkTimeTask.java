package com.beldavo.task;

import com.beldavo.app.core.BaseTask;
import com.beldavo.params.ScheduleWorkTimeParamTo;
import com.beldavo.soap.FindScheduleWorkTimeSoap;

/**
 * Background call of FindScheduleWorkTimeSoap.findScheduleWorkTime on the first parameter.
 * An exception is printed and gives a null result.
 */
public class FindScheduleWorkTimeTask extends BaseTask<ScheduleWorkTimeParamTo, Void, Object> {

	@Override
	protected Object doInBackground(ScheduleWorkTimeParamTo... params) {
		FindScheduleWorkTimeSoap soap = new FindScheduleWorkTimeSoap();
		try {
			return soap.findScheduleWorkTime(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
