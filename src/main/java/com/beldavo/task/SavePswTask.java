package com.beldavo.task;

import com.beldavo.app.core.BaseTask;
import com.beldavo.params.PswParamTo;
import com.beldavo.soap.SavePswSoap;

/**
 * Background call of SavePswSoap.savePsw on the first parameter.
 * An exception is printed and gives a null result.
 */
public class SavePswTask extends BaseTask<PswParamTo, Void, Object> {

	@Override
	protected Object doInBackground(PswParamTo... params) {
		SavePswSoap soap = new SavePswSoap();
		try {
			return soap.savePsw(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
