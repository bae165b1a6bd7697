/*
 * Reads the server's time by sending a GetServerTime request with no parameters and returning the
 * parsed response body; the Context is used only to look up the endpoint URL.
 */
package com.beldavo.soap;

import android.content.Context;

import com.beldavo.utils.Urls;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 得到服务器日期交互类
 * 
 */
public class FindServerDateSoap {

	private static final String NAMESPACE = Urls.getNameSpace();
	private static final String METHODNAME = "GetServerTime";
	private static final String SOAP_ACTION = Urls.getSoapAction(METHODNAME);
	
	public Object findServerDate(Context context) throws IOException, XmlPullParserException{
		// The request carries no properties, so only the method element is sent.
		SoapObject findServerDate = new SoapObject(NAMESPACE, METHODNAME);
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
		// 设置是否调用的是.Net开发的WebService
		envelope.dotNet = true;
		envelope.setOutputSoapObject(findServerDate);
		
		HttpTransportSE httpTranstation = new HttpTransportSE(Urls.getServiceUrl(context));
		httpTranstation.debug = true;
		// Blocks on network I/O until the reply is parsed, so it should not run on the Android
		// main thread.
		httpTranstation.call(SOAP_ACTION, envelope);
		Object obj = envelope.bodyIn;
		
		return obj;
		
	}
}
