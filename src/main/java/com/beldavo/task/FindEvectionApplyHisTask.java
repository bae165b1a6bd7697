/*
 * Retrieves evection apply history by passing the first EvectionApplyHisParamTo to
 * FindEvectionApplyHisSoap and returning the result unchanged.
 */
package com.beldavo.task;

import com.beldavo.app.core.BaseTask;
import com.beldavo.params.EvectionApplyHisParamTo;
import com.beldavo.soap.FindEvectionApplyHisSoap;

public class FindEvectionApplyHisTask extends BaseTask<EvectionApplyHisParamTo, Void, Object>{

	@Override
	protected Object doInBackground(EvectionApplyHisParamTo... params) {
		FindEvectionApplyHisSoap soap = new FindEvectionApplyHisSoap();
		
		try {
			
			// Extra arguments are ignored, and any exception, including an empty argument array,
			// ends in a printed trace and null.
			return soap.FindEvectionApplyHis(params[0]);
			
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
}
