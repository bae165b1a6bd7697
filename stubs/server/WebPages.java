// Stand-in for the company's web front (cannot be had): the company-code lookup
// G4.asmx/GetAppContentWithHTML5, the HTML5 pages the app's web views load from HTML5URL
// (schedule, bulletin list and detail, availability form), head photos at ImgUrl, and the update
// APK (the file named by the system property standin.apk, default target/resources.ap_).
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Map;

/**
 * Wraps the company-code lookup's JSON array of addresses, built from the base URL, in an XML
 * string element, with empty text for an unknown code. Also serves stored photos, which are sent
 * as JPEG when the data starts with FF D8 and as PNG otherwise, with a 404 when there is no data.
 * Any path ending in .apk gets the file named by the standin.apk property. Bulletin detail pages
 * need no session, but other /WebForm/ pages need a sessionId that maps to a known employee or
 * they get a 403. The schedule lists every day of this month with its shift, holiday or rest label
 * and any live leave form; its week table holds only the days of the current Monday-to-Sunday week
 * that fall in this month. A POST to the availability form stores the checked weekdays as digits 1
 * to 7 per person.
 */
final class WebPages {
	private static final String[] DAYS = { "一", "二", "三", "四", "五", "六", "日" };

	/** ASMX reply: a JSON array of the company's addresses, or empty text for an unknown code. */
	static String appContent(Store st, String base, String code) {
		JsonObject co = code == null ? null : st.company(code.trim());
		String json = "";
		if (co != null) {
			JsonObject o = new JsonObject();
			o.addProperty("AppAddress", base + "/hrone2.0appInterface/AppServiceManager.svc");
			o.addProperty("HTML5URL", base);
			o.addProperty("AndriodVersion", Store.str(co, "AndriodVersion"));
			o.addProperty("AndriodAutoUpdate", Store.str(co, "AndriodAutoUpdate"));
			String apk = Store.str(co, "AndriodDownloadURL");
			o.addProperty("AndriodDownloadURL", apk.startsWith("/") ? base + apk : apk);
			json = "[" + Store.GSON.toJson(o) + "]";
		}
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<string xmlns=\"http://tempuri.org/\">"
				+ StandInServer.esc(json) + "</string>";
	}

	static void serve(Store st, HttpExchange ex, String path, Map<String, String> q) throws IOException {
		if (path.startsWith("/Photo/")) {
			String photo = st.photos.get(path.substring("/Photo/".length()));
			byte[] data = photo == null ? new byte[0] : Store.decode(photo);
			boolean jpeg = data.length > 1 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8;
			StandInServer.reply(ex, data.length == 0 ? 404 : 200, jpeg ? "image/jpeg" : "image/png", data);
			return;
		}
		if (path.endsWith(".apk")) {
			File apk = new File(System.getProperty("standin.apk", "target/resources.ap_"));
			if (!apk.isFile()) {
				StandInServer.reply(ex, 404, "text/plain; charset=utf-8", "No APK at " + apk);
				return;
			}
			StandInServer.reply(ex, 200, "application/vnd.android.package-archive", Files.readAllBytes(apk.toPath()));
			return;
		}
		String body;
		if (path.equals("/WebForm/Bulletin/bulletinDetail.html")) {
			JsonObject b = st.find("bulletins", "Id", q.get("Id"));
			body = b == null ? null : "<h3>" + escapeHtml(Store.str(b, "Title")) + "</h3><p>" + escapeHtml(Store.str(b, "Date")) + "</p><p>"
					+ escapeHtml(Store.str(b, "Content")) + "</p>";
		} else {
			String person = st.sessions.get(q.get("sessionId"));
			JsonObject emp = st.employee(person);
			if (emp == null && path.startsWith("/WebForm/")) {
				StandInServer.reply(ex, 403, "text/html; charset=utf-8", page("会话已失效，请重新登录", ""));
				return;
			}
			if (path.equals("/WebForm/Schedule/GetSchedule.html")) {
				body = schedule(st, emp);
			} else if (path.equals("/WebForm/Bulletin/bulletinList.html")) {
				StringBuilder b = new StringBuilder("<ul>");
				for (JsonObject n : Store.objects(st.list("bulletins"))) {
					b.append("<li><a href=\"gaiaapp://BulletinDetail//").append(escapeHtml(Store.str(n, "Id"))).append("\">")
							.append(escapeHtml(Store.str(n, "Title"))).append("</a> ").append(escapeHtml(Store.str(n, "Date"))).append("</li>");
				}
				body = b.append("</ul>").toString();
			} else if (path.equals("/WebForm/Others/AvailabilityForm.html")) {
				body = availability(st, person, q, "POST".equalsIgnoreCase(ex.getRequestMethod()));
			} else {
				body = null;
			}
		}
		if (body == null) {
			StandInServer.reply(ex, 404, "text/html; charset=utf-8", page("页面不存在", ""));
		} else {
			StandInServer.reply(ex, 200, "text/html; charset=utf-8", page(path.substring(path.lastIndexOf('/') + 1), body));
		}
	}

	/** This month by day, and this week; changeView() switches between the two. */
	private static String schedule(Store st, JsonObject emp) {
		LocalDate today = LocalDate.now();
		StringBuilder month = new StringBuilder(), week = new StringBuilder();
		for (LocalDate d = today.withDayOfMonth(1); d.getMonth() == today.getMonth(); d = d.plusDays(1)) {
			Store.Shift sh = st.shift(emp, d);
			String holiday = st.holiday(d);
			String row = "<tr><td>" + d + "</td><td>周" + DAYS[d.getDayOfWeek().getValue() - 1] + "</td><td>"
					+ (sh != null ? escapeHtml(sh.name) + " " + Store.clock(sh.from) + "-" + Store.clock(sh.to) : holiday != null ? escapeHtml(holiday) : "休息")
					+ "</td><td>" + leave(st, emp, d) + "</td></tr>";
			month.append(row);
			if (!d.isBefore(today.minusDays(today.getDayOfWeek().getValue() - 1)) && d.isBefore(today.plusDays(8 - today.getDayOfWeek().getValue()))) {
				week.append(row);
			}
		}
		return "<script>function changeView(){var m=document.getElementById('month'),w=document.getElementById('week');"
				+ "var s=m.style.display=='none';m.style.display=s?'':'none';w.style.display=s?'none':'';}</script>"
				+ "<h3>" + escapeHtml(Store.str(emp, "chineseName")) + " 排班</h3>"
				+ "<table id=\"month\">" + month + "</table><table id=\"week\" style=\"display:none\">" + week + "</table>";
	}

	private static String leave(Store st, JsonObject emp, LocalDate d) {
		for (Store.Form f : st.forms(Store.str(emp, "personId"), "L")) {
			if (f.live() && !d.isBefore(Store.date(f.get("StartDate"))) && !d.isAfter(Store.date(f.get("EndDate")))) {
				return escapeHtml(f.get("LeaveName")) + "(" + f.state + ")";
			}
		}
		return "";
	}

	/** The weekdays the employee can work; SaveEmployeeAvailability() posts the form back. */
	private static String availability(Store st, String person, Map<String, String> q, boolean save) {
		if (save) {
			StringBuilder days = new StringBuilder();
			for (int i = 1; i <= 7; i++) {
				days.append(q.containsKey("d" + i) ? String.valueOf(i) : "");
			}
			st.availability.put(person, days.toString());
		}
		String saved = st.availability.containsKey(person) ? st.availability.get(person) : "";
		StringBuilder b = new StringBuilder("<script>function SaveEmployeeAvailability(){document.getElementById('f').submit();}</script>")
				.append("<form id=\"f\" method=\"post\" action=\"AvailabilityForm.html?sessionId=").append(escapeHtml(q.get("sessionId")))
				.append("\">");
		for (int i = 1; i <= 7; i++) {
			b.append("<label><input type=\"checkbox\" name=\"d").append(i).append("\"")
					.append(saved.contains(String.valueOf(i)) ? " checked" : "").append(">周").append(DAYS[i - 1]).append("</label> ");
		}
		return b.append("</form>").append(save ? "<p>已保存</p>" : "").toString();
	}

	private static String page(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
				+ "<title>" + escapeHtml(title) + "</title></head><body>" + body + "</body></html>";
	}

	private static String escapeHtml(String s) {
		return s == null ? "" : StandInServer.esc(s).replace("\"", "&quot;");
	}
}
