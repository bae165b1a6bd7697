/*
 * Validates a login by sending account, password, SIM card number, device ID, phone model, OS
 * version and app version from a UserParamTo to ValidateUser, and returns the raw response body.
 * Nothing is cached, so every call is a fresh blocking round trip.
 */
package com.beldavo.soap;

import com.beldavo.params.UserParamTo;
import com.beldavo.utils.Urls;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 登录交互类
 * 
 */
public class LoginSoap{
	//定义soap_action
	private static final String NAME_SPACE = Urls.getNameSpace();
	private static final String METHOD_NAME = "ValidateUser";
	private static final String SOAP_ACTION = Urls.getSoapAction(METHOD_NAME);
	
	public Object login(UserParamTo mParam) throws IOException, XmlPullParserException{
		SoapObject adminLogin = new SoapObject(NAME_SPACE,METHOD_NAME);
		adminLogin.addProperty("LoginAccount", mParam.getAccount());
		adminLogin.addProperty("Password", mParam.getPassword());
		// The IMSI getter feeds SimCardNum and the IMEI getter feeds MobileID; swapping them would
		// send each identifier under the other's name.
		adminLogin.addProperty("SimCardNum", mParam.getIMSI());
		adminLogin.addProperty("MobileID", mParam.getIMEI());
		adminLogin.addProperty("PhoneModel", mParam.getPhoneModel());
		adminLogin.addProperty("PhoneSystemVersion", mParam.getPhoneSystemVersion());
		adminLogin.addProperty("appVersion", mParam.getAppVersion());
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
		//设置是否调用的是.Net开发的WebService
		envelope.dotNet = true;
		envelope.setOutputSoapObject(adminLogin);
		
		HttpTransportSE httpTranstation = new HttpTransportSE(Urls.getServiceUrl(mParam.getContext()));
		// Debug mode keeps the raw request and response XML on this transport object.
		httpTranstation.debug = true;
		httpTranstation.call(SOAP_ACTION, envelope);
		Object obj = envelope.bodyIn;
		
		return obj;
	}

}
