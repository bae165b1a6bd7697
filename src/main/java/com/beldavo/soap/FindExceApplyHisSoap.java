/*
 * Calls GetEXFormHours with the caller's session ID and returns the parsed response body. The
 * parameter object supplies both the session value and the Context used to resolve the service
 * URL.
 */
package com.beldavo.soap;

import com.beldavo.params.ExceApplyHisParamTo;
import com.beldavo.utils.Urls;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class FindExceApplyHisSoap {
	private static final String NAMESPACE = Urls.getNameSpace();

	private static final String METHODNAME = "GetEXFormHours";

	private static final String SOAP_ACTION = Urls.getSoapAction(METHODNAME);

	public Object findExceApplyHis(ExceApplyHisParamTo paramTo)
			throws IOException, XmlPullParserException {

		SoapObject soapObject = new SoapObject(NAMESPACE, METHODNAME);

		// The element is named sessionID with a capital ID; XML names are case-sensitive, so it
		// must match the service's parameter name exactly.
		soapObject.addProperty("sessionID", paramTo.getSessionID());

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapSerializationEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapObject);

		HttpTransportSE trans = new HttpTransportSE(Urls.getServiceUrl(paramTo.getContext()));
		trans.debug = true;
		trans.call(SOAP_ACTION, envelope);
		Object result = envelope.bodyIn;

		return result;
	}
}
