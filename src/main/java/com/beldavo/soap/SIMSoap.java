/*
 * Loads the phone-change to-do list for a session by sending the session ID from a SIMParamTo to
 * GetPhoneChangedToDoList, and returns the body cast to SoapObject.
 */
package com.beldavo.soap;

import com.beldavo.params.SIMParamTo;
import com.beldavo.utils.Urls;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 变更SIM卡WebService调用类
 * 
 */
public class SIMSoap {

	private static final String NAMESPACE = Urls.getNameSpace();
	private static final String METHODNAME = "GetPhoneChangedToDoList";
	private static final String SOAP_ACTION = Urls.getSoapAction(METHODNAME);
	
	public Object findSIMInfo(SIMParamTo mParamTo) throws IOException, XmlPullParserException{
		SoapObject SIMinfo = new SoapObject(NAMESPACE, METHODNAME);

		SIMinfo.addProperty("sessionId", mParamTo.getSessionID());

		// 生成调用WebService方法的SOAP请求信息，并指定SOAP的版本
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);

		// 设置是否调用的是.Net开发的WebService
		envelope.dotNet = true;

		// 将SOAP请求信息设置为 envelope 的传出 SOAP 消息
		envelope.setOutputSoapObject(SIMinfo);
		// The service URL is looked up from the Context on every call.
		HttpTransportSE httpTransportSE = new HttpTransportSE(Urls.getServiceUrl(mParamTo.getContext()));
		httpTransportSE.debug = true;
		// 调用WebService
		httpTransportSE.call(SOAP_ACTION, envelope);
		// The cast requires the parsed body to be a SoapObject; any other body type makes this
		// throw ClassCastException before anything is returned.
		SoapObject obj = (SoapObject) envelope.bodyIn;
		
		return obj;
	}
}
