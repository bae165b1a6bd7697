/*
 * Holds only a Context, returned as stored by getContext.
 */
package com.beldavo.params;

import android.content.Context;

/**
 * Context for FindFunctionModuleSoap.
 */
public class FunctionModuleParamTo {
	private Context context;

	public Context getContext() {
		return context;
	}
}
