/*
 * Fetches an employee's head image by sending a person ID from a UserPhotoParamTo to
 * GetEmployeeHeadImage. It returns the response body uncast and leaves the caller to read the
 * image data from it.
 */
package com.beldavo.soap;

import com.beldavo.params.UserPhotoParamTo;
import com.beldavo.utils.Urls;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 交互类,得到用户头像 
 * 
 */
public class FindUserPhotoSoap {

	private static final String NAMESPACE = Urls.getNameSpace();
	private static final String METHODNAME = "GetEmployeeHeadImage";
	private static final String SOAP_ACTION = Urls.getSoapAction(METHODNAME);
	
	/**
	 * The network call runs on the calling thread, and any IOException or XmlPullParserException
	 * from the transport propagates unchanged.
	 */
	public Object FindUserPhoto(UserPhotoParamTo paramTo) throws IOException, XmlPullParserException{
		// 指定WebService的命名空间和调用的方法名
		SoapObject getEmployeeHeadImage = new SoapObject(NAMESPACE, METHODNAME);
		// 设置需调用WebService接口需要传入的参数
		getEmployeeHeadImage.addProperty("personId", paramTo.getPersonId());

		// 生成调用WebService方法的SOAP请求信息，并指定SOAP的版本
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);

		// 设置是否调用的是.Net开发的WebService
		envelope.dotNet = true;

		// 将SOAP请求信息设置为 envelope 的传出 SOAP 消息
		envelope.setOutputSoapObject(getEmployeeHeadImage);
		HttpTransportSE httpTransportSE = new HttpTransportSE(Urls.getServiceUrl(paramTo.getContext()));
		// Debug mode keeps the raw request and response XML on this transport object.
		httpTransportSE.debug = true;
		// 调用WebService
		httpTransportSE.call(SOAP_ACTION, envelope);
		Object obj = envelope.bodyIn;
		
		return obj;
	}
}
