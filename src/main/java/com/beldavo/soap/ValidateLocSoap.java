/*
 * Sends a punch to the ValidEmployeeCurrentLocationX SOAP operation for validation. The request
 * carries the punch type, department, punch time, the uuid, major and minor values, and the
 * longitude and latitude, all taken from the parameter object. It returns the raw response body,
 * leaving the caller to judge the outcome.
 */
package com.beldavo.soap;

import com.beldavo.params.ValidateLocParamTo;
import com.beldavo.utils.Urls;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class ValidateLocSoap {
	private static final String NAMESPACE = Urls.getNameSpace();

	private static final String METHODNAME = "ValidEmployeeCurrentLocationX";

	private static final String SOAP_ACTION = Urls.getSoapAction(METHODNAME);

	public Object ValidateLoc(ValidateLocParamTo mParamTo)
			throws IOException, XmlPullParserException {
		SoapObject mySoapObject = new SoapObject(NAMESPACE, METHODNAME);
		mySoapObject.addProperty("punchType", mParamTo.getPunchType());
		mySoapObject.addProperty("deptId", mParamTo.getDeptId());
		mySoapObject.addProperty("punchDateTime", mParamTo.getPunchDateTime());
		mySoapObject.addProperty("uuid", mParamTo.getUuid());
		// A null major or minor is replaced by an empty string, so both elements always carry a
		// value. The other fields pass through unchanged, nulls included.
		mySoapObject.addProperty("major", mParamTo.getMajor()==null?"":mParamTo.getMajor());
		mySoapObject.addProperty("minor", mParamTo.getMinor()==null?"":mParamTo.getMinor());
		// Longitude and latitude are added as the getters return them, with no range or null
		// check.
		mySoapObject.addProperty("longitude", mParamTo.getLongitude());
		mySoapObject.addProperty("latitude", mParamTo.getLatitude());
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(mySoapObject);

		HttpTransportSE trans = new HttpTransportSE(Urls.getServiceUrl(mParamTo.getContext()));
		trans.debug = true;
		// Blocks until the server answers; IOException and XmlPullParserException reach the
		// caller.
		trans.call(SOAP_ACTION, envelope);

		Object object = envelope.bodyIn;

		return object;
	}
}
