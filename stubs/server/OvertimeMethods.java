// Stand-in backend web methods for overtime (the company's overtime service cannot be had):
// GetOverTimePreSetInfo, GetEmployeeOverTimeReasonList, GetEmployeeOverTimeRule,
// GetEmployeeActualOTHours, SubmitEmployeeOverTimeFormRequest. The overtime type follows the
// day type of the schedule; hours are the span outside the shift, less meals, rounded down.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Locale;
import java.util.Map;

import server.StandInServer.Call;
import server.StandInServer.Refusal;

final class OvertimeMethods {

	static void register() {
		StandInServer.add("GetOverTimePreSetInfo", 'O', OvertimeMethods::preset);
		StandInServer.add("GetEmployeeOverTimeReasonList", 'A', c -> Store.pickAll(rule(c.store).getAsJsonArray("reasons"),
				"ReasonId", "ResonDesc", "IsNeedOTMode", "IsNeedReason", "IsNeedRemark").toString());
		StandInServer.add("GetEmployeeOverTimeRule", 'O', OvertimeMethods::mealRule);
		StandInServer.add("GetEmployeeActualOTHours", 'O', c -> {
			JsonObject emp = c.me();
			LocalDate d = day(c.param("overTimeDate"));
			double h = hours(c.store, emp, d, span(c.param("startTime"), c.param("endTime")), c.param("mealId"), c.param("mealHours"));
			JsonObject o = new JsonObject();
			o.addProperty("IsValid", "true");
			o.addProperty("Description", "");
			o.addProperty("TotalHours", String.format(Locale.ROOT, "%.1f", h));
			o.addProperty("CompTimeVisible", Store.str(type(c.store, emp, d), "compTime"));
			return Store.GSON.toJson(o);
		});
		StandInServer.add("SubmitEmployeeOverTimeFormRequest", 'Q', OvertimeMethods::submit);
	}

	static JsonObject rule(Store st) {
		return st.seed.getAsJsonObject("overtime");
	}

	static LocalDate day(String s) {
		LocalDate d = s.isEmpty() ? LocalDate.now() : Store.date(s);
		if (d == null) {
			throw new Refusal("加班日期不能为空");
		}
		return d;
	}

	/** The overtime type for the day type (working day, rest day, holiday) of that date. */
	static JsonObject type(Store st, JsonObject emp, LocalDate d) {
		return Store.find(rule(st).getAsJsonArray("types"), "dayType", st.dayType(emp, d));
	}

	/** Start and end as minutes from the date's midnight; an end at or before the start is next day. */
	static int[] span(String start, String end) {
		int a = Store.minutes(start), b = Store.minutes(end);
		if (a < 0) {
			throw new Refusal("加班开始时间不能为空");
		}
		if (b < 0) {
			throw new Refusal("加班结束时间不能为空");
		}
		return new int[] { a, b <= a ? b + 1440 : b };
	}

	static String preset(Call c) {
		JsonObject emp = c.me();
		LocalDate d = day(c.param("overtimeDate"));
		JsonObject t = type(c.store, emp, d);
		Store.Shift sh = c.store.shift(emp, d);
		double applied = 0;
		for (Store.Form f : c.store.forms(Store.str(emp, "personId"), "O")) {
			LocalDate od = Store.date(f.get("OverTimeDate"));
			if (f.live() && od.getYear() == d.getYear() && od.getMonth() == d.getMonth()) {
				applied += Double.parseDouble(f.get("Hours"));
			}
		}
		JsonObject o = Store.pick(t, "OTCode", "OTName", "OTType");
		o.addProperty("IsValid", "true");
		o.addProperty("ErrMsg", "");
		o.addProperty("StartTime", "5".equals(Store.str(t, "OTType")) && sh != null ? Store.clock(sh.to) : "00:00");
		o.addProperty("DayTypeId", c.store.dayType(emp, d));
		o.addProperty("DayType", Store.str(t, "dayName"));
		o.addProperty("AppildOTHours", Store.num(applied));
		return Store.GSON.toJson(o);
	}

	/** The meals whose time falls inside the overtime span are offered. */
	static String mealRule(Call c) {
		c.me();
		JsonObject r = rule(c.store);
		JsonArray meals = new JsonArray();
		if (Store.minutes(c.param("startTime")) >= 0 && Store.minutes(c.param("endTime")) >= 0) {
			int[] s = span(c.param("startTime"), c.param("endTime"));
			for (JsonObject m : Store.objects(r.getAsJsonArray("meals"))) {
				if (mealMinutes(m, s) > 0) {
					meals.add(Store.pick(m, "Id", "MealName", "MealTimeFrom", "MealTimeTo"));
				}
			}
		}
		JsonObject o = new JsonObject();
		o.addProperty("ManualMealModeVisable", Store.str(r, "manualMeal"));
		o.addProperty("MealTypeVisible", String.valueOf(meals.size() > 0));
		o.addProperty("IsExistsMealType", String.valueOf(meals.size() > 0));
		o.addProperty("IsSelectedAllMeal", Store.str(r, "selectAllMeals"));
		o.add("MealTypeList", meals);
		return Store.GSON.toJson(o);
	}

	static int mealMinutes(JsonObject meal, int[] s) {
		int a = Store.minutes(Store.str(meal, "MealTimeFrom")), b = Store.minutes(Store.str(meal, "MealTimeTo"));
		return Store.overlap(s[0], s[1], a, b) + Store.overlap(s[0], s[1], a + 1440, b + 1440);
	}

	/** Hours of the span: not inside a shift, less chosen meals or manual meals, rounded down. */
	static double hours(Store st, JsonObject emp, LocalDate d, int[] s, String mealIds, String mealCount) {
		JsonObject r = rule(st);
		Store.Shift today = st.shift(emp, d), next = st.shift(emp, d.plusDays(1));
		if ((today != null && Store.overlap(s[0], s[1], today.from, today.to) > 0)
				|| (next != null && Store.overlap(s[0], s[1], next.from + 1440, next.to + 1440) > 0)) {
			throw new Refusal("加班时段不能与班次时间重叠");
		}
		double m = s[1] - s[0];
		for (String id : mealIds.split(",")) {
			JsonObject meal = Store.find(r.getAsJsonArray("meals"), "Id", id.trim());
			m -= meal == null ? 0 : mealMinutes(meal, s);
		}
		try {
			m -= (mealCount.isEmpty() ? 0 : Double.parseDouble(mealCount)) * Double.parseDouble(Store.str(r, "mealHours")) * 60;
		} catch (NumberFormatException e) {
			throw new Refusal("餐数格式有误");
		}
		int unit = Integer.parseInt(Store.str(r, "roundMinutes"));
		double h = Math.max(0, Math.floor(m / unit) * unit / 60);
		if (h > Double.parseDouble(Store.str(r, "maxHours"))) {
			throw new Refusal("单日加班不能超过" + Store.str(r, "maxHours") + "小时");
		}
		return h;
	}

	static String submit(Call c) {
		JsonObject emp = c.me();
		Map<String, String> in = Store.fields(c.param("overtimeInfo"));
		LocalDate d = Store.date(Store.get(in, "OvertimeDate"));
		if (d == null) {
			throw new Refusal("加班日期不能为空");
		}
		JsonObject t = type(c.store, emp, d);
		if (!Store.get(in, "OvertimeCode").isEmpty() && !Store.get(in, "OvertimeCode").equals(Store.str(t, "OTCode"))) {
			throw new Refusal("加班类型与加班日期不符");
		}
		int[] s = span(Store.get(in, "StartTime"), Store.get(in, "EndTime"));
		double h = hours(c.store, emp, d, s, Store.get(in, "MealId"), Store.get(in, "MealHours"));
		if (h <= 0) {
			throw new Refusal("加班时长不能为零");
		}
		boolean reasonNeeded = "y".equalsIgnoreCase(Store.str(c.store.sysParaInfo(emp), "IsNeedOTReason"));
		JsonObject reason = Store.find(rule(c.store).getAsJsonArray("reasons"), "ReasonId", Store.get(in, "ReasonId"));
		if (reasonNeeded && (reason == null || ("y".equalsIgnoreCase(Store.str(reason, "IsNeedRemark"))
				&& Store.get(in, "Remark").isEmpty()))) {
			throw new Refusal("加班原因不能为空");
		}
		LocalDateTime from = d.atStartOfDay().plusMinutes(s[0]), to = d.atStartOfDay().plusMinutes(s[1]);
		c.store.refuseOverlap(Store.str(emp, "personId"), "O", from, to, "该时段已有加班申请");
		Store.Form f = c.store.newForm("O", emp);
		f.values.put("OverTimeDate", d.toString());
		f.values.put("StartTime", Store.clock(s[0]));
		f.values.put("EndTime", Store.clock(s[1]));
		f.values.put("From", from.toString());
		f.values.put("To", to.toString());
		f.values.put("Hours", String.format(Locale.ROOT, "%.1f", h));
		f.values.put("OTCode", Store.str(t, "OTCode"));
		f.values.put("OTName", Store.str(t, "OTName"));
		f.values.put("OTType", Store.str(t, "OTType"));
		f.values.put("DayTypeId", Store.get(in, "DayTypeId"));
		f.values.put("ReasonId", Store.str(reason, "ReasonId"));
		f.values.put("Reason", Store.str(reason, "ResonDesc"));
		f.values.put("Remark", Store.get(in, "Remark"));
		f.values.put("IsCompTime", Store.get(in, "IsCompTime"));
		f.values.put("MealId", Store.get(in, "MealId"));
		f.values.put("MealHours", Store.get(in, "MealHours"));
		c.store.link(f, Store.get(in, "AttachmentId"));
		return "\"Success\"";
	}
}
