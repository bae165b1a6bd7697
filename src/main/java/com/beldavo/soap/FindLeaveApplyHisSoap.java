/*
 * Calls GetLeaveFormHours with one session ID and returns the parsed response body. The endpoint
 * is resolved from the Context carried by the same parameter object.
 */
package com.beldavo.soap;

import com.beldavo.params.LeaveApplyHisParamTo;
import com.beldavo.utils.Urls;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class FindLeaveApplyHisSoap {
	private static final String NAMESPACE = Urls.getNameSpace();

	private static final String METHODNAME = "GetLeaveFormHours";

	private static final String SOAP_ACTION = Urls.getSoapAction(METHODNAME);

	public Object findLeaveApplyHis(LeaveApplyHisParamTo paramTo)
			throws IOException, XmlPullParserException {

		SoapObject soapObject = new SoapObject(NAMESPACE, METHODNAME);

		// This is sent under the element name sessionID, with a capital ID; because XML names are
		// case-sensitive, this spelling must match what the service declares.
		soapObject.addProperty("sessionID", paramTo.getSessionID());

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapSerializationEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapObject);

		String URL = Urls.getServiceUrl(paramTo.getContext());
		HttpTransportSE trans = new HttpTransportSE(URL);
		trans.debug = true;
		// The call blocks until the reply arrives or an exception is thrown.
		trans.call(SOAP_ACTION, envelope);
		Object result = envelope.bodyIn;

		return result;
	}

}
