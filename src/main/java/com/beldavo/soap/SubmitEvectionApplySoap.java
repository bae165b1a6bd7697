/*
 * Submits a business travel request to the SubmitEmployeeBusinessTravelFormRequest operation and
 * returns the raw response body. The request is made of a session id plus a head part and a detail
 * part.
 */
package com.beldavo.soap;

import com.beldavo.to.EvectionTo;
import com.beldavo.utils.Urls;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class SubmitEvectionApplySoap {
	private static final String NAMESPACE = Urls.getNameSpace();
	private static final String METHODNAME = "SubmitEmployeeBusinessTravelFormRequest";
	private static final String SOAP_ACTION = Urls.getSoapAction(METHODNAME);
	
	public Object SubmitEvectionApply(EvectionTo paramTo)throws IOException, XmlPullParserException{
		Object result = null;
		SoapObject soapObject = new SoapObject(NAMESPACE, METHODNAME);
		soapObject.addProperty("sessionId", paramTo.getSessionId());
		// Head and detail information go out as two separate properties, each taken as given from
		// the EvectionTo object.
		soapObject.addProperty("travelHeadInfo", paramTo.getTravelHeadInfo());
		soapObject.addProperty("travelDetailInfo", paramTo.getTravelDetailInfo());
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapObject);
		
		String URL  = Urls.getServiceUrl(paramTo.getContext());
		HttpTransportSE transport = new HttpTransportSE(URL);
		transport.debug = true;
		// call blocks until the server answers, and any IOException or XmlPullParserException it
		// throws passes straight to the caller.
		transport.call(SOAP_ACTION, envelope);
		result = envelope.bodyIn;
		return result;
	}
}
