/*
 * Sends GetEmployeeCanApplyLeaveTypeList with no request properties and returns the parsed reply
 * body. Of the LeaveParamTo, only its Context is used, to find the service URL.
 */
package com.beldavo.soap;

import com.beldavo.params.LeaveParamTo;
import com.beldavo.utils.Urls;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class FindLeaveInfoSoap {
	private static final String NAMESPACE = Urls.getNameSpace();

	private static final String METHODNAME = "GetEmployeeCanApplyLeaveTypeList";

	private static final String SOAP_ACTION = Urls.getSoapAction(METHODNAME);

	public Object findLeaveInfo(LeaveParamTo paramTo) throws IOException,
			XmlPullParserException {

		SoapObject soapObject = new SoapObject(NAMESPACE, METHODNAME);
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapSerializationEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapObject);

		// A new transport is created per call; debug retains the raw exchange on this local
		// instance only.
		HttpTransportSE trans = new HttpTransportSE(Urls.getServiceUrl(paramTo.getContext()));

		trans.debug = true;
		trans.call(SOAP_ACTION, envelope);
		// A SoapFault lands here instead of a SoapObject when the server reports a fault.
		Object result = envelope.bodyIn;

		return result;

	}
}
