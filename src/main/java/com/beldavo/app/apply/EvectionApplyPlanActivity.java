/*
 * Drives a form for one trip cost plan entry, with start and end dates, fee type, currency,
 * description and amount, in one of three modes chosen by the caller: add, edit or read-only
 * detail. On add and edit it loads the fee-type list and then the currency list through two
 * chained background tasks, and these lists feed the selection popups. The date picker writes into
 * the start or end field depending on flagDate, which is saved across recreation. Submit validates
 * the fields, packs them into an EvectionPlanDetailIntentTo under "PLAN", returns it as the
 * activity result and finishes.
 */
package com.beldavo.app.apply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.fourmob.datetimepicker.date.DatePickerDialog.OnDateSetListener;
import com.beldavo.app.core.BaseActivity;
import com.beldavo.app.core.ITaskListener;
import com.beldavo.app.core.TaskListener;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.parse.service.SoapService;
import com.beldavo.task.FindEvectionFeeTypeTask;
import com.beldavo.task.FindEvectionMoneyTask;
import com.beldavo.to.WinTo;
import com.beldavo.to.intent.EvectionPlanDetailIntentTo;
import com.beldavo.utils.AlertUtil;
import com.beldavo.utils.AlertUtil.IAlertDialogListenerObject;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.DateUtil;
import com.beldavo.utils.LoadingUtils;
import com.beldavo.widget.popupwindow.Win;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class EvectionApplyPlanActivity extends BaseActivity implements
		OnClickListener, OnDateSetListener {

	/**
	 * The fee-type and currency views hold the display name as text and the item id as view tag;
	 * validate and submit read both, so any code that sets one of them must also set the other.
	 */
	private TextView EvectionPlanStartDate, EvectionPlanEndDate,
			EvectionPlanFeeType, EvectionPlanMoney, diver; // 出差行程 出差费用类型
															// 出差费用币种
	private EditText EvectionPlanDetailInput, EvectionPlanMoneyInput;// 费用说明
																		// 金额
	private Button EvectionCancle, EvectionSubmit;// 取消 保存请求
	/**
	 * Set in onClick before the picker opens and read in onDateSet to decide which field gets the
	 * date; saved in onSaveInstanceState so a pick made after recreation still lands in the right
	 * field.
	 */
	private int flagDate; // 1 表示开始时间 2 表示结束时间
	private Calendar calendar;
	/**
	 * Built once in initCalenderView, seeded with today's date, and reused for both the start and
	 * end picks.
	 */
	private DatePickerDialog datePickerDialog;
	private Context context;
	/**
	 * The same tag is used to show the picker and to look it up again in secondInit after
	 * recreation.
	 */
	private static final String DATEPICKER_TAG = "datepicker";
	private FindEvectionFeeTypeTask mFeeTypeTask;// 请求费用类型
	private FindEvectionMoneyTask mEvectionMoneyTask;// 请求币种
	/**
	 * Stays null until the chained requests succeed, and only then do the popups get a list to
	 * show.
	 */
	private List<WinTo> mFeeTypeTos;// 费用类型
	private List<WinTo> mEvectionMoneyTos;// 币种集合
	private EvectionPlanDetailIntentTo mIntentTo;// 传递到本页面的数据
	/**
	 * Trip bounds supplied by the caller; when both are non-empty, validate requires the chosen
	 * start and end dates to fall inside them.
	 */
	private String startDate_Trans, endDate_Trans;// 获取出差的开始时间和结束时间
	private int viewSource;// 0表示从ADD请求过来 1 表示从修改页面过来 2 表示从详情过来
	private Win win;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evection_plan);
		context = this;
		secondInit(savedInstanceState);
		initCalenderView();
		initView();
		initTransData();
		initListener();
		initViewData();
	}

	/**
	 * 初始化传递数据
	 */
	private void initTransData() {
		// A missing extra defaults to 0, so an intent without VIEW_SOURCE opens in add mode.
		viewSource = getIntent().getIntExtra("VIEW_SOURCE", 0);
		try {
			startDate_Trans = getIntent().getStringExtra("EvectionStartDate");
			endDate_Trans = getIntent().getStringExtra("EvectionEndDate");
		} catch (Exception e) {
			startDate_Trans = "";
			endDate_Trans = "";
		}
		try {
			// A failed cast leaves mIntentTo null, which initViewData handles by closing the
			// screen.
			mIntentTo = (EvectionPlanDetailIntentTo) getIntent()
					.getSerializableExtra("PLAN_DETAIL");
		} catch (Exception e) {
			mIntentTo = null;
		}
	}

	/**
	 * 初始化View数据
	 */
	private void initViewData() {
		// In add mode the trip bounds pre-fill the two date fields only when both are present, and
		// the lists are loaded for picking.
		if (viewSource == 0) {
			if (!CommonUtils.isNull(startDate_Trans)
					&& !CommonUtils.isNull(endDate_Trans)) {
				EvectionPlanStartDate.setText(startDate_Trans);
				EvectionPlanEndDate.setText(endDate_Trans);
			}
			FindEvectionApplyFeeType();
		} else {
			// Edit and detail modes both need the passed-in plan; without it a toast is shown and
			// the screen closes.
			if (CommonUtils.isNull(mIntentTo)) {
				AlertUtil.toastLong(context, "数据传递失败");
				finish();
			} else {
				EvectionPlanStartDate.setText(mIntentTo.getStartDate());
				EvectionPlanEndDate.setText(mIntentTo.getEndDate());
				EvectionPlanFeeType.setText(mIntentTo.getCostCategory());
				EvectionPlanFeeType
						.setTag(mIntentTo.getCostCategoryId());
				EvectionPlanMoney.setText(mIntentTo.getCurreny());
				EvectionPlanMoney.setTag(mIntentTo.getCurrenyId());
				EvectionPlanDetailInput.setText(mIntentTo.getAgenda());
				EvectionPlanMoneyInput.setText(mIntentTo.getCostAmount());
				// Edit mode reloads the lists so a different fee type or currency can be picked,
				// and relabels the submit button.
				if (viewSource == 1) {
					FindEvectionApplyFeeType();
					EvectionSubmit.setText("修改");
				}
				// Detail mode removes the dropdown icons, disables the inputs and hides submit;
				// initListener has already left the date and type views without click listeners.
				if (viewSource == 2) {
					EvectionPlanStartDate
							.setCompoundDrawablesWithIntrinsicBounds(null, null,
									null, null);
					EvectionPlanEndDate
							.setCompoundDrawablesWithIntrinsicBounds(null, null,
									null, null);
					EvectionPlanFeeType.setCompoundDrawablesWithIntrinsicBounds(
							null, null, null, null);
					EvectionPlanMoney.setCompoundDrawablesWithIntrinsicBounds(
							null, null, null, null);
					EvectionPlanDetailInput.setEnabled(false);
					EvectionPlanMoneyInput.setEnabled(false);
					EvectionSubmit.setVisibility(View.GONE);
					diver.setVisibility(View.GONE);
				}
			}
		}
	}

	private void secondInit(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// After recreation the fragment manager restores the picker, but its listener still
			// points to the old activity; reattaching routes onDateSet to this instance.
			flagDate = savedInstanceState.getInt("flagDate", 0);
			DatePickerDialog dpd = (DatePickerDialog) getSupportFragmentManager()
					.findFragmentByTag(DATEPICKER_TAG);
			if (dpd != null) {
				dpd.setOnDateSetListener(this);
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("flagDate", flagDate);
	}

	private void initCalenderView() {
		calendar = Calendar.getInstance();
		datePickerDialog = DatePickerDialog.newInstance(this,
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), false);
	}

	private void initView() {
		EvectionPlanStartDate = (TextView) findViewById(R.id.EvectionPlanStartDate);
		EvectionPlanEndDate = (TextView) findViewById(R.id.EvectionPlanEndDate);
		EvectionPlanFeeType = (TextView) findViewById(R.id.EvectionPlanFeeType);
		EvectionPlanMoney = (TextView) findViewById(R.id.EvectionPlanMoney);
		diver = (TextView) findViewById(R.id.diver);
		EvectionPlanDetailInput = (EditText) findViewById(R.id.EvectionPlanDetailInput);
		EvectionPlanMoneyInput = (EditText) findViewById(R.id.EvectionPlanMoneyInput);
		EvectionCancle = (Button) findViewById(R.id.EvectionCancle);
		EvectionSubmit = (Button) findViewById(R.id.EvectionSubmit);
	}

	private void initListener() {
		// In detail mode the four picker fields get no listener, so only cancel and submit react
		// to taps.
		if (viewSource != 2) {
			EvectionPlanStartDate.setOnClickListener(this);
			EvectionPlanEndDate.setOnClickListener(this);
			EvectionPlanFeeType.setOnClickListener(this);
			EvectionPlanMoney.setOnClickListener(this);
		}
		EvectionCancle.setOnClickListener(this);
		EvectionSubmit.setOnClickListener(this);
	}

	private void dateClick() {
		datePickerDialog.setVibrate(true);
		// Years 2014 up to next year, so the current year can be picked.
		datePickerDialog.setYearRange(2014, calendar.get(Calendar.YEAR) + 1);
		datePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
	}

	/**
	 * 显示选择类型window
	 */
	private void showTypeWin(List<WinTo> mWinTos, View view,
			IAlertDialogListenerObject<WinTo> _ItemClick) {
		// Any earlier popup reference is dropped, and a new Win is built for the given list,
		// anchored to the tapped view, with picks sent to the given listener.
		if (!CommonUtils.isNull(win)) {
			win = null;
		}
		win = new Win(context, mWinTos, view, EvectionApplyPlanActivity.this,
				_ItemClick);
		win.setOutsideTouchable(false);
		if (!win.isShowing()) {
			win.show();
		}
	}

	private boolean validate() {
		// Checks run in form order, and the first empty field shows its own toast and skips the
		// rest, so only one message appears. For example, with both dates set and an empty
		// description, only the description message shows and false is returned.
		boolean isTrue = false;
		String startDate = EvectionPlanStartDate.getText().toString();
		String endDate = EvectionPlanEndDate.getText().toString();
		String planDetail = EvectionPlanDetailInput.getText().toString();
		String feeType = EvectionPlanFeeType.getText().toString();
		Object feeTypeId = EvectionPlanFeeType.getTag();
		String money = EvectionPlanMoney.getText().toString();
		String amount = EvectionPlanMoneyInput.getText().toString();

		if (CommonUtils.isNull(startDate)) {
			AlertUtil.toastLong(context, "请选择出差行程开始时间");
		} else if (CommonUtils.isNull(endDate)) {

			AlertUtil.toastLong(context, "请选择出差行程结束时间");
		} else if (CommonUtils.isNull(planDetail)) {

			AlertUtil.toastLong(context, "提示请输入费用描述");
		} else if (CommonUtils.isNull(feeType) || CommonUtils.isNull(feeTypeId)) {

			AlertUtil.toastLong(context, "请选择费用种类");
		} else if (CommonUtils.isNull(money)) {

			AlertUtil.toastLong(context, "请选择货币种类");
		} else if (CommonUtils.isNull(amount)) {
			AlertUtil.toastLong(context, "请填写出差具金额");
		} else {
			// The range check runs only when both trip bounds exist; if the start date is reported
			// outside them, its message shows and the end date is not checked.
			if (!CommonUtils.isNull(endDate_Trans)
					&& !CommonUtils.isNull(startDate_Trans)) {
				if (!DateUtil.isDateBetweenDates(startDate_Trans,
						endDate_Trans, startDate)) {
					AlertUtil.toastLong(context, "开始日期不在出差范围内");
					return false;
				}
				if (!DateUtil.isDateBetweenDates(startDate_Trans,
						endDate_Trans, endDate)) {
					AlertUtil.toastLong(context, "结束日期不在出差范围内");
					return false;
				}
			}
			isTrue = true;
		}
		return isTrue;
	}

	/**
	 * 提交数据
	 */
	private void submit() {
		if (validate()) {
			String startDate = EvectionPlanStartDate.getText().toString();
			String endDate = EvectionPlanEndDate.getText().toString();
			String planDetail = EvectionPlanDetailInput.getText().toString();
			String feeType = EvectionPlanFeeType.getText().toString();
			// The ids come from the view tags, which the popup listeners or initViewData set.
			String feeTypeId = EvectionPlanFeeType.getTag().toString();
			String money = EvectionPlanMoney.getText().toString();
			String moneyId = EvectionPlanMoney.getTag().toString();
			String amount = EvectionPlanMoneyInput.getText().toString();

			EvectionPlanDetailIntentTo intentTo = new EvectionPlanDetailIntentTo();
			intentTo.setStartDate(startDate);
			intentTo.setEndDate(endDate);
			intentTo.setAgenda(planDetail);
			intentTo.setCostCategory(feeType);
			intentTo.setCostCategoryId(feeTypeId);
			intentTo.setCurreny(money);
			intentTo.setCurrenyId(moneyId);
			intentTo.setCostAmount(amount);

			Intent intent = new Intent();
			intent.putExtra("PLAN", intentTo);
			// -1 is Activity.RESULT_OK; the caller reads the new or edited plan from the "PLAN"
			// extra.
			setResult(-1, intent);
			finish();
		}
	}

	/**
	 * 获得费用类型
	 */
	private void FindEvectionApplyFeeType() {
		// The spinner is stopped in FindEvectionMoneyListener, which ends the chained
		// fee-type then currency requests, or when the fee-type request fails.
		LoadingUtils.startLoading(context, null);
		// Starts the chain: on success, the fee-type listener parses the list and starts the
		// currency request.
		mFeeTypeTask = new FindEvectionFeeTypeTask();
		mFeeTypeTask.execute(context);
		mFeeTypeTask.setListener(FindEvectionFeeTypeListener);
	}

	/**
	 * 获得币种
	 */
	private void FindEvectionMoney() {
		// Second and last link of the chain, started only from the fee-type listener.
		mEvectionMoneyTask = new FindEvectionMoneyTask();
		mEvectionMoneyTask.execute(context);
		mEvectionMoneyTask.setListener(FindEvectionMoneyListener);
	}

	private ITaskListener<Object> FindEvectionFeeTypeListener = new TaskListener<Object>() {

		@Override
		public void onPostExecute(Object result) {
			// On failure the chain stops here, so the currency request is never made.
			if (CommonUtils.isNull(result)) {
				LoadingUtils.stopLoading();
				AlertUtil.toastLong(context, "请求失败");
			} else {
				mFeeTypeTos = SoapService.findEvectionFeeType(result.toString());
				FindEvectionMoney();
			}
		}
	};

	private ITaskListener<Object> FindEvectionMoneyListener = new TaskListener<Object>() {

		@Override
		public void onPostExecute(Object result) {
			// Stops the spinner on both outcomes because this is the last step of the chain.
			LoadingUtils.stopLoading();
			if (CommonUtils.isNull(result)) {
				AlertUtil.toastLong(context, "请求失败");
			} else {
				mEvectionMoneyTos = SoapService.findEvectionMoney(result
						.toString());
			}
		}
	};

	/**
	 * Only onItemClick(WinTo) acts; every other callback of the interface is left empty.
	 */
	private IAlertDialogListenerObject<WinTo> FeeTypeListener = new IAlertDialogListenerObject<WinTo>() {

		@Override
		public void onItemClick(int which, String text, int requestCode) {
		}

		@Override
		public void onItemClick(int which, String text) {
		}

		@Override
		public void onItemClick(int which) {
		}

		@Override
		public void onInternalClick(View v, Map<String, Object> map) {
		}

		@Override
		public void onInternalClick(View v, String editText) {
		}

		@Override
		public void onInternalClick(View v) {
		}

		@Override
		public void onItemClick(WinTo object) {
			// The id goes to the tag and the name to the text, and validate and submit read both
			// back.
			EvectionPlanFeeType.setTag(object.getItemId());
			EvectionPlanFeeType.setText(object.getItemName());
		}

	};

	private IAlertDialogListenerObject<WinTo> MoneyTypeListener = new IAlertDialogListenerObject<WinTo>() {

		@Override
		public void onItemClick(int which, String text, int requestCode) {
		}

		@Override
		public void onItemClick(int which, String text) {
		}

		@Override
		public void onItemClick(int which) {
		}

		@Override
		public void onInternalClick(View v, Map<String, Object> map) {
		}

		@Override
		public void onInternalClick(View v, String editText) {
		}

		@Override
		public void onInternalClick(View v) {
		}

		@Override
		public void onItemClick(WinTo object) {
			// Same pairing as the fee type: the tag holds the currency id that submit sends.
			EvectionPlanMoney.setTag(object.getItemId());
			EvectionPlanMoney.setText(object.getItemName());
		}

	};

	@Override
	public void onClick(View v) {
		// Ids not listed fall to default and are ignored.
		if (!CommonUtils.isNull(v)) {
			switch (v.getId()) {
			case R.id.EvectionSubmit:
				submit();
				break;
			case R.id.EvectionPlanStartDate:
				// flagDate must be set before the picker opens, because onDateSet reads it.
				flagDate = 1;
				dateClick();
				break;
			case R.id.EvectionPlanEndDate:
				flagDate = 2;
				dateClick();
				break;
			case R.id.EvectionPlanFeeType:
				showTypeWin(mFeeTypeTos, EvectionPlanFeeType, FeeTypeListener);
				break;
			case R.id.EvectionPlanMoney:
				showTypeWin(mEvectionMoneyTos, EvectionPlanMoney,
						MoneyTypeListener);
				break;
			case R.id.EvectionCancle:
				finish();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onDateSet(DatePickerDialog datePickerDialog, int year,
			int month, int day) {
		String pickDate;
		// The picker's month is 0-based, so 1 is added; month and day are zero-padded to two
		// digits. For example, year 2015, month 2, day 7 gives "2015-03-07", and month 10, day 15
		// gives "2015-11-15".
		int newMothn = month + 1;
		if (newMothn <= 9) {
			if (day < 10) {
				pickDate = year + "-" + "0" + newMothn + "-" + "0" + day;
			} else {
				pickDate = year + "-" + "0" + newMothn + "-" + day;
			}
		} else {
			if (day < 10) {
				pickDate = year + "-" + newMothn + "-" + "0" + day;
			} else {
				pickDate = year + "-" + newMothn + "-" + day;
			}
		}
		// When an end date is already set and DateUtil.compareDate(pick, end) returns true, the
		// pick is rejected with a toast and the start field keeps its old value.
		if (flagDate == 1) {
			if (!CommonUtils.isNull(EvectionPlanEndDate.getText().toString())) {
				if (DateUtil.compareDate(pickDate, EvectionPlanEndDate
						.getText().toString())) {
					AlertUtil.toastLong(context, "请重新选择开始日期");
					return;
				}
			}
			EvectionPlanStartDate.setText(pickDate);
		}
		// For the end date, the pick is rejected when compareDate(start, pick) returns true; with
		// an empty start, the toast is shown and the code goes on to set the end field.
		if (flagDate == 2) {
			if (CommonUtils.isNull(EvectionPlanStartDate.getText().toString())) {
				AlertUtil.toastLong(context, "请重新选择开始日期");
			} else {
				if (DateUtil.compareDate(EvectionPlanStartDate.getText()
						.toString(), pickDate)) {
					AlertUtil.toastLong(context, "开始日期不能大于结束日期");
					return;
				}
			}
			EvectionPlanEndDate.setText(pickDate);
		}
	}

}
