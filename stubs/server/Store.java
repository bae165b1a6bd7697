// Stand-in backend's data store (the company's HR database cannot be had): a fresh copy of the seed
// /server/seed.json per server start, plus what the app submits, in memory only. Also holds the
// schedule rules (shifts, week patterns, holidays) the web methods compute with.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Function;

final class Store {
	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	static final String PENDING = "审批中", DONE = "完成", REJECTED = "驳回", WITHDRAWN = "撤回";
	static final String[] WEEK = { "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日" };

	final JsonObject seed;
	/** session id -> person id; limited sessions (device mismatch) may only ask for a phone change. */
	final Map<String, String> sessions = new HashMap<String, String>();
	final Map<String, String> limitedSessions = new HashMap<String, String>();
	final List<Form> forms = new ArrayList<Form>();
	final List<Attachment> attachments = new ArrayList<Attachment>();
	final Map<String, String> photos = new HashMap<String, String>();
	final List<PhoneChange> phoneChanges = new ArrayList<PhoneChange>();
	final Map<String, String> availability = new HashMap<String, String>();
	private int counter = 10000;

	Store() {
		Reader in = new InputStreamReader(Store.class.getResourceAsStream("/server/seed.json"), StandardCharsets.UTF_8);
		seed = GSON.fromJson(in, JsonObject.class);
	}

	String next(String prefix) {
		return prefix + (++counter);
	}

	// ---- seed access

	JsonArray list(String name) {
		JsonArray a = seed.getAsJsonArray(name);
		return a == null ? new JsonArray() : a;
	}

	static List<JsonObject> objects(JsonArray a) {
		List<JsonObject> l = new ArrayList<JsonObject>();
		if (a != null) {
			for (JsonElement e : a) {
				l.add(e.getAsJsonObject());
			}
		}
		return l;
	}

	static JsonObject find(JsonArray a, String key, String value) {
		for (JsonObject o : objects(a)) {
			if (str(o, key).equalsIgnoreCase(value)) {
				return o;
			}
		}
		return null;
	}

	JsonObject find(String list, String key, String value) {
		return value == null || value.isEmpty() ? null : find(list(list), key, value);
	}

	static String str(JsonObject o, String key) {
		JsonElement e = o == null ? null : o.get(key);
		return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	/** A new object with the given keys of src ("" where missing), or "Out=In" to rename. */
	static JsonObject pick(JsonObject src, String... keys) {
		return pick(k -> str(src, k), keys);
	}

	/** The same, with the values read through value (e.g. a Form's get). */
	static JsonObject pick(Function<String, String> value, String... keys) {
		JsonObject o = new JsonObject();
		for (String k : keys) {
			int eq = k.indexOf('=');
			o.addProperty(eq < 0 ? k : k.substring(0, eq), value.apply(eq < 0 ? k : k.substring(eq + 1)));
		}
		return o;
	}

	static JsonArray pickAll(JsonArray src, String... keys) {
		JsonArray a = new JsonArray();
		for (JsonObject o : objects(src)) {
			a.add(pick(o, keys));
		}
		return a;
	}

	JsonObject employee(String personId) {
		return find("employees", "personId", personId);
	}

	JsonObject account(String account) {
		return find("employees", "account", account);
	}

	JsonObject company(String code) {
		return find("companies", "code", code);
	}

	/** The company's SysParaInfo with the employee's own settings over it. */
	JsonObject sysParaInfo(JsonObject emp) {
		JsonObject o = seed.getAsJsonObject("sysParaInfo").deepCopy();
		JsonObject own = emp == null ? null : emp.getAsJsonObject("sysParaInfo");
		if (own != null) {
			for (Map.Entry<String, JsonElement> e : own.entrySet()) {
				o.add(e.getKey(), e.getValue());
			}
		}
		return o;
	}

	/** A device matches when every id sent is one of the ids bound (the app may send one id twice). */
	static boolean deviceMatches(JsonObject emp, String imsi, String imei) {
		String bi = str(emp, "imsi"), be = str(emp, "imei");
		if (imsi.isEmpty() && imei.isEmpty()) {
			return false;
		}
		return (imsi.isEmpty() || imsi.equals(bi) || imsi.equals(be))
				&& (imei.isEmpty() || imei.equals(be) || imei.equals(bi));
	}

	static void bind(JsonObject emp, String imsi, String imei, String model, String sysVer) {
		emp.addProperty("imsi", imsi);
		emp.addProperty("imei", imei);
		emp.addProperty("phoneModel", model);
		emp.addProperty("phoneSysVersion", sysVer);
	}

	String newSession(String personId, boolean full) {
		String id = UUID.randomUUID().toString();
		(full ? sessions : limitedSessions).put(id, personId);
		return id;
	}

	// ---- schedule

	Shift shift(JsonObject emp, LocalDate d) {
		if (d == null || holiday(d) != null) {
			return null;
		}
		JsonArray week = emp != null && emp.has("week") ? emp.getAsJsonArray("week") : list("week");
		JsonObject s = find(list("shifts"), "code", week.get(d.getDayOfWeek().getValue() - 1).getAsString());
		return s == null ? null : new Shift(s);
	}

	String holiday(LocalDate d) {
		JsonObject h = find(list("holidays"), "date", String.format(Locale.ROOT, "%02d-%02d", d.getMonthValue(), d.getDayOfMonth()));
		return h == null ? null : str(h, "name");
	}

	/** "1" working day, "2" rest day, "3" holiday. */
	String dayType(JsonObject emp, LocalDate d) {
		return holiday(d) != null ? "3" : shift(emp, d) != null ? "1" : "2";
	}

	/** The n-th working day before today. */
	LocalDate workdaysAgo(JsonObject emp, int n) {
		LocalDate d = LocalDate.now();
		for (int i = 0, found = 0; i < 90; i++) {
			d = d.minusDays(1);
			if (shift(emp, d) != null && ++found == n) {
				return d;
			}
		}
		return LocalDate.now().minusDays(n);
	}

	static final class Shift {
		final String code, name;
		final int from, to, breakFrom, breakTo;

		Shift(JsonObject s) {
			code = str(s, "code");
			name = str(s, "name");
			from = minutes(str(s, "from"));
			to = minutes(str(s, "to"));
			breakFrom = minutes(str(s, "breakFrom"));
			breakTo = minutes(str(s, "breakTo"));
		}

		/** Working minutes of this shift inside [a, b) (minutes of the day). */
		int work(int a, int b) {
			return overlap(a, b, from, to) - (breakFrom < 0 ? 0 : overlap(a, b, breakFrom, breakTo));
		}

		double hours() {
			return work(from, to) / 60.0;
		}

		int halfEnd() {
			return breakFrom < 0 ? (from + to) / 2 : breakFrom;
		}

		int halfStart() {
			return breakTo < 0 ? (from + to) / 2 : breakTo;
		}
	}

	static int overlap(int a, int b, int c, int d) {
		return Math.max(0, Math.min(b, d) - Math.max(a, c));
	}

	// ---- forms (leave L, overtime O, exception E, business trip T)

	static final class Form {
		String pri, wki, type, personId, approverId, state, applyTime;
		final Map<String, String> values = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
		final List<JsonObject> lines = new ArrayList<JsonObject>();

		String get(String key) {
			String s = values.get(key);
			return s == null ? "" : s;
		}

		boolean open() {
			return PENDING.equals(state);
		}

		/** Pending or approved: the form still claims its time, balance or exception. */
		boolean live() {
			return open() || DONE.equals(state);
		}
	}

	Form newForm(String type, JsonObject emp) {
		Form f = new Form();
		f.pri = next("PRI");
		f.wki = next("WKI");
		f.type = type;
		f.personId = str(emp, "personId");
		f.approverId = str(emp, "director");
		f.state = PENDING;
		f.applyTime = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
		forms.add(f);
		return f;
	}

	List<Form> forms(String personId, String type) {
		List<Form> l = new ArrayList<Form>();
		for (Form f : forms) {
			if (f.personId.equals(personId) && f.type.equalsIgnoreCase(type)) {
				l.add(f);
			}
		}
		return l;
	}

	/** Refuses with message when a live form of this type of the person overlaps [from, to). */
	void refuseOverlap(String personId, String type, LocalDateTime from, LocalDateTime to, String message) {
		for (Form f : forms(personId, type)) {
			if (f.live() && from.isBefore(LocalDateTime.parse(f.get("To"))) && LocalDateTime.parse(f.get("From")).isBefore(to)) {
				throw new StandInServer.Refusal(message);
			}
		}
	}

	Form form(String pri) {
		for (Form f : forms) {
			if (f.pri.equals(pri)) {
				return f;
			}
		}
		return null;
	}

	// ---- attachments

	static final class Attachment {
		String id, personId, pri, name, data;
	}

	/** Links the listed ids ("a,b,") that this person uploaded and no form holds yet. */
	void link(Form f, String ids) {
		for (String id : ids.split(",")) {
			for (Attachment a : attachments) {
				if (a.id.equals(id.trim()) && a.personId.equals(f.personId) && a.pri.isEmpty()) {
					a.pri = f.pri;
				}
			}
		}
	}

	List<Attachment> attachments(String pri) {
		List<Attachment> l = new ArrayList<Attachment>();
		for (Attachment a : attachments) {
			if (!pri.isEmpty() && a.pri.equals(pri)) {
				l.add(a);
			}
		}
		return l;
	}

	static final class PhoneChange {
		String toDoId, personId, imsi, imei, model, sysVer, reason, oldImsi, oldImei, oldModel, oldSysVer;
		boolean open = true;
	}

	// ---- small helpers

	/** The fields of a submitted JSON object, keys matched case-insensitively. */
	static Map<String, String> fields(String json) {
		Map<String, String> m = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
		try {
			JsonObject o = GSON.fromJson(json, JsonObject.class);
			if (o != null) {
				for (String k : o.keySet()) {
					m.put(k, str(o, k).trim());
				}
			}
		} catch (JsonParseException | IllegalStateException | ClassCastException e) {
			throw new StandInServer.Refusal("提交数据格式错误");
		}
		return m;
	}

	static List<Map<String, String>> rows(String json) {
		List<Map<String, String>> l = new ArrayList<Map<String, String>>();
		if (json == null || json.trim().isEmpty()) {
			return l;
		}
		try {
			for (JsonElement e : GSON.fromJson(json, JsonArray.class)) {
				l.add(fields(e.toString()));
			}
		} catch (JsonParseException | IllegalStateException | ClassCastException e) {
			throw new StandInServer.Refusal("提交数据格式错误");
		}
		return l;
	}

	static String get(Map<String, String> m, String key) {
		String s = m.get(key);
		return s == null ? "" : s;
	}

	/** yyyy-MM-dd (one-digit month/day allowed, anything after the date ignored); null if not a date. */
	static LocalDate date(String s) {
		try {
			String[] p = s.trim().split("[ T]")[0].split("[-/]");
			return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** Minutes of the day of "HH:mm" (seconds ignored); -1 if not a time. */
	static int minutes(String s) {
		try {
			String[] p = s.trim().split(":");
			int h = Integer.parseInt(p[0]), m = Integer.parseInt(p[1]);
			return h < 0 || h > 24 || m < 0 || m > 59 ? -1 : h * 60 + m;
		} catch (RuntimeException e) {
			return -1;
		}
	}

	static String clock(int m) {
		m = ((m % 1440) + 1440) % 1440;
		return String.format(Locale.ROOT, "%02d:%02d", m / 60, m % 60);
	}

	/** A number with at most two decimals and no trailing zeros. */
	static String num(double v) {
		BigDecimal b = BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP);
		return b.signum() == 0 ? "0" : b.stripTrailingZeros().toPlainString();
	}

	static String num2(double v) {
		return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	static byte[] decode(String base64) {
		try {
			return Base64.getMimeDecoder().decode(base64);
		} catch (IllegalArgumentException e) {
			return new byte[0];
		}
	}
}
