// Stand-in backend web methods for business trips (the company's travel service cannot be had):
// GetBusinessTravelTypeList, GetCustomerList, GetCostCategoryList, GetCurrencyList,
// GetEmployeeValidTravelHours, SubmitEmployeeBusinessTravelFormRequest,
// GetEmployeeBusinessTravelScheduleList. Trip hours are the scheduled working hours in the span.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.StandInServer.Call;
import server.StandInServer.Refusal;

/**
 * Registers seven web methods with StandInServer: four list methods return Id/name pairs picked
 * from store lists, one reports trip hours, one validates and stores a trip form, and one returns
 * the detail lines of the form whose id is given, or an empty array when there is none. hours()
 * refuses missing dates or negative minute values, spans that do not end after they start, end
 * dates more than 366 days after the start, and overlap with the employee's "T" forms. It then
 * sums each day's shift work, clipped to the start minutes on the first day and the end minutes on
 * the last; for example, a single day from 09:00 to 18:00 asks the shift for work between 540 and
 * 1080. submit() checks the header and every detail line before newForm runs, so a refusal stores
 * nothing.
 */
final class TripMethods {

	static void register() {
		StandInServer.add("GetBusinessTravelTypeList", 'A', c -> Store.pickAll(c.store.list("tripTypes"), "Id", "TravelName").toString());
		StandInServer.add("GetCustomerList", 'A', c -> Store.pickAll(c.store.list("customers"), "CustId", "CustName").toString());
		StandInServer.add("GetCostCategoryList", 'A', c -> Store.pickAll(c.store.list("costCategories"), "Id", "CostCategory").toString());
		StandInServer.add("GetCurrencyList", 'A', c -> Store.pickAll(c.store.list("currencies"), "Id", "Currency").toString());
		StandInServer.add("GetEmployeeValidTravelHours", 'O', c -> {
			JsonObject emp = c.me();
			if (c.store.find("tripTypes", "Id", c.param("travelId")) == null) {
				throw new Refusal("请选择出差类别");
			}
			double h = hours(c.store, emp, c.params);
			JsonObject o = new JsonObject();
			o.addProperty("IsValid", "true");
			o.addProperty("Description", "");
			o.addProperty("TotalHours", Store.num(h));
			return Store.GSON.toJson(o);
		});
		StandInServer.add("SubmitEmployeeBusinessTravelFormRequest", 'Q', TripMethods::submit);
		StandInServer.add("GetEmployeeBusinessTravelScheduleList", 'A', c -> {
			Store.Form f = c.store.form(c.param("priId"));
			JsonArray a = new JsonArray();
			for (JsonObject line : f == null ? new ArrayList<JsonObject>() : f.lines) {
				a.add(line);
			}
			return a.toString();
		});
	}

	/** Working hours of the schedule between start and end; refuses a span that overlaps a live trip. */
	static double hours(Store st, JsonObject emp, Map<String, String> p) {
		LocalDate sd = Store.date(Store.get(p, "startDate")), ed = Store.date(Store.get(p, "endDate"));
		int a = Store.minutes(Store.get(p, "startTime")), b = Store.minutes(Store.get(p, "endTime"));
		if (sd == null || ed == null || a < 0 || b < 0) {
			throw new Refusal("请选择出差开始和结束时间");
		}
		LocalDateTime from = sd.atStartOfDay().plusMinutes(a), to = ed.atStartOfDay().plusMinutes(b);
		if (!to.isAfter(from) || sd.plusDays(366).isBefore(ed)) {
			throw new Refusal("开始日期不能大于结束日期");
		}
		st.refuseOverlap(Store.str(emp, "personId"), "T", from, to, "该时段已有出差申请");
		double h = 0;
		for (LocalDate d = sd; !d.isAfter(ed); d = d.plusDays(1)) {
			Store.Shift sh = st.shift(emp, d);
			h += sh == null ? 0 : sh.work(d.equals(sd) ? a : 0, d.equals(ed) ? b : 1440) / 60.0;
		}
		return h;
	}

	static String submit(Call c) {
		JsonObject emp = c.me();
		Store st = c.store;
		Map<String, String> in = Store.fields(c.param("travelHeadInfo"));
		List<Map<String, String>> plan = Store.rows(c.param("travelDetailInfo"));
		JsonObject type = st.find("tripTypes", "Id", Store.get(in, "Id"));
		if (type == null) {
			throw new Refusal("请选择出差类别");
		}
		double h = hours(st, emp, in);
		JsonObject customer = st.find("customers", "CustId", Store.get(in, "CustId"));
		if (customer == null && !Store.get(in, "CustId").isEmpty()) {
			throw new Refusal("请输入出差客户");
		}
		if (Store.get(in, "Purpose").isEmpty()) {
			throw new Refusal("请输入出差目的");
		}
		if (Store.get(in, "Destination").isEmpty()) {
			throw new Refusal("请输入出差目的地");
		}
		LocalDate sd = Store.date(Store.get(in, "StartDate")), ed = Store.date(Store.get(in, "EndDate"));
		List<JsonObject> lines = new ArrayList<JsonObject>();
		for (Map<String, String> line : plan) {
			LocalDate ls = Store.date(Store.get(line, "StartDate")), le = Store.date(Store.get(line, "EndDate"));
			JsonObject cat = st.find("costCategories", "Id", Store.get(line, "CostCategoryId"));
			JsonObject cur = st.find("currencies", "Id", Store.get(line, "CurrenyId"));
			String problem = ls == null || le == null || ls.isBefore(sd) || le.isAfter(ed) || le.isBefore(ls)
					? ls + "不在申请时段范围内" : cat == null ? "请选择费用种类" : cur == null ? "请选择货币种类"
					: !amount(Store.get(line, "CostAmount")) ? "请填写出差具金额" : null;
			if (problem != null) {
				throw new Refusal(problem);
			}
			JsonObject o = new JsonObject();
			o.addProperty("StartDate", ls.toString());
			o.addProperty("EndDate", le.toString());
			o.addProperty("Agenda", Store.get(line, "Agenda"));
			o.addProperty("Category", Store.str(cat, "CostCategory"));
			o.addProperty("Currency", Store.str(cur, "Currency"));
			o.addProperty("CostAmount", Store.get(line, "CostAmount"));
			lines.add(o);
		}
		Store.Form f = st.newForm("T", emp);
		f.lines.addAll(lines);
		f.values.put("TravelId", Store.str(type, "Id"));
		f.values.put("TravelName", Store.str(type, "TravelName"));
		f.values.put("StartDate", sd.toString());
		f.values.put("EndDate", ed.toString());
		f.values.put("StartTime", Store.clock(Store.minutes(Store.get(in, "StartTime"))));
		f.values.put("EndTime", Store.clock(Store.minutes(Store.get(in, "EndTime"))));
		f.values.put("From", sd.atStartOfDay().plusMinutes(Store.minutes(Store.get(in, "StartTime"))).toString());
		f.values.put("To", ed.atStartOfDay().plusMinutes(Store.minutes(Store.get(in, "EndTime"))).toString());
		f.values.put("Hours", Store.num(h));
		f.values.put("Destination", Store.get(in, "Destination"));
		f.values.put("CustId", Store.str(customer, "CustId"));
		f.values.put("Customer", Store.str(customer, "CustName"));
		f.values.put("Purpose", Store.get(in, "Purpose"));
		f.values.put("TripDescription", Store.get(in, "TripDescription"));
		return "\"Success\"";
	}

	private static boolean amount(String s) {
		try {
			return new BigDecimal(s).signum() >= 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
