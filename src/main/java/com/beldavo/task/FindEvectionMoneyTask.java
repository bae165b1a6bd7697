/*
 * Runs FindEvectionMoneySoap with the first Context argument and returns its result as a plain
 * Object.
 */
package com.beldavo.task;

import android.content.Context;

import com.beldavo.app.core.BaseTask;
import com.beldavo.soap.FindEvectionMoneySoap;

public class FindEvectionMoneyTask extends BaseTask<Context, Void, Object>{

	@Override
	protected Object doInBackground(Context... params) {
		FindEvectionMoneySoap soap = new FindEvectionMoneySoap();
		try {
			// A missing argument or a failed call is printed and reported as null.
			return soap.FindEvectionMoney(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

}
