/*
 * Calls the GetEmployeeOTSubInfo operation over SOAP 1.1, sending only the pri_Id from the
 * parameter object, and hands back the unparsed response body. The call blocks on the network. IO
 * and XML parse errors propagate to the caller.
 */
package com.beldavo.soap;

import com.beldavo.to.AppealOTSubInfoParamTo;
import com.beldavo.utils.Urls;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class FindAppealOTSubInfoSoap {
	private static final String NAMESPACE = Urls.getNameSpace();

	private static final String METHODNAME = "GetEmployeeOTSubInfo";

	private static final String SOAP_ACTION = Urls.getSoapAction(METHODNAME);

	public Object FindAppealOTSubInfo(AppealOTSubInfoParamTo mParamTo)
			throws IOException, XmlPullParserException {
		SoapObject mySoapObject = new SoapObject(NAMESPACE, METHODNAME);
		// pri_Id is the only parameter, and its name must match the server operation's parameter
		// name exactly.
		mySoapObject.addProperty("pri_Id", mParamTo.getPri_Id());
		
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.dotNet = true;
		envelope.setOutputSoapObject(mySoapObject);

		HttpTransportSE trans = new HttpTransportSE(Urls.getServiceUrl(mParamTo.getContext()));
		trans.debug = true;
		trans.call(SOAP_ACTION, envelope);

		// The body is returned without unwrapping and may be a SoapFault rather than a result
		// object.
		Object object = envelope.bodyIn;

		return object;
	}
}
