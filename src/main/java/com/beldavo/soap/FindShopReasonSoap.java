/*
 * Retrieves the reasons offered for changing a branch address by calling
 * GetBranchAddressChangedReasonList. The ShopReasonParamTo supplies only the Context for the
 * endpoint lookup, and no request parameters are sent.
 */
package com.beldavo.soap;

import com.beldavo.params.ShopReasonParamTo;
import com.beldavo.utils.Urls;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 得到修改网点地址原因的交互类
 * 
 */
public class FindShopReasonSoap {

	private static final String NAMESPACE = Urls.getNameSpace();
	private static final String METHODNAME = "GetBranchAddressChangedReasonList";
	private static final String SOAP_ACTION = Urls.getSoapAction(METHODNAME);
	
	public Object findShopReason(ShopReasonParamTo paramTo) throws IOException, XmlPullParserException{
		// 指定WebService的命名空间和调用的方法名
		SoapObject findShopReasonList = new SoapObject(NAMESPACE, METHODNAME);

		// 生成调用WebService方法的SOAP请求信息，并指定SOAP的版本
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);

		// 设置是否调用的是.Net开发的WebService
		envelope.dotNet = true;

		// 将SOAP请求信息设置为 envelope 的传出 SOAP 消息
		envelope.setOutputSoapObject(findShopReasonList);
		// The endpoint comes from the caller's Context on each call and a fresh transport is built
		// every time, so this class keeps no connection or state between calls.
		HttpTransportSE httpTransportSE = new HttpTransportSE(Urls.getServiceUrl(paramTo.getContext()));
		httpTransportSE.debug = true;
		// 调用WebService
		httpTransportSE.call(SOAP_ACTION, envelope);
		Object obj = envelope.bodyIn;
		
		return obj;
		
	}
}
