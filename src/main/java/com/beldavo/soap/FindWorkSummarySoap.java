/*
 * Requests a person's working-hours summary for a date range by calling
 * GetPersonWorkingHoursSummary with the session ID, start date and end date from a
 * WorkSummaryParamTo. It returns the body cast to SoapObject.
 */
package com.beldavo.soap;

import com.beldavo.params.WorkSummaryParamTo;
import com.beldavo.utils.Urls;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 工时统计
 * 
 */
public class FindWorkSummarySoap {

	private static final String NAMESPACE = Urls.getNameSpace();
	private static final String METHODNAME = "GetPersonWorkingHoursSummary";
	private static final String SOAP_ACTION = Urls.getSoapAction(METHODNAME);

	public Object findWorkSummary(WorkSummaryParamTo mParamTo) throws IOException, XmlPullParserException {
		// 指定WebService的命名空间和调用的方法名
		SoapObject workSummary = new SoapObject(NAMESPACE, METHODNAME);
		// 设置需调用WebService接口需要传入的参数
		workSummary.addProperty("SessionID", mParamTo.getSessionID());
		// These names are capitalised (SessionID, StartDate, EndDate), unlike the sessionId used
		// elsewhere, and must match this service method's parameters exactly. The dates go out as
		// the getters return them, in the form the service expects.
		workSummary.addProperty("StartDate", mParamTo.getStartDate());
		workSummary.addProperty("EndDate", mParamTo.getEndDate());

		// 生成调用WebService方法的SOAP请求信息，并指定SOAP的版本
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);

		// 设置是否调用的是.Net开发的WebService
		envelope.dotNet = true;

		// 将SOAP请求信息设置为 envelope 的传出 SOAP 消息
		envelope.setOutputSoapObject(workSummary);
		HttpTransportSE httpTransportSE = new HttpTransportSE(Urls.getServiceUrl(mParamTo.getContext()));
		httpTransportSE.debug = true;
		// 调用WebService
		httpTransportSE.call(SOAP_ACTION, envelope);
		// Throws ClassCastException if the parsed body is not a SoapObject.
		SoapObject obj = (SoapObject) envelope.bodyIn;
		
		return obj;
	}
}
