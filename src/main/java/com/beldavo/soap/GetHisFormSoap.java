/*
 * Fetches an employee's form request history for one form type by sending the session ID and type
 * from a HisParamTo to GetEmployeeFormRequestHistory, and returns the raw response body.
 */
package com.beldavo.soap;

import com.beldavo.params.HisParamTo;
import com.beldavo.utils.Urls;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 历史表单WebService调用类
 * 
 */
public class GetHisFormSoap {

	private static final String NAMESPACE = Urls.getNameSpace();
	private static final String METHODNAME = "GetEmployeeFormRequestHistory";
	private static final String SOAP_ACTION = Urls.getSoapAction(METHODNAME);
	
	public Object findHisForm(HisParamTo paramTo) throws IOException, XmlPullParserException{
		SoapObject getSoapObject = new SoapObject(NAMESPACE, METHODNAME);

		getSoapObject.addProperty("sessionId", paramTo.getSessionid());
		// The value from getType goes out unchanged as formType; nothing here checks it against
		// known values.
		getSoapObject.addProperty("formType", paramTo.getType());

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
		// 设置是否调用的是.Net开发的WebService
		envelope.dotNet = true;
		// 初始化 envelope 对象
		envelope.setOutputSoapObject(getSoapObject);

		// 创建 HttpTransportSE 对象,并通过 HttpTransportSE 对象的call()方法调用WebService
		HttpTransportSE httpTranstation = new HttpTransportSE(Urls.getServiceUrl(paramTo.getContext()));
		httpTranstation.debug = true;
		httpTranstation.call(SOAP_ACTION, envelope);
		// The envelope's parsed body is returned without a cast, so the caller must check its type
		// before reading fields.
		Object obj = envelope.bodyIn;
		
		return obj;
	}
}
