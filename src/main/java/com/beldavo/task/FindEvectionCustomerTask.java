/*
 * Runs FindEvectionCustomerSoap with the first Context argument and returns its result, or null
 * when the call throws.
 */
package com.beldavo.task;

import android.content.Context;

import com.beldavo.app.core.BaseTask;
import com.beldavo.soap.FindEvectionCustomerSoap;

public class FindEvectionCustomerTask extends BaseTask<Context, Void, Object>{

	@Override
	protected Object doInBackground(Context... params) {
		FindEvectionCustomerSoap soap = new FindEvectionCustomerSoap();
		try {
			// An empty argument array throws inside the try, so it too yields null.
			return soap.FindEvectionCustomer(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

}
