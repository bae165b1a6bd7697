/*
 * Drives the leave form through its server-backed duration lookups and its submit checks. open
 * logs in and waits until the reason spinner and the start date are filled, then settles.
 * chooseType picks a row in LeaveTypeWin and returns to the form. Durations appear in laLast only
 * after a server answer, so the tests poll with waitUntil. Some tests edit the seed's leave types,
 * schedules or reasons before open, and the server answers accordingly. Results are checked in the
 * history from Forms.history("L").
 */
package com.beldavo.app.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.beldavo.app.main.MainActivity;
import com.beldavo.app.win.LeaveTypeWin;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.support.Driver;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** Applying for leave (LeaveApplyNewActivity), its duration lookups and submit checks. */
@RunWith(RobolectricTestRunner.class)
public class LeaveApplyTest {
	@Rule
	public Driver app = new Driver();

	/**
	 * Set by open; chooseType and all the tests read it.
	 */
	private LeaveApplyNewActivity form;

	@Test
	public void applyForLeave() throws Exception {
		open();
		// The form opens on today's date. The start time is filled with 09:00 only when
		// Driver.workingDay says today is a working day.
		assertEquals(LocalDate.now().toString(), Driver.text(form, R.id.laStartDate));
		assertEquals(Driver.workingDay(LocalDate.now()) ? "09:00" : "", Driver.text(form, R.id.laStartTime));
		// Row 0 is annual leave, which defaults to full-day mode and a duration in days.
		chooseType(0);
		assertEquals("年假", Driver.text(form, R.id.laSort));
		assertEquals("全天", Driver.text(form, R.id.laType));
		assertEquals("时长(天)", Driver.text(form, R.id.lalastType));
		LocalDate d = Driver.workday();
		app.pickDate(form, R.id.laStartDateLyt, d);
		app.pickDate(form, R.id.laEndDateLyt, d.plusDays(1));
		// Two full working days give 2.
		app.waitUntil(() -> Driver.text(form, R.id.laLast).equals("2"));
		Driver.click(form, R.id.laSubmitBtn);
		app.waitForToast("请假申请成功");
		assertTrue(form.isFinishing());
		String h = Forms.history("L");
		// The end time is stored as 18:00 although none was picked. The fragment is matched as one
		// string, so key order matters.
		assertTrue(h, h.contains("\"WORKDATES\":\"" + d + "\",\"STARTTIME\":\"09:00\",\"WORKDATEE\":\"" + d.plusDays(1)
				+ "\",\"ENDTIME\":\"18:00\",\"CLASSNAME\":\"年假\",\"HOURS\":\"2\""));
		assertTrue(h, h.contains("\"ApproveState\":\"审批中\""));
	}

	/** Each change of date, mode, time or the whole-hour toggle asks the server for the duration again. */
	@Test
	public void durationIsRecomputedOnEachChange() {
		open();
		chooseType(0);
		LocalDate d = Driver.workday();
		// Picking only a start date asks for the end date and leaves it blank.
		Forms.toast(app, "请选择结束日期", () -> app.pickDate(form, R.id.laStartDateLyt, d));
		assertEquals("", Driver.text(form, R.id.laEndDate));
		app.pickDate(form, R.id.laEndDateLyt, d.plusDays(1));
		app.waitUntil(() -> Driver.text(form, R.id.laLast).equals("2"));

		Driver.click(form, R.id.laType);
		// The mode list offers exactly these three rows, in this order.
		assertEquals("全天/上半个班次/下半个班次", Forms.rows());
		Forms.choose(app, form, R.id.laType, "下半个班次");
		// The second half shift gives 0.5, fixes the times to 13:00–18:00 and hides the end date
		// row.
		app.waitUntil(() -> Driver.text(form, R.id.laLast).equals("0.5"));
		assertEquals("13:00", Driver.text(form, R.id.laStartTime));
		assertEquals("18:00", Driver.text(form, R.id.laEndTime));
		assertEquals(View.GONE, Driver.view(form, R.id.laEndDateLyt).getVisibility());

		// Three weeks are more than the 64 hours of annual leave lina has left.
		Forms.choose(app, form, R.id.laType, "全天");
		Forms.toast(app, "假期余额不足，可用64小时", () -> app.pickDate(form, R.id.laEndDateLyt, d.plusDays(21)));
		// The refused range also clears the duration.
		assertEquals("", Driver.text(form, R.id.laLast));

		// Personal leave by the hour: flexible times, then whole hours.
		chooseType(2);
		Forms.choose(app, form, R.id.laType, "弹性");
		app.pickDate(form, R.id.laStartDateLyt, d);
		app.pickDate(form, R.id.laEndDateLyt, d);
		app.pickTime(form, R.id.laStartTimeLyt, 9, 30);
		app.pickTime(form, R.id.laEndTimeLyt, 11, 0);
		// From 09:30 to 11:00 is 1.5 hours.
		app.waitUntil(() -> Driver.text(form, R.id.laLast).equals("1.5"));
		Driver.click(form, R.id.fixBtn);
		// The whole-hour toggle triggers a new lookup, and 1.5 becomes 2.
		app.waitUntil(() -> Driver.text(form, R.id.laLast).equals("2"));
	}

	/** A type with one half-shift mode hides the mode row and the end date, which follows the start date. */
	@Test
	public void singleHalfShiftTypeTakesItsEndDateFromTheStart() throws Exception {
		// With full day and first half turned off, annual leave, the seed's first type, keeps only
		// the second half shift.
		JsonObject annual = app.seed().getAsJsonArray("leaveTypes").get(0).getAsJsonObject();
		annual.addProperty("FullDayAvailable", "N");
		annual.addProperty("FirstHalfAvailable", "N");
		open();
		chooseType(0);
		assertEquals(View.GONE, Driver.view(form, R.id.laTypeLyt).getVisibility());
		LocalDate d = Driver.workday();
		app.pickDate(form, R.id.laStartDateLyt, d);
		// The end date copies the start date as soon as the start is picked.
		assertEquals(d.toString(), Driver.text(form, R.id.laEndDate));
		app.waitUntil(() -> Driver.text(form, R.id.laLast).equals("0.5"));
		Driver.click(form, R.id.laSubmitBtn);
		app.waitForToast("请假申请成功");
		assertTrue(Forms.history("L").contains("\"WORKDATEE\":\"" + d + "\""));
	}

	/** Without a type nothing happens; then dates, times, remark and reason are asked for in turn. */
	@Test
	public void submitChecksComeInOrder() throws Exception {
		JsonObject seed = app.seed();
		JsonArray noShifts = new JsonArray();
		// Seven empty entries replace the account's weekly shifts, one entry per day.
		for (int i = 0; i < 7; i++) {
			noShifts.add("");
		}
		seed.getAsJsonArray("employees").get(1).getAsJsonObject().add("week", noShifts); // lina
		// Removing the leave reasons makes the final submit end on the lp_null_reason toast.
		seed.remove("leaveReasons");
		open();
		// With no shifts, no start time is preset.
		assertEquals("", Driver.text(form, R.id.laStartTime));
		int toasts = ShadowToast.shownToastCount();
		Driver.click(form, R.id.laSubmitBtn);
		// Submitting before a type is chosen shows no toast at all.
		assertEquals(toasts, ShadowToast.shownToastCount());

		chooseType(1);
		assertEquals("病假", Driver.text(form, R.id.laSort));
		Forms.choose(app, form, R.id.laType, "弹性");
		LocalDate d = Driver.workday();
		app.pickDate(form, R.id.laStartDateLyt, d);
		Forms.toast(app, "结束日期为空", () -> Driver.click(form, R.id.laSubmitBtn));
		app.pickDate(form, R.id.laEndDateLyt, d);
		Forms.toast(app, "开始时间为空", () -> Driver.click(form, R.id.laSubmitBtn));
		app.pickTime(form, R.id.laStartTimeLyt, 9, 0);
		Forms.toast(app, "结束时间为空", () -> Driver.click(form, R.id.laSubmitBtn));
		// With no shift in the chosen period, the end-time lookup answers that there is nothing to
		// apply for.
		Forms.toast(app, "所选时段无排班，无需请假", () -> app.pickTime(form, R.id.laEndTimeLyt, 11, 0));
		Forms.toast(app, "请填写备注详情", () -> Driver.click(form, R.id.laSubmitBtn));
		Driver.type(form, R.id.laRemark, "发烧");
		Forms.toast(app, RuntimeEnvironment.getApplication().getString(R.string.lp_null_reason),
				() -> Driver.click(form, R.id.laSubmitBtn));
		// None of the refused submits reached the server's history, which has no PRI_ID.
		assertFalse(Forms.history("L").contains("PRI_ID"));
	}

	private void open() {
		MainActivity main = app.login("lina");
		form = Forms.open(app, main, R.id.leaveText, LeaveApplyNewActivity.class);
		// Both conditions are awaited because the reasons and the start date arrive separately;
		// settle then lets any remaining startup work finish.
		app.waitUntil(() -> ((Spinner) Driver.view(form, R.id.laReasonItem)).getAdapter() != null
				&& Driver.text(form, R.id.laStartDate).length() > 0);
		app.settle();
	}

	/** The leave type window: the row at this position, then OK. */
	private void chooseType(int row) {
		Driver.click(form, R.id.laSortLyt);
		LeaveTypeWin types = app.follow(form, LeaveTypeWin.class);
		ListView list = (ListView) Driver.view(types, R.id.sortList);
		// Waits until the list holds the wanted row. The row index is passed as both position and
		// id.
		app.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > row);
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		Driver.click(types, R.id.okBtn);
		app.back(types, form);
		// Settles so lookups started by the type change have answered before the caller goes on.
		app.settle();
	}
}
