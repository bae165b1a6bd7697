/*
 * Requests GetEmployeeLeaveBalance for the session held in a UserLeaveCreditsParamterTo and
 * returns the response body, untyped, for the caller to unpack.
 */
package com.beldavo.soap;

import com.beldavo.params.UserLeaveCreditsParamterTo;
import com.beldavo.utils.Urls;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class FindLeaveCreditsSoap {
	private static final String NAMESPACE = Urls.getNameSpace();

	private static final String METHODNAME = "GetEmployeeLeaveBalance";

	private static final String SOAP_ACTION = Urls.getSoapAction(METHODNAME);

	public Object findLeaveCreadits(UserLeaveCreditsParamterTo paramTo)
			throws IOException, XmlPullParserException {

		// The session ID is the only request property, written as sessionId; a null paramTo fails
		// with NullPointerException before any network work.
		SoapObject soapObject = new SoapObject(NAMESPACE, METHODNAME);
		// 添加所需参数
		soapObject.addProperty("sessionId", paramTo.getSessionID());

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapSerializationEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapObject);

		HttpTransportSE trans = new HttpTransportSE(Urls.getServiceUrl(paramTo.getContext()));
		trans.debug = true;
		// Network I/O runs on the calling thread, so this must not run on Android's main thread.
		trans.call(SOAP_ACTION, envelope);
		Object result = envelope.bodyIn;

		return result;
	}
}
