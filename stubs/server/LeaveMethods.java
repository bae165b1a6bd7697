// Stand-in backend web methods for leave (the company's leave service cannot be had):
// GetEmployeeCanApplyLeaveTypeList, GetEmployeeLeaveReasonList, GetEmployeeLeaveTime,
// SubmitEmployeeLeaveFormRequest, GetEmployeeLeaveBalance. Durations come from the schedule;
// balances are the seed's less approved leave (pending leave is reserved against them).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Map;

import server.StandInServer.Call;
import server.StandInServer.Refusal;

final class LeaveMethods {
	private static final String[] TYPE_KEYS = { "LeaveType", "LeaveCode", "LeaveId", "LeaveDescription", "IsNeedReason",
			"IsNeedAttchment", "FullDayAvailable", "FirstHalfAvailable", "SecondHalfAvailable", "FlexibleTimeAvailable",
			"LeaveModeUnit" };
	private static final String[] MODE_FLAGS = { "FullDayAvailable", "FirstHalfAvailable", "SecondHalfAvailable",
			"FlexibleTimeAvailable" };

	static void register() {
		StandInServer.add("GetEmployeeCanApplyLeaveTypeList", 'A', c -> {
			JsonObject emp = c.me();
			JsonArray a = new JsonArray();
			for (JsonObject t : Store.objects(c.store.list("leaveTypes"))) {
				if (canApply(emp, t)) {
					a.add(Store.pick(t, TYPE_KEYS));
				}
			}
			return a.toString();
		});
		StandInServer.add("GetEmployeeLeaveReasonList", 'A',
				c -> Store.pickAll(c.store.list("leaveReasons"), "ReasonId", "Reason", "IsNeedRemark").toString());
		StandInServer.add("GetEmployeeLeaveTime", 'O', c -> {
			Span s = span(c.store, c.me(), c.params);
			JsonObject o = new JsonObject();
			o.addProperty("IsValid", "true");
			o.addProperty("ErrMsg", "");
			o.addProperty("StartTime", Store.clock(s.startMin));
			o.addProperty("EndTime", Store.clock(s.endMin));
			o.addProperty("TotalAmt", Store.num(s.amount));
			return Store.GSON.toJson(o);
		});
		StandInServer.add("SubmitEmployeeLeaveFormRequest", 'Q', LeaveMethods::submit);
		StandInServer.add("GetEmployeeLeaveBalance", 'A', LeaveMethods::balance);
	}

	/** Types that need a balance are offered only to employees who hold one. */
	static boolean canApply(JsonObject emp, JsonObject type) {
		return !"Y".equals(Store.str(type, "needsBalance")) || balanceRow(emp, Store.str(type, "LeaveId")) != null;
	}

	static JsonObject balanceRow(JsonObject emp, String leaveId) {
		return Store.find(emp.getAsJsonArray("leaveBalances"), "LeaveId", leaveId);
	}

	/** Hours of this type taken by approved leave, and (withPending) claimed by pending leave. */
	static double hours(Store st, JsonObject emp, String leaveId, boolean withPending) {
		double h = 0;
		for (Store.Form f : st.forms(Store.str(emp, "personId"), "L")) {
			if (f.get("LeaveId").equals(leaveId) && (withPending ? f.live() : Store.DONE.equals(f.state))) {
				h += Double.parseDouble(f.get("Hours"));
			}
		}
		return h;
	}

	static final class Span {
		JsonObject type;
		int startMin, endMin;
		LocalDateTime from, to;
		double hours, amount;
	}

	/**
	 * Works a request out against the schedule. Modes: 0 full days, 1 first half, 2 second half of
	 * the start day's shift, 3 flexible times (whole hours when IsFixedPeriod is "1"). Refuses
	 * what cannot be taken: no shift, overlap with live leave, too little balance.
	 */
	static Span span(Store st, JsonObject emp, Map<String, String> p) {
		Span s = new Span();
		s.type = st.find("leaveTypes", "LeaveId", Store.get(p, "leaveId"));
		if (s.type == null || !canApply(emp, s.type)) {
			throw new Refusal("请选择请假假别");
		}
		int mode;
		try {
			mode = Integer.parseInt(Store.get(p, "leaveMode").trim());
		} catch (NumberFormatException e) {
			mode = -1;
		}
		if (mode < 0 || mode > 3 || !"Y".equals(Store.str(s.type, MODE_FLAGS[mode]))) {
			throw new Refusal("请假模式不能为空,请选择请假模式");
		}
		LocalDate sd = Store.date(Store.get(p, "startDate"));
		LocalDate ed = mode == 1 || mode == 2 ? sd : Store.date(Store.get(p, "endDate"));
		if (sd == null || ed == null) {
			throw new Refusal("请选择开始日期和结束日期");
		}
		if (ed.isBefore(sd) || sd.plusDays(366).isBefore(ed)) {
			throw new Refusal("结束日期不能早于开始日期");
		}
		LocalDate first = null, last = null;
		double days = 0;
		if (mode == 3) {
			int a = Store.minutes(Store.get(p, "startTime")), b = Store.minutes(Store.get(p, "endTime"));
			if (a < 0 || b < 0) {
				throw new Refusal("请选择开始时间和结束时间");
			}
			if (!ed.atStartOfDay().plusMinutes(b).isAfter(sd.atStartOfDay().plusMinutes(a))) {
				throw new Refusal("结束时间必须晚于开始时间");
			}
			for (LocalDate d = sd; !d.isAfter(ed); d = d.plusDays(1)) {
				Store.Shift sh = st.shift(emp, d);
				int m = sh == null ? 0 : sh.work(d.equals(sd) ? a : 0, d.equals(ed) ? b : 1440);
				s.hours += m / 60.0;
				days += m == 0 ? 0 : m / 60.0 / sh.hours();
			}
			if ("1".equals(Store.get(p, "isFixedPeriod"))) {
				s.hours = Math.ceil(s.hours - 1e-9);
			}
			first = sd;
			last = ed;
			s.startMin = a;
			s.endMin = b;
		} else {
			for (LocalDate d = sd; !d.isAfter(ed); d = d.plusDays(1)) {
				Store.Shift sh = st.shift(emp, d);
				if (sh == null) {
					continue;
				}
				int a = mode == 2 ? sh.halfStart() : sh.from, b = mode == 1 ? sh.halfEnd() : sh.to;
				s.hours += sh.work(a, b) / 60.0;
				days += mode == 0 ? 1 : 0.5;
				if (first == null) {
					first = d;
					s.startMin = a;
				}
				last = d;
				s.endMin = b;
			}
		}
		if (s.hours <= 0) {
			throw new Refusal("所选时段无排班，无需请假");
		}
		s.from = first.atStartOfDay().plusMinutes(s.startMin);
		s.to = last.atStartOfDay().plusMinutes(s.endMin);
		st.refuseOverlap(Store.str(emp, "personId"), "L", s.from, s.to, "该时段已有请假记录");
		JsonObject row = balanceRow(emp, Store.str(s.type, "LeaveId"));
		if (row != null) {
			String id = Store.str(s.type, "LeaveId");
			double remain = Double.parseDouble(Store.str(row, "TotalHours")) - Double.parseDouble(Store.str(row, "UsedHours"))
					- hours(st, emp, id, true);
			if (s.hours > remain + 1e-9) {
				throw new Refusal("假期余额不足，可用" + Store.num(Math.max(0, remain)) + "小时");
			}
		}
		s.amount = "D".equalsIgnoreCase(Store.str(s.type, "LeaveModeUnit")) ? days : s.hours;
		return s;
	}

	static String submit(Call c) {
		JsonObject emp = c.me();
		Map<String, String> in = Store.fields(c.param("leaveInfo"));
		Span s = span(c.store, emp, in);
		JsonObject reason = c.store.find("leaveReasons", "ReasonId", Store.get(in, "ReasonId"));
		if (reason == null) {
			throw new Refusal("请选择请假原因");
		}
		String remark = Store.get(in, "Remark");
		if (remark.isEmpty() && ("Y".equals(Store.str(s.type, "IsNeedReason")) || "Y".equals(Store.str(reason, "IsNeedRemark")))) {
			throw new Refusal("请填写备注详情");
		}
		Store.Form f = c.store.newForm("L", emp);
		f.values.put("LeaveId", Store.str(s.type, "LeaveId"));
		f.values.put("LeaveName", Store.str(s.type, "LeaveType"));
		f.values.put("LeaveCode", Store.str(s.type, "LeaveCode"));
		f.values.put("Unit", Store.str(s.type, "LeaveModeUnit"));
		f.values.put("LeaveMode", Store.get(in, "LeaveMode"));
		f.values.put("StartDate", s.from.toLocalDate().toString());
		f.values.put("EndDate", s.to.toLocalDate().toString());
		f.values.put("StartTime", Store.clock(s.startMin));
		f.values.put("EndTime", Store.clock(s.endMin));
		f.values.put("From", s.from.toString());
		f.values.put("To", s.to.toString());
		f.values.put("Hours", String.valueOf(s.hours));
		f.values.put("Amount", Store.num(s.amount));
		f.values.put("ReasonId", Store.str(reason, "ReasonId"));
		f.values.put("Reason", Store.str(reason, "Reason"));
		f.values.put("Remark", remark);
		c.store.link(f, Store.get(in, "AttachmentId"));
		return "\"Success\"";
	}

	static String balance(Call c) {
		JsonObject emp = c.me();
		int year = LocalDate.now().getYear();
		JsonArray a = new JsonArray();
		for (JsonObject row : Store.objects(emp.getAsJsonArray("leaveBalances"))) {
			String id = Store.str(row, "LeaveId");
			double total = Double.parseDouble(Store.str(row, "TotalHours"));
			double used = Double.parseDouble(Store.str(row, "UsedHours")) + hours(c.store, emp, id, false);
			JsonObject o = new JsonObject();
			o.addProperty("LeaveName", Store.str(c.store.find("leaveTypes", "LeaveId", id), "LeaveType"));
			o.addProperty("EffectiveDate", year + "-01-01");
			o.addProperty("ExpiredDate", year + "-12-31");
			o.addProperty("TotalHours", Store.num2(total));
			o.addProperty("UsedHours", Store.num2(used));
			o.addProperty("RemainHours", Store.num2(total - used));
			a.add(o);
		}
		return a.toString();
	}
}
