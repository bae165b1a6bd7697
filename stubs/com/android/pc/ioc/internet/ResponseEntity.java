// Stand-in for the library's FastHttp reply (not served by any registry): the body of the
// reply, null when the request failed.
package com.android.pc.ioc.internet;

public class ResponseEntity {
	private final String content;

	public ResponseEntity(String content) {
		this.content = content;
	}

	public String getContentAsString() {
		return content;
	}
}
