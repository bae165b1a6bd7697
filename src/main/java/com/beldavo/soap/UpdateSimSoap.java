/*
 * Reports a phone or SIM change to the SubmitPhoneChangedReuqest operation and returns the single
 * result value. The request sends the session id, SIM number, device id, model, system version and
 * change reason.
 */
package com.beldavo.soap;

import com.beldavo.to.PersonAPPInfo;
import com.beldavo.utils.Urls;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class UpdateSimSoap {
	private static final String NAMESPACE = Urls.getNameSpace();
	private static final String METHODNAME = "SubmitPhoneChangedReuqest";
	private static final String SOAP_ACTION = Urls.getSoapAction(METHODNAME);
	/**
	 * 修改SIM卡
	 */
	public Object updateSIM(PersonAPPInfo sim) throws IOException, XmlPullParserException {
		Object responseObj = null;
		SoapObject soapObj = new SoapObject(NAMESPACE, METHODNAME);
		// sim must not be null, because the first getter would throw NullPointerException.
		soapObj.addProperty("sessionId", sim.getSessionID());
		soapObj.addProperty("simCardNum", sim.getSimCardNum());
		soapObj.addProperty("mobileId", sim.getMobileID());
		soapObj.addProperty("phoneModel", sim.getPhoneModel());
		soapObj.addProperty("phoneSysVersion", sim.getPhoneVersion());
		soapObj.addProperty("changeReason", sim.getReason());
	
		// Like UpdateApplySoap, this uses the SOAP 1.0 constant 100 rather than 110.
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(100);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapObj);
		String serviceURL = Urls.getServiceUrl(sim.getContext());
		HttpTransportSE transport = new HttpTransportSE(serviceURL);
		transport.debug = true;
		transport.call(SOAP_ACTION, envelope);
		// getResponse unwraps the first body property, and a server fault is thrown as SoapFault
		// instead of being returned.
		responseObj = envelope.getResponse();
		return responseObj;
	}

}
