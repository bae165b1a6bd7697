package com.beldavo.task;

import com.beldavo.app.core.BaseTask;
import com.beldavo.params.ShopReasonParamTo;
import com.beldavo.soap.FindShopReasonSoap;

/**
 * Background call of FindShopReasonSoap.findShopReason on the first parameter.
 * An exception is printed and gives a null result.
 */
public class FindShopReasonTask extends BaseTask<ShopReasonParamTo, Void, Object> {

	@Override
	protected Object doInBackground(ShopReasonParamTo... params) {
		FindShopReasonSoap soap = new FindShopReasonSoap();
		try {
			return soap.findShopReason(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
