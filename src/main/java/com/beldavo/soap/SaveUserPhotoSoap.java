/*
 * Uploads a person's photo as a Base64 string to the UplaodEmployeeHeadImage operation and returns
 * the raw response body.
 */
package com.beldavo.soap;

import com.beldavo.params.SaveUserPhotoParamTo;
import com.beldavo.utils.Urls;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class SaveUserPhotoSoap {
	private static final String NAMESPACE = Urls.getNameSpace();
	// 保存用户照片接口
	private static final String METHODNAME = "UplaodEmployeeHeadImage";
	private static final String SOAP_ACTION = Urls.getSoapAction(METHODNAME);

	public Object SaveUserPhoto(SaveUserPhotoParamTo paramTo) throws IOException, XmlPullParserException{
		Object result = null;
		SoapObject soapObject = new SoapObject(NAMESPACE, METHODNAME);
		// The envelope is created before the properties are added; setOutputSoapObject attaches
		// the finished SoapObject later, so this order has no effect on the request.
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
		soapObject.addProperty("personId", paramTo.getPersonId());
		// The whole image travels inline as one string property, so the request grows with the
		// image, at about four Base64 characters for every three image bytes.
		soapObject.addProperty("base64Data", paramTo.getBase64Str());
		envelope.dotNet = true;
		envelope.setOutputSoapObject(soapObject);
		String URL = Urls.getServiceUrl(paramTo.getContext());
		HttpTransportSE transport = new HttpTransportSE(URL);
		transport.debug = true;
		transport.call(SOAP_ACTION, envelope);
		result = envelope.bodyIn;
		return result;
	}
}
