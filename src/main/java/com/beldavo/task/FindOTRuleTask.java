package com.beldavo.task;

import com.beldavo.app.core.BaseTask;
import com.beldavo.params.OTMealParamTo;
import com.beldavo.soap.OTMealSoap;

/**
 * Background call of OTMealSoap.findOTMeal on the first parameter.
 * An exception is printed and gives a null result.
 */
public class FindOTRuleTask extends BaseTask<OTMealParamTo, Void, Object> {

	@Override
	protected Object doInBackground(OTMealParamTo... params) {
		OTMealSoap soap = new OTMealSoap();
		try {
			return soap.findOTMeal(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
