/*
 * Drives the exception appeal screens under Robolectric. openList goes through the slide menu to
 * one of the three exception lists, and tap opens a row's detail screen and waits for its reasons.
 * pickReason chooses a reason from the popup, and giveBack closes the detail and checks that it
 * returned RESULT_OK before the list reloads. Tests count what remains with rows(), which skips
 * the list's header and footer views. Other tests submit the same exception directly through
 * SaveExceAppealSoap, or stop the fake server, to cover refusal and network errors.
 */
package com.beldavo.app.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beldavo.app.exception.detail.LateInDetailActivity;
import com.beldavo.app.exception.detail.LeaveEarlyDetailActivity;
import com.beldavo.app.exception.detail.PunchDetailActivity;
import com.beldavo.app.main.MainActivity;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.params.ExceParamTo;
import com.beldavo.soap.SaveExceAppealSoap;
import com.beldavo.support.Driver;
import com.beldavo.to.LoginUserInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * zhangwei explains a late arrival, an early leave and a missed punch from the slide
 * menu's exception rows (seed: EX30001 late, EX30002 early leave, EX30003/EX30004 missed punches).
 */
@RunWith(RobolectricTestRunner.class)
public class ExceptionAppealTest {
	/**
	 * A fresh Driver per test, which also provides the fake server that lostServerIsReported
	 * stops.
	 */
	@Rule
	public Driver app = new Driver();

	@Test
	public void lateArrivalIsAppealedAndLeavesTheList() {
		MainActivity main = app.login("zhangwei");
		ListView list = openList(main, R.id.lateText, R.id.exce_late_listview);
		// The assertion message names the one late record the seed holds.
		assertEquals("only ExceptionId 1", 1, rows(list).size());
		LateInDetailActivity detail = tap(main, rows(list).get(0), LateInDetailActivity.class);
		assertEquals("17m", Driver.text(detail, R.id.lateInLast));
		pickReason(detail, "交通延误");
		Driver.type(detail, R.id.lateInRemark, "地铁故障");
		Driver.click(detail, R.id.lateInAppeal);
		app.settle();
		// The toast text is read from the string resource, so the check follows the app's own
		// wording.
		assertTrue(ShadowToast.showedToast(detail.getString(R.string.appeal_success)));
		giveBack(main, detail);
		// The list fetched before the appeal is checked again: once the appeal succeeds, its row
		// is gone after the reload.
		assertEquals(0, rows(list).size());
	}

	@Test
	public void earlyLeaveIsAppealedWithACorrectedTime() {
		MainActivity main = app.login("zhangwei");
		ListView list = openList(main, R.id.leaveEarlyText, R.id.exce_leave_early_listview);
		assertEquals("only ExceptionId 2", 1, rows(list).size());
		LeaveEarlyDetailActivity detail = tap(main, rows(list).get(0), LeaveEarlyDetailActivity.class);
		pickReason(detail, "忘带卡");
		// Picking this reason reveals the corrected-time row, which must then be filled in before
		// submitting.
		assertEquals(View.VISIBLE, Driver.view(detail, R.id.modifyTimeLyt).getVisibility());
		app.pickTime(detail, R.id.modifyTime, 18, 5);
		assertEquals("18:05", Driver.text(detail, R.id.modifyTime));
		Driver.click(detail, R.id.leaveEarlyAppeal);
		app.settle();
		assertTrue(ShadowToast.showedToast(detail.getString(R.string.appeal_success)));
		giveBack(main, detail);
		assertEquals(0, rows(list).size());
	}

	@Test
	public void missedPunchIsAppealed() {
		MainActivity main = app.login("zhangwei");
		ListView list = openList(main, R.id.drainPunchText, R.id.exce_punch_listview);
		// Two missed-punch records are listed, so appealing the first leaves exactly one.
		assertEquals("ExceptionIds other than 1 and 2", 2, rows(list).size());
		PunchDetailActivity detail = tap(main, rows(list).get(0), PunchDetailActivity.class);
		pickReason(detail, "外出公干");
		Driver.click(detail, R.id.punchAppeal);
		app.settle();
		assertTrue(ShadowToast.showedToast(detail.getString(R.string.appeal_success)));
		giveBack(main, detail);
		assertEquals(1, rows(list).size());
	}

	/** 请选择申诉原因 first; 忘带卡 (IsModifyTime y) then needs its time; another reason hides the row. */
	@Test
	public void appealNeedsAReasonAndForAForgottenCardATime() {
		MainActivity main = app.login("zhangwei");
		ListView list = openList(main, R.id.lateText, R.id.exce_late_listview);
		LateInDetailActivity detail = tap(main, rows(list).get(0), LateInDetailActivity.class);
		Driver.click(detail, R.id.lateInAppeal);
		// With no reason chosen, the reason check fires before anything else.
		assertEquals("请选择申诉原因", ShadowToast.getTextOfLatestToast());
		pickReason(detail, "忘带卡");
		Driver.click(detail, R.id.lateInAppeal);
		// With this reason chosen but no time picked, the time check fires next.
		assertEquals("请填写校正时间", ShadowToast.getTextOfLatestToast());
		app.pickTime(detail, R.id.modifyTime, 8, 30);
		pickReason(detail, "交通延误");
		// Switching to a reason without a time clears the 8:30 picked before and hides the row
		// again.
		assertEquals("", Driver.text(detail, R.id.modifyTime));
		assertEquals(View.GONE, Driver.view(detail, R.id.modifyTimeLyt).getVisibility());
		// None of the failed checks closes the detail screen.
		assertFalse(detail.isFinishing());
	}

	/** An exception appealed meanwhile elsewhere: the reply is refused (appeal_faile); a pull refreshes the list. */
	@Test
	public void appealOfAnAppealedRecordFailsAndPullRefreshesTheList() throws Exception {
		MainActivity main = app.login("zhangwei");
		ListView list = openList(main, R.id.lateText, R.id.exce_late_listview);
		LateInDetailActivity detail = tap(main, rows(list).get(0), LateInDetailActivity.class);
		pickReason(detail, "交通延误");
		// This builds the same appeal the screen would send and submits it with the current
		// session, so the server already holds an appeal for this exception when the screen
		// submits.
		ExceParamTo elsewhere = new ExceParamTo();
		elsewhere.setContext(detail);
		elsewhere.setSessionId(LoginUserInfo.getInstance().getSessionId());
		// The reason id here is sent as given and is not taken from the reason chosen on screen.
		elsewhere.setExceptionInfo("{\"ExceptionCode\":\"EX30001\",\"ReasonId\":\"3\"}");
		new SaveExceAppealSoap().saveExceAppeal(elsewhere);
		Driver.click(detail, R.id.lateInAppeal);
		app.settle();
		// The refusal shows the failure text and the detail stays open.
		assertEquals(detail.getString(R.string.appeal_faile), ShadowToast.getTextOfLatestToast());
		assertFalse(detail.isFinishing());
		// After the refusal the list still holds the stale row; only the pull below reloads it and
		// drops the row.
		assertEquals(1, rows(list).size());
		Driver.pull(list);
		app.settle();
		assertEquals(0, rows(list).size());
	}

	/** The exception tab screen hosts the three lists as its pages. */
	@Test
	public void tabScreenShowsTheLists() {
		app.login("zhangwei");
		// The tab activity is started directly with an empty intent; the login before it supplies
		// the session.
		ExecTabActivity tabs = app.start(ExecTabActivity.class, new Intent());
		app.settle();
		// The late page inside the tabs shows the same single seeded record.
		assertEquals(1, rows((ListView) Driver.view(tabs, R.id.exce_late_listview)).size());
	}

	/** No server: the reasons can't be had (无法获取原因), a submit gives net_exception. */
	@Test
	public void lostServerIsReported() {
		MainActivity main = app.login("zhangwei");
		ListView list = openList(main, R.id.drainPunchText, R.id.exce_punch_listview);
		PunchDetailActivity detail = tap(main, rows(list).get(0), PunchDetailActivity.class);
		pickReason(detail, "外出公干");
		// The server is stopped only after the detail has loaded its reasons, so only the submit
		// and later loads fail.
		app.server.stop();
		Driver.click(detail, R.id.punchAppeal);
		app.settle();
		assertEquals(detail.getString(R.string.net_exception), ShadowToast.getTextOfLatestToast());
		assertFalse(detail.isFinishing());
		// Opening the other row's detail now fails to load its reasons, which shows a separate
		// toast.
		tap(main, rows(list).get(1), PunchDetailActivity.class);
		assertEquals("无法获取原因", ShadowToast.getTextOfLatestToast());
	}

	/** The slide menu: the exception header, then the list's row; waits for the first load. */
	private ListView openList(MainActivity main, int row, int listId) {
		// The exception header is opened first and then the list's row within it; settling waits
		// for the first load.
		Driver.menu(main, R.id.attendanceText, row);
		app.settle();
		return (ListView) Driver.view(main, listId);
	}

	/** The record rows on screen, without the pull header and the footer. */
	private static List<View> rows(ListView list) {
		List<View> rows = new ArrayList<View>();
		for (int i = 0; i < list.getChildCount(); i++) {
			// Child i is at adapter position firstVisible + i. For example, with 1 header, 2
			// records and 1 footer the count is 4, and only positions 1 and 2 are kept.
			int position = list.getFirstVisiblePosition() + i;
			if (position >= list.getHeaderViewsCount() && position < list.getCount() - list.getFooterViewsCount()) {
				rows.add(list.getChildAt(i));
			}
		}
		return rows;
	}

	/** Taps a row and follows the detail screen it opens, until its reasons have loaded. */
	private <T extends Activity> T tap(MainActivity main, View row, Class<T> cls) {
		// The row's click starts the detail activity, which follow then picks up from the main
		// screen.
		row.performClick();
		T detail = app.follow(main, cls);
		// Settling lets the detail's reason request finish before the caller opens the reason
		// popup.
		app.settle();
		return detail;
	}

	/** Opens ReasonWin from the reason field and taps the reason with this name. */
	private void pickReason(Activity detail, String reason) {
		Driver.click(detail, R.id.ReasonText);
		app.settle();
		// The reason list lives in a popup window rather than an activity, so it is reached
		// through the Driver.
		PopupWindow win = Driver.popup();
		assertTrue(win.isShowing());
		ListView reasons = (ListView) win.getContentView().findViewById(R.id.typeList);
		// Each reason is matched by the text of its laid-out child view at the same position.
		for (int i = 0; i < reasons.getCount(); i++) {
			if (reason.equals(((TextView) reasons.getChildAt(i)).getText().toString())) {
				// The item is clicked with its position as both the position and the id.
				reasons.performItemClick(reasons.getChildAt(i), i, i);
				app.settle();
				// The chosen reason must appear in the detail's reason field before the method
				// returns.
				assertEquals(reason, Driver.text(detail, R.id.ReasonText));
				return;
			}
		}
		// Fails the test with the missing reason's name when no row matches.
		throw new AssertionError("no reason " + reason);
	}

	/** The detail screen closes: its result goes back to the list that started it. */
	private void giveBack(MainActivity main, Activity detail) {
		// Going back closes the detail and delivers its result to the main screen that started it.
		app.back(detail, main);
		// RESULT_OK is what lets the list reload after a successful appeal.
		assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
		app.settle();
	}
}
