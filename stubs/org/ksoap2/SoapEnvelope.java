// Stand-in for ksoap2's SoapEnvelope (library not served by any registry): the SOAP version
// constants and the request/reply bodies that HttpTransportSE writes and reads.
package org.ksoap2;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class SoapEnvelope {
	public static final int VER10 = 100;
	public static final int VER11 = 110;

	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	public static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";
	public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
	public static final String XSD = "http://www.w3.org/2001/XMLSchema";
	public static final String XSI1999 = "http://www.w3.org/1999/XMLSchema-instance";
	public static final String XSD1999 = "http://www.w3.org/1999/XMLSchema";

	public final int version;
	/** The parsed reply body: a SoapObject, or a SoapFault when the server answered a fault. */
	public Object bodyIn;
	/** The request body (the operation element). */
	public Object bodyOut;

	public SoapEnvelope(int version) {
		this.version = version;
	}

	/** The whole request envelope as XML text. */
	public abstract String write();

	/** Reads the reply envelope into bodyIn. */
	public abstract void parse(XmlPullParser parser) throws IOException, XmlPullParserException;
}
