/*
 * Queries GetEmployeeLeaveTime for a leave request. Eight values from the parameter object become
 * request properties: session, leave id and mode, date and time range, and fixed-period flag. The
 * envelope goes to the URL derived from the object's Context, and the parsed response body is
 * returned.
 */
package com.beldavo.soap;

import com.beldavo.params.LALastParamTo;
import com.beldavo.utils.Urls;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class FindLALastSoap {

	private static final String NAMESPACE = Urls.getNameSpace();

	private static final String METHODNAME = "GetEmployeeLeaveTime";

	private static final String SOAP_ACTION = Urls.getSoapAction(METHODNAME);

	public Object findLALast(LALastParamTo paramTo) throws IOException,
			XmlPullParserException {

		SoapObject soapObject = new SoapObject(NAMESPACE, METHODNAME);

		// Each addProperty appends in call order, so the XML elements appear in exactly this
		// sequence. Values are sent as the getters return them, with no range or null checks here.
		soapObject.addProperty("sessionId", paramTo.getSessionId());

		soapObject.addProperty("leaveId", paramTo.getLeaveId());

		soapObject.addProperty("leaveMode", paramTo.getLeaveMode());

		soapObject.addProperty("startDate", paramTo.getStartDate());

		soapObject.addProperty("endDate", paramTo.getEndDate());

		soapObject.addProperty("startTime", paramTo.getStartTime());

		soapObject.addProperty("endTime", paramTo.getEndTime());

		soapObject.addProperty("isFixedPeriod", paramTo.getIsFixedPeriod());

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
