/*
 * Cancels a submitted form through the CancelForm operation and returns the single result value.
 * The request sends the session id, the process instance id and the form type.
 */
package com.beldavo.soap;

import com.beldavo.params.CancleApplyParamTo;
import com.beldavo.utils.Urls;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class UpdateApplySoap {
	private static final String NAMESPACE = Urls.getNameSpace();
	private static final String METHODNAME = "CancelForm";
	private static final String SOAP_ACTION = Urls.getSoapAction(METHODNAME);

	public Object updateApply(CancleApplyParamTo mParamTo) throws IOException, XmlPullParserException {
		Object responseObj = null;
		SoapObject soapObj = new SoapObject(NAMESPACE, METHODNAME);
		soapObj.addProperty("sessionID", mParamTo.getSessionID());
		soapObj.addProperty("processInstanceID", mParamTo.getProcessID());
		// getProcessID supplies processInstanceID and getCancleFormType supplies processID, so
		// parameter names and getter names do not line up one to one.
		soapObj.addProperty("processID", mParamTo.getCancleFormType());
		// 100 selects SOAP 1.0 in ksoap2, unlike the 110 used by the Save and Submit classes.
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(100);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapObj);
	
		String serviceURL = Urls.getServiceUrl(mParamTo.getContext());
		HttpTransportSE transport = new HttpTransportSE(serviceURL);
		transport.debug = true;
		transport.call(SOAP_ACTION, envelope);
		// getResponse returns the first property of the response body, not the body itself, and
		// throws a server fault as SoapFault, which is an IOException subclass.
		responseObj = envelope.getResponse();
		return responseObj;
	}
}
