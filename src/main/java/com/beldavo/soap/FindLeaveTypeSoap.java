/*
 * Calls GetEmployeeCanApplyLeaveTypeList with the caller's session ID and returns the parsed
 * response body. Both the session value and the Context that selects the endpoint come from the
 * leaveTypeParamTo argument.
 */
package com.beldavo.soap;

import com.beldavo.params.leaveTypeParamTo;
import com.beldavo.utils.Urls;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class FindLeaveTypeSoap {
	private static final String NAMESPACE = Urls.getNameSpace();

	private static final String METHODNAME = "GetEmployeeCanApplyLeaveTypeList";

	private static final String SOAP_ACTION = Urls.getSoapAction(METHODNAME);

	public Object findLeaveType(leaveTypeParamTo paramTo) throws IOException,
			XmlPullParserException {

		SoapObject soapObject = new SoapObject(NAMESPACE, METHODNAME);
		// 添加所需参数
		soapObject.addProperty("sessionId", paramTo.getSessionId());

		// Properties must be on soapObject before trans.call, because serialization happens during
		// the call.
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
