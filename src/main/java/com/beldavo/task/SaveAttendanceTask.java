/*
 * Saves attendance by passing the first AttendanceInfoParamTo to SaveAttendanceSoap and returning
 * the result.
 */
package com.beldavo.task;

import com.beldavo.app.core.BaseTask;
import com.beldavo.params.AttendanceInfoParamTo;
import com.beldavo.soap.SaveAttendanceSoap;

public class SaveAttendanceTask extends BaseTask<AttendanceInfoParamTo, Void, Object>{

	@Override
	protected Object doInBackground(AttendanceInfoParamTo... params) {
		SaveAttendanceSoap soap = new SaveAttendanceSoap();
		try {
			// Any exception is printed and reported as null, so null marks a failed save.
			return soap.saveAttendance(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

}
