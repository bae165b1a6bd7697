/*
 * Retrieves the GetCurrencyList result with an empty request, resolving the endpoint from the
 * Context and returning the reply body as an Object.
 */
package com.beldavo.soap;

import android.content.Context;

import com.beldavo.utils.Urls;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class FindEvectionMoneySoap {
	private static final String NAMESPACE = Urls.getNameSpace();

	private static final String METHODNAME = "GetCurrencyList";

	private static final String SOAP_ACTION = Urls.getSoapAction(METHODNAME);

	public Object FindEvectionMoney(Context context) throws IOException,
			XmlPullParserException {

		SoapObject soapObject = new SoapObject(NAMESPACE, METHODNAME);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapSerializationEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapObject);

		// The transport is built per call; debug keeps the raw request and response text on it,
		// reachable only within this method.
		HttpTransportSE trans = new HttpTransportSE(Urls.getServiceUrl(context));
		trans.debug = true;
		trans.call(SOAP_ACTION, envelope);
		// This may be a SoapFault rather than a SoapObject when the server returns a fault.
		Object result = envelope.bodyIn;

		return result;

	}
}
