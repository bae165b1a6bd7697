// Stand-in backend web methods for schedules and self-service views (the company's time and
// attendance service cannot be had): GetEmployeeScheduleInfo, GetEmployeeWorkTime,
// GetRemindEmployeeWorkDateList, GetPersonWorkingHoursSummary. All computed from the seed's
// shifts, week patterns and holidays and from the approved forms in the Store.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.LinkedHashMap;
import java.util.Map;

import server.StandInServer.Call;
import server.StandInServer.Refusal;

final class SelfServiceMethods {

	static void register() {
		StandInServer.add("GetEmployeeScheduleInfo", 'A', SelfServiceMethods::schedule);
		StandInServer.add("GetEmployeeWorkTime", 'A', c -> {
			JsonObject emp = c.me();
			LocalDate d = c.param("workDate").isEmpty() ? LocalDate.now() : Store.date(c.param("workDate"));
			Store.Shift sh = c.store.shift(emp, d);
			JsonArray a = new JsonArray();
			if (sh != null) {
				JsonObject o = new JsonObject();
				o.addProperty("TimeFrom", Store.clock(sh.from));
				o.addProperty("TimeTo", Store.clock(sh.to));
				a.add(o);
			}
			return a.toString();
		});
		StandInServer.add("GetRemindEmployeeWorkDateList", 'A', SelfServiceMethods::remind);
		StandInServer.add("GetPersonWorkingHoursSummary", 'A', SelfServiceMethods::summary);
	}

	static LocalDate[] range(Call c, String start, String end) {
		LocalDate s = Store.date(c.param(start)), e = Store.date(c.param(end));
		if (s == null || e == null || e.isBefore(s) || s.plusDays(400).isBefore(e)) {
			throw new Refusal("日期范围有误");
		}
		return new LocalDate[] { s, e };
	}

	static String schedule(Call c) {
		JsonObject emp = c.me();
		LocalDate[] r = range(c, "startDate", "endDate");
		JsonArray a = new JsonArray();
		for (LocalDate d = r[0]; !d.isAfter(r[1]); d = d.plusDays(1)) {
			Store.Shift sh = c.store.shift(emp, d);
			String holiday = c.store.holiday(d);
			JsonObject o = new JsonObject();
			o.addProperty("CALENDARDATE", d.toString());
			o.addProperty("WeekName", Store.WEEK[d.getDayOfWeek().getValue() - 1]);
			o.addProperty("CALENDARTYPE", holiday != null ? holiday : sh != null ? "工作日" : "休息日");
			o.addProperty("TIMECLASSNAME", sh != null ? sh.code : "休息");
			o.addProperty("TIMEFROM", sh != null ? Store.clock(sh.from) : "");
			o.addProperty("TIMETO", sh != null ? Store.clock(sh.to) : "");
			o.addProperty("CALHOURS", sh != null ? Store.num(sh.hours()) : "0");
			a.add(o);
		}
		return a.toString();
	}

	/** The coming working days (today while its shift lasts), nearest first. */
	static String remind(Call c) {
		JsonObject emp = c.me();
		JsonArray a = new JsonArray();
		int now = LocalTime.now().getHour() * 60 + LocalTime.now().getMinute();
		for (int i = 0; i < 7; i++) {
			LocalDate d = LocalDate.now().plusDays(i);
			Store.Shift sh = c.store.shift(emp, d);
			if (sh != null && (i > 0 || now < sh.to)) {
				JsonObject o = new JsonObject();
				o.addProperty("CALENDARDATE", d.toString());
				o.addProperty("TIMEFROM", Store.clock(sh.from));
				o.addProperty("TIMETO", Store.clock(sh.to));
				a.add(o);
			}
		}
		return a.toString();
	}

	/** Scheduled hours less approved leave, plus approved leave per type and approved overtime. */
	static String summary(Call c) {
		JsonObject emp = c.me();
		LocalDate[] r = range(c, "StartDate", "EndDate");
		String person = Store.str(emp, "personId");
		double normal = 0, overtime = 0;
		for (LocalDate d = r[0]; !d.isAfter(r[1]); d = d.plusDays(1)) {
			Store.Shift sh = c.store.shift(emp, d);
			normal += sh == null ? 0 : sh.hours();
		}
		Map<String, Double> leave = new LinkedHashMap<String, Double>();
		for (Store.Form f : c.store.forms(person, "L")) {
			LocalDate d = Store.date(f.get("StartDate"));
			if (Store.DONE.equals(f.state) && !d.isBefore(r[0]) && !d.isAfter(r[1])) {
				String key = f.get("LeaveCode") + "|" + f.get("LeaveName");
				leave.put(key, (leave.containsKey(key) ? leave.get(key) : 0) + Double.parseDouble(f.get("Hours")));
				normal -= Double.parseDouble(f.get("Hours"));
			}
		}
		for (Store.Form f : c.store.forms(person, "O")) {
			LocalDate d = Store.date(f.get("OverTimeDate"));
			if (Store.DONE.equals(f.state) && !d.isBefore(r[0]) && !d.isAfter(r[1])) {
				overtime += Double.parseDouble(f.get("Hours"));
			}
		}
		JsonArray a = new JsonArray();
		a.add(row("NORMAL", "正常工时", Math.max(0, normal), r));
		for (Map.Entry<String, Double> e : leave.entrySet()) {
			String[] k = e.getKey().split("\\|", 2);
			a.add(row(k[0], k[1], e.getValue(), r));
		}
		if (overtime > 0) {
			a.add(row("OT", "加班", overtime, r));
		}
		return a.toString();
	}

	private static JsonObject row(String code, String name, double hours, LocalDate[] r) {
		JsonObject o = new JsonObject();
		o.addProperty("PAYCODE", code);
		o.addProperty("CLASSNAME", name);
		o.addProperty("PAYHOURSSUM", Store.num2(hours));
		o.addProperty("STARTDATE", r[0].toString());
		o.addProperty("ENDDATE", r[1].toString());
		return o;
	}
}
