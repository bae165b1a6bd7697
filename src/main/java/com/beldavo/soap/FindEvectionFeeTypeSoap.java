/*
 * Requests the GetCostCategoryList data with no parameters and returns the response body the
 * envelope parsed. Each call builds a fresh request, envelope and transport, so calls keep no
 * state between them beyond the static constants.
 */
package com.beldavo.soap;

import android.content.Context;

import com.beldavo.utils.Urls;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class FindEvectionFeeTypeSoap {
	private static final String NAMESPACE = Urls.getNameSpace();

	private static final String METHODNAME = "GetCostCategoryList";

	private static final String SOAP_ACTION = Urls.getSoapAction(METHODNAME);

	public Object FindEvectionFeeType(Context context) throws IOException,
			XmlPullParserException {

		SoapObject soapObject = new SoapObject(NAMESPACE, METHODNAME);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapSerializationEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapObject);

		String URL = Urls.getServiceUrl(context);
		HttpTransportSE trans = new HttpTransportSE(URL);
		trans.debug = true;
		// The SOAP action from Urls.getSoapAction(METHODNAME) is sent as the HTTP SOAPAction
		// header, which SOAP 1.1 servers use to pick the operation.
		trans.call(SOAP_ACTION, envelope);
		Object result = envelope.bodyIn;

		return result;

	}
}
