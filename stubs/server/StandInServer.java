// Stand-in for the company backend the app talks to, which cannot be had: the SOAP web service at
// AppAddress (POST on any path, dispatched on the body element's name), the company-code lookup
// G4.asmx/GetAppContentWithHTML5, and the HTML5 pages, head photos and update APK under HTML5URL.
// JDK HTTP server on 127.0.0.1; data in an in-memory Store loaded fresh from /server/seed.json.
// Start: java -cp <classes>:<gson> server.StandInServer [port]   (default port 8089)
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class StandInServer {

	/** One web method: reads the request properties and gives the text of its Result element. */
	interface Method {
		String call(Call c);
	}

	/** A business refusal, answered in the method's own reply shape (never a SOAP fault). */
	static class Refusal extends RuntimeException {
		Refusal(String message) {
			super(message);
		}
	}

	/** The request of one web method call. */
	static final class Call {
		final Store store;
		final Map<String, String> params;
		final String base;

		Call(Store store, Map<String, String> p, String base) {
			this.store = store;
			this.params = p;
			this.base = base;
		}

		String param(String name) {
			String v = params.get(name);
			return v == null ? "" : v.trim();
		}

		/** The employee of the (full) session the call carries, whatever the property's case. */
		JsonObject me() {
			for (String k : new String[] { "sessionId", "SessionID", "sessionID" }) {
				String person = store.sessions.get(param(k));
				if (person != null) {
					return store.employee(person);
				}
			}
			throw new Refusal("会话已失效，请重新登录");
		}

		String photoUrl(String personId) {
			return base + "/Photo/" + personId;
		}
	}

	private static final Map<String, Method> METHODS = new HashMap<String, Method>();
	private static final Map<String, Character> SHAPES = new HashMap<String, Character>();

	/**
	 * Registers a web method. shape tells how a refusal is answered so the app's parser reads it:
	 * 'A' JSON array ("[]"), 'O' JSON object with IsValid "false", 'Q' quoted text, 'T' plain text.
	 */
	static void add(String name, char shape, Method m) {
		METHODS.put(name, m);
		SHAPES.put(name, shape);
	}

	static {
		AccountMethods.register();
		SelfServiceMethods.register();
		LeaveMethods.register();
		OvertimeMethods.register();
		TripMethods.register();
		ExceptionMethods.register();
		FormMethods.register();
		ShopMethods.register();
	}

	final Store store;
	private final HttpServer http;

	private StandInServer(HttpServer http) {
		this.http = http;
		this.store = new Store();
	}

	/** Starts a server with a fresh copy of the seed on 127.0.0.1 (port 0: any free port). */
	public static StandInServer start(int port) throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		final StandInServer s = new StandInServer(http);
		http.createContext("/", ex -> s.handle(ex));
		http.start();
		return s;
	}

	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] args) throws IOException {
		StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
		System.out.println("Stand-in backend listening on " + s.url()
				+ " (SOAP: any path; config: /G4.asmx/GetAppContentWithHTML5)");
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			String host = ex.getRequestHeaders().getFirst("Host");
			String base = host == null ? url() : "http://" + host;
			byte[] body = read(ex.getRequestBody());
			Map<String, String> form = form(ex.getRequestURI().getRawQuery());
			boolean post = "POST".equalsIgnoreCase(ex.getRequestMethod());
			boolean config = path.endsWith("/GetAppContentWithHTML5");
			if (post && (config || path.startsWith("/WebForm/"))) {
				form.putAll(form(new String(body, StandardCharsets.UTF_8)));
			}
			if (config) {
				reply(ex, 200, "text/xml; charset=utf-8", WebPages.appContent(store, base, form.get("AppCode")));
			} else if (!post || path.startsWith("/WebForm/")) {
				WebPages.serve(store, ex, path, form);
			} else {
				soap(ex, body, base);
			}
		} catch (Exception e) {
			e.printStackTrace();
			reply(ex, 500, "text/plain; charset=utf-8", "Server error: " + e);
		} finally {
			ex.close();
		}
	}

	private void soap(HttpExchange ex, byte[] body, String base) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(body));
		Element op = child(child(doc.getDocumentElement(), "Body"), null);
		String name = op == null ? "" : op.getLocalName();
		Method m = METHODS.get(name);
		if (m == null) {
			System.err.println("Stand-in backend: unknown web method " + name);
			reply(ex, 500, "text/xml; charset=utf-8", "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\">"
					+ "<s:Body><s:Fault><faultcode>s:Client</faultcode><faultstring>Unknown web method "
					+ esc(name) + "</faultstring></s:Fault></s:Body></s:Envelope>");
			return;
		}
		Map<String, String> props = new LinkedHashMap<String, String>();
		for (Node n = op.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				props.put(n.getLocalName(), isNull((Element) n) ? "" : n.getTextContent());
			}
		}
		char shape = SHAPES.get(name);
		String text;
		try {
			text = m.call(new Call(store, props, base));
		} catch (Refusal r) {
			text = refused(shape, r.getMessage());
		} catch (RuntimeException e) {
			e.printStackTrace();
			text = refused(shape, "服务器处理失败");
		}
		if (text == null || text.isEmpty()) {
			text = refused(shape, "无数据");
		}
		reply(ex, 200, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><" + name
				+ "Response xmlns=\"http://tempuri.org/\"><" + name + "Result>" + esc(text) + "</" + name
				+ "Result></" + name + "Response></s:Body></s:Envelope>");
	}

	private static String refused(char shape, String message) {
		switch (shape) {
		case 'A':
			return "[]";
		case 'O':
			JsonObject o = new JsonObject();
			o.addProperty("IsValid", "false");
			o.addProperty("ErrMsg", message);
			o.addProperty("Description", message);
			return Store.GSON.toJson(o);
		case 'Q':
			return "\"" + message + "\"";
		default:
			return message;
		}
	}

	private static Element child(Element parent, String localName) {
		for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) {
				return (Element) n;
			}
		}
		return null;
	}

	private static boolean isNull(Element e) {
		NamedNodeMap attrs = e.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			String n = attrs.item(i).getLocalName();
			if (("null".equals(n) || "nil".equals(n)) && "true".equals(attrs.item(i).getNodeValue())) {
				return true;
			}
		}
		return false;
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	static void reply(HttpExchange ex, int status, String type, String text) throws IOException {
		reply(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
	}

	static void reply(HttpExchange ex, int status, String type, byte[] data) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
		OutputStream out = ex.getResponseBody();
		out.write(data);
		out.close();
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	private static Map<String, String> form(String raw) throws UnsupportedEncodingException {
		Map<String, String> m = new HashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					m.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return m;
	}
}
