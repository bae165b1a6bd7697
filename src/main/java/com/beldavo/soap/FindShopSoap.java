/*
 * Fetches branch location records for a session by calling GetBranchLocationInfoList with the
 * session ID from a ShopParamTo. It returns the response body already cast to SoapObject, although
 * the return type is declared as Object.
 */
package com.beldavo.soap;

import com.beldavo.params.ShopParamTo;
import com.beldavo.utils.Urls;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 得到网点信息的交互类
 * 
 */
public class FindShopSoap {

	private static final String NAMESPACE = Urls.getNameSpace();
	private static final String METHODNAME = "GetBranchLocationInfoList";
	private static final String SOAP_ACTION = Urls.getSoapAction(METHODNAME);
	
	public Object findShop(ShopParamTo mParamTo) throws IOException, XmlPullParserException{
		// 指定WebService的命名空间和调用的方法名
		SoapObject findShopList = new SoapObject(NAMESPACE, METHODNAME);

		// 设置需调用WebService接口需要传入的参数
		findShopList.addProperty("sessionId", mParamTo.getSessionID());

		// 生成调用WebService方法的SOAP请求信息，并指定SOAP的版本
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);

		// 设置是否调用的是.Net开发的WebService
		envelope.dotNet = true;

		// 将SOAP请求信息设置为 envelope 的传出 SOAP 消息
		envelope.setOutputSoapObject(findShopList);
		HttpTransportSE httpTransportSE = new HttpTransportSE(Urls.getServiceUrl(mParamTo.getContext()));
		httpTransportSE.debug = true;
		// 调用WebService
		httpTransportSE.call(SOAP_ACTION, envelope);
		// The cast requires the parsed body to be a SoapObject; any other body type, such as a
		// SoapFault, raises ClassCastException here instead of reaching the caller.
		SoapObject obj = (SoapObject) envelope.bodyIn;
		
		return obj;
	}
}
