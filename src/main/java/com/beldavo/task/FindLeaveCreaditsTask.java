package com.beldavo.task;

import com.beldavo.app.core.BaseTask;
import com.beldavo.params.UserLeaveCreditsParamterTo;
import com.beldavo.soap.FindLeaveCreditsSoap;

/**
 * Background call of FindLeaveCreditsSoap.findLeaveCreadits on the first parameter.
 * An exception is printed and gives a null result.
 */
public class FindLeaveCreaditsTask extends BaseTask<UserLeaveCreditsParamterTo, Void, Object> {

	@Override
	protected Object doInBackground(UserLeaveCreditsParamterTo... params) {
		FindLeaveCreditsSoap soap = new FindLeaveCreditsSoap();
		try {
			return soap.findLeaveCreadits(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
