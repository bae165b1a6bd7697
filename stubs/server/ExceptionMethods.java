// Stand-in backend web methods for attendance exceptions (the company's attendance service cannot
// be had): GetEmployeeExceptionList, GetEmployeeExceptionReasonList,
// SubmitEmployeeExceptionFormRequst. Exceptions come from the seed, dated on recent working days;
// one with a pending or approved appeal is no longer listed.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Map;

import server.StandInServer.Call;
import server.StandInServer.Refusal;

final class ExceptionMethods {

	static void register() {
		StandInServer.add("GetEmployeeExceptionList", 'A', c -> {
			JsonObject emp = c.me();
			JsonArray a = new JsonArray();
			for (JsonObject ex : Store.objects(emp.getAsJsonArray("exceptions"))) {
				if (appeal(c.store, emp, Store.str(ex, "ExceptionCode")) == null) {
					a.add(row(c.store, emp, ex));
				}
			}
			return a.toString();
		});
		StandInServer.add("GetEmployeeExceptionReasonList", 'A',
				c -> Store.pickAll(c.store.list("exceptionReasons"), "Id", "Reason", "AllowedToModify").toString());
		StandInServer.add("SubmitEmployeeExceptionFormRequst", 'T', ExceptionMethods::submit);
	}

	static Store.Form appeal(Store st, JsonObject emp, String code) {
		for (Store.Form f : st.forms(Store.str(emp, "personId"), "E")) {
			if (f.live() && f.get("ExceptionCode").equals(code)) {
				return f;
			}
		}
		return null;
	}

	/** One exception as the list shows it; ids 1 late, 2 early leave, 3/4 missed punch in/out. */
	static JsonObject row(Store st, JsonObject emp, JsonObject ex) {
		LocalDate d = st.workdaysAgo(emp, Integer.parseInt(Store.str(ex, "workdaysAgo")));
		Store.Shift sh = st.shift(emp, d);
		String id = Store.str(ex, "ExceptionId");
		JsonObject kind = Store.find(st.list("exceptionKinds"), "ExceptionId", id);
		boolean in = "1".equals(id) || "3".equals(id);
		int plan = sh == null ? -1 : in ? sh.from : sh.to;
		int actual = Store.minutes(Store.str(ex, "actual"));
		JsonObject o = Store.pick(ex, "ExceptionId", "ExceptionCode");
		o.addProperty("ExceptionMonth", String.valueOf(d.getMonthValue()));
		o.addProperty("ExceptionDay", String.valueOf(d.getDayOfMonth()));
		o.addProperty("CalendarDate", d.toString());
		o.addProperty("DayType", st.dayType(emp, d));
		o.addProperty("ExceptionName", Store.str(kind, "ExceptionName"));
		o.addProperty("ExceptionTime", String.valueOf(actual < 0 || plan < 0 ? 0 : Math.abs(actual - plan)));
		o.addProperty("ExceptionType", Store.str(kind, "ExceptionType"));
		o.addProperty("PersonId", Store.str(emp, "personId"));
		o.addProperty("PlanPunchTime", plan < 0 ? "" : Store.clock(plan));
		o.addProperty("ActualPunchTime", actual < 0 ? "null" : Store.clock(actual));
		o.addProperty("TimeClassName", sh == null ? "" : sh.name);
		return o;
	}

	/** The exception is found by its code; the form keeps the server's record of it. */
	static String submit(Call c) {
		JsonObject emp = c.me();
		Map<String, String> in = Store.fields(c.param("exceptionInfo"));
		JsonObject ex = Store.find(emp.getAsJsonArray("exceptions"), "ExceptionCode", Store.get(in, "ExceptionCode"));
		if (ex == null) {
			throw new Refusal("异常记录不存在");
		}
		if (appeal(c.store, emp, Store.str(ex, "ExceptionCode")) != null) {
			throw new Refusal("该异常已提交申诉");
		}
		JsonObject reason = c.store.find("exceptionReasons", "Id", Store.get(in, "ReasonId"));
		if (reason == null) {
			throw new Refusal("请选择申诉原因");
		}
		String modified = Store.get(in, "ModifiedPunchTime");
		if ("y".equalsIgnoreCase(Store.str(reason, "AllowedToModify")) && modified.isEmpty()) {
			throw new Refusal("请填写校正时间");
		}
		JsonObject row = row(c.store, emp, ex);
		Store.Form f = c.store.newForm("E", emp);
		for (String k : new String[] { "ExceptionId", "ExceptionCode", "ExceptionName", "ExceptionType", "PlanPunchTime",
				"ActualPunchTime" }) {
			f.values.put(k, Store.str(row, k));
		}
		f.values.put("ExceptionDate", Store.str(row, "CalendarDate"));
		f.values.put("ShiftName", Store.str(row, "TimeClassName"));
		f.values.put("TotalMinutes", Store.str(row, "ExceptionTime"));
		f.values.put("ReasonId", Store.str(reason, "Id"));
		f.values.put("Reason", Store.str(reason, "Reason"));
		f.values.put("Remark", Store.get(in, "Remark"));
		f.values.put("ModifiedPunchTime", modified);
		c.store.link(f, Store.get(in, "AttachFileId"));
		return "succeed";
	}
}
