package com.beldavo.task;

import com.beldavo.app.core.BaseTask;
import com.beldavo.params.leaveTypeParamTo;
import com.beldavo.soap.FindLeaveTypeSoap;

/**
 * Background call of FindLeaveTypeSoap.findLeaveType on the first parameter.
 * An exception is printed and gives a null result.
 */
public class FindLeaveTypeTask extends BaseTask<leaveTypeParamTo, Void, Object> {

	@Override
	protected Object doInBackground(leaveTypeParamTo... params) {
		FindLeaveTypeSoap soap = new FindLeaveTypeSoap();
		try {
			return soap.findLeaveType(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
