/*
 * Sets a user's password remotely by sending the mobile id, SIM id, password and login name to the
 * SetUserPassword operation, and returns the raw response body.
 */
package com.beldavo.soap;

import com.beldavo.params.PswParamTo;
import com.beldavo.utils.Urls;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class SavePswSoap {
	private static final String NAMESPACE = Urls.getNameSpace();
	private static final String METHODNAME = "SetUserPassword";
	private static final String SOAP_ACTION = Urls.getSoapAction(METHODNAME);

	// 设置用户密码
	public Object savePsw(PswParamTo mTo) throws IOException, XmlPullParserException{
		Object result = null;
		SoapObject soapObject = new SoapObject(NAMESPACE, METHODNAME);
		// Properties are written into the request in this order, and their names must match the
		// server operation's parameter names exactly, which differ from the getter names.
		soapObject.addProperty("mobileID", mTo.getMobileNum());
		soapObject.addProperty("simID", mTo.getSIMNum());
		soapObject.addProperty("password", mTo.getPsw());
		soapObject.addProperty("loginname", mTo.getUserName());
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapObject);
		
		String serviceURL = Urls.getServiceUrl(mTo.getContext());
		HttpTransportSE transport = new HttpTransportSE(serviceURL);
		// debug keeps request and response dumps on the transport object, but that object is
		// dropped once the call returns.
		transport.debug = true;
		transport.call(SOAP_ACTION, envelope);
		result = envelope.bodyIn;
		return result;
	}
}
