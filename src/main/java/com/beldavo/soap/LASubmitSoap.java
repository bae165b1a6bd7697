/*
 * Submits an employee leave request by sending a session ID and the leave details from an
 * LASubmitJsonTo to SubmitEmployeeLeaveFormRequest. It returns the service's response body for the
 * caller to inspect.
 */
package com.beldavo.soap;

import com.beldavo.to.jsonBean.LASubmitJsonTo;
import com.beldavo.utils.Urls;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 提交请假表单
 * 
 */
public class LASubmitSoap {

	private static final String NAMESPACE = Urls.getNameSpace();
	private static final String METHODNAME = "SubmitEmployeeLeaveFormRequest";
	private static final String SOAP_ACTION = Urls.getSoapAction(METHODNAME);

	public Object LASubmit(LASubmitJsonTo paramTo) throws IOException, XmlPullParserException {
		SoapObject submitSoapObject = new SoapObject(NAMESPACE, METHODNAME);
		// 设置需调用WebService接口需要传入的参数
		submitSoapObject.addProperty("sessionId", paramTo.getSessionId());
		// All leave details travel as the single leaveInfo property, in whatever form getLeaveInfo
		// returns, so this class never inspects their structure.
		submitSoapObject.addProperty("leaveInfo", paramTo.getLeaveInfo());
		// 生成调用WebService方法的SOAP请求信息，并指定SOAP的版本
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);

		// 设置是否调用的是.Net开发的WebService
		envelope.dotNet = true;

		// 将SOAP请求信息设置为 envelope 的传出 SOAP 消息
		envelope.setOutputSoapObject(submitSoapObject);
		HttpTransportSE httpTransportSE = new HttpTransportSE(Urls.getServiceUrl(paramTo.getContext()));
		httpTransportSE.debug = true;
		// 调用WebService
		httpTransportSE.call(SOAP_ACTION, envelope);
		// Returned uncast; the caller must check the response body's type.
		Object obj = envelope.bodyIn;
		
		return obj;
	}
}
