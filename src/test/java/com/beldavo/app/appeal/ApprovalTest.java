/*
 * Tests the director's approval screens end to end. Each test logs in an applicant, keeps that
 * session in applicant, and files a form or phone change with it through Requests or the app's
 * soap classes. The director then logs in, opens the matching list from the sign menu, taps the
 * first row into its detail activity, and approves or rejects. sign checks the toast, that the
 * detail finishes and that the reloaded list is empty. state then reads the applicant's history to
 * check the outcome stored on the server.
 */
package com.beldavo.app.appeal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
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
import com.beldavo.params.EvectionApplyHisParamTo;
import com.beldavo.params.PswParamTo;
import com.beldavo.parse.service.SoapService;
import com.beldavo.soap.FindEvectionApplyHisSoap;
import com.beldavo.soap.FindSIMSoap;
import com.beldavo.soap.UpdateSimSoap;
import com.beldavo.support.Driver;
import com.beldavo.support.Requests;
import com.beldavo.to.LoginUserInfo;
import com.beldavo.to.PersonAPPInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * A director approves or rejects the forms and phone changes of his staff. The forms
 * are filed with the applicant's session through the app's own soap classes (the requests the
 * apply screens send); the director then works through the approval screens from the app's start.
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovalTest {
	@Rule
	public Driver app = new Driver();

	private final Context ctx = RuntimeEnvironment.getApplication();
	/**
	 * The date given to every form filed in these tests.
	 */
	private final LocalDate day = Driver.workday();
	/**
	 * Session of the latest asApplicant call; every request filed afterwards is made by that
	 * account.
	 */
	private String applicant;

	@Test
	public void leaveIsApproved() throws Exception {
		asApplicant("zhangwei");
		// The leave form carries the id of the attachment uploaded just before it.
		Requests.leave(applicant, "3", "3", day, day, "09:00", "12:00", upload("病历"));
		MainActivity main = app.login("lina");
		// Waits until the list holds exactly one form.
		ListView list = open(main, R.id.appealLeaveText, R.id.appeal_leave_apply_listview, 1);
		assertEquals("张伟", Driver.text(row(list, 0), R.id.workName));
		// tap gives the host MainActivity, and follow takes the detail activity it started.
		AppealLeaveDetailActivity detail = app.follow(tap(list, 0), AppealLeaveDetailActivity.class);
		assertEquals(day.toString(), Driver.text(detail, R.id.laDatePeriod));
		assertEquals("09:00--12:00", Driver.text(detail, R.id.laTimePeriod));
		assertEquals(Collections.singletonList("病历.png"), attachments(detail));
		// The form's own attachment row (activity_from 1 with the work-item id) shows its attachment.
		Driver.click(detail, R.id.laAttLyt);
		final ImageView img = (ImageView) Driver.view(app.follow(detail, AttDetailActivity.class), R.id.attImg);
		// The image loads asynchronously; the test waits until a decoded bitmap is set.
		app.waitUntil(() -> img.getDrawable() instanceof BitmapDrawable);
		sign(main, detail, R.id.laApprove, "通过签核成功", list);
		// The applicant's newest leave form shows the approved state in his history.
		assertEquals("完成", state("L"));
	}

	@Test
	public void overtimeIsRejected() throws Exception {
		asApplicant("zhangwei");
		Requests.overtime(applicant, day, "18:30", "20:30");
		MainActivity main = app.login("lina");
		ListView list = open(main, R.id.appealOTText, R.id.appeal_ot_apply_listview, 1);
		AppealOTDetailActivity detail = app.follow(tap(list, 0), AppealOTDetailActivity.class);
		assertEquals("张伟", Driver.text(detail, R.id.workName));
		// Only containment is checked, because the period text holds more than the start time.
		assertTrue(Driver.text(detail, R.id.otApplyPeriod).contains("18:30"));
		sign(main, detail, R.id.otApplyReject, "驳回签核成功", list);
		assertEquals("驳回", state("O"));
	}

	@Test
	public void tripIsApprovedWithItsPlan() throws Exception {
		asApplicant("zhangwei");
		Requests.trip(applicant, day, day, "拜访华东百货", "1", "200");
		MainActivity main = app.login("lina");
		ListView list = open(main, R.id.appealEvectionText, R.id.appeal_evection_apply_listview, 1);
		final AppealEvectionDetailActivity detail = app.follow(tap(list, 0), AppealEvectionDetailActivity.class);
		assertEquals(day + " 09:00", Driver.text(detail, R.id.evectionStartDate));
		final LinearLayout plan = (LinearLayout) Driver.view(detail, R.id.evectionPlanDetailLyt);
		// The plan rows load separately from the form; the test waits for the single plan row.
		app.waitUntil(() -> plan.getChildCount() == 1);
		assertEquals("拜访华东百货", Driver.text(plan.getChildAt(0), R.id.evectionPlanDetail));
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
		Requests.exception(applicant, "EX30001", att);
		MainActivity main = app.login("lina");
		ListView list = open(main, R.id.appealExceText, R.id.appeal_exce_apply_listview, 1);
		AppealExceDetailActivity detail = app.follow(tap(list, 0), AppealExceDetailActivity.class);
		assertEquals("迟到", Driver.text(detail, R.id.exceType));
		assertEquals(Collections.singletonList("打卡记录.png"), attachments(detail));
		LinearLayout rows = (LinearLayout) Driver.view(detail, R.id.attInfoLyt);
		// The last attachment row opens the attachment screen with the uploaded id as file_id.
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
		// Filed with no attachment.
		Requests.exception(applicant, "EX30003", "");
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
		// The detail shows both the currently bound phone and the requested one.
		assertEquals("860001000000003", Driver.text(detail, R.id.IMEI));
		assertEquals("860009000000003", Driver.text(detail, R.id.IMEINew));
		sign(main, detail, R.id.simApplyApprove, "已签核", list);
		// The next login reports the new phone identity and must succeed.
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
		// After rejection the new pair does not match and the old pair still does.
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
		// A second change is filed while the detail still shows the first, so approving the first
		// fails.
		changePhone("460009000000004", "860009000000004");
		Driver.click(detail, R.id.simApplyApprove);
		app.waitForToast("签核失败");
		// On failure the detail stays open.
		assertFalse(detail.isFinishing());
		assertFalse(phoneMatches("460009000000003", "860009000000003"));
	}

	/** Each list holds its own form type, and only the forms of the director's own staff. */
	@Test
	public void listsHoldTheirFormTypeOfTheDirectorsStaff() throws Exception {
		asApplicant("zhangwei");
		Requests.leave(applicant, "3", "3", day, day, "09:00", "12:00", "");
		Requests.overtime(applicant, day, "18:30", "20:30");
		// The approving account files its own overtime too, which must not appear in its own list.
		asApplicant("lina");
		Requests.overtime(applicant, day, "18:30", "20:30");
		MainActivity main = app.login("lina");
		ListView leave = open(main, R.id.appealLeaveText, R.id.appeal_leave_apply_listview, 1);
		assertEquals("张伟", Driver.text(row(leave, 0), R.id.workName));
		ListView ot = open(main, R.id.appealOTText, R.id.appeal_ot_apply_listview, 1);
		assertEquals("张伟", Driver.text(row(ot, 0), R.id.workName));
		// The next account up sees the overtime the approving account filed.
		main = app.login("wangqiang");
		ot = open(main, R.id.appealOTText, R.id.appeal_ot_apply_listview, 1);
		assertEquals("李娜", Driver.text(row(ot, 0), R.id.workName));
	}

	/** A pull to refresh while the list's first load is still out shows each form once. */
	@Test
	public void refreshDuringTheFirstLoadShowsEachFormOnce() throws Exception {
		asApplicant("zhangwei");
		Requests.leave(applicant, "3", "3", day, day, "09:00", "12:00", "");
		MainActivity main = app.login("lina");
		// Opens the list without waiting for rows, so the first load is still out when the pull
		// starts.
		Driver.menu(main, R.id.signText, R.id.appealLeaveText);
		// Attaches the fragment at once so the list view can be found.
		main.getSupportFragmentManager().executePendingTransactions();
		ListView list = (ListView) Driver.view(main, R.id.appeal_leave_apply_listview);
		Driver.pull(list);
		// Lets both the first load and the refresh finish; a single row means no form was added
		// twice.
		app.settle();
		assertEquals(1, count(list));
	}

	/** A form the applicant has withdrawn meanwhile fails to sign, and the detail stays open. */
	@Test
	public void withdrawnFormFailsToSign() throws Exception {
		asApplicant("zhangwei");
		// The returned form id is what the withdrawal needs.
		String pri = Requests.leave(applicant, "3", "3", day, day, "09:00", "12:00", "");
		MainActivity main = app.login("lina");
		ListView list = open(main, R.id.appealLeaveText, R.id.appeal_leave_apply_listview, 1);
		AppealLeaveDetailActivity detail = app.follow(tap(list, 0), AppealLeaveDetailActivity.class);
		// The withdrawal happens after the detail opened, so the sign request meets a withdrawn
		// form.
		Requests.withdraw(applicant, pri, "processLeaveForm");
		Driver.click(detail, R.id.laApprove);
		app.waitForToast("签核失败");
		assertFalse(detail.isFinishing());
		assertEquals("撤回", state("L"));
	}

	// ---- the screens

	/** The approval menu, one of its rows, and its list once it holds that many rows. */
	private ListView open(MainActivity main, int menuRow, int listId, final int rows) {
		Driver.menu(main, R.id.signText, menuRow);
		// The list view exists only once the fragment is attached, so the test waits for it before
		// waiting for rows.
		app.waitUntil(() -> main.findViewById(listId) != null);
		final ListView list = (ListView) Driver.view(main, listId);
		app.waitUntil(() -> count(list) == rows);
		return list;
	}

	/** Rows of a pull list, less its header and footer. */
	private static int count(ListView list) {
		ListAdapter a = list.getAdapter();
		// Gives -1 while there is no adapter, so a wait on the count keeps waiting. With one
		// header and one footer, an adapter count of 3 gives 1 row.
		return a == null ? -1 : a.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static View row(ListView list, int i) {
		// Adds the header count so that index 0 is the first form; builds a new view from the
		// adapter rather than reading a row on screen.
		return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
	}

	/** Taps a row; gives the activity it started from (the host of the list). */
	private static Activity tap(ListView list, int i) {
		row(list, i).performClick();
		// The list's context is the hosting activity, which records any activity the click
		// started.
		return (Activity) list.getContext();
	}

	/** The names of the detail's attachment rows, once loaded. */
	private List<String> attachments(Activity detail) {
		final LinearLayout rows = (LinearLayout) Driver.view(detail, R.id.attInfoLyt);
		final List<String> names = new ArrayList<String>();
		// The list is rebuilt on each try so repeated polls do not duplicate names; rows without a
		// laAtt text are skipped.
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
		// A successful sign finishes the detail.
		assertTrue(detail.isFinishing());
		// Going back returns the result to the list, and settle lets its reload finish.
		app.back(detail, main);
		app.settle();
		assertEquals(0, count(list));
	}

	// ---- the applicant's requests, as the apply and history screens send them

	private void asApplicant(String account) {
		app.login(account);
		// The session id is read from the login state the login just set.
		applicant = LoginUserInfo.getInstance().getSessionId();
	}

	/** An attachment uploaded before its form is filed, as the apply screens do; gives its id. */
	private String upload(String name) throws Exception {
		// A random id makes each upload distinct; the content is a fixed base64 string.
		String id = UUID.randomUUID().toString();
		Requests.upload(applicant, id, name + ".png", "iVBORw0KGgo=");
		return id;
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
		// A response whose text contains "true" counts as success.
		assertTrue(new UpdateSimSoap().updateSIM(to).toString().contains("true"));
	}

	private boolean phoneMatches(String imsi, String imei) throws Exception {
		PswParamTo p = new PswParamTo();
		p.setContext(ctx);
		p.setUserName("zhangwei");
		p.setSIMNum(imsi);
		p.setMobileNum(imei);
		// The phone lookup matches when its response text contains "true".
		return new FindSIMSoap().findSIM(p).toString().contains("true");
	}

	/** The state of the applicant's newest form of this kind (P: punch appeal), as his history shows it. */
	private String state(String kind) throws Exception {
		// Each kind is parsed from its own history; punch appeals are read from the "E" history
		// with the punch parser, and any other kind reads the trip history.
		switch (kind) {
		case "L":
			return SoapService.getLeaveApplyHisList(Requests.history(applicant, "L")).get(0).getStatus();
		case "O":
			return SoapService.getOtApplyHisList(Requests.history(applicant, "O")).get(0).getStatus();
		case "E":
			return SoapService.getExceAppliHisList(Requests.history(applicant, "E")).get(0).getExceApplyStatus();
		case "P":
			return SoapService.getPunchHisList(Requests.history(applicant, "E")).get(0).getExceApplyStatus();
		default:
			EvectionApplyHisParamTo p = new EvectionApplyHisParamTo();
			p.setContext(ctx);
			p.setSessionId(applicant);
			p.setFormType("T");
			return SoapService.findEvectionApplyHisList(new FindEvectionApplyHisSoap().FindEvectionApplyHis(p).toString())
					.get(0).getApproveState();
		}
	}
}
