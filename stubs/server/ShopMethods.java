// Stand-in backend web methods for shops and location clock-in (the company's LBS service cannot
// be had): SubmitEmployeeLBSInfo, GetBranchLocationInfoList, GetBranchAddressChangedReasonList,
// SaveBranchLocationInfo. A clock-in counts only within the branch's allowed distance.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.StandInServer.Call;
import server.StandInServer.Refusal;

final class ShopMethods {

	static void register() {
		StandInServer.add("SubmitEmployeeLBSInfo", 'Q', ShopMethods::punch);
		StandInServer.add("GetBranchLocationInfoList", 'A', c -> {
			String me = Store.str(c.me(), "personId");
			JsonArray a = new JsonArray();
			for (JsonObject b : Store.objects(c.store.list("branches"))) {
				if (member(b, me)) {
					JsonObject o = Store.pick(b, "BranchId", "BranchName", "BranchAddress", "Longitude", "Latitude",
							"AllowedDistance", "Reason");
					o.addProperty("DirectorName", Store.str(c.store.employee(Store.str(b, "director")), "chineseName"));
					a.add(o);
				}
			}
			return a.toString();
		});
		StandInServer.add("GetBranchAddressChangedReasonList", 'A',
				c -> Store.pickAll(c.store.list("branchChangeReasons"), "ReasonId", "Reason").toString());
		StandInServer.add("SaveBranchLocationInfo", 'T', ShopMethods::saveBranch);
	}

	static boolean member(JsonObject branch, String personId) {
		if (Store.str(branch, "director").equals(personId)) {
			return true;
		}
		for (JsonElement e : branch.getAsJsonArray("members")) {
			if (e.getAsString().equals(personId)) {
				return true;
			}
		}
		return false;
	}

	static double coordinate(String s, double limit) {
		try {
			double v = Double.parseDouble(s);
			if (Math.abs(v) <= limit && v != 0) {
				return v;
			}
		} catch (NumberFormatException e) {
			// refused below
		}
		throw new Refusal("定位失败，请重新定位");
	}

	/** Great-circle distance in metres. */
	static double distance(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
		double h = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}

	static String punch(Call c) {
		JsonObject emp = c.me();
		JsonObject b = c.store.find("branches", "BranchId", c.param("branchId"));
		if (b == null) {
			throw new Refusal("二维码无效，店铺不存在");
		}
		if (!member(b, Store.str(emp, "personId"))) {
			throw new Refusal("您不是该店铺的员工");
		}
		double lon = coordinate(c.param("longitude"), 180), lat = coordinate(c.param("latitude"), 90);
		double d = distance(lat, lon, Double.parseDouble(Store.str(b, "Latitude")), Double.parseDouble(Store.str(b, "Longitude")));
		if (d > Double.parseDouble(Store.str(b, "AllowedDistance"))) {
			throw new Refusal("不在打卡范围内，距离店铺" + Math.round(d) + "米");
		}
		return "\"Success\"";
	}

	static String saveBranch(Call c) {
		JsonObject emp = c.me();
		JsonObject b = c.store.find("branches", "BranchId", c.param("branchId"));
		if (b == null || !member(b, Store.str(emp, "personId"))) {
			throw new Refusal("店铺不存在");
		}
		JsonObject reason = c.store.find("branchChangeReasons", "ReasonId", c.param("reasonId"));
		if (reason == null) {
			throw new Refusal("请选择变更原因");
		}
		if (c.param("branchAddress").isEmpty()) {
			throw new Refusal("店铺地址不能为空");
		}
		double lon = coordinate(c.param("longitude"), 180), lat = coordinate(c.param("latitude"), 90);
		double range;
		try {
			range = Double.parseDouble(c.param("allowedDistance"));
		} catch (NumberFormatException e) {
			range = -1;
		}
		if (range <= 0) {
			throw new Refusal("GPS误差范围有误");
		}
		b.addProperty("BranchAddress", c.param("branchAddress"));
		b.addProperty("Longitude", String.valueOf(lon));
		b.addProperty("Latitude", String.valueOf(lat));
		b.addProperty("AllowedDistance", Store.num(range));
		b.addProperty("Reason", Store.str(reason, "Reason"));
		return "Success";
	}
}
