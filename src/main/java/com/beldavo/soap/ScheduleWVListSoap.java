/*
 * Requests an employee's schedule for a date range through the GetEmployeeScheduleInfo SOAP
 * operation, sending the session id, start date and end date from the parameter object.
 * ScheduleWVListTask calls it from doInBackground and receives the raw response body, which is not
 * parsed here.
 */
package com.beldavo.soap;

import com.beldavo.params.ScheduleWVListParamTo;
import com.beldavo.utils.Urls;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class ScheduleWVListSoap {
	private static final String NAMESPACE = Urls.getNameSpace();

	private static final String METHODNAME = "GetEmployeeScheduleInfo";

	private static final String SOAP_ACTION = Urls.getSoapAction(METHODNAME);

	public Object FindScheduleWVList(ScheduleWVListParamTo mParamTo)
			throws IOException, XmlPullParserException {
		
		SoapObject mySoapObject = new SoapObject(NAMESPACE, METHODNAME);
		// Values are sent exactly as the parameter object returns them. Their format, for example
		// that of the dates, is not checked or converted here.
		mySoapObject.addProperty("sessionId", mParamTo.getSessionId());
		mySoapObject.addProperty("startDate", mParamTo.getStartDate());
		mySoapObject.addProperty("endDate", mParamTo.getEndDate());

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(mySoapObject);

		HttpTransportSE trans = new HttpTransportSE(Urls.getServiceUrl(mParamTo.getContext()));
		trans.debug = true;
		trans.call(SOAP_ACTION, envelope);

		// bodyIn holds the decoded response, or a SoapFault if the server replied with a fault.
		Object object = envelope.bodyIn;

		return object;
	}
}
