/*
 * Uploads one attachment by sending the session ID, process ID, attachment ID, file name and file
 * content string from an AttParamTo to SubmitAttachment. It uses a VER10 envelope, where the other
 * calls in this package use VER11. When CommonUtils.isNull reports the parameter object as null,
 * no request is made and null is returned.
 */
package com.beldavo.soap;

import com.beldavo.params.AttParamTo;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.Urls;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * WebService交互类,附件上传
 * 
 */
public class SaveAttSoap {

	private static final String NAMESPACE = Urls.getNameSpace();
	private static final String METHODNAME = "SubmitAttachment";
	private static final String SOAP_ACTION = Urls.getSoapAction(METHODNAME);
	
	public Object saveAtt(AttParamTo mParamTo) throws IOException, XmlPullParserException{
		SoapObject saveAtt = new SoapObject(NAMESPACE, METHODNAME);
		SoapSerializationEnvelope envelope = null;
		// Stays null when the guard skips the request, so in that case callers get null rather
		// than an exception.
		Object obj = null;
		if(!CommonUtils.isNull(mParamTo)){
			saveAtt.addProperty("sessionId", mParamTo.getSessionID());
			saveAtt.addProperty("pri_Id", mParamTo.getProcessID());
			saveAtt.addProperty("attachmentId", mParamTo.getAttachmentId());
			saveAtt.addProperty("attachmentName", mParamTo.getFileName());
			saveAtt.addProperty("base64FileString", mParamTo.getPhotoInfo());
			
			// 生成调用WebService方法的SOAP请求信息，并指定SOAP的版本
			envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER10);

			// 设置是否调用的是.Net开发的WebService
			envelope.dotNet = true;

			// 将SOAP请求信息设置为 envelope 的传出 SOAP 消息
			envelope.setOutputSoapObject(saveAtt);
			String URL = Urls.getServiceUrl(mParamTo.getContext());
			HttpTransportSE httpTransportSE = new HttpTransportSE(URL);
			httpTransportSE.debug = true;
			// 调用WebService
			httpTransportSE.call(SOAP_ACTION, envelope);
			obj = envelope.bodyIn;
		}
		
		return obj;
	}
}
