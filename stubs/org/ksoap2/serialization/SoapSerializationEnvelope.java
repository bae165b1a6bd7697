// Stand-in for ksoap2's SoapSerializationEnvelope (library not served by any registry): writes
// the SOAP 1.1 request from a SoapObject and reads the reply into SoapObject / SoapPrimitive
// values, or a SoapFault.
package org.ksoap2.serialization;

import java.io.IOException;
import java.util.Vector;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SoapSerializationEnvelope extends SoapEnvelope {
	/** .NET style: the operation element takes a default xmlns, so its properties are qualified. */
	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	/** The reply's single value, a Vector of its values when it holds several, null when none. */
	public Object getResponse() throws SoapFault {
		if (bodyIn instanceof SoapFault) {
			throw (SoapFault) bodyIn;
		}
		SoapObject body = (SoapObject) bodyIn;
		if (body == null || body.values.isEmpty()) {
			return null;
		}
		if (body.values.size() == 1) {
			return body.values.get(0);
		}
		return new Vector<Object>(body.values);
	}

	@Override
	public String write() {
		boolean v10 = version == VER10;
		SoapObject op = (SoapObject) bodyOut;
		String ns = op.getNamespace() == null ? "" : escape(op.getNamespace());
		StringBuilder b = new StringBuilder();
		b.append("<v:Envelope xmlns:i=\"").append(v10 ? XSI1999 : XSI)
				.append("\" xmlns:d=\"").append(v10 ? XSD1999 : XSD)
				.append("\" xmlns:c=\"").append(ENC)
				.append("\" xmlns:v=\"").append(ENV).append("\">");
		b.append("<v:Header /><v:Body>");
		String tag = dotNet ? op.getName() : "n0:" + op.getName();
		b.append('<').append(tag);
		b.append(dotNet ? " xmlns=\"" : " xmlns:n0=\"").append(ns).append("\" id=\"o0\" c:root=\"1\">");
		for (int i = 0; i < op.names.size(); i++) {
			String name = op.names.get(i);
			Object value = op.values.get(i);
			if (value == null) {
				b.append('<').append(name).append(" i:null=\"true\" />");
			} else {
				// Any value but Integer, Long, Boolean or Double, a nested SoapObject too, goes
				// out as an xsd string of its toString(), where ksoap2 writes a SoapObject as
				// child elements.
				b.append('<').append(name).append(" i:type=\"d:").append(type(value)).append("\">")
						.append(escape(value.toString())).append("</").append(name).append('>');
			}
		}
		b.append("</").append(tag).append('>');
		b.append("</v:Body></v:Envelope>");
		return b.toString();
	}

	private static String type(Object value) {
		if (value instanceof Integer) {
			return "int";
		}
		if (value instanceof Long) {
			return "long";
		}
		if (value instanceof Boolean) {
			return "boolean";
		}
		if (value instanceof Double) {
			return "double";
		}
		return "string";
	}

	private static String escape(String s) {
		StringBuilder b = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': b.append("&amp;"); break;
			case '<': b.append("&lt;"); break;
			case '>': b.append("&gt;"); break;
			case '"': b.append("&quot;"); break;
			case '\r': b.append("&#13;"); break;
			default: b.append(c);
			}
		}
		return b.toString();
	}

	@Override
	public void parse(XmlPullParser p) throws IOException, XmlPullParserException {
		p.nextTag();
		p.require(XmlPullParser.START_TAG, null, "Envelope");
		p.nextTag();
		if ("Header".equals(p.getName())) {
			// Header entries are skipped unread, unlike ksoap2, which keeps them in headerIn.
			text(p);
			p.nextTag();
		}
		p.require(XmlPullParser.START_TAG, null, "Body");
		if (p.nextTag() != XmlPullParser.START_TAG) {
			bodyIn = null;
		} else if ("Fault".equals(p.getName())) {
			bodyIn = readFault(p);
		} else {
			SoapObject body = new SoapObject(p.getNamespace(), p.getName());
			while (p.next() != XmlPullParser.END_TAG) {
				if (p.getEventType() == XmlPullParser.START_TAG) {
					String name = p.getName();
					body.addProperty(name, readValue(p));
				}
			}
			bodyIn = body;
		}
	}

	/** Reads the element the parser stands on; returns with the parser on its end tag. */
	private static Object readValue(XmlPullParser p) throws IOException, XmlPullParserException {
		for (int i = 0; i < p.getAttributeCount(); i++) {
			String attr = p.getAttributeName(i);
			if (("nil".equals(attr) || "null".equals(attr)) && "true".equals(p.getAttributeValue(i))) {
				text(p);
				return null;
			}
		}
		// The xsi:type attribute is ignored, so each leaf comes back as SoapPrimitive text and
		// href/id references stay unresolved, unlike ksoap2, which maps types such as xsd:int to
		// Java values and follows href.
		String ns = p.getNamespace();
		StringBuilder text = new StringBuilder();
		SoapObject nested = null;
		while (p.next() != XmlPullParser.END_TAG) {
			if (p.getEventType() == XmlPullParser.TEXT) {
				text.append(p.getText());
			} else if (p.getEventType() == XmlPullParser.START_TAG) {
				if (nested == null) {
					nested = new SoapObject(ns, "anyType");
				}
				String child = p.getName();
				nested.addProperty(child, readValue(p));
			}
		}
		if (nested != null) {
			return nested;
		}
		if (text.length() > 0) {
			return new SoapPrimitive(text.toString());
		}
		return new SoapObject(ns, "anyType");
	}

	private static SoapFault readFault(XmlPullParser p) throws IOException, XmlPullParserException {
		SoapFault fault = new SoapFault();
		while (p.next() != XmlPullParser.END_TAG) {
			if (p.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			String name = p.getName();
			String text = text(p);
			// Only faultcode and faultstring are kept; ksoap2 also reads faultactor and detail.
			if ("faultcode".equals(name)) {
				fault.faultcode = text;
			} else if ("faultstring".equals(name)) {
				fault.faultstring = text;
			}
		}
		return fault;
	}

	/** All text inside the current element, its children's included; ends on its end tag. */
	private static String text(XmlPullParser p) throws IOException, XmlPullParserException {
		StringBuilder b = new StringBuilder();
		int depth = 1;
		while (depth > 0) {
			int event = p.next();
			if (event == XmlPullParser.START_TAG) {
				depth++;
			} else if (event == XmlPullParser.END_TAG) {
				depth--;
			} else if (event == XmlPullParser.TEXT) {
				b.append(p.getText());
			}
		}
		return b.toString();
	}
}
