/*
 * Sends an argument-free GetFunctionModuleList request and returns the parsed response body. Only
 * the Context of the parameter object is read, to resolve the endpoint; the request itself carries
 * no fields from it.
 */
package com.beldavo.soap;

import com.beldavo.params.FunctionModuleParamTo;
import com.beldavo.utils.Urls;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class FindFunctionModuleSoap {
	private static final String NAMESPACE = Urls.getNameSpace();

	private static final String METHODNAME = "GetFunctionModuleList";

	private static final String SOAP_ACTION = Urls.getSoapAction(METHODNAME);

	public Object findFunctionModule(FunctionModuleParamTo mParamTo)
			throws IOException, XmlPullParserException {

		SoapObject soapObject = new SoapObject(NAMESPACE, METHODNAME);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapSerializationEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapObject);

		HttpTransportSE trans = new HttpTransportSE(Urls.getServiceUrl(mParamTo.getContext()));

		trans.debug = true;
		// This is a blocking call; keep it off the Android main thread, which rejects network
		// access.
		trans.call(SOAP_ACTION, envelope);
		// The result is returned untyped; a SoapFault here signals a server-side fault.
		Object result = envelope.bodyIn;

		return result;

	}
}
