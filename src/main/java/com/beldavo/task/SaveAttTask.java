/*
 * Saves attendance data by passing the first AttParamTo to SaveAttSoap.saveAtt and returning its
 * result.
 */
package com.beldavo.task;

import android.util.Log;

import com.beldavo.app.core.BaseTask;
import com.beldavo.params.AttParamTo;
import com.beldavo.soap.SaveAttSoap;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class SaveAttTask extends BaseTask<AttParamTo, Void, Object>{

	@Override
	protected Object doInBackground(AttParamTo... params) {
		
		SaveAttSoap soap = new SaveAttSoap();
		
		try {
			// Only IOException and XmlPullParserException are caught and logged under the tag
			// "error"; runtime exceptions, such as an empty argument array, propagate to the
			// caller.
			return soap.saveAtt(params[0]);
		} catch (IOException e) {
			Log.e("error", e.toString());
		} catch (XmlPullParserException e) {
			Log.e("error", e.toString());
		}
		
		// Reached only after one of the two caught exceptions, so null here means a logged I/O or
		// parse failure.
		return null;
	}
}
