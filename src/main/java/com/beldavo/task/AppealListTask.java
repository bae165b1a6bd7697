/*
 * Looks up an appeal list by passing the first parameter object to ApealListSoap.FindApeealList
 * and returning whatever it gives back.
 */
package com.beldavo.task;

import com.beldavo.app.core.BaseTask;
import com.beldavo.params.AppealListParamTo;
import com.beldavo.soap.ApealListSoap;

public class AppealListTask extends BaseTask<AppealListParamTo, Void, Object> {
	
	@Override
	protected Object doInBackground(AppealListParamTo... params) {
		
		ApealListSoap as = new ApealListSoap();
		
		try {
			// Only params[0] is read and any extra arguments are ignored; an empty array fails
			// inside the try and also yields null.
			return as.FindApeealList(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		
	}
}
