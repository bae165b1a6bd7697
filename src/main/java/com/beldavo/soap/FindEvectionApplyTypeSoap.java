/*
 * Fetches the GetBusinessTravelTypeList result. An argument-free request in a SOAP 1.1 envelope is
 * posted to the URL resolved from the Context, and the parsed response body is returned untyped.
 */
package com.beldavo.soap;

import android.content.Context;

import com.beldavo.utils.Urls;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class FindEvectionApplyTypeSoap {
	private static final String NAMESPACE = Urls.getNameSpace();

	private static final String METHODNAME = "GetBusinessTravelTypeList";

	private static final String SOAP_ACTION =Urls.getSoapAction(METHODNAME);

	public Object FindEvectionApplyType(Context context)
			throws IOException, XmlPullParserException {

		SoapObject soapObject = new SoapObject(NAMESPACE, METHODNAME);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapSerializationEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapObject);

		String URL = Urls.getServiceUrl(context);
		HttpTransportSE trans = new HttpTransportSE(URL);
		trans.debug = true;
		// This blocks on network I/O, so call it off the Android main thread; IOException and
		// XmlPullParserException reach the caller.
		trans.call(SOAP_ACTION, envelope);
		Object result = envelope.bodyIn;

		return result;

	}
}
