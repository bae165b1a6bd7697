// Stand-in backend web methods for accounts and devices (the company's login service cannot be
// had): ValidateUser, SubmitPhoneChangedReuqest, GetPhoneChangedToDoList, SignPhoneChangedRequest,
// CheckMobileInfoIsMatched, SetUserPassword, GetEmployeeHeadImage, UplaodEmployeeHeadImage,
// GetFunctionModuleList, GetServerTime.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import server.StandInServer.Call;
import server.StandInServer.Refusal;

final class AccountMethods {

	static void register() {
		StandInServer.add("ValidateUser", 'O', AccountMethods::validateUser);
		StandInServer.add("SubmitPhoneChangedReuqest", 'T', AccountMethods::submitPhoneChange);
		StandInServer.add("GetPhoneChangedToDoList", 'A', AccountMethods::phoneChangeToDo);
		StandInServer.add("SignPhoneChangedRequest", 'T', AccountMethods::signPhoneChange);
		StandInServer.add("CheckMobileInfoIsMatched", 'T', c -> {
			JsonObject emp = c.store.account(c.param("loginName"));
			return String.valueOf(emp != null && Store.deviceMatches(emp, c.param("simID"), c.param("mobileID")));
		});
		StandInServer.add("SetUserPassword", 'T', AccountMethods::setPassword);
		StandInServer.add("GetEmployeeHeadImage", 'Q', c -> {
			String photo = c.store.photos.get(c.param("personId"));
			return "\"" + (photo == null ? "" : photo) + "\"";
		});
		StandInServer.add("UplaodEmployeeHeadImage", 'T', c -> {
			if (c.store.employee(c.param("personId")) == null || Store.decode(c.param("base64Data")).length == 0) {
				return "false";
			}
			c.store.photos.put(c.param("personId"), c.param("base64Data"));
			return "true";
		});
		StandInServer.add("GetFunctionModuleList", 'A', c -> {
			JsonArray a = Store.pickAll(c.store.list("modules"), "ModuleId=Id", "ModuleCNName=CN", "ModuleENName=EN",
					"ModuleTWName=TW", "ModuleSeq=Id");
			return a.toString();
		});
		StandInServer.add("GetServerTime", 'T',
				c -> LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
	}

	/** Checks account, password and the bound device; a first login binds the device. */
	static String validateUser(Call c) {
		Store st = c.store;
		JsonObject emp = st.account(c.param("LoginAccount"));
		String imsi = c.param("SimCardNum"), imei = c.param("MobileID");
		String msg = "", session = "";
		boolean ok = false;
		if (emp == null) {
			msg = "账号不存在";
		} else if (!Store.str(emp, "password").equals(c.param("Password"))) {
			msg = "密码错误";
		} else if (imsi.isEmpty() && imei.isEmpty()) {
			msg = "设备信息不完整";
		} else if (Store.str(emp, "imsi").isEmpty() && Store.str(emp, "imei").isEmpty()) {
			Store.bind(emp, imsi, imei, c.param("PhoneModel"), c.param("PhoneSystemVersion"));
			ok = true;
		} else if (!Store.deviceMatches(emp, imsi, imei)) {
			msg = "SIM卡不匹配";
			session = st.newSession(Store.str(emp, "personId"), false);
		} else {
			ok = true;
		}
		if (ok) {
			msg = "登录成功";
			session = st.newSession(Store.str(emp, "personId"), true);
		}
		boolean known = ok || !session.isEmpty();
		JsonObject r = new JsonObject();
		r.addProperty("IsValid", String.valueOf(ok));
		r.addProperty("Msg", msg);
		r.addProperty("SessionId", session);
		JsonObject user = known ? emp : null;
		r.addProperty("PersonID", Store.str(user, "personId"));
		r.addProperty("UserAccount", Store.str(user, "account"));
		r.addProperty("UserChineseName", Store.str(user, "chineseName"));
		r.addProperty("UserDepartmentName", Store.str(user, "department"));
		r.addProperty("UserEmployeeID", Store.str(user, "empId"));
		r.addProperty("UserEnglishName", Store.str(user, "englishName"));
		r.addProperty("UserPosition", Store.str(user, "position"));
		r.addProperty("UserPhone", Store.str(user, "phone"));
		r.addProperty("UserPhoto", known ? c.photoUrl(Store.str(emp, "personId")) : "");
		r.addProperty("NeedReason", Store.str(st.seed, "needReason"));
		r.add("SysParaInfo", st.sysParaInfo(user));
		JsonArray modules = new JsonArray();
		if (ok) {
			for (com.google.gson.JsonElement id : emp.getAsJsonArray("modules")) {
				JsonObject m = Store.find(st.list("modules"), "Id", id.getAsString());
				modules.add(Store.pick(m, "Id", "Name=CN"));
			}
		}
		r.add("ModuleList", modules);
		return Store.GSON.toJson(r);
	}

	/** Files a device change for the director; also accepted with the session of a mismatched login. */
	static String submitPhoneChange(Call c) {
		Store st = c.store;
		String person = st.limitedSessions.get(c.param("sessionId"));
		if (person == null) {
			person = st.sessions.get(c.param("sessionId"));
		}
		JsonObject emp = st.employee(person);
		if (emp == null) {
			throw new Refusal("会话已失效，请重新登录");
		}
		if (c.param("simCardNum").isEmpty() && c.param("mobileId").isEmpty()) {
			throw new Refusal("设备信息不完整");
		}
		if ("Y".equals(Store.str(st.seed, "needReason")) && c.param("changeReason").isEmpty()) {
			throw new Refusal("请输入原因");
		}
		for (Store.PhoneChange old : st.phoneChanges) {
			if (old.personId.equals(person)) {
				old.open = false;
			}
		}
		Store.PhoneChange p = new Store.PhoneChange();
		p.toDoId = st.next("TD");
		p.personId = person;
		p.imsi = c.param("simCardNum");
		p.imei = c.param("mobileId");
		p.model = c.param("phoneModel");
		p.sysVer = c.param("phoneSysVersion");
		p.reason = c.param("changeReason");
		p.oldImsi = Store.str(emp, "imsi");
		p.oldImei = Store.str(emp, "imei");
		p.oldModel = Store.str(emp, "phoneModel");
		p.oldSysVer = Store.str(emp, "phoneSysVersion");
		st.phoneChanges.add(p);
		return "true";
	}

	static String phoneChangeToDo(Call c) {
		String me = Store.str(c.me(), "personId");
		JsonArray a = new JsonArray();
		for (Store.PhoneChange p : c.store.phoneChanges) {
			JsonObject emp = c.store.employee(p.personId);
			if (p.open && me.equals(Store.str(emp, "director"))) {
				JsonObject o = new JsonObject();
				o.addProperty("ToDoId", p.toDoId);
				o.addProperty("ToDoTitle", Store.str(emp, "chineseName") + " 手机变更申请");
				o.addProperty("PersonId", p.personId);
				o.addProperty("EmpId", Store.str(emp, "empId"));
				o.addProperty("EmpName", Store.str(emp, "chineseName"));
				o.addProperty("OldSimCard", p.oldImsi);
				o.addProperty("NewSimCard", p.imsi);
				o.addProperty("OldPhoneModel", p.oldModel);
				o.addProperty("NewPhoneModel", p.model);
				o.addProperty("OldMobileId", p.oldImei);
				o.addProperty("NewMobileId", p.imei);
				o.addProperty("OldPhoneSysVer", p.oldSysVer);
				o.addProperty("NewPhoneSysVer", p.sysVer);
				o.addProperty("ChangeReason", p.reason);
				o.addProperty("IsSimVisible", Store.str(c.store.seed, "isSimVisible"));
				a.add(o);
			}
		}
		return a.toString();
	}

	/** A approves (the employee's device is rebound to the new ids), R rejects; both close the to-do. */
	static String signPhoneChange(Call c) {
		String me = Store.str(c.me(), "personId");
		for (Store.PhoneChange p : c.store.phoneChanges) {
			JsonObject emp = c.store.employee(p.personId);
			if (p.open && p.toDoId.equals(c.param("toDoId")) && me.equals(Store.str(emp, "director"))) {
				if ("A".equals(c.param("signType"))) {
					Store.bind(emp, p.imsi, p.imei, p.model, p.sysVer);
				} else if (!"R".equals(c.param("signType"))) {
					throw new Refusal("签核类型有误");
				}
				p.open = false;
				return "Success";
			}
		}
		throw new Refusal("签核失败：待办不存在或已处理");
	}

	static String setPassword(Call c) {
		JsonObject emp = c.store.account(c.param("loginname"));
		if (emp == null || c.param("password").isEmpty() || !Store.deviceMatches(emp, c.param("simID"), c.param("mobileID"))) {
			return "false";
		}
		emp.addProperty("password", c.param("password"));
		return "true";
	}
}
