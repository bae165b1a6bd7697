/*
 * Requests GetEmployeeExceptionList for one session. The session ID from a LateInParamTo is sent
 * as the single request property, and the raw response body is returned.
 */
package com.beldavo.soap;

import com.beldavo.params.LateInParamTo;
import com.beldavo.utils.Urls;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class FindExceListSoap {
	private static final String NAMESPACE = Urls.getNameSpace();

	private static final String METHODNAME = "GetEmployeeExceptionList";

	private static final String SOAP_ACTION = Urls.getSoapAction(METHODNAME);

	public Object findExceList(LateInParamTo paramTo) throws IOException,
			XmlPullParserException {

		SoapObject soapObject = new SoapObject(NAMESPACE, METHODNAME);

		// The getter is getSessionID but the element is written as sessionId; only the element
		// name reaches the server.
		soapObject.addProperty("sessionId", paramTo.getSessionID());

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapSerializationEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapObject);

		HttpTransportSE trans = new HttpTransportSE(Urls.getServiceUrl(paramTo.getContext()));
		trans.debug = true;
		// This runs synchronously over the network; failures propagate as IOException or
		// XmlPullParserException.
		trans.call(SOAP_ACTION, envelope);
		Object result = envelope.bodyIn;

		return result;
	}
}
