/*
 * Submits an exception appeal, made of a session id plus one exceptionInfo value, to the
 * SubmitEmployeeExceptionFormRequst operation and returns whatever body comes back. The steps
 * match the other request classes: build the SoapObject, wrap it in a SOAP 1.1 .NET-style
 * envelope, then post it to the service URL taken from the context.
 */
package com.beldavo.soap;

import com.beldavo.params.ExceParamTo;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.Urls;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class SaveExceAppealSoap {
	private static final String NAMESPACE = Urls.getNameSpace();
	private static final String METHODNAME = "SubmitEmployeeExceptionFormRequst";
	private static final String SOAP_ACTION = Urls.getSoapAction(METHODNAME);
	
	public Object saveExceAppeal(ExceParamTo mParamTo)throws IOException, XmlPullParserException{
		Object responseObj = null;
		SoapObject soapObj = new SoapObject(NAMESPACE, METHODNAME);
		if(!CommonUtils.isNull(mParamTo)){
			soapObj.addProperty("sessionId", mParamTo.getSessionId());
			soapObj.addProperty("exceptionInfo", mParamTo.getExceptionInfo());
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(soapObj);
			
			String serviceURL = Urls.getServiceUrl(mParamTo.getContext());
			HttpTransportSE transport = new HttpTransportSE(serviceURL);
			transport.debug = true;
			transport.call(SOAP_ACTION, envelope);
			// bodyIn holds the parsed response body, which ksoap2 sets to a SoapFault when the
			// server reports a fault, so callers must check its type.
			responseObj = envelope.bodyIn;
		}	
		return responseObj;
	}
}
