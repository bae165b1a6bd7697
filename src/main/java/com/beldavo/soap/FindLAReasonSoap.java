/*
 * Fetches GetEmployeeLeaveReasonList with an empty request and returns the response body as parsed
 * by the envelope, leaving interpretation to the caller.
 */
package com.beldavo.soap;

import android.content.Context;

import com.beldavo.utils.Urls;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class FindLAReasonSoap {
	private static final String NAMESPACE = Urls.getNameSpace();

	private static final String METHODNAME = "GetEmployeeLeaveReasonList";

	private static final String SOAP_ACTION = Urls.getSoapAction(METHODNAME);

	public Object FindLAReason(Context context) throws IOException,
			XmlPullParserException {

		SoapObject soapObject = new SoapObject(NAMESPACE, METHODNAME);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapSerializationEnvelope.VER11);
		// This uses ksoap2's .NET-compatible serialization alongside the SOAP 1.1 envelope version
		// chosen above.
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapObject);

		HttpTransportSE trans = new HttpTransportSE(Urls.getServiceUrl(context));
		trans.debug = true;
		trans.call(SOAP_ACTION, envelope);
		// On a server fault this holds a SoapFault instead of a SoapObject.
		Object result = envelope.bodyIn;

		return result;
	}
}
