/*
 * Requests the GetEmployeeBusinessTravelScheduleList operation over SOAP 1.1 for the single priId
 * carried by AppealEvectionDetailParamTo. It posts to the URL Urls derives from the parameter's
 * Context and returns the parsed response body. IOException and XmlPullParserException from the
 * transport reach the caller unchanged.
 */
package com.beldavo.soap;

import com.beldavo.params.AppealEvectionDetailParamTo;
import com.beldavo.utils.Urls;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 *获取差旅流程申请详细信息
 * */
public class FindAppealEvectionDetailSoap {
	/**
	 * 命名空间 NAMESPACE 方法名称 METHODNAME SOAP_ACTION
	 */
	private static final String NAMESPACE = Urls.getNameSpace();
	/**
	 * NAMESPACE and SOAP_ACTION are computed once, when the class first loads, from Urls and this
	 * method name.
	 */
	private static final String METHODNAME = "GetEmployeeBusinessTravelScheduleList";
	private static final String SOAP_ACTION = Urls.getSoapAction(METHODNAME);

	public Object findAppealEvectionDetail(AppealEvectionDetailParamTo paramTo)
			throws IOException, XmlPullParserException {
		// 创建一个SOAP对象
		SoapObject soapObject = new SoapObject(NAMESPACE, METHODNAME);
		// 设置参数 内容格式："参数名",参数值
		soapObject.addProperty("priId", paramTo.getPriId());
		// 使用SOAP 1.1协议创建envlope的对象
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		// 设置与。NET提供的WebService 保持较好的兼容性
		envelope.dotNet = true;
		// 设置需要调用的WebService的对象
		envelope.setOutputSoapObject(soapObject);
		// 调用WebService 发送请求
		HttpTransportSE trans = new HttpTransportSE(Urls.getServiceUrl(paramTo
				.getContext()));
		// 设置设置是否打印出调试信息
		trans.debug = true;
		trans.call(SOAP_ACTION, envelope);
		/*** 执行结果返回 */
		Object object = envelope.bodyIn;
		// Returned as a plain Object, which callers cast.
		return object;
	}

}
