package com.beldavo.task;

import com.beldavo.app.core.BaseTask;
import com.beldavo.params.ShopInfoParamTo;
import com.beldavo.soap.SaveShopSoap;

/**
 * Background call of SaveShopSoap.saveShop on the first parameter.
 * An exception is printed and gives a null result.
 */
public class SaveShopTask extends BaseTask<ShopInfoParamTo, Void, Object> {

	@Override
	protected Object doInBackground(ShopInfoParamTo... params) {
		SaveShopSoap soap = new SaveShopSoap();
		try {
			return soap.saveShop(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
