/*
 * Posts an empty GetCustomerList request to the service URL taken from the Context and returns the
 * parsed reply body without inspecting it.
 */
package com.beldavo.soap;

import android.content.Context;

import com.beldavo.utils.Urls;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class FindEvectionCustomerSoap {
	private static final String NAMESPACE = Urls.getNameSpace();

	private static final String METHODNAME = "GetCustomerList";

	private static final String SOAP_ACTION = Urls.getSoapAction(METHODNAME);

	public Object FindEvectionCustomer(Context context) throws IOException,
			XmlPullParserException {

		SoapObject soapObject = new SoapObject(NAMESPACE, METHODNAME);

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapSerializationEnvelope.VER11);
		// dotNet selects ksoap2's .NET-compatible encoding.
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapObject);

		String URL = Urls.getServiceUrl(context);
		HttpTransportSE trans = new HttpTransportSE(URL);
		trans.debug = true;
		trans.call(SOAP_ACTION, envelope);
		// bodyIn holds a SoapObject on success but a SoapFault when the server answers with a
		// fault, so callers must check the type before casting.
		Object result = envelope.bodyIn;
		return result;
	}

}
