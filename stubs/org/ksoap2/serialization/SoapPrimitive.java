// Stand-in for ksoap2's SoapPrimitive (library not served by any registry): a text value of a
// SOAP reply; toString() gives the text.
package org.ksoap2.serialization;

public class SoapPrimitive {
	private final String value;

	public SoapPrimitive(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}
}
