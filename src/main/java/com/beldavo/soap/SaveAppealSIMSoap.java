/*
 * Signs a phone-change request by sending the session ID, to-do ID, person ID, employee ID and
 * sign type from a SIMSignParamTo to SignPhoneChangedRequest. It returns the response body cast to
 * SoapObject.
 */
package com.beldavo.soap;

import com.beldavo.params.SIMSignParamTo;
import com.beldavo.utils.Urls;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * WebService交互类,变更SIM卡申请
 * 
 */
public class SaveAppealSIMSoap {

	private static final String NameSpace = Urls.getNameSpace();
	private static final String MethodName = "SignPhoneChangedRequest";
	private static final String SOAP_ACTION = Urls.getSoapAction(MethodName);
	
	public Object saveAppealSIM(SIMSignParamTo mParamTo) throws IOException, XmlPullParserException {
		SoapObject submitSOAP = new SoapObject(NameSpace, MethodName);
		// 设置需调用WebService接口需要传入的参数
		submitSOAP.addProperty("sessionId", mParamTo.getSessionId());
		submitSOAP.addProperty("toDoId", mParamTo.getToDoId());
		submitSOAP.addProperty("personId", mParamTo.getPersonId());
		submitSOAP.addProperty("empId", mParamTo.getEmpId());
		// signType is forwarded exactly as the getter returns it; the server decides which values
		// it accepts, and nothing here checks them.
		submitSOAP.addProperty("signType", mParamTo.getSignType());

		// 生成调用WebService方法的SOAP请求信息，并指定SOAP的版本
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
		// 设置是否调用的是.Net开发的WebService
		envelope.dotNet = true;
		// 将SOAP请求信息设置为 envelope 的传出 SOAP 消息
		envelope.setOutputSoapObject(submitSOAP);
		HttpTransportSE httpTransportSE = new HttpTransportSE(Urls.getServiceUrl(mParamTo.getContext()));
		httpTransportSE.debug = true;
		// 调用WebService
		httpTransportSE.call(SOAP_ACTION, envelope);
		// The cast throws ClassCastException if the parsed body is anything other than a
		// SoapObject.
		SoapObject obj = (SoapObject) envelope.bodyIn;
		
		return obj;
	}
}
