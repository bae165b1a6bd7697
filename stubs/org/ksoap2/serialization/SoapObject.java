// Stand-in for ksoap2's SoapObject (library not served by any registry): a SOAP element with
// named properties in insertion order. toString() gives "Name{prop=value; }", which the
// parsers in com.beldavo.parse.service cut by position.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {
	private final String namespace;
	private final String name;
	final List<String> names = new ArrayList<String>();
	final List<Object> values = new ArrayList<Object>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public SoapObject addProperty(String name, Object value) {
		names.add(name);
		values.add(value);
		return this;
	}

	public String getNamespace() {
		return namespace;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder(name).append('{');
		for (int i = 0; i < names.size(); i++) {
			b.append(names.get(i)).append('=').append(values.get(i)).append("; ");
		}
		return b.append('}').toString();
	}
}
