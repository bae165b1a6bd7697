package com.beldavo.task;

import com.beldavo.app.core.BaseTask;
import com.beldavo.params.ShopParamTo;
import com.beldavo.soap.FindShopSoap;

/**
 * Background call of FindShopSoap.findShop on the first parameter.
 * An exception is printed and gives a null result.
 */
public class FindShopTask extends BaseTask<ShopParamTo, Void, Object> {

	@Override
	protected Object doInBackground(ShopParamTo... params) {
		FindShopSoap soap = new FindShopSoap();
		try {
			return soap.findShop(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
