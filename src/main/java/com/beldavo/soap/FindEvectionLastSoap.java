/*
 * Asks the GetEmployeeValidTravelHours operation about a travel period. Six values from the
 * parameter object become request properties, and the request is sent in a SOAP 1.1 envelope to
 * the URL derived from the object's Context. The parsed response body is returned.
 */
package com.beldavo.soap;

import com.beldavo.params.EvcectionLastParamTo;
import com.beldavo.utils.Urls;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class FindEvectionLastSoap {
	private static final String NAMESPACE = Urls.getNameSpace();

	private static final String METHODNAME = "GetEmployeeValidTravelHours";

	private static final String SOAP_ACTION = Urls.getSoapAction(METHODNAME);

	public Object findEvectionLast(EvcectionLastParamTo paramTo)
			throws IOException, XmlPullParserException {

		SoapObject soapObject = new SoapObject(NAMESPACE, METHODNAME);

		// Properties serialize in the order added, and these strings become the XML element names,
		// so renaming or reordering changes the request. A null paramTo throws
		// NullPointerException here, before any network work.
		soapObject.addProperty("sessionId", paramTo.getSessionId());

		soapObject.addProperty("travelId", paramTo.getTravelId());

		soapObject.addProperty("startDate", paramTo.getStartDate());

		soapObject.addProperty("endDate", paramTo.getEndDate());

		soapObject.addProperty("startTime", paramTo.getStartTime());

		soapObject.addProperty("endTime", paramTo.getEndTime());

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapSerializationEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapObject);

		String URL = Urls.getServiceUrl(paramTo.getContext());
		HttpTransportSE trans = new HttpTransportSE(URL);
		trans.debug = true;
		trans.call(SOAP_ACTION, envelope);
		Object result = envelope.bodyIn;

		return result;
	}
}
