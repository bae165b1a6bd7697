/*
 * Asks the service for branch address refresh data for one company by sending only the company
 * code from an UpdateParamTo to GetRefreshAddress. Unlike the session-keyed calls in this package,
 * no session ID goes into the request.
 */
package com.beldavo.soap;

import com.beldavo.params.UpdateParamTo;
import com.beldavo.utils.Urls;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * WebService交互类,得到网点信息更新版本
 * 
 */
public class FindUpdateSoap {

	private static final String NAMESPACE = Urls.getNameSpace();
	private static final String METHODNAME = "GetRefreshAddress";
	private static final String SOAP_ACTION = Urls.getSoapAction(METHODNAME);
	
	public Object findUpdate(UpdateParamTo mParamTo) throws IOException, XmlPullParserException{
		// 指定WebService的命名空间和调用的方法名
		SoapObject findUpdate = new SoapObject(NAMESPACE, METHODNAME);
		// 设置需调用WebService接口需要传入的参数
		findUpdate.addProperty("companyCode", mParamTo.getCompanyCode());

		// 生成调用WebService方法的SOAP请求信息，并指定SOAP的版本
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);

		// 设置是否调用的是.Net开发的WebService
		envelope.dotNet = true;

		// 将SOAP请求信息设置为 envelope 的传出 SOAP 消息
		envelope.setOutputSoapObject(findUpdate);
		// The endpoint is read from the caller's Context on every call and a new transport is
		// built each time, so nothing is shared between calls.
		HttpTransportSE httpTransportSE = new HttpTransportSE(Urls.getServiceUrl(mParamTo.getContext()));
		httpTransportSE.debug = true;
		// 调用WebService
		httpTransportSE.call(SOAP_ACTION, envelope);
		// Returned uncast; the caller must check its type before reading it.
		Object obj = envelope.bodyIn;
		
		return obj;
	}
}
