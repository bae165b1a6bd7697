// Stand-in for ksoap2's HttpTransportSE (library not served by any registry): posts the SOAP
// envelope over HttpURLConnection with its SOAPAction and parses the reply into the envelope.
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class HttpTransportSE {
	private static final int TIMEOUT = 20000;

	private final String url;
	public boolean debug;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
		if (url == null || url.length() == 0) {
			throw new IOException("No service URL");
		}
		byte[] request = envelope.write().getBytes("UTF-8");
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
			conn.setRequestProperty("SOAPAction", soapAction);
			conn.setFixedLengthStreamingMode(request.length);
			OutputStream out = conn.getOutputStream();
			out.write(request);
			out.close();
			int code = conn.getResponseCode();
			// A 500 reply carries a SOAP Fault; any other error status has no envelope to read.
			InputStream in = code == HttpURLConnection.HTTP_INTERNAL_ERROR ? conn.getErrorStream()
					: code / 100 == 2 ? conn.getInputStream() : null;
			if (in == null) {
				throw new IOException("HTTP " + code + " from " + url);
			}
			try {
				XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
				factory.setNamespaceAware(true);
				XmlPullParser parser = factory.newPullParser();
				parser.setInput(in, null);
				envelope.parse(parser);
			} finally {
				in.close();
			}
		} finally {
			conn.disconnect();
		}
	}
}
