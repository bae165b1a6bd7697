// Stand-in for the library's FastHttp (not served by any registry): a form POST on a worker
// thread whose reply reaches the callback on the main thread. When the system property
// "standin.server" is set (e.g. http://127.0.0.1:8089), it replaces the scheme, host and port
// of every URL, so the fixed URLs in the code reach the stand-in server on this machine.
package com.android.pc.ioc.internet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class FastHttp {
	private static final int TIMEOUT = 20000;

	public static void ajax(final String url, final LinkedHashMap<String, String> params, final AjaxCallBack callBack) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				final ResponseEntity entity = new ResponseEntity(post(url, params));
				main.post(new Runnable() {
					@Override
					public void run() {
						if (!callBack.stop()) {
							callBack.callBack(entity);
						}
					}
				});
			}
		}, "FastHttp").start();
	}

	/** The reply body, or null when the request fails. */
	private static String post(String url, Map<String, String> params) {
		HttpURLConnection conn = null;
		try {
			URL target = new URL(url);
			String server = System.getProperty("standin.server");
			if (server != null && server.length() > 0) {
				target = new URL(new URL(server), target.getFile());
			}
			StringBuilder form = new StringBuilder();
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (form.length() > 0) {
					form.append('&');
				}
				String value = e.getValue() == null ? "" : e.getValue();
				form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
			}
			byte[] body = form.toString().getBytes("UTF-8");
			conn = (HttpURLConnection) target.openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			if (conn.getResponseCode() / 100 != 2) {
				throw new IOException("HTTP " + conn.getResponseCode() + " from " + target);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1;) {
				bytes.write(buf, 0, n);
			}
			in.close();
			return bytes.toString("UTF-8");
		} catch (IOException e) {
			Log.w("FastHttp", url + ": " + e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
