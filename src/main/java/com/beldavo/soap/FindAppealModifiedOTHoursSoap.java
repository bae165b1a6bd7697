/*
 * Makes one blocking SOAP 1.1 call to the GetEmployeeModifiedOTHours operation, sending the pri_Id
 * and modifiedMealId from the parameter object. It returns the raw response body for the caller to
 * parse. The namespace and action are fixed when the class loads, while the endpoint URL is looked
 * up on each call from the parameter's context.
 */
package com.beldavo.soap;

import com.beldavo.to.AppealOTModifiedOTHoursParamTo;
import com.beldavo.utils.Urls;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class FindAppealModifiedOTHoursSoap {
	private static final String NAMESPACE = Urls.getNameSpace();

	private static final String METHODNAME = "GetEmployeeModifiedOTHours";

	private static final String SOAP_ACTION = Urls.getSoapAction(METHODNAME);

	public Object findAppealModifiedOTHours(AppealOTModifiedOTHoursParamTo mParamTo)
			throws IOException, XmlPullParserException {
		SoapObject mySoapObject = new SoapObject(NAMESPACE, METHODNAME);
		mySoapObject.addProperty("pri_Id", mParamTo.getPri_Id());
		mySoapObject.addProperty("modifiedMealId", mParamTo.getModifiedMealId());
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		// With dotNet set, ksoap2 writes the parameters in the form ASP.NET web services expect.
		envelope.dotNet = true;
		envelope.setOutputSoapObject(mySoapObject);

		HttpTransportSE trans = new HttpTransportSE(Urls.getServiceUrl(mParamTo.getContext()));
		trans.debug = true;
		trans.call(SOAP_ACTION, envelope);

		// bodyIn is the decoded response object, or a SoapFault when the server answers with a
		// fault, so callers must check its type.
		Object object = envelope.bodyIn;

		return object;
	}
}
