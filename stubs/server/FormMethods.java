// Stand-in backend web methods shared by all forms (the company's workflow service cannot be had):
// SubmitAttachment, GetAttachmentsList, GetAttachment, GetFormNeededAttachmentAmount,
// GetEmployeeFormRequestHistory, CancelForm, GetDirectorToBeSignedFormList,
// SignEmployeeFormRequest. Form types: L leave, O overtime, E exception, T business trip.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import server.StandInServer.Call;
import server.StandInServer.Refusal;

final class FormMethods {

	static void register() {
		StandInServer.add("SubmitAttachment", 'T', FormMethods::submitAttachment);
		StandInServer.add("GetAttachmentsList", 'A', c -> {
			// pri_Id: the form's process id, or the id of one of its work items (approval screens).
			String pri = c.param("pri_Id");
			for (Store.Form f : c.store.forms) {
				pri = f.wki.equals(pri) ? f.pri : pri;
			}
			JsonArray a = new JsonArray();
			for (Store.Attachment att : c.store.attachments(pri)) {
				JsonObject o = new JsonObject();
				o.addProperty("Id", att.id);
				o.addProperty("AttachmentName", att.name);
				a.add(o);
			}
			return a.toString();
		});
		StandInServer.add("GetAttachment", 'T', c -> {
			Store.Attachment found = null;
			for (Store.Attachment att : c.store.attachments) {
				found = att.id.equals(c.param("attachId")) ? att : found;
			}
			return found == null ? "false" : "\"" + found.data + "\"";
		});
		StandInServer.add("GetFormNeededAttachmentAmount", 'T', c -> {
			String key = amountKey(c.param("processID"));
			return key == null ? "0" : Store.str(c.store.sysParaInfo(null), key);
		});
		StandInServer.add("GetEmployeeFormRequestHistory", 'A', FormMethods::history);
		StandInServer.add("CancelForm", 'T', c -> {
			Store.Form f = c.store.form(c.param("processInstanceID"));
			if (f == null || !f.personId.equals(Store.str(c.me(), "personId"))) {
				throw new Refusal("申请单不存在");
			}
			if (!f.open()) {
				throw new Refusal("该申请已结束，不能撤回");
			}
			f.state = Store.WITHDRAWN;
			return "true";
		});
		StandInServer.add("GetDirectorToBeSignedFormList", 'A', FormMethods::toBeSigned);
		StandInServer.add("SignEmployeeFormRequest", 'T', c -> {
			String me = Store.str(c.me(), "personId");
			for (Store.Form f : c.store.forms) {
				if (f.wki.equals(c.param("workItemId")) && f.open() && f.approverId.equals(me)) {
					if (!"A".equals(c.param("signType")) && !"R".equals(c.param("signType"))) {
						throw new Refusal("签核类型有误");
					}
					f.state = "A".equals(c.param("signType")) ? Store.DONE : Store.REJECTED;
					return "Success";
				}
			}
			throw new Refusal("签核失败：待办不存在或已处理");
		});
	}

	/** The SysParaInfo setting that limits attachments of a form type (by process or form code). */
	static String amountKey(String process) {
		String p = process.toUpperCase();
		return p.contains("LEAVE") || p.equals("L") ? "LeaveAttachmentAmount"
				: p.contains("OVERTIME") || p.equals("O") ? "OTAttachmentAmount"
				: p.contains("EXCEPTION") || p.equals("E") ? "ExceptionAttachmentAmount" : null;
	}

	/** Uploads before a submit stay unlinked until the form lists their ids; later ones name pri_Id. */
	static String submitAttachment(Call c) {
		JsonObject emp = c.me();
		String person = Store.str(emp, "personId"), pri = c.param("pri_Id");
		if (Store.decode(c.param("base64FileString")).length == 0) {
			throw new Refusal("附件内容为空");
		}
		if (!pri.isEmpty()) {
			Store.Form f = c.store.form(pri);
			if (f == null || !f.personId.equals(person) || !f.open()) {
				throw new Refusal("申请单不存在或已结束");
			}
			String key = amountKey(f.type);
			String limit = key == null ? "2" : Store.str(c.store.sysParaInfo(emp), key);
			int held = c.store.attachments(pri).size();
			if ("0".equals(limit) || ("1".equals(limit) && held > 0)) {
				throw new Refusal("该申请不能再上传附件");
			}
		}
		String id = c.param("attachmentId").isEmpty() ? c.store.next("") : c.param("attachmentId");
		Store.Attachment a = null;
		for (Store.Attachment old : c.store.attachments) {
			a = old.id.equals(id) && old.personId.equals(person) && old.pri.isEmpty() ? old : a;
		}
		if (a == null) {
			a = new Store.Attachment();
			c.store.attachments.add(a);
		}
		a.id = id;
		a.personId = person;
		a.pri = pri;
		a.name = c.param("attachmentName");
		a.data = c.param("base64FileString");
		JsonObject o = new JsonObject();
		o.addProperty("Success", true);
		o.addProperty("AttachmentID", id);
		return o.toString();
	}

	static String history(Call c) {
		JsonObject emp = c.me();
		List<Store.Form> forms = c.store.forms(Store.str(emp, "personId"), c.param("formType"));
		JsonArray a = new JsonArray();
		for (int i = forms.size() - 1; i >= 0; i--) {
			Store.Form f = forms.get(i);
			int atts = c.store.attachments(f.pri).size();
			JsonObject o;
			switch (f.type) {
			case "L":
				o = pick(f, "WORKDATES=StartDate", "STARTTIME=StartTime", "WORKDATEE=EndDate", "ENDTIME=EndTime",
						"CLASSNAME=LeaveName", "HOURS=Amount", "Reason", "Remark", "LeaveModeUnit=Unit");
				o.addProperty("OPtime", f.applyTime);
				break;
			case "O":
				o = pick(f, "OVERTIMEDATE=OverTimeDate", "STARTTIME=StartTime", "ENDTIME=EndTime", "HOURS=Hours", "Reason",
						"OTType=OTName", "Remark");
				o.addProperty("applyTIME", f.applyTime);
				o.addProperty("Attenid", atts == 0 ? "" : c.store.attachments(f.pri).get(0).id);
				break;
			case "E":
				o = pick(f, "ExceptionId", "TIMECLASSNAME=ShiftName", "EXFNAME=ExceptionName", "TIMECARDDATE=ExceptionDate",
						"ATDTime=PlanPunchTime", "ActualPunchTime", "reason=Reason", "Remark", "ModifiedPunchTime");
				o.addProperty("applyTime", f.applyTime);
				o.addProperty("ISATTACHMENT", atts);
				break;
			default:
				o = trip(f);
				o.addProperty("ApplyDate", f.applyTime);
				o.addProperty("PriId", f.pri);
				o.addProperty("ApproveStateId", String.valueOf(1 + Arrays.asList(Store.PENDING, Store.DONE,
						Store.REJECTED, Store.WITHDRAWN).indexOf(f.state)));
				o.addProperty("WeekName", Store.WEEK[Store.date(f.get("StartDate")).getDayOfWeek().getValue() - 1]);
			}
			o.addProperty("ApproveState", f.state);
			o.addProperty("PRI_ID", f.pri);
			o.addProperty("SWAtten", atts == 0 ? "0" : "1");
			a.add(o);
		}
		return a.toString();
	}

	/** Open work items of the forms whose applicant this session's employee directs. */
	static String toBeSigned(Call c) {
		String me = Store.str(c.me(), "personId");
		JsonArray a = new JsonArray();
		for (Store.Form f : c.store.forms) {
			if (!f.open() || !f.approverId.equals(me) || !f.type.equalsIgnoreCase(c.param("formType"))) {
				continue;
			}
			JsonObject o;
			switch (f.type) {
			case "L":
				o = pick(f, "LeaveName", "StartDate", "EndDate", "StartTime", "EndTime", "TotalHours=Amount",
						"LeaveModeUnit=Unit");
				break;
			case "O":
				o = pick(f, "OverTimeDate", "StartTime", "EndTime", "TotalHours=Hours");
				break;
			case "E":
				o = pick(f, "ShiftName", "ExceptionDate", "ExceptionCode", "ExceptionId", "ExceptionName", "ExceptionType",
						"PlanPunchTime", "ActualPunchTime", "TotalMinutes", "ModifiedPunchTime");
				break;
			default:
				o = trip(f);
			}
			JsonObject emp = c.store.employee(f.personId);
			o.addProperty("ImgUrl", c.photoUrl(f.personId));
			o.addProperty("PRI_Id", f.pri);
			o.addProperty("WKI_Id", f.wki);
			o.addProperty("ToDoId", f.wki);
			o.addProperty("EmpId", Store.str(emp, "empId"));
			o.addProperty("EmpName", Store.str(emp, "chineseName"));
			o.addProperty("DeptName", Store.str(emp, "department"));
			o.addProperty("JobName", Store.str(emp, "position"));
			o.addProperty("ApplyDate", f.applyTime);
			o.addProperty("Reason", f.get("Reason"));
			o.addProperty("Remark", f.get("Remark"));
			o.addProperty("HasAttachment", String.valueOf(c.store.attachments(f.pri).size()));
			a.add(o);
		}
		return a.toString();
	}

	private static JsonObject pick(Store.Form f, String... keys) {
		return Store.pick(f::get, keys);
	}

	/** A business trip as both the history and the approval list show it. */
	private static JsonObject trip(Store.Form f) {
		JsonObject o = pick(f, "Destination", "Purpose", "TotalHours=Hours", "TravelName", "Customer", "TripDescription");
		o.addProperty("StartDateTime", f.get("StartDate") + " " + f.get("StartTime"));
		o.addProperty("EndDateTime", f.get("EndDate") + " " + f.get("EndTime"));
		return o;
	}
}
