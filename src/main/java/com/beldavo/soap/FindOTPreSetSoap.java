/*
 * Calls GetOverTimePreSetInfo for one session and one overtime date and returns the parsed
 * response body. The parameter object supplies the session, the date and the Context that resolves
 * the endpoint.
 */
package com.beldavo.soap;

import com.beldavo.params.OTPreSetParamTo;
import com.beldavo.utils.Urls;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class FindOTPreSetSoap {
	private static final String NAMESPACE = Urls.getNameSpace();

	private static final String METHODNAME = "GetOverTimePreSetInfo";

	private static final String SOAP_ACTION = Urls.getSoapAction(METHODNAME);

	public Object FindOTPreSet(OTPreSetParamTo mParamTo) throws IOException,
			XmlPullParserException {

		SoapObject soapObject = new SoapObject(NAMESPACE, METHODNAME);
		// 添加所需参数
		soapObject.addProperty("sessionId", mParamTo.getSessionId());

		// The date is passed as the getter returns it, with no formatting here, so its text form
		// must already suit the service; it follows sessionId in the serialized request.
		soapObject.addProperty("overtimeDate", mParamTo.getOverTimeDate());

		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapSerializationEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapObject);

		HttpTransportSE trans = new HttpTransportSE(Urls.getServiceUrl(mParamTo.getContext()));
		trans.debug = true;
		trans.call(SOAP_ACTION, envelope);
		Object result = envelope.bodyIn;

		return result;
	}
}
