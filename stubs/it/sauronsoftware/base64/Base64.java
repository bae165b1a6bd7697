// Stand-in for the sauronsoftware Base64 library (not served by any registry): hands on to
// java.util.Base64 (standard alphabet, padded, no line breaks; text as UTF-8).
package it.sauronsoftware.base64;

import java.nio.charset.StandardCharsets;

public class Base64 {
	public static byte[] decode(byte[] bytes) {
		return java.util.Base64.getDecoder().decode(bytes);
	}

	public static String encode(String text) {
		return java.util.Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
	}
}
