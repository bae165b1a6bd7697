package com.beldavo.app.appeal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.beldavo.app.appeal.detail.AppealEvectionDetailActivity;
import com.beldavo.app.appeal.detail.AppealExceDetailActivity;
import com.beldavo.app.appeal.detail.AppealLeaveDetailActivity;
import com.beldavo.app.appeal.detail.AppealOTDetailActivity;
import com.beldavo.app.appeal.detail.AppealPunchDetailActivity;
import com.beldavo.app.appeal.detail.AppealSIMDetailActivity;
import com.beldavo.app.apply.EvectionApplyPlanActivity;
import com.beldavo.app.att.AttDetailActivity;
import com.beldavo.app.main.MainActivity;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.params.AttParamTo;
import com.beldavo.params.CancleApplyParamTo;
import com.beldavo.params.EvectionApplyHisParamTo;
import com.beldavo.params.ExceJsonParamTo;
import com.beldavo.params.ExceParamTo;
import com.beldavo.params.HisParamTo;
import com.beldavo.params.LASubmitParamTo;
import com.beldavo.params.PswParamTo;
import com.beldavo.parse.service.SoapService;
import com.beldavo.soap.FindEvectionApplyHisSoap;
import com.beldavo.soap.FindSIMSoap;
import com.beldavo.soap.GetHisFormSoap;
import com.beldavo.soap.LASubmitSoap;
import com.beldavo.soap.SaveAttSoap;
import com.beldavo.soap.SaveExceAppealSoap;
import com.beldavo.soap.SaveOTApplySoap;
import com.beldavo.soap.SubmitEvectionApplySoap;
import com.beldavo.soap.UpdateApplySoap;
import com.beldavo.soap.UpdateSimSoap;
import com.beldavo.support.Driver;
import com.beldavo.to.EvectionTo;
import com.beldavo.to.LoginUserInfo;
import com.beldavo.to.OTApplySubmitTo;
import com.beldavo.to.PersonAPPInfo;
import com.beldavo.to.jsonBean.EvectionJsonTo;
import com.beldavo.to.jsonBean.EvectionPlanJsonTo;
import com.beldavo.to.jsonBean.LASubmitJsonTo;
import com.beldavo.to.jsonBean.OTApplyJsonTo;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Jobs 27-31: a director approves or rejects the forms and phone changes of his staff. The forms
 * are filed with the applicant's session through the app's own soap classes (the requests the
 * apply screens send); the director then works through the approval screens from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovalTest {
	@Rule
	public Driver app = new Driver();

	private final Context ctx = RuntimeEnvironment.getApplication();
	private final Gson gson = new Gson();
	/** A working day of the seed's week pattern, after today and off the holidays. */
	private final String day = workday();
	private String applicant;

	@Test
	public void leaveIsApproved() throws Exception {
		asApplicant("zhangwei");
		submitLeave(upload("病历"));
		MainActivity main = app.login("lina");
		ListView list = open(main, R.id.appealLeaveText, R.id.appeal_leave_apply_listview, 1);
		assertEquals("张伟", text(row(list, 0), R.id.workName));
		AppealLeaveDetailActivity detail = app.follow(tap(list, 0), AppealLeaveDetailActivity.class);
		assertEquals(day, Driver.text(detail, R.id.laDatePeriod));
		assertEquals("09:00--12:00", Driver.text(detail, R.id.laTimePeriod));
		assertEquals(Collections.singletonList("病历.png"), attachments(detail));
		sign(main, detail, R.id.laApprove, "通过签核成功", list);
		assertEquals("完成", state("L"));
	}

	@Test
	public void overtimeIsRejected() throws Exception {
		asApplicant("zhangwei");
		submitOvertime();
		MainActivity main = app.login("lina");
		ListView list = open(main, R.id.appealOTText, R.id.appeal_ot_apply_listview, 1);
		AppealOTDetailActivity detail = app.follow(tap(list, 0), AppealOTDetailActivity.class);
		assertEquals("张伟", Driver.text(detail, R.id.workName));
		assertTrue(Driver.text(detail, R.id.otApplyPeriod).contains("18:30"));
		sign(main, detail, R.id.otApplyReject, "驳回签核成功", list);
		assertEquals("驳回", state("O"));
	}

	@Test
	public void tripIsApprovedWithItsPlan() throws Exception {
		asApplicant("zhangwei");
		submitTrip();
		MainActivity main = app.login("lina");
		ListView list = open(main, R.id.appealEvectionText, R.id.appeal_evection_apply_listview, 1);
		final AppealEvectionDetailActivity detail = app.follow(tap(list, 0), AppealEvectionDetailActivity.class);
		assertEquals(day + " 09:00", Driver.text(detail, R.id.evectionStartDate));
		final LinearLayout plan = (LinearLayout) Driver.view(detail, R.id.evectionPlanDetailLyt);
		app.waitUntil(() -> plan.getChildCount() == 1);
		assertEquals("拜访华东百货", text(plan.getChildAt(0), R.id.evectionPlanDetail));
		plan.getChildAt(0).performClick();
		Intent planIntent = shadowOf(detail).getNextStartedActivity();
		assertEquals(EvectionApplyPlanActivity.class.getName(), planIntent.getComponent().getClassName());
		assertEquals(2, planIntent.getIntExtra("VIEW_SOURCE", 0));
		sign(main, detail, R.id.evectionAppealApprove, "通过签核成功", list);
		assertEquals("完成", state("T"));
	}

	/** AppealExceActivity hands the form's PRI_Id on, so the appeal's attachments load. */
	@Test
	public void exceptionAppealShowsItsAttachments() throws Exception {
		asApplicant("zhangwei");
		String att = upload("打卡记录");
		submitException("EX30001", att);
		MainActivity main = app.login("lina");
		ListView list = open(main, R.id.appealExceText, R.id.appeal_exce_apply_listview, 1);
		AppealExceDetailActivity detail = app.follow(tap(list, 0), AppealExceDetailActivity.class);
		assertEquals("迟到", Driver.text(detail, R.id.exceType));
		assertEquals(Collections.singletonList("打卡记录.png"), attachments(detail));
		LinearLayout rows = (LinearLayout) Driver.view(detail, R.id.attInfoLyt);
		rows.getChildAt(rows.getChildCount() - 1).performClick();
		Intent open = shadowOf(detail).getNextStartedActivity();
		assertEquals(AttDetailActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(att, open.getStringExtra("file_id"));
		sign(main, detail, R.id.exceApplyApprove, "通过签核成功", list);
		assertEquals("完成", state("E"));
	}

	@Test
	public void punchAppealIsRejected() throws Exception {
		asApplicant("zhangwei");
		submitException("EX30003", "");
		MainActivity main = app.login("lina");
		ListView list = open(main, R.id.appealPunchText, R.id.appeal_punch_apply_listview, 1);
		AppealPunchDetailActivity detail = app.follow(tap(list, 0), AppealPunchDetailActivity.class);
		assertEquals("上班未打卡", Driver.text(detail, R.id.punchType));
		sign(main, detail, R.id.punchApplyReject, "驳回签核成功", list);
		assertEquals("驳回", state("P"));
	}

	/** Approving rebinds the phone: the employee's next login from the new phone passes. */
	@Test
	public void phoneChangeApprovedLetsTheNewPhoneIn() throws Exception {
		asApplicant("zhangwei");
		changePhone("460009000000003", "860009000000003");
		MainActivity main = app.login("lina");
		ListView list = open(main, R.id.appealSIMText, R.id.appeal_sim_apply_listview, 1);
		AppealSIMDetailActivity detail = app.follow(tap(list, 0), AppealSIMDetailActivity.class);
		assertEquals("张伟", Driver.text(detail, R.id.workName));
		assertEquals("860001000000003", Driver.text(detail, R.id.IMEI));
		assertEquals("860009000000003", Driver.text(detail, R.id.IMEINew));
		sign(main, detail, R.id.simApplyApprove, "已签核", list);
		app.device("460009000000003", "860009000000003");
		app.signIn("zhangwei");
	}

	/** Rejecting closes the change and leaves the old phone bound. */
	@Test
	public void phoneChangeRejectedKeepsTheOldPhone() throws Exception {
		asApplicant("zhangwei");
		changePhone("460009000000003", "860009000000003");
		MainActivity main = app.login("lina");
		ListView list = open(main, R.id.appealSIMText, R.id.appeal_sim_apply_listview, 1);
		sign(main, app.follow(tap(list, 0), AppealSIMDetailActivity.class), R.id.simApplyReject, "已签核", list);
		assertFalse(phoneMatches("460009000000003", "860009000000003"));
		assertTrue(phoneMatches("460001000000003", "860001000000003"));
	}

	/** A change the employee has since replaced can no longer be signed; the list shows the new one. */
	@Test
	public void replacedPhoneChangeFailsToSign() throws Exception {
		asApplicant("zhangwei");
		changePhone("460009000000003", "860009000000003");
		MainActivity main = app.login("lina");
		ListView list = open(main, R.id.appealSIMText, R.id.appeal_sim_apply_listview, 1);
		AppealSIMDetailActivity detail = app.follow(tap(list, 0), AppealSIMDetailActivity.class);
		changePhone("460009000000004", "860009000000004");
		Driver.click(detail, R.id.simApplyApprove);
		app.waitForToast("签核失败");
		assertFalse(detail.isFinishing());
		assertFalse(phoneMatches("460009000000003", "860009000000003"));
	}

	/** Each list holds its own form type, and only the forms of the director's own staff. */
	@Test
	public void listsHoldTheirFormTypeOfTheDirectorsStaff() throws Exception {
		asApplicant("zhangwei");
		submitLeave("");
		submitOvertime();
		asApplicant("lina");
		submitOvertime();
		MainActivity main = app.login("lina");
		ListView leave = open(main, R.id.appealLeaveText, R.id.appeal_leave_apply_listview, 1);
		assertEquals("张伟", text(row(leave, 0), R.id.workName));
		ListView ot = open(main, R.id.appealOTText, R.id.appeal_ot_apply_listview, 1);
		assertEquals("张伟", text(row(ot, 0), R.id.workName));
		main = app.login("wangqiang");
		ot = open(main, R.id.appealOTText, R.id.appeal_ot_apply_listview, 1);
		assertEquals("李娜", text(row(ot, 0), R.id.workName));
	}

	/** A form the applicant has withdrawn meanwhile fails to sign, and the detail stays open. */
	@Test
	public void withdrawnFormFailsToSign() throws Exception {
		asApplicant("zhangwei");
		submitLeave("");
		MainActivity main = app.login("lina");
		ListView list = open(main, R.id.appealLeaveText, R.id.appeal_leave_apply_listview, 1);
		AppealLeaveDetailActivity detail = app.follow(tap(list, 0), AppealLeaveDetailActivity.class);
		CancleApplyParamTo cancel = new CancleApplyParamTo();
		cancel.setContext(ctx);
		cancel.setSessionID(applicant);
		cancel.setProcessID(SoapService.getLeaveApplyHisList(history("L")).get(0).getPrcessID());
		cancel.setCancleFormType("processLeaveForm");
		assertTrue(new UpdateApplySoap().updateApply(cancel).toString().contains("true"));
		Driver.click(detail, R.id.laApprove);
		app.waitForToast("签核失败");
		assertFalse(detail.isFinishing());
		assertEquals("撤回", state("L"));
	}

	// ---- the screens

	/** The approval menu, one of its rows, and its list once it holds that many rows. */
	private ListView open(MainActivity main, int menuRow, int listId, final int rows) {
		Driver.menu(main, R.id.signText, menuRow);
		app.waitUntil(() -> main.findViewById(listId) != null);
		final ListView list = (ListView) Driver.view(main, listId);
		app.waitUntil(() -> count(list) == rows);
		return list;
	}

	/** Rows of a pull list, less its header and footer. */
	private static int count(ListView list) {
		ListAdapter a = list.getAdapter();
		return a == null ? -1 : a.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static View row(ListView list, int i) {
		return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
	}

	/** Taps a row; gives the activity it started from (the host of the list). */
	private static Activity tap(ListView list, int i) {
		row(list, i).performClick();
		return (Activity) list.getContext();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The names of the detail's attachment rows, once loaded. */
	private List<String> attachments(Activity detail) {
		final LinearLayout rows = (LinearLayout) Driver.view(detail, R.id.attInfoLyt);
		final List<String> names = new ArrayList<String>();
		app.waitUntil(() -> {
			names.clear();
			for (int i = 0; i < rows.getChildCount(); i++) {
				TextView t = (TextView) rows.getChildAt(i).findViewById(R.id.laAtt);
				if (t != null) {
					names.add(t.getText().toString());
				}
			}
			return !names.isEmpty();
		});
		return names;
	}

	/** Signs on the detail; the result goes back to the list, which reloads without the form. */
	private void sign(MainActivity main, Activity detail, int button, String toast, ListView list) {
		Driver.click(detail, button);
		app.waitForToast(toast);
		assertTrue(detail.isFinishing());
		app.back(detail, main);
		app.settle();
		assertEquals(0, count(list));
	}

	// ---- the applicant's requests, as the apply and history screens send them

	private void asApplicant(String account) {
		app.login(account);
		applicant = LoginUserInfo.getInstance().getSessionId();
	}

	/** An attachment uploaded before its form is filed, as the apply screens do; gives its id. */
	private String upload(String name) throws Exception {
		AttParamTo p = new AttParamTo();
		p.setContext(ctx);
		p.setSessionID(applicant);
		p.setProcessID("");
		p.setAttachmentId(UUID.randomUUID().toString());
		p.setFileName(name + ".png");
		p.setPhotoInfo("iVBORw0KGgo=");
		assertTrue(new SaveAttSoap().saveAtt(p).toString().contains("true"));
		return p.getAttachmentId();
	}

	private void submitLeave(String attachments) throws Exception {
		LASubmitParamTo f = new LASubmitParamTo();
		f.setLeaveId("3");
		f.setLeaveMode("3");
		f.setStartDate(day);
		f.setEndDate(day);
		f.setStartTime("09:00");
		f.setEndTime("12:00");
		f.setIsFixedPeriod("0");
		f.setReasonId("1");
		f.setRemark("");
		f.setAttachmentId(attachments);
		LASubmitJsonTo to = new LASubmitJsonTo();
		to.setContext(ctx);
		to.setSessionId(applicant);
		to.setLeaveInfo(gson.toJson(f));
		assertTrue(new LASubmitSoap().LASubmit(to).toString().contains("Success"));
	}

	private void submitOvertime() throws Exception {
		OTApplyJsonTo f = new OTApplyJsonTo();
		f.setOvertimeDate(day);
		f.setOvertimeCode("OT01");
		f.setOvertimeType("5");
		f.setStartTime("18:30");
		f.setEndTime("20:30");
		f.setTotalHours("2");
		f.setDayTypeId("0");
		f.setReasonId("1");
		f.setRemark("");
		f.setIsCompTime("0");
		f.setMealId("");
		f.setMealHours("0");
		f.setAttachmentId("");
		OTApplySubmitTo to = new OTApplySubmitTo();
		to.setContext(ctx);
		to.setSessionId(applicant);
		to.setOvertimeInfo(gson.toJson(f));
		assertTrue(new SaveOTApplySoap().saveOTApply(to).toString().contains("Success"));
	}

	private void submitTrip() throws Exception {
		EvectionJsonTo head = new EvectionJsonTo();
		head.setId("1");
		head.setName("国内出差");
		head.setStartDate(day);
		head.setEndDate(day);
		head.setStartTime("09:00");
		head.setEndTime("18:00");
		head.setDestination("杭州");
		head.setCustId("C001");
		head.setPurpose("拜访客户");
		head.setTripDescription("");
		head.setTotalHours("8");
		EvectionPlanJsonTo line = new EvectionPlanJsonTo();
		line.setStartDate(day);
		line.setEndDate(day);
		line.setAgenda("拜访华东百货");
		line.setCostCategoryId("1");
		line.setCurrenyId("1");
		line.setCostAmount("200");
		EvectionTo to = new EvectionTo();
		to.setContext(ctx);
		to.setSessionId(applicant);
		to.setTravelHeadInfo(gson.toJson(head));
		to.setTravelDetailInfo(gson.toJson(Arrays.asList(line)));
		assertTrue(new SubmitEvectionApplySoap().SubmitEvectionApply(to).toString().contains("Success"));
	}

	private void submitException(String code, String attachments) throws Exception {
		ExceJsonParamTo f = new ExceJsonParamTo();
		f.setExceptionCode(code);
		f.setReasonId("1");
		f.setRemark("地铁故障");
		f.setModifiedPunchTime("");
		f.setAttachFileId(attachments);
		ExceParamTo to = new ExceParamTo();
		to.setContext(ctx);
		to.setSessionId(applicant);
		to.setExceptionInfo(gson.toJson(f));
		assertTrue(new SaveExceAppealSoap().saveExceAppeal(to).toString().contains("succeed"));
	}

	private void changePhone(String imsi, String imei) throws Exception {
		PersonAPPInfo to = new PersonAPPInfo();
		to.setContext(ctx);
		to.setSessionID(applicant);
		to.setSimCardNum(imsi);
		to.setMobileID(imei);
		to.setPhoneModel("Mate");
		to.setPhoneVersion("13");
		to.setReason("换了新手机");
		assertTrue(new UpdateSimSoap().updateSIM(to).toString().contains("true"));
	}

	private boolean phoneMatches(String imsi, String imei) throws Exception {
		PswParamTo p = new PswParamTo();
		p.setContext(ctx);
		p.setUserName("zhangwei");
		p.setSIMNum(imsi);
		p.setMobileNum(imei);
		return new FindSIMSoap().findSIM(p).toString().contains("true");
	}

	private String history(String type) throws Exception {
		HisParamTo p = new HisParamTo();
		p.setContext(ctx);
		p.setSessionid(applicant);
		p.setType(type);
		return new GetHisFormSoap().findHisForm(p).toString();
	}

	/** The state of the applicant's newest form of this kind (P: punch appeal), as his history shows it. */
	private String state(String kind) throws Exception {
		switch (kind) {
		case "L":
			return SoapService.getLeaveApplyHisList(history("L")).get(0).getStatus();
		case "O":
			return SoapService.getOtApplyHisList(history("O")).get(0).getStatus();
		case "E":
			return SoapService.getExceAppliHisList(history("E")).get(0).getExceApplyStatus();
		case "P":
			return SoapService.getPunchHisList(history("E")).get(0).getExceApplyStatus();
		default:
			EvectionApplyHisParamTo p = new EvectionApplyHisParamTo();
			p.setContext(ctx);
			p.setSessionId(applicant);
			p.setFormType("T");
			return SoapService.findEvectionApplyHisList(new FindEvectionApplyHisSoap().FindEvectionApplyHis(p).toString())
					.get(0).getApproveState();
		}
	}

	private static String workday() {
		LocalDate d = LocalDate.now().plusDays(7);
		while (d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY
				|| Arrays.asList("01-01", "05-01", "10-01", "10-02", "10-03").contains(d.toString().substring(5))) {
			d = d.plusDays(1);
		}
		return d.toString();
	}
}
