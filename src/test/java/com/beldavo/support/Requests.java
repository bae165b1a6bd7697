package com.beldavo.support;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.beldavo.params.AttParamTo;
import com.beldavo.params.CancleApplyParamTo;
import com.beldavo.params.ExceJsonParamTo;
import com.beldavo.params.ExceParamTo;
import com.beldavo.params.HisParamTo;
import com.beldavo.params.LASubmitParamTo;
import com.beldavo.parse.service.SoapService;
import com.beldavo.soap.GetHisFormSoap;
import com.beldavo.soap.LASubmitSoap;
import com.beldavo.soap.SaveAttSoap;
import com.beldavo.soap.SaveExceAppealSoap;
import com.beldavo.soap.SaveOTApplySoap;
import com.beldavo.soap.SubmitEvectionApplySoap;
import com.beldavo.soap.UpdateApplySoap;
import com.beldavo.to.EvectionTo;
import com.beldavo.to.OTApplySubmitTo;
import com.beldavo.to.jsonBean.EvectionJsonTo;
import com.beldavo.to.jsonBean.EvectionPlanJsonTo;
import com.beldavo.to.jsonBean.LASubmitJsonTo;
import com.beldavo.to.jsonBean.OTApplyJsonTo;
import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.Collections;

/**
 * The requests the apply, history and approval screens send, sent with a session through the
 * app's own soap classes: forms on file before a test opens the screen it checks.
 */
public final class Requests {
	private static final Gson GSON = new Gson();

	private Requests() {
	}

	private static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** A leave form (the seed's LeaveId and a LeaveMode), reason 1; gives the new form's process id. */
	public static String leave(String session, String leaveId, String mode, LocalDate start, LocalDate end, String from,
			String until, String attachmentIds) throws Exception {
		LASubmitParamTo f = new LASubmitParamTo();
		f.setLeaveId(leaveId);
		f.setLeaveMode(mode);
		f.setStartDate(start.toString());
		f.setEndDate(end.toString());
		f.setStartTime(from);
		f.setEndTime(until);
		f.setIsFixedPeriod("0");
		f.setReasonId("1");
		f.setRemark("");
		f.setAttachmentId(attachmentIds);
		LASubmitJsonTo to = new LASubmitJsonTo();
		to.setContext(context());
		to.setSessionId(session);
		to.setLeaveInfo(GSON.toJson(f));
		assertTrue(String.valueOf(new LASubmitSoap().LASubmit(to)).contains("Success"));
		return SoapService.getLeaveApplyHisList(history(session, "L")).get(0).getPrcessID();
	}

	/** An overtime form of this day and span, no meal, reason 1. */
	public static void overtime(String session, LocalDate day, String from, String until) throws Exception {
		OTApplyJsonTo f = new OTApplyJsonTo();
		f.setOvertimeDate(day.toString());
		f.setOvertimeCode("");
		f.setOvertimeType("");
		f.setStartTime(from);
		f.setEndTime(until);
		f.setTotalHours("2");
		f.setDayTypeId("0");
		f.setReasonId("1");
		f.setRemark("");
		f.setIsCompTime("0");
		f.setMealId("");
		f.setMealHours("0");
		f.setAttachmentId("");
		OTApplySubmitTo to = new OTApplySubmitTo();
		to.setContext(context());
		to.setSessionId(session);
		to.setOvertimeInfo(GSON.toJson(f));
		assertTrue(String.valueOf(new SaveOTApplySoap().saveOTApply(to)).contains("Success"));
	}

	/** A domestic trip to 杭州 for a customer, 09:00 to 18:00 on these days, with one cost plan row over them. */
	public static void trip(String session, LocalDate start, LocalDate end, String agenda, String costCategoryId,
			String amount) throws Exception {
		EvectionJsonTo head = new EvectionJsonTo();
		head.setId("1");
		head.setName("国内出差");
		head.setStartDate(start.toString());
		head.setEndDate(end.toString());
		head.setStartTime("09:00");
		head.setEndTime("18:00");
		head.setDestination("杭州");
		head.setCustId("C001");
		head.setPurpose("拜访客户");
		head.setTripDescription("");
		head.setTotalHours("8");
		EvectionPlanJsonTo line = new EvectionPlanJsonTo();
		line.setStartDate(start.toString());
		line.setEndDate(end.toString());
		line.setAgenda(agenda);
		line.setCostCategoryId(costCategoryId);
		line.setCurrenyId("1");
		line.setCostAmount(amount);
		EvectionTo to = new EvectionTo();
		to.setContext(context());
		to.setSessionId(session);
		to.setTravelHeadInfo(GSON.toJson(head));
		to.setTravelDetailInfo(GSON.toJson(Collections.singletonList(line)));
		assertTrue(String.valueOf(new SubmitEvectionApplySoap().SubmitEvectionApply(to)).contains("Success"));
	}

	/** An appeal of the seed's exception with this code, reason 1. */
	public static void exception(String session, String code, String attachmentIds) throws Exception {
		ExceJsonParamTo f = new ExceJsonParamTo();
		f.setExceptionCode(code);
		f.setReasonId("1");
		f.setRemark("");
		f.setModifiedPunchTime("");
		f.setAttachFileId(attachmentIds);
		ExceParamTo to = new ExceParamTo();
		to.setContext(context());
		to.setSessionId(session);
		to.setExceptionInfo(GSON.toJson(f));
		assertTrue(String.valueOf(new SaveExceAppealSoap().saveExceAppeal(to)).contains("succeed"));
	}

	/** An attachment uploaded before its form is filed, as the apply screens do. */
	public static void upload(String session, String id, String fileName, String base64) throws Exception {
		AttParamTo p = new AttParamTo();
		p.setContext(context());
		p.setSessionID(session);
		p.setProcessID("");
		p.setAttachmentId(id);
		p.setFileName(fileName);
		p.setPhotoInfo(base64);
		String reply = String.valueOf(new SaveAttSoap().saveAtt(p));
		assertTrue(reply, reply.contains("true") && reply.contains(id));
	}

	/** Withdraws a form through CancelForm, as CancleApplyWin does. */
	public static void withdraw(String session, String processId, String formType) throws Exception {
		CancleApplyParamTo p = new CancleApplyParamTo();
		p.setContext(context());
		p.setSessionID(session);
		p.setProcessID(processId);
		p.setCancleFormType(formType);
		assertTrue(String.valueOf(new UpdateApplySoap().updateApply(p)).contains("true"));
	}

	/** The session's history of one form type, as the history screens ask for it. */
	public static String history(String session, String formType) throws Exception {
		HisParamTo p = new HisParamTo();
		p.setContext(context());
		p.setSessionid(session);
		p.setType(formType);
		return String.valueOf(new GetHisFormSoap().findHisForm(p));
	}
}
