/*
 * Drives the overtime apply screen under Robolectric as a logged-in user. Each test first calls
 * open() to reach the form from the main screen, then sets a date and times through the Driver
 * rule. It checks the overtime type, start time, meal rows and computed hours that the form shows.
 * The form field is set only by open() and is read by meal and mealName, so open() must run before
 * either helper. Submits are checked against the server-side overtime history returned by
 * Forms.history.
 */
package com.beldavo.app.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.beldavo.app.main.MainActivity;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.support.Driver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

/** Applying for overtime (OverTimeApplyActivity): type, meal rule, hours and submit checks. */
@RunWith(RobolectricTestRunner.class)
public class OverTimeApplyTest {
	/**
	 * A JUnit rule, so each test gets a fresh Driver; login, the pickers and settle/waitUntil all
	 * go through it.
	 */
	@Rule
	public Driver app = new Driver();

	/**
	 * Set by open() and read by the meal helpers; it is null until open() has run.
	 */
	private OverTimeApplyActivity form;

	/** After a working day's shift the start is the shift's end; the dinner inside the span is not counted. */
	@Test
	public void applyForOvertime() throws Exception {
		open();
		LocalDate d = Driver.workday();
		app.pickDate(form, R.id.ot_date_lyt, d);
		// Settling lets the date's lookups finish, so the start time and type asserted below are
		// the ones derived from the shift.
		app.settle();
		assertEquals("18:00", Driver.text(form, R.id.ot_start_time));
		assertEquals("平时加班", Driver.text(form, R.id.ot_type));
		app.pickTime(form, R.id.ot_end_time_lyt, 21, 0);
		// The hours are filled in asynchronously, so the test polls instead of asserting. 18:00 to
		// 21:00 is 3 hours, and the shown 2.5 means half an hour of dinner was taken off.
		app.waitUntil(() -> Driver.text(form, R.id.otLastHour).equals("2.5"));
		assertEquals("晚餐", mealName(0));
		// On a working day this row stays hidden; the rest-day test expects it visible.
		assertEquals(View.GONE, Driver.view(form, R.id.laFixTimeLyt).getVisibility());
		Driver.click(form, R.id.over_time_submit);
		app.waitForToast("加班申请成功");
		assertTrue(form.isFinishing());
		String h = Forms.history("O");
		// The whole history is the assertion message, so a failing contains check prints what was
		// actually stored.
		assertTrue(h, h.contains("\"OVERTIMEDATE\":\"" + d + "\",\"STARTTIME\":\"18:00\",\"ENDTIME\":\"21:00\",\"HOURS\":\"2.5\""));
		assertTrue(h, h.contains("\"ApproveState\":\"审批中\""));
	}

	/** A rest day offers comp time; meals are ticked by default and unticking one adds its time back;
	 * with no meal in the span the manual meal count is taken off instead. */
	@Test
	public void mealRuleDecidesTheHours() {
		// The seed is changed before open(), so the form loads with manual meals already switched
		// on.
		app.seed().getAsJsonObject("overtime").addProperty("manualMeal", "true");
		open();
		app.pickDate(form, R.id.ot_date_lyt, Driver.saturday());
		app.settle();
		assertEquals("休息日加班", Driver.text(form, R.id.ot_type));
		assertEquals("00:00", Driver.text(form, R.id.ot_start_time));
		app.pickTime(form, R.id.ot_start_time_lyt, 9, 0);
		app.pickTime(form, R.id.ot_end_time_lyt, 19, 0);
		// 9:00 to 19:00 is 10 hours, and with both meals ticked the form shows 8.5. Unticking
		// lunch gives 9.5, so lunch counted for 1.0 hour and the other meal for 0.5.
		app.waitUntil(() -> Driver.text(form, R.id.otLastHour).equals("8.5"));
		assertEquals(View.VISIBLE, Driver.view(form, R.id.laFixTimeLyt).getVisibility());
		assertEquals("午餐", mealName(0));
		assertTrue(meal(0).isChecked() && meal(1).isChecked());
		meal(0).performClick();
		app.waitUntil(() -> Driver.text(form, R.id.otLastHour).equals("9.5"));

		app.pickTime(form, R.id.ot_start_time_lyt, 14, 0);
		app.pickTime(form, R.id.ot_end_time_lyt, 17, 0);
		// 14:00 to 17:00 covers no meal, so the full 3.0 hours remain and the meal rows are
		// hidden.
		app.waitUntil(() -> Driver.text(form, R.id.otLastHour).equals("3.0"));
		assertEquals(View.GONE, Driver.view(form, R.id.otMealLyt).getVisibility());
		Driver.type(form, R.id.otMealLast, "2");
		// The manual meal count lowers the hours here because no meal row applies to this span.
		app.waitUntil(() -> Driver.text(form, R.id.otLastHour).equals("2.0"));
	}

	@Test
	public void submitChecksComeInOrder() throws Exception {
		open();
		// With no date or end time yet, the end-time check is the first one to fail.
		Forms.toast(app, RuntimeEnvironment.getApplication().getString(R.string.ot_end_time_empty),
				() -> Driver.click(form, R.id.over_time_submit));
		app.pickDate(form, R.id.ot_date_lyt, Driver.workday());
		app.settle();
		// 18:00 to 18:20 is all dinner, so no hours are left.
		app.pickTime(form, R.id.ot_end_time_lyt, 18, 20);
		// The 20 minutes are used up by dinner, and the hours field then stays empty instead of
		// showing zero.
		app.settle();
		assertEquals("", Driver.text(form, R.id.otLastHour));
		((Spinner) Driver.view(form, R.id.ot_reason_item)).setSelection(2, false);
		// After this reason selection the free-text reason is checked before the hours.
		Forms.toast(app, "加班原因不能为空", () -> Driver.click(form, R.id.over_time_submit));
		Driver.type(form, R.id.over_time_reason, "盘点延时");
		// With a reason typed in, the zero-hours check is the next one to fail.
		Forms.toast(app, "加班时长不能为零", () -> Driver.click(form, R.id.over_time_submit));
		// No form id in the history means none of the rejected submits reached the server.
		assertFalse(Forms.history("O").contains("PRI_ID"));
	}

	/**
	 * Logs in, opens the form from the main screen's overtime entry, and stores it in form.
	 */
	private void open() {
		MainActivity main = app.login("lina");
		form = Forms.open(app, main, R.id.overTimeText, OverTimeApplyActivity.class);
		// Waits for both the reason adapter and the type text, because the tests use both right
		// after open().
		app.waitUntil(() -> ((Spinner) Driver.view(form, R.id.ot_reason_item)).getAdapter() != null
				&& Driver.text(form, R.id.ot_type).length() > 0);
		app.settle();
	}

	/**
	 * Child i of the meal container is one meal row; index 0 is the first meal the form lists for
	 * the chosen span.
	 */
	private CheckBox meal(int i) {
		return (CheckBox) ((LinearLayout) Driver.view(form, R.id.otMealLyt)).getChildAt(i).findViewById(R.id.otMealCB);
	}

	/**
	 * Reads the meal name from the same row that meal(i) reads the checkbox from.
	 */
	private String mealName(int i) {
		return Driver.text(((LinearLayout) Driver.view(form, R.id.otMealLyt)).getChildAt(i), R.id.otMeal);
	}
}
