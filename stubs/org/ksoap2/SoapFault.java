// Stand-in for ksoap2's SoapFault (library not served by any registry): a SOAP Fault reply,
// left in envelope.bodyIn and thrown by getResponse().
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {
	public String faultcode;
	public String faultstring;

	@Override
	public String getMessage() {
		return faultstring;
	}

	@Override
	public String toString() {
		return "SoapFault - faultcode: '" + faultcode + "' faultstring: '" + faultstring + "'";
	}
}
