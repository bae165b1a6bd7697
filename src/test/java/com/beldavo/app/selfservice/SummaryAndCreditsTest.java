/*
 * Tests, under Robolectric, the work-hour summary list and the leave-credits list that the home
 * screen's self-query menu opens. Each test logs in through the Driver rule and opens a screen
 * with open(). It then waits with loaded() until the list's adapter has rows, and reads them as
 * text through rows() and texts(). Expected summary rows come from summary(), which sends the
 * app's own summary request for a date range to the rule's server and formats each answer the way
 * a row reads. So the screen is checked against whatever the server answers, not against fixed
 * figures.
 */
package com.beldavo.app.selfservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.beldavo.app.main.MainActivity;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.params.AppealListParamTo;
import com.beldavo.params.AppealParamTo;
import com.beldavo.params.WorkSummaryParamTo;
import com.beldavo.parse.service.SoapService;
import com.beldavo.soap.AppealSoap;
import com.beldavo.soap.ApealListSoap;
import com.beldavo.soap.FindWorkSummarySoap;
import com.beldavo.to.AppealLATo;
import com.beldavo.to.LoginUserInfo;
import com.beldavo.to.UserWorkSummaryTo;
import com.beldavo.support.Driver;
import com.beldavo.support.Requests;
import com.ixtezo.listview.PullListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** The work-hour summary by month and the leave credits, both lists in MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class SummaryAndCreditsTest {
	@Rule
	public Driver app = new Driver();

	/**
	 * Read once per test instance, so every expected month label and date range in one test refers
	 * to the same day.
	 */
	private final LocalDate today = LocalDate.now();

	@Test
	public void workSummaryShowsHoursOfCurrentMonth() throws Exception {
		MainActivity main = app.login("lina");
		PullListView list = open(main, R.id.workSummaryText, R.id.work_summary_list);
		// The month label is two-digit month, a dash, then the four-digit year, e.g. month 3 shows
		// "03-" followed by the year.
		assertEquals(today.format(DateTimeFormatter.ofPattern("MM-yyyy")), Driver.text(main, R.id.work_summary_month));
		// For the current month the range ends at today, not at the month's last day, matching
		// what the screen asks for.
		assertEquals(summary(today.withDayOfMonth(1), today), loaded(list));
		// The row's first text is followed by a space because texts() appends one after each
		// non-empty TextView.
		assertTrue(rows(list).get(0).startsWith("正常工时 "));
	}

	@Test
	public void monthArrowsGoBackOneMonthAndNeverPastCurrent() throws Exception {
		MainActivity main = app.login("lina");
		PullListView list = open(main, R.id.workSummaryText, R.id.work_summary_list);
		List<String> current = loaded(list);
		LocalDate last = today.minusMonths(1);
		String lastMonth = last.format(DateTimeFormatter.ofPattern("MM-yyyy"));
		// A past month is asked for in full: day 1 to lengthOfMonth(), e.g. 1 to 30 for a 30-day
		// month.
		List<String> lastRows = summary(last.withDayOfMonth(1), last.withDayOfMonth(last.lengthOfMonth()));

		Driver.click(main, R.id.work_summary_month_left);
		assertEquals(lastMonth, Driver.text(main, R.id.work_summary_month));
		assertEquals(lastRows, loaded(list));
		// A second tap on the left arrow must change nothing, because the screen goes back only
		// one month.
		Driver.click(main, R.id.work_summary_month_left);
		assertEquals(lastMonth, Driver.text(main, R.id.work_summary_month));
		// rows() rather than loaded(), since no new load is expected and the shown rows must stay
		// as they were.
		assertEquals(lastRows, rows(list));

		Driver.click(main, R.id.work_summary_month_right);
		assertEquals(today.format(DateTimeFormatter.ofPattern("MM-yyyy")), Driver.text(main, R.id.work_summary_month));
		assertEquals(current, loaded(list));
		// The right arrow stops at the current month; tapping it again keeps the label and rows.
		Driver.click(main, R.id.work_summary_month_right);
		assertEquals(today.format(DateTimeFormatter.ofPattern("MM-yyyy")), Driver.text(main, R.id.work_summary_month));
		assertEquals(current, rows(list));
	}

	@Test
	public void pullToRefreshReloadsShownMonth() throws Exception {
		MainActivity main = app.login("lina");
		PullListView list = open(main, R.id.workSummaryText, R.id.work_summary_list);
		// Waiting for each load first keeps the pull from landing while a load is still running.
		loaded(list);
		LocalDate last = today.minusMonths(1);
		Driver.click(main, R.id.work_summary_month_left);
		loaded(list);
		Driver.pull(list);
		// A pull empties the list at once, so a non-empty result afterwards proves it was
		// reloaded.
		assertEquals(0, rows(list).size());
		// The reload must be for the month shown (last month), not for the current one.
		assertEquals(summary(last.withDayOfMonth(1), last.withDayOfMonth(last.lengthOfMonth())), loaded(list));
	}

	@Test
	public void secondLoadWhileBusyAndFailedLoadsAreToasted() throws Exception {
		MainActivity main = app.login("lina");
		PullListView list = null;
		// The same check runs on both screens; the list left in list after the loop is the
		// leave-credits one.
		for (int[] screen : new int[][] { { R.id.workSummaryText, R.id.work_summary_list },
				{ R.id.leaveCreditsText, R.id.leave_credits_list } }) {
			Driver.menu(main, R.id.selfQuery, screen[0]);
			// Runs the fragment transaction now so the list exists before its first load has
			// answered.
			main.getSupportFragmentManager().executePendingTransactions();
			list = (PullListView) Driver.view(main, screen[1]);
			// A second load started while the first is still running must only show the loading
			// toast.
			list.startLoadMore();
			app.waitForToast(R.string.widget_pull_listview_loading);
			// Clears recorded toasts so later waits cannot match one shown earlier.
			ShadowToast.reset();
			loaded(list);
		}
		// With the server stopped, every following request fails.
		app.server.stop();
		Driver.pull(list);
		app.waitForToast(R.string.net_exception);
		ShadowToast.reset();
		// Opening the summary screen again loads at once, so its failure is toasted too.
		Driver.menu(main, R.id.selfQuery, R.id.workSummaryText);
		app.waitForToast(R.string.net_exception);
	}

	@Test
	public void creditsLeftBeforeTheyArriveDoNotStopTheApp() {
		MainActivity main = app.login("lina");
		Driver.menu(main, R.id.selfQuery, R.id.leaveCreditsText);
		// The credits screen is left before its answer arrives; the summary screen replaces it.
		PullListView list = open(main, R.id.workSummaryText, R.id.work_summary_list);
		// settle() lets the late credits answer reach the main thread; the summary list must still
		// show afterwards.
		app.settle();
		assertTrue(list.isShown());
	}

	@Test
	public void leaveCreditsShowRemainingUsedAndTotal() throws Exception {
		MainActivity main = app.login("lina");
		PullListView list = open(main, R.id.leaveCreditsText, R.id.leave_credits_list);
		int y = today.getYear();
		// Remaining and total hours, e.g. 64 of 80 annual hours, valid from the first to the last
		// day of the current year.
		assertEquals(Arrays.asList(
				"年假:\t" + y + "-01-01 失效日期:\t" + y + "-12-31 剩余:64.0 ,总计:80.0",
				"病假:\t" + y + "-01-01 失效日期:\t" + y + "-12-31 剩余:40.0 ,总计:40.0"), loaded(list));
		// the bar's used part: 16 of 80 hours
		View row = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(0, null, list);
		// The row's progress bar is a group whose first child holds the bar's parts.
		ViewGroup bar = (ViewGroup) ((ViewGroup) row.findViewById(R.id.leave_credits_progressBar)).getChildAt(0);
		// The second part's weight is the used share: (80 - 64) / 80 = 0.2.
		assertEquals(0.2f, ((LinearLayout.LayoutParams) bar.getChildAt(1).getLayoutParams()).weight, 1e-6);
	}

	@Test
	public void approvedLeaveLowersRemaining() throws Exception {
		app.login("lina");
		// next() never returns today, so the leave runs from the coming Monday to Friday, 09:00 to
		// 18:00.
		LocalDate monday = today.with(TemporalAdjusters.next(DayOfWeek.MONDAY));
		Requests.leave(LoginUserInfo.getInstance().getSessionId(), "1", "0", monday, monday.plusDays(4), "09:00", "18:00", "");

		// The second account logs in to sign the request; the first entry of its list is taken as
		// the one just filed.
		app.login("wangqiang");
		AppealListParamTo query = new AppealListParamTo();
		query.setContext(RuntimeEnvironment.getApplication());
		query.setSessionId(LoginUserInfo.getInstance().getSessionId());
		query.setFormType("L");
		AppealLATo todo = SoapService.getAppealLAInfo(new ApealListSoap().FindApeealList(query).toString()).get(0);
		AppealParamTo sign = new AppealParamTo();
		sign.setContext(RuntimeEnvironment.getApplication());
		sign.setSessionId(LoginUserInfo.getInstance().getSessionId());
		sign.setWorkItemId(todo.getWKI_Id());
		sign.setSignType("A");
		assertEquals("2", SoapService.getAppealLeaveResult(new AppealSoap().FindApeeal(sign).toString()));

		MainActivity main = app.login("lina");
		PullListView list = open(main, R.id.leaveCreditsText, R.id.leave_credits_list);
		// The figure read from the signed request is taken as a count of days.
		float days = Float.parseFloat(todo.getTotalHours());
		assertTrue(days >= 2);
		// Each day lowers the remaining hours by 8; e.g. 5 days gives 64 - 40, shown as "24.0"
		// from float concatenation.
		assertTrue(loaded(list).get(0).endsWith("剩余:" + (64 - 8 * days) + " ,总计:80.0"));
	}

	/**
	 * Returns as soon as the list view exists, before any rows arrive; callers use loaded() to
	 * wait for rows.
	 */
	private PullListView open(final MainActivity main, int row, final int listId) {
		Driver.menu(main, R.id.selfQuery, row);
		app.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return main.findViewById(listId) != null;
			}
		});
		return (PullListView) main.findViewById(listId);
	}

	/** Waits until the list holds rows, and gives them. */
	private List<String> loaded(final PullListView list) {
		// Fails after the rule's 20-second limit if the server gives no rows.
		app.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return !rows(list).isEmpty();
			}
		});
		return rows(list);
	}

	/** The texts of each row as the list shows it, joined by spaces. */
	private static List<String> rows(PullListView list) {
		// The pull list wraps its adapter in a HeaderViewListAdapter, so unwrapping it counts only
		// the data rows, without the header.
		ListAdapter a = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < a.getCount(); i++) {
			// A new view is built for each row, so rows off screen are read too.
			rows.add(texts(a.getView(i, null, list)).trim());
		}
		return rows;
	}

	private static String texts(View v) {
		if (v instanceof TextView) {
			// Empty TextViews add nothing, so no double spaces appear; e.g. texts "A", "", "B"
			// give "A B ", which rows() trims to "A B".
			return ((TextView) v).length() == 0 ? "" : ((TextView) v).getText() + " ";
		}
		StringBuilder b = new StringBuilder();
		// Walks children depth-first; a view that is neither a TextView nor a group adds nothing.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			b.append(texts(((ViewGroup) v).getChildAt(i)));
		}
		return b.toString();
	}

	/** The rows the server gives for this range, through the app's own summary request. */
	private List<String> summary(LocalDate start, LocalDate end) throws Exception {
		WorkSummaryParamTo p = new WorkSummaryParamTo();
		p.setContext(RuntimeEnvironment.getApplication());
		// Uses the session of the account logged in last, so it must be called after login.
		p.setSessionID(LoginUserInfo.getInstance().getSessionId());
		// LocalDate.toString gives year-month-day with dashes.
		p.setStartDate(start.toString());
		p.setEndDate(end.toString());
		List<String> rows = new ArrayList<String>();
		for (UserWorkSummaryTo to : SoapService.getUserWorkSummaryList(new FindWorkSummarySoap().findWorkSummary(p).toString())) {
			// This matches a row read by rows() only when the row shows exactly these two texts,
			// in this order.
			rows.add(to.getClassName() + " " + to.getHours());
		}
		return rows;
	}
}
