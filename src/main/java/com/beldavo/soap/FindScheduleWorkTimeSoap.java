/*
 * Fetches the work dates for the employee behind a session ID by calling
 * GetRemindEmployeeWorkDateList, and returns the envelope's response body as a plain Object for
 * the caller to cast and read.
 */
package com.beldavo.soap;

import com.beldavo.params.ScheduleWorkTimeParamTo;
import com.beldavo.utils.Urls;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 工作日历交互类
 * 
 */
public class FindScheduleWorkTimeSoap {

	/**
	 * These statics are computed once when the class loads; SOAP_ACTION is built from MethodName,
	 * so renaming the method also changes the action.
	 */
	private static final String NameSpace = Urls.getNameSpace();
	private static final String MethodName = "GetRemindEmployeeWorkDateList";
	private static final String SOAP_ACTION = Urls.getSoapAction(MethodName);

	public Object findScheduleWorkTime(ScheduleWorkTimeParamTo paramTo) throws IOException, XmlPullParserException {
		// 设置需要调用 WebService 接口的命名空间和调用的方法名
		SoapObject request = new SoapObject(NameSpace, MethodName);

		request.addProperty("sessionId", paramTo.getSessionID());

		// 创建 SoapSerializationEnvelope 对象,并指定SOAP的版本
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
		// 设置是否调用的是.Net开发的WebService
		envelope.dotNet = true;
		// 初始化 envelope 对象
		envelope.setOutputSoapObject(request);

		// 创建 HttpTransportSE 对象,并通过 HttpTransportSE 对象的call()方法调用WebService
		HttpTransportSE httpTranstation = new HttpTransportSE(Urls.getServiceUrl(paramTo.getContext()));
		httpTranstation.debug = true;
		httpTranstation.call(SOAP_ACTION, envelope);
		// Only the parsed body is returned; the envelope itself is discarded.
		Object obj = envelope.bodyIn;
		
		return obj;
	}
}
