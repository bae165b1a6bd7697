/*
 * Saves a shop's location record through the SaveBranchLocationInfo operation. The record holds
 * the branch id, address, allowed distance, coordinates and a reason id. saveShop follows the same
 * build, wrap and post sequence as the other request classes and returns the response body
 * untouched.
 */
package com.beldavo.soap;

import com.beldavo.params.ShopInfoParamTo;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.Urls;

import java.io.IOException;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class SaveShopSoap {
	private static final String NAMESPACE = Urls.getNameSpace();
	private static final String METHODNAME = "SaveBranchLocationInfo";
	private static final String SOAP_ACTION = Urls.getSoapAction(METHODNAME);
	
	public Object saveShop(ShopInfoParamTo mParamTo)throws IOException, XmlPullParserException{
		Object responseObj = null;
		SoapObject soapObj = new SoapObject(NAMESPACE, METHODNAME);
		// A parameter object that CommonUtils.isNull treats as null skips the whole request, so a
		// null return can mean nothing was sent.
		if(!CommonUtils.isNull(mParamTo)){
			soapObj.addProperty("sessionId", mParamTo.getSessionID());
			soapObj.addProperty("branchId", mParamTo.getStoreID());
			soapObj.addProperty("branchAddress", mParamTo.getStoreAddress());
			// The GPS error range from the parameter object goes out under the allowedDistance
			// parameter name.
			soapObj.addProperty("allowedDistance", mParamTo.getGpsErrorRange());
			soapObj.addProperty("longitude", mParamTo.getLongitude());
			soapObj.addProperty("latitude", mParamTo.getLatitude());
			soapObj.addProperty("reasonId", mParamTo.getReasonID());
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(110);
			envelope.dotNet = true;
			envelope.setOutputSoapObject(soapObj);
			
			String serviceURL = Urls.getServiceUrl(mParamTo.getContext());
			HttpTransportSE transport = new HttpTransportSE(serviceURL);
			transport.debug = true;
			transport.call(SOAP_ACTION, envelope);
			responseObj = envelope.bodyIn;
		}	
		return responseObj;
	}
}
