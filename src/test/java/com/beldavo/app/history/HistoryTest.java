/*
 * Covers the five history lists and their detail screens. Each test logs in, creates forms on the
 * server beforehand through Requests with the current session, and then opens a list from the
 * slide menu with openList, which waits until the list holds the expected number of rows. Rows are
 * the ItemView children of the list, and their text is read by text(), which joins a row's visible
 * TextViews. Attachments are uploaded as generated PNGs whose width tells which image the viewer
 * shows. Withdrawals go through confirmCancel, and upload() reports whether an upload button opens
 * the photo-source dialog. The main field is set by login and is read by openList, rows and
 * firstRow.
 */
package com.beldavo.app.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.beldavo.app.apply.EvectionApplyPlanActivity;
import com.beldavo.app.att.AttDetailActivity;
import com.beldavo.app.history.detail.EvectionApplyHisDetailActivity;
import com.beldavo.app.history.detail.ExceApplyHisDetail;
import com.beldavo.app.history.detail.LeaveApplyHisDetailActivity;
import com.beldavo.app.history.detail.OtApplyHisDetailActivity;
import com.beldavo.app.history.detail.PunchApplyHisDetailActivity;
import com.beldavo.app.main.MainActivity;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.support.Driver;
import com.beldavo.support.Requests;
import com.beldavo.to.LoginUserInfo;
import com.beldavo.utils.Constants;
import com.ixtezo.itemview.ItemView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;


/**
 * The five history lists and their details (attachments, upload, a trip's plan
 * rows), and withdrawing an open form. The forms are submitted beforehand with the applicant's
 * session through the app's own soap classes, as the apply screens send them.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
	/**
	 * A fresh Driver per test; its seed and server are changed by some tests, so those changes
	 * stay within one test.
	 */
	@Rule
	public Driver app = new Driver();

	/**
	 * Set by login at the start of each test that opens lists; rows() searches this activity only.
	 */
	private MainActivity main;

	@Test
	public void leaveHistoryShowsStatesAndOpensFormWithItsAttachments() throws Exception {
		main = app.login("zhangwei");
		// The widths 3 and 5 differ so that the viewer's bitmap width shows which attachment it
		// opened.
		upload("A1", "病历", 3);
		upload("A2", "复诊", 5);
		// Attachment ids are joined by commas with a trailing comma.
		submitLeave(0, "A1,A2,");
		// A second form a week later is withdrawn at once; submitLeave returns the form id that
		// withdraw needs.
		Requests.withdraw(session(), submitLeave(1, ""), "processLeaveForm");
		List<View> rows = openList(R.id.leaveApplyHisText, R.id.leave_apply_history_listview, 2);
		// The withdrawn form is listed first. The leave list puts two spaces after the state
		// label, unlike the overtime and trip lists, so these strings must keep that spacing.
		assertTrue(text(rows.get(0)), text(rows.get(0)).contains("审批状态  撤回"));
		assertTrue(text(rows.get(1)), text(rows.get(1)).contains("审批状态  审批中"));
		rows.get(1).performClick();
		final LeaveApplyHisDetailActivity detail = app.follow(main, LeaveApplyHisDetailActivity.class);
		assertEquals("审批中", Driver.text(detail, R.id.laStatus));
		final ViewGroup atts = (ViewGroup) Driver.view(detail, R.id.attInfoLyt);
		// Attachments load asynchronously, so the test waits until both rows exist.
		app.waitUntil(() -> atts.getChildCount() == 2);
		// The order of the attachment rows is not fixed, so the names are compared after sorting.
		assertEquals("[复诊, 病历]", sorted(text(atts.getChildAt(0)), text(atts.getChildAt(1))));
		// Picks whichever row is labelled with the width-5 attachment's name.
		View second = text(atts.getChildAt(0)).equals("复诊") ? atts.getChildAt(0) : atts.getChildAt(1);
		second.performClick();
		assertEquals(5, shownWidth(app.follow(detail, AttDetailActivity.class)));
		// The form's own attachment row (activity_from 1 with the process id) shows its first one.
		Driver.click(detail, R.id.laAttLyt);
		// The form's own attachment row opens the width-3 image.
		assertEquals(3, shownWidth(app.follow(detail, AttDetailActivity.class)));
	}

	@Test
	public void overtimeHistoryOpensDetailOfTheForm() throws Exception {
		main = app.login("zhangwei");
		Requests.overtime(session(), monday(), "19:00", "21:00");
		View row = openList(R.id.overTimeHistoryText, R.id.ot_apply_history_listview, 1).get(0);
		// 19:00 to 21:00 is the 2.0 hours the detail shows below.
		assertTrue(text(row), text(row).contains("19:00--") && text(row).contains("审批状态 审批中"));
		row.performClick();
		OtApplyHisDetailActivity detail = app.follow(main, OtApplyHisDetailActivity.class);
		assertEquals("审批中", Driver.text(detail, R.id.otApplyStatus));
		assertEquals("2.0", Driver.text(detail, R.id.otApplyLast));
	}

	/** One exception form list, split by kind: late arrivals and early leaves, missed punches. */
	@Test
	public void exceptionAndPunchHistoriesSplitTheFormsByKind() throws Exception {
		main = app.login("zhangwei");
		// One late record and one missed punch are submitted, so each of the two lists below shows
		// exactly one row.
		Requests.exception(session(), "EX30001", "");
		Requests.exception(session(), "EX30003", "");
		View row = openList(R.id.exceText, R.id.exce_apply_history_listview, 1).get(0);
		assertTrue(text(row), text(row).contains("迟到"));
		row.performClick();
		ExceApplyHisDetail exce = app.follow(main, ExceApplyHisDetail.class);
		assertEquals("审批中", Driver.text(exce, R.id.exceApplyStatus));
		row = openList(R.id.drainPunchHistoryText, R.id.punch_apply_history_listview, 1).get(0);
		assertTrue(text(row), text(row).contains("上班未打卡"));
		row.performClick();
		PunchApplyHisDetailActivity punch = app.follow(main, PunchApplyHisDetailActivity.class);
		assertEquals("上班未打卡", Driver.text(punch, R.id.punchApplyHisType));
	}

	/** With the server gone, an exception form's attachment list fails and the detail lets go of its spinner. */
	@Test
	public void exceptionDetailWithoutServerStopsLoading() throws Exception {
		main = app.login("zhangwei");
		upload("A1", "病历", 3);
		Requests.exception(session(), "EX30001", "A1,");
		View row = openList(R.id.exceText, R.id.exce_apply_history_listview, 1).get(0);
		// The server stops after the list has loaded but before the detail asks for attachments,
		// so only that request fails.
		app.server.stop();
		row.performClick();
		app.follow(main, ExceApplyHisDetail.class);
		app.settle();
		// The latest dialog is the detail's loading dialog, which must be dismissed after the
		// failure.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/** The history tab screen hosts the five lists as its pages. */
	@Test
	public void tabScreenShowsTheLists() throws Exception {
		app.login("zhangwei");
		Requests.overtime(session(), monday(), "19:00", "21:00");
		HistoryTabActivity tabs = app.start(HistoryTabActivity.class, new Intent());
		app.settle();
		ListView list = (ListView) Driver.view(tabs, R.id.ot_apply_history_listview);
		// The tab page lives in another activity, so rows() cannot be used; adapter items minus
		// header and footer views are counted instead.
		assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
	}

	@Test
	public void tripHistoryOpensPlanRowsReadOnly() throws Exception {
		main = app.login("zhangwei");
		// Monday to Friday with one plan row of 800; the detail lists that row.
		Requests.trip(session(), monday(), monday().plusDays(4), "住宿", "2", "800");
		View row = openList(R.id.evectionApplyHisText, R.id.exce_apply_history_listview, 1).get(0);
		assertTrue(text(row), text(row).contains("审批状态 审批中") && text(row).contains("目的地 杭州"));
		row.performClick();
		EvectionApplyHisDetailActivity detail = app.follow(main, EvectionApplyHisDetailActivity.class);
		final ViewGroup plan = (ViewGroup) Driver.view(detail, R.id.evectionPlanDetailLyt);
		// Plan rows load asynchronously; the test waits for the single one.
		app.waitUntil(() -> plan.getChildCount() == 1);
		plan.getChildAt(0).performClick();
		EvectionApplyPlanActivity view = app.follow(detail, EvectionApplyPlanActivity.class);
		assertEquals("住宿费", Driver.text(view, R.id.EvectionPlanFeeType));
		assertEquals("800", Driver.text(view, R.id.EvectionPlanMoneyInput));
		// Read-only means disabled inputs, a start date with no click listener and a hidden submit
		// button.
		assertFalse(Driver.view(view, R.id.EvectionPlanMoneyInput).isEnabled());
		assertFalse(Driver.view(view, R.id.EvectionPlanDetailInput).isEnabled());
		assertFalse(Driver.view(view, R.id.EvectionPlanStartDate).hasOnClickListeners());
		assertEquals(View.GONE, Driver.view(view, R.id.EvectionSubmit).getVisibility());
	}

	@Test
	public void withdrawingOpenFormClosesDetailAndListShowsWithdrawn() throws Exception {
		main = app.login("zhangwei");
		submitLeave(0, "");
		List<View> rows = openList(R.id.leaveApplyHisText, R.id.leave_apply_history_listview, 1);
		rows.get(0).performClick();
		LeaveApplyHisDetailActivity detail = app.follow(main, LeaveApplyHisDetailActivity.class);
		// The cancel button opens the confirmation window as its own activity.
		Driver.click(detail, R.id.laCancle);
		Activity win = confirmCancel(detail);
		app.waitForToast(R.string.punch_cancle_success);
		// Going back from the confirmation window finishes the detail after a successful
		// withdrawal.
		app.back(win, detail);
		assertTrue(detail.isFinishing());
		app.back(detail, main);
		// The list reloads on return, and the test polls until the first row shows the withdrawn
		// state.
		app.waitUntil(() -> firstRow(R.id.leave_apply_history_listview).contains("审批状态  撤回"));
	}

	/** The trip list reloads after a withdrawal, and the withdrawn trip can't be withdrawn again. */
	@Test
	public void withdrawnTripReloadsListAndLocksCancel() throws Exception {
		main = app.login("zhangwei");
		Requests.trip(session(), monday(), monday().plusDays(4), "住宿", "2", "800");
		openList(R.id.evectionApplyHisText, R.id.exce_apply_history_listview, 1).get(0).performClick();
		EvectionApplyHisDetailActivity detail = app.follow(main, EvectionApplyHisDetailActivity.class);
		Driver.click(detail, R.id.evectionApplyCancle);
		app.back(confirmCancel(detail), detail);
		app.back(detail, main);
		app.waitUntil(() -> firstRow(R.id.exce_apply_history_listview).contains("审批状态 撤回"));
		rows(R.id.exce_apply_history_listview).get(0).performClick();
		detail = app.follow(main, EvectionApplyHisDetailActivity.class);
		Driver.click(detail, R.id.evectionApplyCancle);
		// On a withdrawn trip the cancel tap starts no confirmation window.
		assertNull(shadowOf(detail).peekNextStartedActivity());
	}

	/** A form closed meanwhile (here withdrawn elsewhere) is refused: failure text, detail stays. */
	@Test
	public void refusedWithdrawalShowsFailureAndKeepsDetail() throws Exception {
		main = app.login("zhangwei");
		String pri = submitLeave(0, "");
		openList(R.id.leaveApplyHisText, R.id.leave_apply_history_listview, 1).get(0).performClick();
		LeaveApplyHisDetailActivity detail = app.follow(main, LeaveApplyHisDetailActivity.class);
		Driver.click(detail, R.id.laCancle);
		// The form is withdrawn between opening the confirmation and confirming it, so the server
		// refuses the second withdrawal.
		Requests.withdraw(session(), pri, "processLeaveForm");
		Activity win = confirmCancel(detail);
		app.waitForToast(R.string.punch_cancle_fail);
		// RESULT_CANCELED from the window is what keeps the detail open.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(win).getResultCode());
		app.back(win, detail);
		assertFalse(detail.isFinishing());
	}

	/** Cancel and upload only while the form is open; upload as GetFormNeededAttachmentAmount says. */
	@Test
	public void cancelAndUploadFollowStateAndAttachmentAmount() throws Exception {
		main = app.login("zhangwei");
		submitLeave(0, "");
		Requests.withdraw(session(), submitLeave(1, ""), "processLeaveForm");
		List<View> rows = openList(R.id.leaveApplyHisText, R.id.leave_apply_history_listview, 2);
		rows.get(0).performClick();
		LeaveApplyHisDetailActivity closed = app.follow(main, LeaveApplyHisDetailActivity.class);
		// The withdrawn form's cancel button is not clickable, and its upload button opens no
		// dialog.
		assertFalse(Driver.view(closed, R.id.laCancle).isClickable());
		assertNull(upload(closed, R.id.laAttUpLoad));
		rows.get(1).performClick();
		LeaveApplyHisDetailActivity open = app.follow(main, LeaveApplyHisDetailActivity.class);
		assertTrue(Driver.view(open, R.id.laCancle).isClickable());
		assertNotNull(upload(open, R.id.laAttUpLoad));
		// Amount "1" (overtime): one upload, then the button locks.
		Requests.overtime(session(), monday(), "19:00", "21:00");
		openList(R.id.overTimeHistoryText, R.id.ot_apply_history_listview, 1).get(0).performClick();
		OtApplyHisDetailActivity ot = app.follow(main, OtApplyHisDetailActivity.class);
		// The album choice opens UploadImageActivity, which gives back the uploaded attachment.
		shadowOf(upload(ot, R.id.otApplyAttUpload)).clickOnItem(1);
		shadowOf(ot).receiveResult(shadowOf(ot).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra(Constants.LEAVE_ATT_NAME, "加班单.png").putExtra(Constants.LEAVE_ATT_ID, "A9"));
		// With an amount of "1", one attachment locks the upload button.
		assertFalse(Driver.view(ot, R.id.otApplyAttUpload).isClickable());
		assertEquals("加班单.png", text(((ViewGroup) Driver.view(ot, R.id.attInfoLyt)).getChildAt(0)));
		// Amount "0": no upload even for an open form.
		app.seed().getAsJsonObject("sysParaInfo").addProperty("LeaveAttachmentAmount", "0");
		rows = openList(R.id.leaveApplyHisText, R.id.leave_apply_history_listview, 2);
		rows.get(1).performClick();
		open = app.follow(main, LeaveApplyHisDetailActivity.class);
		assertNull(upload(open, R.id.laAttUpLoad));
	}

	// ---- screens

	/** Opens a history list from the slide menu and waits for its n rows. */
	private List<View> openList(int menuRow, final int listId, final int n) {
		Driver.menu(main, R.id.historyText, menuRow);
		// Polls until the list shows n rows, since the menu tap only starts the load.
		app.waitUntil(() -> rows(listId).size() == n);
		return rows(listId);
	}

	private List<View> rows(int listId) {
		ListView list = (ListView) main.findViewById(listId);
		List<View> rows = new ArrayList<View>();
		// A null list, when the list is not yet on the main screen, yields no rows, so waitUntil
		// keeps polling instead of failing.
		for (int i = 0; list != null && i < list.getChildCount(); i++) {
			// Only ItemView children are record rows; the list's pull header and footer are other
			// view types.
			if (list.getChildAt(i) instanceof ItemView) {
				rows.add(list.getChildAt(i));
			}
		}
		return rows;
	}

	private String firstRow(int listId) {
		List<View> rows = rows(listId);
		// An empty list gives "", so the polling callers just wait again.
		return rows.isEmpty() ? "" : text(rows.get(0));
	}

	/** The texts of the shown TextViews of a row, one per line. */
	private static String text(View v) {
		// Only a TextView's own visibility counts, so a visible TextView inside a hidden group is
		// still read.
		if (v instanceof TextView) {
			return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : "";
		}
		StringBuilder b = new StringBuilder();
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			String t = text(((ViewGroup) v).getChildAt(i));
			// A newline goes only between non-empty parts. For example, children "A", a hidden "B"
			// and "C" give "A\nC".
			b.append(b.length() > 0 && !t.isEmpty() ? "\n" : "").append(t);
		}
		return b.toString();
	}

	private static String sorted(String... s) {
		List<String> l = new ArrayList<String>();
		Collections.addAll(l, s);
		Collections.sort(l);
		return l.toString();
	}

	/**
	 * Once the detail's GetFormNeededAttachmentAmount request is answered, taps its upload button:
	 * the photo source choice it opens, or null.
	 */
	private AlertDialog upload(Activity detail, int button) {
		// Settling first lets the attachment-amount reply arrive, because the button's response
		// depends on it.
		app.settle();
		// Resetting makes sure a dialog from an earlier tap is not mistaken for this tap's dialog.
		ShadowAlertDialog.reset();
		Driver.click(detail, button);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d != null && d.isShowing() ? d : null;
	}

	/** From the cancel button: CancleApplyWin, its confirm button; waits until it closes. */
	private Activity confirmCancel(Activity detail) {
		// The confirmation window is an activity started from the detail screen.
		final Activity win = app.follow(detail, com.beldavo.widget.popupwindow.CancleApplyWin.class);
		Driver.click(win, R.id.applyCacnleOk);
		// Returns only once the window is finishing, so callers can read its result code.
		app.waitUntil(win::isFinishing);
		return win;
	}

	private int shownWidth(final AttDetailActivity att) {
		final ImageView img = (ImageView) Driver.view(att, R.id.attImg);
		// Polls until the image has decoded into a BitmapDrawable, then reports its width.
		app.waitUntil(() -> img.getDrawable() instanceof BitmapDrawable);
		return ((BitmapDrawable) img.getDrawable()).getBitmap().getWidth();
	}

	// ---- forms, sent as the apply screens send them

	private static String session() {
		return LoginUserInfo.getInstance().getSessionId();
	}

	/** A Monday to Friday of personal leave, k weeks after next Monday; returns the new form's id. */
	private String submitLeave(int k, String attachmentIds) throws Exception {
		LocalDate mon = monday().plusWeeks(k);
		// Each k gives a different week, so two forms in one test cover different dates.
		return Requests.leave(session(), "3", "0", mon, mon.plusDays(4), "09:00", "18:00", attachmentIds);
	}

	/** An attachment uploaded before its form is submitted: a PNG of the given width. */
	private void upload(String id, String name, int width) throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// The PNG is the given width by 2 pixels high, sent Base64 encoded with its id and name.
		ImageIO.write(new BufferedImage(width, 2, BufferedImage.TYPE_INT_RGB), "png", png);
		Requests.upload(session(), id, name, Base64.getEncoder().encodeToString(png.toByteArray()));
	}

	private static LocalDate monday() {
		// TemporalAdjusters.next is strictly after today, so on a Monday this gives the following
		// Monday.
		return LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY));
	}
}
