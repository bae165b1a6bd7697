/*
 * Submits an evection application by passing the first EvectionTo to SubmitEvectionApplySoap and
 * returning its result.
 */
package com.beldavo.task;

import com.beldavo.app.core.BaseTask;
import com.beldavo.soap.SubmitEvectionApplySoap;
import com.beldavo.to.EvectionTo;

public class SubmitEvectionApplyTask extends BaseTask<EvectionTo, Void, Object> {

	@Override
	protected Object doInBackground(EvectionTo... params) {
		SubmitEvectionApplySoap soap = new SubmitEvectionApplySoap();
		try {
			// Extra arguments are ignored; any exception is printed and null is returned.
			return soap.SubmitEvectionApply(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
