/*
 * Asks the service whether a mobile ID, SIM ID and login name from a PswParamTo match, through one
 * blocking CheckMobileInfoIsMatched call, and returns the response body unparsed. Network and
 * parse errors reach the caller as IOException and XmlPullParserException.
 */
package com.beldavo.soap;

import com.beldavo.params.PswParamTo;
import com.beldavo.utils.Urls;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 原SIM卡变更交互类
 * 
 */
public class FindSIMSoap {

	private static final String NAMESPACE = Urls.getNameSpace();
	private static final String METHODNAME = "CheckMobileInfoIsMatched";
	private static final String SOAP_ACTION = Urls.getSoapAction(METHODNAME);

	public Object findSIM(PswParamTo mParamterTo) throws IOException, XmlPullParserException {
		SoapObject adminLogin = new SoapObject(NAMESPACE, METHODNAME);
		// Each property name becomes a child element of the request in the order added, so the
		// names must match the service's parameter names exactly.
		adminLogin.addProperty("mobileID", mParamterTo.getMobileNum());
		adminLogin.addProperty("simID", mParamterTo.getSIMNum());
		adminLogin.addProperty("loginName", mParamterTo.getUserName());

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
		// 设置是否调用的是.Net开发的WebService
		envelope.dotNet = true;
		envelope.setOutputSoapObject(adminLogin);

		HttpTransportSE httpTranstation = new HttpTransportSE(Urls.getServiceUrl(mParamterTo.getContext()));
		httpTranstation.debug = true;
		httpTranstation.call(SOAP_ACTION, envelope);
		Object obj = envelope.bodyIn;
		
		return obj;
	}
}
