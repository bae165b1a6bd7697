/*
 * Asks the service for the overtime rule that applies to one overtime period. It sends the session
 * ID, date, overtime type, and start and end times from an OTMealParamTo to
 * GetEmployeeOverTimeRule, and returns the raw response body.
 */
package com.beldavo.soap;

import com.beldavo.params.OTMealParamTo;
import com.beldavo.utils.Urls;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 申请加班晚餐 问题
 * 
 */
public class OTMealSoap {

	private static final String NAMESPACE = Urls.getNameSpace();
	private static final String METHODNAME = "GetEmployeeOverTimeRule";
	private static final String SOAP_ACTION = Urls.getSoapAction(METHODNAME);

	public Object findOTMeal(OTMealParamTo paramTo) throws IOException, XmlPullParserException {
		// 设置需要调用 WebService 接口的命名空间和调用的方法名
		SoapObject request = new SoapObject(NAMESPACE, METHODNAME);
		// The five properties are written as child elements in this order. Their names must match
		// the service's parameter names exactly, including the lower-case t in overtimeType beside
		// overTimeDate.
		request.addProperty("sessionId", paramTo.getSessionId());
		request.addProperty("overTimeDate", paramTo.getOverTimeDate());
		request.addProperty("overtimeType", paramTo.getOvertimeType());
		request.addProperty("startTime", paramTo.getStartTime());
		request.addProperty("endTime", paramTo.getEndTime());

		// 创建 SoapSerializationEnvelope 对象,并指定SOAP的版本
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
		// 设置是否调用的是 .Net 开发的 WebService
		envelope.dotNet = true;
		// 初始化 envelope 对象
		envelope.setOutputSoapObject(request);

		// 创建 HttpTransportSE 对象,并通过 HttpTransportSE 对象的call()方法调用 WebService
		String URL = Urls.getServiceUrl(paramTo.getContext());
		HttpTransportSE httpTranstation = new HttpTransportSE(URL);
		httpTranstation.debug = true;
		httpTranstation.call(SOAP_ACTION, envelope);
		Object obj = envelope.bodyIn;
		
		return obj;
	}
}
