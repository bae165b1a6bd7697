/*
 * Sends one attendance punch to the SubmitEmployeeLBSInfo operation and returns the raw response
 * body. The punch carries the session, branch, punch time and coordinates. saveAttendance builds a
 * SoapObject from the parameter object and wraps it in a SOAP 1.1 envelope. It then posts the
 * envelope through HttpTransportSE to a URL looked up from the caller's context.
 */
package com.beldavo.soap;

import com.beldavo.params.AttendanceInfoParamTo;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.Urls;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class SaveAttendanceSoap {
	private static final String NAMESPACE = Urls.getNameSpace();
	private static final String METHODNAME = "SubmitEmployeeLBSInfo";
	private static final String SOAP_ACTION = Urls.getSoapAction(METHODNAME);
	
	public Object saveAttendance(AttendanceInfoParamTo mParamTo)throws IOException, XmlPullParserException{
		Object responseObj = null;
		SoapObject soapObj = new SoapObject(NAMESPACE, METHODNAME);
		// When CommonUtils.isNull treats the parameter object as null, no request is sent and the
		// method returns null.
		if(!CommonUtils.isNull(mParamTo)){
			soapObj.addProperty("sessionId", mParamTo.getSessionID());
			soapObj.addProperty("branchId", mParamTo.getUnitID());
			soapObj.addProperty("punchDateTime", mParamTo.getPunchingdate());
			soapObj.addProperty("longitude", mParamTo.getLongitude());
			soapObj.addProperty("latitude", mParamTo.getLatitude());
			// 110 is ksoap2's SOAP 1.1 version constant, and dotNet makes parameters serialize the
			// way .NET services expect.
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(soapObj);
			
			String serviceURL = Urls.getServiceUrl(mParamTo.getContext());
			HttpTransportSE transport = new HttpTransportSE(serviceURL);
			transport.debug = true;
			transport.call(SOAP_ACTION, envelope);
			responseObj = envelope.bodyIn;
		}	
		return responseObj;
	}
}
