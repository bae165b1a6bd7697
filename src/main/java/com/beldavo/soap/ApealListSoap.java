/*
 * Calls the SOAP 1.1 operation GetDirectorToBeSignedFormList with the session id and form type
 * from AppealListParamTo, at the service URL Urls builds from the parameter's Context. It returns
 * the parsed response body. The call blocks until the server answers, and I/O and XML parse
 * failures propagate as the declared exceptions.
 */
package com.beldavo.soap;

import com.beldavo.params.AppealListParamTo;
import com.beldavo.utils.Urls;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class ApealListSoap {
	/**
	 * 命名空间 NAMESPACE 方法名称 METHODNAME SOAP_ACTION
	 */
	private static final String NAMESPACE = Urls.getNameSpace();
	private static final String METHODNAME = "GetDirectorToBeSignedFormList";
	private static final String SOAP_ACTION = Urls
			.getSoapAction(METHODNAME);

	public Object FindApeealList(AppealListParamTo mParamTo) throws IOException, XmlPullParserException {
		// 创建一个SOAP对象
		SoapObject soapObject = new SoapObject(NAMESPACE, METHODNAME);
		// 设置参数 内容格式："参数名",参数值
		soapObject.addProperty("sessionId",mParamTo.getSessionId());
		// Each property becomes a child element with the given name, so these names must match the
		// operation's parameter names exactly.
		soapObject.addProperty("formType", mParamTo.getFormType());
		// 使用SOAP 1.1协议创建envlope的对象
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		// 设置与。NET提供的WebService 保持较好的兼容性
		envelope.dotNet = true;
		// 设置需要调用的WebService的对象
		envelope.setOutputSoapObject(soapObject);
		// 调用WebService 发送请求
		HttpTransportSE trans = new HttpTransportSE(Urls.getServiceUrl(mParamTo
				.getContext()));
		// 设置设置是否打印出调试信息
		trans.debug = true;
		trans.call(SOAP_ACTION, envelope);
		/*** 执行结果返回 */
		Object object = envelope.bodyIn;
		return object;
	}
	
	
}
