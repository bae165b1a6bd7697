/*
 * Drives the business-trip form and its cost-plan editor against the test server. open logs in and
 * stores the form in a shared field. fillTrip fills a valid two-day trip whose duration field
 * reads 16, and addPlan opens the plan editor for a new row. Successful tests submit and then
 * search the stored history from Forms.history("T") for exact JSON fragments. The validation tests
 * wrap each action in Forms.toast, which settles background work and then expects one specific
 * toast, so each sequence also pins the order in which the form checks its fields.
 */
package com.beldavo.app.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;

import com.beldavo.app.main.MainActivity;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.support.Driver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/** Applying for a business trip (EvectionApplyActivity) with cost plan rows (EvectionApplyPlanActivity). */
@RunWith(RobolectricTestRunner.class)
public class EvectionApplyTest {
	@Rule
	public Driver app = new Driver();

	/**
	 * Set by open; submit, rows, fillTrip and addPlan all read it, so open must run first in every
	 * test.
	 */
	private EvectionApplyActivity form;
	/**
	 * Fixed when the instance is built; JUnit 4 builds a new instance for each test, so all of a
	 * test's dates derive from one workday.
	 */
	private final LocalDate d = Driver.workday();

	@Test
	public void applyForBusinessTrip() throws Exception {
		// This account shows the customer row, which fillTrip then fills.
		open("lina");
		fillTrip();
		EvectionApplyPlanActivity plan = addPlan();
		// A new plan row starts with the trip's own start and end dates.
		assertEquals(d.toString(), Driver.text(plan, R.id.EvectionPlanStartDate));
		assertEquals(d.plusDays(1).toString(), Driver.text(plan, R.id.EvectionPlanEndDate));
		fillPlan(plan);
		Driver.click(plan, R.id.EvectionSubmit);
		app.back(plan, form);
		View row = rows().getChildAt(0);
		assertEquals("高铁往返", Driver.text(row, R.id.EvectionPlanDetailItem));
		// The row shows its description and its dates joined by "--".
		assertEquals(d + "--" + d.plusDays(1), Driver.text(row, R.id.EvectionPlanDate));
		Driver.click(form, R.id.EvectionSubmit);
		app.waitForToast("提交成功");
		// A successful submit finishes the activity.
		assertTrue(form.isFinishing());
		String h = Forms.history("T");
		// The fragment is matched as one string, so it depends on the key order of the stored
		// JSON. TotalHours holds the 16 that fillTrip waited for in EvectionLast.
		assertTrue(h, h.contains("\"Destination\":\"杭州\",\"Purpose\":\"巡店\",\"TotalHours\":\"16\",\"TravelName\":\"国内出差\",\"Customer\":\"华东百货\""));
		assertTrue(h, h.contains("\"ApproveState\":\"审批中\""));
	}

	/** Without CustomerIsVisible the customer row is hidden and the trip goes without one. */
	@Test
	public void customerIsLeftOutWhenNotVisible() throws Exception {
		// This account's form hides the customer row, and fillTrip skips it.
		open("zhaomin");
		assertEquals(View.GONE, Driver.view(form, R.id.EvectionCustomerLyt).getVisibility());
		fillTrip();
		Driver.click(form, R.id.EvectionSubmit);
		app.waitForToast("提交成功");
		// The trip is stored with an empty Customer rather than without the key.
		assertTrue(Forms.history("T").contains("\"Customer\":\"\""));
	}

	/** Each empty field is named in turn; dates out of order and a long destination are refused. */
	@Test
	public void submitChecksComeInOrder() {
		open("lina");
		Forms.toast(app, "请选择出差类别", this::submit);
		Forms.choose(app, form, R.id.EvectionType, "国内出差");
		Forms.toast(app, "请选择出差开始日期", this::submit);
		app.pickDate(form, R.id.EvectionStartDate, d);
		Forms.toast(app, "请选择出差结束日期", this::submit);
		// An end date before the start is refused as soon as it is picked, and the end field stays
		// empty.
		Forms.toast(app, "开始日期不能大于结束日期", () -> app.pickDate(form, R.id.EvectionEndDate, d.minusDays(1)));
		assertEquals("", Driver.text(form, R.id.EvectionEndDate));
		app.pickDate(form, R.id.EvectionEndDate, d);
		Forms.toast(app, "请选择出差开始时间", this::submit);
		app.pickTime(form, R.id.EvectionStartTime, 14, 0);
		Forms.toast(app, "请选择出差结束时间", this::submit);
		// An end time of 10:00 before the 14:00 start is refused at pick time.
		Forms.toast(app, "请重新选择结束时间", () -> app.pickTime(form, R.id.EvectionEndTime, 10, 0));
		app.pickTime(form, R.id.EvectionEndTime, 18, 0);
		// A single day from 14:00 to 18:00 gives a duration of 4.
		app.waitUntil(() -> Driver.text(form, R.id.EvectionLast).equals("4"));
		Forms.toast(app, "请输入出差客户", this::submit);
		Forms.choose(app, form, R.id.EvectionCustomer, "南方商贸");
		Forms.toast(app, "请输入出差目的", this::submit);
		Driver.type(form, R.id.EvectionPurpose, "培训");
		Forms.toast(app, "请输入出差目的地", this::submit);
		// This destination has 12 characters, so it is refused while typing. The shorter one below
		// is accepted.
		Forms.toast(app, "超出限制,10字符以内", () -> Driver.type(form, R.id.EvectionDestination, "浙江省杭州市西湖区文三路"));
		Driver.type(form, R.id.EvectionDestination, "杭州");
		// The test ends on the last missing field, the itinerary description, without a successful
		// submit.
		Forms.toast(app, "请输入具体行程或行程描述", this::submit);
	}

	/** With the server out of reach the plan editor says so and lets go of its loading spinner. */
	@Test
	public void planEditorWithoutServerStopsLoading() {
		open("lina");
		fillTrip();
		// Settles while the server is still up, so the form's own lookups succeed and only the
		// plan editor's request meets the stopped server.
		app.settle();
		app.server.stop();
		Driver.click(form, R.id.EvectionPlanLyt);
		app.follow(form, EvectionApplyPlanActivity.class);
		app.waitForToast("请求失败");
		// After the failure, the editor's loading dialog is no longer showing.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/** A plan row must lie in the trip: the editor refuses dates outside it, a row left outside turns red
	 * on submit, and an edited row is checked again when it comes back. */
	@Test
	public void planRowsStayInsideTheTrip() throws Exception {
		open("lina");
		fillTrip();
		EvectionApplyPlanActivity plan = addPlan();
		// The editor asks for description, fee type, currency and amount in that order, one per
		// submit.
		Forms.toast(app, "提示请输入费用描述", () -> Driver.click(plan, R.id.EvectionSubmit));
		Driver.type(plan, R.id.EvectionPlanDetailInput, "酒店");
		Forms.toast(app, "请选择费用种类", () -> Driver.click(plan, R.id.EvectionSubmit));
		Forms.choose(app, plan, R.id.EvectionPlanFeeType, "住宿费");
		Forms.toast(app, "请选择货币种类", () -> Driver.click(plan, R.id.EvectionSubmit));
		Forms.choose(app, plan, R.id.EvectionPlanMoney, "人民币");
		Forms.toast(app, "请填写出差具金额", () -> Driver.click(plan, R.id.EvectionSubmit));
		Driver.type(plan, R.id.EvectionPlanMoneyInput, "450");
		// A start date one day before the trip is refused when the row is submitted.
		app.pickDate(plan, R.id.EvectionPlanStartDate, d.minusDays(1));
		Forms.toast(app, "开始日期不在出差范围内", () -> Driver.click(plan, R.id.EvectionSubmit));
		app.pickDate(plan, R.id.EvectionPlanStartDate, d);
		Driver.click(plan, R.id.EvectionSubmit);
		app.back(plan, form);

		// The trip now starts a day later: the row's first day falls outside and turns red.
		app.pickDate(form, R.id.EvectionStartDate, d.plusDays(1));
		// The trip now covers only day d+1, from 09:00 to 18:00, giving 8: half of the two-day 16.
		app.waitUntil(() -> Driver.text(form, R.id.EvectionLast).equals("8"));
		// On submit, the form names the row's start date d, which is now outside the trip, and
		// paints the row red.
		Forms.toast(app, d + "不在申请时段范围内", this::submit);
		assertEquals(R.drawable.bg_color_red, shadowOf(rows().getChildAt(0).getBackground()).getCreatedFromResId());

		rows().getChildAt(0).performClick();
		EvectionApplyPlanActivity edit = app.follow(form, EvectionApplyPlanActivity.class);
		// Opening an existing row shows the editor in modify mode with the row's values filled in.
		assertEquals("修改", Driver.text(edit, R.id.EvectionSubmit));
		assertEquals("住宿费", Driver.text(edit, R.id.EvectionPlanFeeType));
		// The end date d+3 is past the trip's end of d+1. The editor lets it through, and the form
		// raises the toast only after going back to it, so the click and the back share one toast
		// check.
		app.pickDate(edit, R.id.EvectionPlanEndDate, d.plusDays(3));
		Forms.toast(app, "请调整详情日期", () -> {
			Driver.click(edit, R.id.EvectionSubmit);
			app.back(edit, form);
		});
		assertEquals(R.drawable.bg_color_red, shadowOf(rows().getChildAt(0).getBackground()).getCreatedFromResId());

		rows().getChildAt(0).performClick();
		EvectionApplyPlanActivity again = app.follow(form, EvectionApplyPlanActivity.class);
		// Moving the start to d+1 fits the row inside the trip.
		app.pickDate(again, R.id.EvectionPlanStartDate, d.plusDays(1));
		Driver.click(again, R.id.EvectionSubmit);
		app.back(again, form);
		assertEquals(R.drawable.bg_color_transparent, shadowOf(rows().getChildAt(0).getBackground()).getCreatedFromResId());
		// The row reads d+1--d+1, so the rejected d+3 end date was not kept.
		assertEquals(d.plusDays(1) + "--" + d.plusDays(1),
				Driver.text(rows().getChildAt(0), R.id.EvectionPlanDate));
		Driver.click(form, R.id.EvectionSubmit);
		app.waitForToast("提交成功");
		// The stored start is the new trip start d+1 at fillTrip's 09:00.
		assertTrue(Forms.history("T").contains("\"StartDateTime\":\"" + d.plusDays(1) + " 09:00\""));
	}

	private void open(String account) {
		MainActivity main = app.login(account);
		form = Forms.open(app, main, R.id.evectionText, EvectionApplyActivity.class);
	}

	private void submit() {
		Driver.click(form, R.id.EvectionSubmit);
	}

	/**
	 * The container that holds one child view per plan row, in the order the rows were added.
	 */
	private LinearLayout rows() {
		return (LinearLayout) Driver.view(form, R.id.EvectionPlanDetailLyt);
	}

	/** A two-day domestic trip, 09:00 to 18:00, with customer (when shown), purpose, destination and description. */
	private void fillTrip() {
		Forms.choose(app, form, R.id.EvectionType, "国内出差");
		app.pickDate(form, R.id.EvectionStartDate, d);
		app.pickDate(form, R.id.EvectionEndDate, d.plusDays(1));
		app.pickTime(form, R.id.EvectionStartTime, 9, 0);
		app.pickTime(form, R.id.EvectionEndTime, 18, 0);
		// The duration comes back from the server in the background, so the test waits for 16 (two
		// days, 09:00 to 18:00) before going on.
		app.waitUntil(() -> Driver.text(form, R.id.EvectionLast).equals("16"));
		// The customer is chosen only when its row is visible, so the same helper serves both
		// accounts.
		if (Driver.view(form, R.id.EvectionCustomerLyt).getVisibility() == View.VISIBLE) {
			Forms.choose(app, form, R.id.EvectionCustomer, "华东百货");
		}
		Driver.type(form, R.id.EvectionPurpose, "巡店");
		Driver.type(form, R.id.EvectionDestination, "杭州");
		Driver.type(form, R.id.EvectionPurposeDesc, "两天走访三家门店");
	}

	private EvectionApplyPlanActivity addPlan() {
		Driver.click(form, R.id.EvectionPlanLyt);
		EvectionApplyPlanActivity plan = app.follow(form, EvectionApplyPlanActivity.class);
		// Settles so the editor's loading requests have answered before the caller reads or fills
		// its fields.
		app.settle();
		return plan;
	}

	private void fillPlan(EvectionApplyPlanActivity plan) {
		Forms.choose(app, plan, R.id.EvectionPlanFeeType, "交通费");
		Forms.choose(app, plan, R.id.EvectionPlanMoney, "人民币");
		Driver.type(plan, R.id.EvectionPlanDetailInput, "高铁往返");
		Driver.type(plan, R.id.EvectionPlanMoneyInput, "320");
	}
}
