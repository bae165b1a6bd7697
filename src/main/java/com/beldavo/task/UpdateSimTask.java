package com.beldavo.task;

import com.beldavo.app.core.BaseTask;
import com.beldavo.to.PersonAPPInfo;
import com.beldavo.soap.UpdateSimSoap;

/**
 * Background call of UpdateSimSoap.updateSIM on the first parameter.
 * An exception is printed and gives a null result.
 */
public class UpdateSimTask extends BaseTask<PersonAPPInfo, Void, Object> {

	@Override
	protected Object doInBackground(PersonAPPInfo... params) {
		UpdateSimSoap soap = new UpdateSimSoap();
		try {
			return soap.updateSIM(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
