/*
 * Posts a leave application to the SubmitLeaveOrder operation as a single "con" property and
 * returns the raw response body.
 */
package com.beldavo.soap;

import com.beldavo.params.LeaveParamTo;
import com.beldavo.utils.Urls;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class SaveLeaveApplySoap {
	private static final String NAMESPACE = Urls.getNameSpace();
	private static final String METHODNAME = "SubmitLeaveOrder";
	private static final String SOAP_ACTION = Urls.getSoapAction(METHODNAME);

	public Object saveLeaveApply(LeaveParamTo paramTo) throws IOException, XmlPullParserException {
		Object result = null;
		SoapObject object = new SoapObject(NAMESPACE, METHODNAME);
		// paramTo is used with no null check, so a null argument throws NullPointerException
		// before any network call.
		object.addProperty("con", paramTo.getCon());
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(object);
		
		// The service URL is resolved on every call from the parameter's context rather than kept
		// in a field.
		String serviceURL = Urls.getServiceUrl(paramTo.getContext());
		HttpTransportSE transport = new HttpTransportSE(serviceURL);
		transport.debug = true;
		transport.call(SOAP_ACTION, envelope);
		result = envelope.bodyIn;
		return result;
	}
}
