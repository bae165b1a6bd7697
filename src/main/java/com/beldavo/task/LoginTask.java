package com.beldavo.task;

import com.beldavo.app.core.BaseTask;
import com.beldavo.params.UserParamTo;
import com.beldavo.soap.LoginSoap;

/**
 * Background call of LoginSoap.login on the first parameter.
 * An exception is printed and gives a null result.
 */
public class LoginTask extends BaseTask<UserParamTo, Void, Object> {

	@Override
	protected Object doInBackground(UserParamTo... params) {
		LoginSoap soap = new LoginSoap();
		try {
			return soap.login(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
