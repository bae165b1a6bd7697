/*
 * Fetches GetEmployeeExceptionReasonList with an empty request, resolving the endpoint from the
 * Context, and returns the parsed response body.
 */
package com.beldavo.soap;

import android.content.Context;

import com.beldavo.utils.Urls;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class FindReasonSoap {
	private static final String NAMESPACE = Urls.getNameSpace();

	private static final String METHODNAME = "GetEmployeeExceptionReasonList";

	private static final String SOAP_ACTION = Urls.getSoapAction(METHODNAME);

	/**
	 * The Java method name differs from the remote operation; only METHODNAME and SOAP_ACTION
	 * decide which operation runs.
	 */
	public Object FindAAReason(Context context) throws IOException,
			XmlPullParserException {

		SoapObject soapObject = new SoapObject(NAMESPACE, METHODNAME);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapSerializationEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapObject);

		HttpTransportSE trans = new HttpTransportSE(Urls.getServiceUrl(context));
		trans.debug = true;
		trans.call(SOAP_ACTION, envelope);
		// This holds a SoapObject on success or a SoapFault if the server faults, so callers must
		// check before casting.
		Object result = envelope.bodyIn;

		return result;

	}
}
