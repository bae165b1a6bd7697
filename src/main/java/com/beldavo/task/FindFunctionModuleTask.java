/*
 * Fetches function-module data by passing the first FunctionModuleParamTo to
 * FindFunctionModuleSoap and returning its result unchanged.
 */
package com.beldavo.task;

import com.beldavo.app.core.BaseTask;
import com.beldavo.params.FunctionModuleParamTo;
import com.beldavo.soap.FindFunctionModuleSoap;

public class FindFunctionModuleTask extends BaseTask<FunctionModuleParamTo, Void, Object>{

	@Override
	protected Object doInBackground(FunctionModuleParamTo... params) {
		FindFunctionModuleSoap soap = new FindFunctionModuleSoap();
		try {
			// Only params[0] is read; any exception prints its trace and the task returns null.
			return soap.findFunctionModule(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

}
