/*
 * Sends one overtime form to the SOAP service and returns the raw response body. saveOTApply
 * builds a request with two properties and opens an HTTP transport to the URL that Urls derives
 * from the parameter's Context. It then posts a SOAP 1.1 envelope and returns envelope.bodyIn.
 * Network and parse errors are thrown to the caller, and SaveOTApplyTask turns them into a null
 * result.
 */
package com.beldavo.soap;

import com.beldavo.to.OTApplySubmitTo;
import com.beldavo.utils.Urls;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 提交加班表单: sends the overtime form (JSON in overtimeInfo) with the session id.
 */
public class SaveOTApplySoap {

	private static final String NAMESPACE = Urls.getNameSpace();
	private static final String METHODNAME = "SubmitEmployeeOverTimeFormRequest";
	private static final String SOAP_ACTION = Urls.getSoapAction(METHODNAME);

	public Object saveOTApply(OTApplySubmitTo paramTo) throws IOException, XmlPullParserException {
		SoapObject submitSoapObject = new SoapObject(NAMESPACE, METHODNAME);
		submitSoapObject.addProperty("sessionId", paramTo.getSessionId());
		submitSoapObject.addProperty("overtimeInfo", paramTo.getOvertimeInfo());
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(submitSoapObject);
		HttpTransportSE httpTransportSE = new HttpTransportSE(Urls.getServiceUrl(paramTo.getContext()));
		httpTransportSE.debug = true;
		// This call blocks until the server answers, so it must run off the main thread, as it
		// does in SaveOTApplyTask.
		httpTransportSE.call(SOAP_ACTION, envelope);
		return envelope.bodyIn;
	}
}
