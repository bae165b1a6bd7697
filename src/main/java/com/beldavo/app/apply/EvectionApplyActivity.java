/*
 * Runs a business-trip application form: it loads trip types and, when the login flag allows,
 * customers from SOAP tasks, collects dates, times and text, asks the server for an estimated
 * duration once type, dates and times are all set, and submits the head and plan rows as Gson
 * JSON. One date picker and one time picker are shared by the start and end fields, with flagDate
 * and flagTime choosing which field a pick writes into. Plan rows come back from
 * EvectionApplyPlanActivity through onActivityResult and are kept in mJsonTos, whose positions
 * must match the child order of EvectionPlanDetailLyt. Each network call shows a loading indicator
 * that its listener stops before reading the result.
 */
package com.beldavo.app.apply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.fourmob.datetimepicker.date.DatePickerDialog.OnDateSetListener;
import com.beldavo.app.core.BaseActivity;
import com.beldavo.app.core.ITaskListener;
import com.beldavo.app.core.TaskListener;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.params.EvcectionLastParamTo;
import com.beldavo.parse.service.SoapService;
import com.beldavo.task.FindEvectionApplyTypeTask;
import com.beldavo.task.FindEvectionCustomerTask;
import com.beldavo.task.FindEvectionLastTask;
import com.beldavo.task.SubmitEvectionApplyTask;
import com.beldavo.to.EvectionLastTo;
import com.beldavo.to.EvectionTo;
import com.beldavo.to.LoginUserInfo;
import com.beldavo.to.WinTo;
import com.beldavo.to.intent.EvectionPlanDetailIntentTo;
import com.beldavo.to.jsonBean.EvectionJsonTo;
import com.beldavo.to.jsonBean.EvectionPlanJsonTo;
import com.beldavo.utils.AlertUtil;
import com.beldavo.utils.AlertUtil.IAlertDialogListenerObject;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.DateUtil;
import com.beldavo.utils.LoadingUtils;
import com.beldavo.widget.popupwindow.Win;
import com.google.gson.Gson;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;
import com.sleepbot.datetimepicker.time.TimePickerDialog.OnTimeSetListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * 出差申请
 * 
 */
public class EvectionApplyActivity extends BaseActivity implements OnClickListener, OnTimeSetListener,
		OnDateSetListener {
	/**
	 * UI
	 */
	private TextView EvectionType, EvectionStartDate, EvectionEndDate, EvectionStartTime, EvectionEndTime,
			EvectionCustomer, EvectionLast;
	/**
	 * Free-text inputs read only when validating and submitting; the destination field also
	 * carries destinationWatcher.
	 */
	private EditText EvectionPurpose, EvectionDestination, EvectionPurposeDesc;
	/**
	 * EvectionPlanDetailLyt holds one inflated row per plan entry, in the same order as mJsonTos;
	 * EvectionCustomerLyt is hidden when the customer flag is not "y".
	 */
	private LinearLayout EvectionPlanLyt, EvectionPlanDetailLyt, EvectionCustomerLyt;
	private Button EvectionSubmit;

	/**
	 * 数据源
	 */
	private EvectionPlanJsonTo mJsonTo;
	/**
	 * Option lists for the two drop-downs, filled by the type and customer listeners; a drop-down
	 * opened before its reply arrives gets whatever value the field holds at that moment.
	 */
	private List<WinTo> mCustomerTos, mTypeTos;
	/**
	 * Plan entries sent as travelDetailInfo; index i must match child i of EvectionPlanDetailLyt,
	 * since deleting and editing look rows up by position in both.
	 */
	private List<EvectionPlanJsonTo> mJsonTos;
	private EvcectionLastParamTo mLastParamTo;
	/** UI适配 */
	private Win win;
	/**
	 * viewIndex is the row being edited, set on row click and read when request 101 returns;
	 * flagDate and flagTime are 1 for start and 2 for end; hour and min keep the last picked time.
	 */
	private int viewIndex, flagDate, flagTime, hour, min;

	/** 日期及时间选取清单 */
	private Calendar calendar;
	/**
	 * Built once in initCalenderView and shown again for every date or time field, so the flags
	 * decide where a pick goes.
	 */
	private DatePickerDialog datePickerDialog;
	private TimePickerDialog timePickerDialog;
	private static final String DATEPICKER_TAG = "datepicker";
	private static final String TIMEPICKER_TAG = "timepicker";

	/**
	 * 校验用变量
	 */
	private Context context;
	/**
	 * Start and end dates of the most recently returned plan entry, checked by validate(1) against
	 * the application period; cleared when a row is deleted or a returned entry falls outside the
	 * period.
	 */
	private String feeStartDate, feeEndDate;
	private FindEvectionApplyTypeTask evectionTypeTask;
	private FindEvectionCustomerTask mCustomerTask;
	private FindEvectionLastTask mLastTask;
	private SubmitEvectionApplyTask mApplyTask;

	/**
	 * 应用监听清单
	 */

	/**
	 * 出差类别请求监听
	 */
	private ITaskListener<Object> findEvectionApplyTypeListener = new TaskListener<Object>() {
		@Override
		public void onPostExecute(Object result) {
			// Stops the indicator before any branch so a failed or empty reply never leaves it
			// spinning.
			LoadingUtils.stopLoading();
			if (CommonUtils.isNull(result)) {
				AlertUtil.toastLong(context, "请求失败");
				return;
			} else {
				// Parsed type options; each WinTo id later becomes the EvectionType tag that
				// getLast and submit read.
				mTypeTos = SoapService.findEvectionType(result.toString());
			}
		}
	};

	/**
	 * 员工客户请求监听
	 */
	private ITaskListener<Object> findEvectionCustomerListener = new TaskListener<Object>() {
		@Override
		public void onPostExecute(Object result) {
			LoadingUtils.stopLoading();
			if (CommonUtils.isNull(result)) {
				AlertUtil.toastLong(context, "请求失败");
				return;
			} else {
				// Parsed customer options; the chosen id becomes the EvectionCustomer tag used as
				// custId on submit.
				mCustomerTos = SoapService.findEvectionCustomer(result.toString());
			}
		}
	};

	/**
	 * 提交出差申请监听
	 */
	private ITaskListener<Object> SubmitEvectionApplyListener = new TaskListener<Object>() {
		@Override
		public void onPostExecute(Object result) {
			LoadingUtils.stopLoading();
			if (CommonUtils.isNull(result)) {
				AlertUtil.toastLong(context, "提交失败");
				return;
			} else {
				String resultStr = result.toString();
				// Trims the raw reply: keeps text from two characters after the first "=" up to
				// four characters before the end; for "k= abcd1234" (length 11) that is indexes 3
				// to 7, giving "abcd".
				resultStr = resultStr.substring(resultStr.indexOf("=") + 2, resultStr.length() - 4);
				// Any reply containing "success" in any letter case closes the form; otherwise the
				// trimmed text itself is shown as the error.
				if (resultStr.toLowerCase().contains("success")) {
					AlertUtil.toastLong(context, "提交成功");
					finish();
				} else {
					AlertUtil.toastLong(context, resultStr);
				}
				return;
			}
		}
	};

	/**
	 * 出差时长请求监听
	 */
	private ITaskListener<Object> lastListener = new TaskListener<Object>() {
		@Override
		public void onPostExecute(Object result) {
			LoadingUtils.stopLoading();
			if (CommonUtils.isNull(result)) {
				AlertUtil.toastLong(context, "时长获取失败");
				return;
			} else {
				EvectionLastTo mLastTo = SoapService.getEvectionLast(result.toString());
				// The server marks an unusable range with isValid "false" (any case) and explains
				// why in description; the duration field is then left unchanged.
				if (mLastTo.getIsValid().toLowerCase().equals("false")) {
					AlertUtil.toastLong(context, mLastTo.getDescription());
					return;
				}
				// The estimate shown here is also sent as totalHours on submit.
				EvectionLast.setText(mLastTo.getTotalHours());
			}
		}
	};

	/**
	 * 出差日程单击监听
	 */
	private OnClickListener itemListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Remembers the row position so onActivityResult can replace the same entry in
			// mJsonTos and the same child view.
			viewIndex = EvectionPlanDetailLyt.indexOfChild(v);
			EvectionPlanDetailIntentTo intentTo = (EvectionPlanDetailIntentTo) v.getTag(R.id.tag_data);
			Intent intent = new Intent(context, EvectionApplyPlanActivity.class);
			intent.putExtra("PLAN_DETAIL", intentTo);
			// VIEW_SOURCE 1 with request 101 opens the plan screen on an existing entry; adding a
			// row uses VIEW_SOURCE 0 and request 100.
			intent.putExtra("VIEW_SOURCE", 1);
			startActivityForResult(intent, 101);
		}

	};

	/**
	 * 出差日程删除单击监听
	 */
	private OnClickListener minusClick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Clears the stored fee dates, so the next validate(1) skips the period check until
			// another plan entry returns.
			if (!CommonUtils.isNull(feeStartDate) || !CommonUtils.isNull(feeEndDate)) {
				feeStartDate = "";
				feeEndDate = "";
			}
			// The minus icon's tag is its whole row view, set in initEvectionPlanDetailView; its
			// position removes the matching entry from mJsonTos before the row itself is removed,
			// keeping both lists aligned.
			View view = (View) v.getTag();
			int index = EvectionPlanDetailLyt.indexOfChild(view);
			mJsonTos.remove(index);
			EvectionPlanDetailLyt.removeView(view);
		}
	};

	/**
	 * 出差类别选项单击监听
	 */
	private IAlertDialogListenerObject<WinTo> EvectionTypeListener = new IAlertDialogListenerObject<WinTo>() {

		@Override
		public void onItemClick(WinTo object) {
			// The id goes into the tag and the name into the text; getLast and submit read the id,
			// validation reads the text.
			EvectionType.setTag(object.getItemId());
			EvectionType.setText(object.getItemName());
			// Choosing a type can change the estimate, so the duration is requested again; getLast
			// does nothing until both dates and both times are set.
			getLast();
		}

		@Override
		public void onInternalClick(View v) {

		}

		@Override
		public void onInternalClick(View v, Map<String, Object> map) {

		}

		@Override
		public void onItemClick(int which) {

		}

		@Override
		public void onInternalClick(View v, String editText) {

		}

		@Override
		public void onItemClick(int which, String text) {

		}

		@Override
		public void onItemClick(int which, String text, int requestCode) {

		}

	};

	/**
	 * 出差客户选项单击监听
	 */

	private IAlertDialogListenerObject<WinTo> CustomerListener = new IAlertDialogListenerObject<WinTo>() {

		@Override
		public void onItemClick(WinTo object) {
			// Only the customer field is updated here; no duration request follows because the
			// estimate does not take the customer.
			EvectionCustomer.setTag(object.getItemId());
			EvectionCustomer.setText(object.getItemName());
		}

		@Override
		public void onInternalClick(View v) {

		}

		@Override
		public void onInternalClick(View v, Map<String, Object> map) {

		}

		@Override
		public void onItemClick(int which) {

		}

		@Override
		public void onInternalClick(View v, String editText) {

		}

		@Override
		public void onItemClick(int which, String text) {

		}

		@Override
		public void onItemClick(int which, String text, int requestCode) {

		}

	};

	/**
	 * 出差目的地文本监听
	 */
	private TextWatcher destinationWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Shows a hint when the destination field becomes empty and warns past 10 characters;
			// the text is never cut or blocked, and validate checks emptiness again.
			if (CommonUtils.isNull(s)) {
				AlertUtil.toastLong(context, "请输入出差客户");
				return;
			} else {
				if (s.toString().length() > 10) {
					AlertUtil.toastLong(context, "超出限制,10字符以内");
					return;
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evection);
		// Must run after super.onCreate so the fragment manager has restored any picker left open
		// before recreation.
		secondInit(savedInstanceState);
		initCalenderView();
		context = this;
		// Created before any plan result can arrive, because onActivityResult and minusClick use
		// the list directly.
		mJsonTos = new ArrayList<EvectionPlanJsonTo>();
		initView();
		initListener();
		// Starts the type request on open; the customer request may start right after in init, and
		// both share the one loading indicator.
		findEvectionApplyType();
		init();
	}

	/**
	 * 初始化
	 */
	private void init() {
		// The login flag is compared case-insensitively to "y"; the same test decides in validate
		// whether a customer is required and in submit whether its tag is sent.
		if (LoginUserInfo.getInstance().getCustomerIsVisible().toLowerCase().equals("y")) {
			findCustomer();
		} else {
			EvectionCustomerLyt.setVisibility(View.GONE);
		}
	}

	/**
	 * 初始化组件
	 */
	private void initView() {
		EvectionType = (TextView) findViewById(R.id.EvectionType);
		EvectionStartDate = (TextView) findViewById(R.id.EvectionStartDate);// 出差开始日期
		EvectionEndDate = (TextView) findViewById(R.id.EvectionEndDate);// 出差结束日期
		EvectionStartTime = (TextView) findViewById(R.id.EvectionStartTime);// 出差开始时间
		EvectionEndTime = (TextView) findViewById(R.id.EvectionEndTime);// 出差结束时间
		EvectionCustomer = (TextView) findViewById(R.id.EvectionCustomer);// 客户
		EvectionLast = (TextView) findViewById(R.id.EvectionLast);// 时长
		EvectionPurpose = (EditText) findViewById(R.id.EvectionPurpose);// 出差目的
		EvectionDestination = (EditText) findViewById(R.id.EvectionDestination);// 出差目的地
		EvectionPurposeDesc = (EditText) findViewById(R.id.EvectionPurposeDesc);// 具体行程
		EvectionPlanLyt = (LinearLayout) findViewById(R.id.EvectionPlanLyt); // 日程新增Btn
		EvectionPlanDetailLyt = (LinearLayout) findViewById(R.id.EvectionPlanDetailLyt);// 日程清单Lyt
		EvectionCustomerLyt = (LinearLayout) findViewById(R.id.EvectionCustomerLyt);// 客户清单Lyt
		EvectionSubmit = (Button) findViewById(R.id.EvectionSubmit);// 提交Btn
	}

	/**
	 * 重建后恢复日期及时间选取框的监听
	 * 
	 * @param savedInstanceState
	 */
	private void secondInit(Bundle savedInstanceState) {
		// A restored picker fragment still points at the destroyed activity, so its listener is
		// set again to this instance.
		if (savedInstanceState != null) {
			DatePickerDialog dpd = (DatePickerDialog) getSupportFragmentManager().findFragmentByTag(DATEPICKER_TAG);
			if (dpd != null) {
				dpd.setOnDateSetListener(this);
			}
			TimePickerDialog tpd = (TimePickerDialog) getSupportFragmentManager().findFragmentByTag(TIMEPICKER_TAG);
			if (tpd != null) {
				tpd.setOnTimeSetListener(this);
			}
		}
	}

	/**
	 * 初始化日期及时间选取
	 */
	private void initCalenderView() {
		calendar = Calendar.getInstance();
		// Both pickers open on the current moment; the last two time arguments and the last date
		// argument are passed as false to the picker library.
		timePickerDialog = TimePickerDialog.newInstance(this, calendar.get(Calendar.HOUR_OF_DAY),
				calendar.get(Calendar.MINUTE), false, false);
		datePickerDialog = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), false);
	}

	/**
	 * 初始化组件监听
	 */
	private void initListener() {
		EvectionType.setOnClickListener(this);
		EvectionStartDate.setOnClickListener(this);
		EvectionEndDate.setOnClickListener(this);
		EvectionStartTime.setOnClickListener(this);
		EvectionEndTime.setOnClickListener(this);
		EvectionCustomer.setOnClickListener(this);
		EvectionPlanLyt.setOnClickListener(this);
		EvectionSubmit.setOnClickListener(this);
		EvectionDestination.addTextChangedListener(destinationWatcher);
	}

	/**
	 * 显示下拉框
	 * 
	 * @param mWinTos
	 * @param view
	 */
	private void showTypeWin(List<WinTo> mWinTos, View view, IAlertDialogListenerObject<WinTo> _ItemClick) {
		// A fresh Win is built on every call, so the list shown is the current content of mWinTos;
		// this activity is passed in as a further argument.
		if (!CommonUtils.isNull(win)) {
			win = null;
		}
		win = new Win(context, mWinTos, view, this, _ItemClick);
		// setOutsideTouchable(false) is set before show is called.
		win.setOutsideTouchable(false);
		if (!win.isShowing()) {
			win.show();
		}
	}

	/**
	 * 日期选取框显示
	 */
	private void dateClick() {
		datePickerDialog.setVibrate(true);
		// Years 2014 up to next year, so the current year can be picked.
		datePickerDialog.setYearRange(2014, calendar.get(Calendar.YEAR) + 1);
		datePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
	}

	/**
	 * 时间选取框显示
	 */
	private void timeClick() {
		timePickerDialog.setVibrate(true);
		timePickerDialog.setCloseOnSingleTapMinute(false);
		// The time dialog stays open after the minute is chosen, because single-tap close is off.
		timePickerDialog.show(getSupportFragmentManager(), TIMEPICKER_TAG);
	}

	/**
	 * 出差日程明细UI
	 * 
	 * @param intentTo
	 * @return
	 */
	private View initEvectionPlanDetailView(EvectionPlanDetailIntentTo intentTo) {
		// Each row is full width and 60 pixels tall with a 10 pixel gap above.
		LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 60);
		imgParams.topMargin = 10;
		View view = getLayoutInflater().inflate(R.layout.activity_evection_plan_item, null);
		view.setLayoutParams(imgParams);
		view.setOnClickListener(itemListener);
		// tag_data holds the entry for row clicks and validateDateTime; tag_index records the
		// child count at build time, which is the position the row takes when appended.
		view.setTag(R.id.tag_data, intentTo);
		view.setTag(R.id.tag_index, EvectionPlanDetailLyt.getChildCount());
		TextView title = (TextView) view.findViewById(R.id.EvectionPlanDetailItem);
		TextView date = (TextView) view.findViewById(R.id.EvectionPlanDate);
		title.setText(intentTo.getAgenda());
		date.setText(intentTo.getStartDate() + "--" + intentTo.getEndDate());
		ImageView minus = (ImageView) view.findViewById(R.id.minus);
		// Gives the delete icon a handle to its row, so minusClick can find the position without
		// searching.
		minus.setTag(view);
		minus.setOnClickListener(minusClick);
		// The untagged slot is also set to the entry; the keyed tag_data slot is the one the click
		// and validation code read.
		view.setTag(intentTo);
		return view;
	}

	/**
	 * 获取预估时长前的校验
	 * 
	 * @return
	 */
	private boolean getLastValidate() {
		// Checks only the five fields the duration request needs, in form order, toasting the
		// first one missing; it returns true only when all five hold text.
		boolean flag = false;
		String evectionType = EvectionType.getText().toString();
		String startDate = EvectionStartDate.getText().toString();
		String endDate = EvectionEndDate.getText().toString();
		String startTime = EvectionStartTime.getText().toString();
		String endTime = EvectionEndTime.getText().toString();
		if (CommonUtils.isNull(evectionType)) {
			AlertUtil.toastLong(context, "请选择出差类别");
			return false;
		}
		if (CommonUtils.isNull(startDate)) {
			AlertUtil.toastLong(context, "请选择出差开始日期");
			return false;
		}
		if (CommonUtils.isNull(endDate)) {
			AlertUtil.toastLong(context, "请选择出差结束日期");
			return false;
		}
		if (CommonUtils.isNull(startTime)) {
			AlertUtil.toastLong(context, "请选择出差开始时间");
			return false;
		}
		if (CommonUtils.isNull(endTime)) {
			AlertUtil.toastLong(context, "请选择出差结束时间");
			return false;
		} else {
			flag = true;
		}
		return flag;
	}

	/**
	 * 出差申请内容校验
	 * 
	 * @return
	 */
	private boolean validate(int type) {
		// type 0 comes from submit and type 1 from the add-plan button; both run the same
		// required-field chain, which stops at the first empty field.
		boolean flag = false;
		String evectionType = EvectionType.getText().toString();
		String startDate = EvectionStartDate.getText().toString();
		String endDate = EvectionEndDate.getText().toString();
		String startTime = EvectionStartTime.getText().toString();
		String endTime = EvectionEndTime.getText().toString();

		String destinationClient = EvectionCustomer.getText().toString();
		String purpose = EvectionPurpose.getText().toString();
		String destination = EvectionDestination.getText().toString();
		String purposeDesc = EvectionPurposeDesc.getText().toString();

		if (CommonUtils.isNull(evectionType)) {
			AlertUtil.toastLong(context, "请选择出差类别");
			return false;
		} else if (CommonUtils.isNull(startDate)) {
			AlertUtil.toastLong(context, "请选择出差开始日期");
			return false;
		} else if (CommonUtils.isNull(endDate)) {
			AlertUtil.toastLong(context, "请选择出差结束日期");
			return false;
		} else if (CommonUtils.isNull(startTime)) {
			AlertUtil.toastLong(context, "请选择出差开始时间");
			return false;
		} else if (CommonUtils.isNull(endTime)) {
			AlertUtil.toastLong(context, "请选择出差结束时间");
			return false;
		} else if (LoginUserInfo.getInstance().getCustomerIsVisible().toLowerCase().equals("y")
				&& CommonUtils.isNull(destinationClient)) {
			AlertUtil.toastLong(context, "请输入出差客户");
			return false;
		} else if (CommonUtils.isNull(purpose)) {
			AlertUtil.toastLong(context, "请输入出差目的");
			return false;
		} else if (CommonUtils.isNull(destination)) {
			AlertUtil.toastLong(context, "请输入出差目的地");
			return false;
		} else if (CommonUtils.isNull(purposeDesc)) {
			AlertUtil.toastLong(context, "请输入具体行程或行程描述");
			return false;
		}

		// For an add, the last returned plan's dates must both lie inside the application period;
		// when either is empty the check is skipped.
		if (type == 1) {
			if (CommonUtils.isNull(feeEndDate) || CommonUtils.isNull(feeStartDate)) {

			} else {
				if (!DateUtil.isDateBetweenDates(startDate, endDate, feeStartDate)) {
					AlertUtil.toastLong(context, "费用明细时段不在申请时段范围内");
					return false;
				}
				if (!DateUtil.isDateBetweenDates(startDate, endDate, feeEndDate)) {
					AlertUtil.toastLong(context, "费用明细时段不在申请时段范围内");
					return false;
				}
			}
		}

		// 校验日程日期
		if (type == 0)
			flag = validateDateTime();
		else {
			flag = true;
		}
		return flag;
	}

	/**
	 * 出差日程日期校验
	 */
	private boolean validateDateTime() {
		// Does not stop at the first bad row: every row outside the period is painted red and gets
		// its own toast, and the result is false if any failed.
		boolean flag = true;
		for (int i = 0; i < EvectionPlanDetailLyt.getChildCount(); i++) {
			View view = EvectionPlanDetailLyt.getChildAt(i);

			String startDate = EvectionStartDate.getText().toString();
			String endDate = EvectionEndDate.getText().toString();
			EvectionPlanDetailIntentTo intentTo = (EvectionPlanDetailIntentTo) view.getTag(R.id.tag_data);
			// A row whose start date is outside is flagged for that alone; its end date is checked
			// only when the start passed.
			if (!DateUtil.isDateBetweenDates(startDate, endDate, intentTo.getStartDate())) {
				flag = false;
				AlertUtil.toastLong(context, intentTo.getStartDate() + "不在申请时段范围内");
				view.setBackgroundResource(R.drawable.bg_color_red);
			} else if (!DateUtil.isDateBetweenDates(startDate, endDate, intentTo.getEndDate())) {
				flag = false;
				AlertUtil.toastLong(context, intentTo.getEndDate() + "不在申请时段范围内");
				view.setBackgroundResource(R.drawable.bg_color_red);
			}
		}
		return flag;
	}

	/**
	 * 获取出差类别
	 */
	private void findEvectionApplyType() {
		// The request is started with the activity as its argument, then
		// findEvectionApplyTypeListener is attached.
		LoadingUtils.startLoading(context, null);
		evectionTypeTask = new FindEvectionApplyTypeTask();
		evectionTypeTask.execute(context);
		evectionTypeTask.setListener(findEvectionApplyTypeListener);
	}

	/**
	 * 获取员工客户资料
	 */
	private void findCustomer() {
		LoadingUtils.startLoading(context, "");
		mCustomerTask = new FindEvectionCustomerTask();
		mCustomerTask.execute(context);
		mCustomerTask.setListener(findEvectionCustomerListener);
	}

	/**
	 * 提交出差申请
	 */
	private void submitEvectionApply() {
		// validate(0) also re-checks every plan row against the period, so no request is built
		// while a row is out of range.
		if (!validate(0))
			return;
		// Sends the type id from the tag and the visible name side by side.
		String evectionTypeId = EvectionType.getTag().toString();
		String evectionType = EvectionType.getText().toString();
		String startDate = EvectionStartDate.getText().toString();
		String endDate = EvectionEndDate.getText().toString();
		String startTime = EvectionStartTime.getText().toString();
		String endTime = EvectionEndTime.getText().toString();
		String destination = EvectionDestination.getText().toString();

		String customerId = "";
		// Without the flag, custId goes out as an empty string and the customer tag is not read.
		if (LoginUserInfo.getInstance().getCustomerIsVisible().toLowerCase().equals("y"))
			customerId = EvectionCustomer.getTag().toString();
		String purpose = EvectionPurpose.getText().toString();
		String purposeDesc = EvectionPurposeDesc.getText().toString();
		// The estimated duration goes out as displayed, which may still be empty if the estimate
		// request failed or never ran.
		String last = EvectionLast.getText().toString();

		EvectionJsonTo mJsonTo = new EvectionJsonTo();
		mJsonTo.setId(evectionTypeId);
		mJsonTo.setName(evectionType);
		mJsonTo.setStartDate(startDate);
		mJsonTo.setEndDate(endDate);
		mJsonTo.setStartTime(startTime);
		mJsonTo.setEndTime(endTime);
		mJsonTo.setDestination(destination);
		mJsonTo.setCustId(customerId);
		mJsonTo.setPurpose(purpose);
		mJsonTo.setTripDescription(purposeDesc);
		mJsonTo.setTotalHours(last);

		Gson gson = new Gson();
		String travelHeadInfo = gson.toJson(mJsonTo);
		// With no rows the detail stays an empty string; a non-null empty list would instead
		// serialise as a JSON array.
		String travelDetailInfo = "";
		if (!CommonUtils.isNull(mJsonTos))
			travelDetailInfo = gson.toJson(mJsonTos);
		EvectionTo mTo = new EvectionTo();
		// The session id from the login singleton travels with both JSON strings in one
		// EvectionTo.
		mTo.setSessionId(LoginUserInfo.getInstance().getSessionId());
		mTo.setTravelHeadInfo(travelHeadInfo);
		mTo.setTravelDetailInfo(travelDetailInfo);
		mTo.setContext(context);
		LoadingUtils.startLoading(context, null);
		mApplyTask = new SubmitEvectionApplyTask();
		mApplyTask.execute(mTo);
		mApplyTask.setListener(SubmitEvectionApplyListener);
	}

	/**
	 * 获取预估时间
	 */
	private void getLast() {
		// Called after a type, date or time pick; it quietly returns after toasting the first
		// missing field.
		if (!getLastValidate())
			return;
		// The tag holds the type id set in EvectionTypeListener, which is what the server expects
		// as travelId.
		String evectionType = EvectionType.getTag().toString();
		String startDate = EvectionStartDate.getText().toString();
		String endDate = EvectionEndDate.getText().toString();
		String startTime = EvectionStartTime.getText().toString();
		String endTime = EvectionEndTime.getText().toString();

		mLastParamTo = new EvcectionLastParamTo();
		mLastParamTo.setSessionId(LoginUserInfo.getInstance().getSessionId());
		mLastParamTo.setTravelId(evectionType);
		mLastParamTo.setStartDate(startDate);
		mLastParamTo.setStartTime(startTime);
		mLastParamTo.setEndDate(endDate);
		mLastParamTo.setEndTime(endTime);
		mLastParamTo.setContext(context);

		LoadingUtils.startLoading(context, "");
		mLastTask = new FindEvectionLastTask();
		mLastTask.execute(mLastParamTo);
		mLastTask.setListener(lastListener);

	}

	@Override
	public void onClick(View v) {
		// Handles every form control registered in initListener; plan rows and delete icons have
		// their own listeners.
		if (CommonUtils.isNull(v))
			return;
		switch (v.getId()) {
		case R.id.EvectionType:
			showTypeWin(mTypeTos, EvectionType, EvectionTypeListener);
			break;
		case R.id.EvectionStartDate:
			flagDate = 1;
			dateClick();
			break;
		case R.id.EvectionEndDate:
			flagDate = 2;
			dateClick();
			break;
		case R.id.EvectionStartTime:
			flagTime = 1;
			timeClick();
			break;
		case R.id.EvectionEndTime:
			flagTime = 2;
			timeClick();
			break;
		case R.id.EvectionCustomer:
			showTypeWin(mCustomerTos, EvectionCustomer, CustomerListener);
			break;
		case R.id.EvectionPlanLyt:
			// validate(1) requires the whole header to be filled before a plan entry can be added,
			// and checks the last returned fee dates against the period.
			if (!validate(1))
				return;

			Intent intent = new Intent(context, EvectionApplyPlanActivity.class);
			intent.putExtra("VIEW_SOURCE", 0);
			// The plan screen receives the application period so it can offer dates within it.
			intent.putExtra("EvectionStartDate", EvectionStartDate.getText().toString());
			intent.putExtra("EvectionEndDate", EvectionEndDate.getText().toString());
			startActivityForResult(intent, 100);
			break;
		case R.id.EvectionSubmit:
			submitEvectionApply();
			break;
		default:
			break;
		}

	}

	// 日期选取
	@Override
	public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
		String pickDate = "";
		// month arrives zero-based, so one is added, and month and day are zero-padded to
		// "yyyy-MM-dd"; March 5 (month 2, day 5) becomes year-03-05.
		if ((month + 1) <= 9) {
			if (day < 10) {
				pickDate = year + "-0" + (month + 1) + "-0" + day;
			} else {
				pickDate = year + "-0" + (month + 1) + "-" + day;
			}
		} else {
			if (day < 10) {
				pickDate = year + "-" + (month + 1) + "-0" + day;
			} else {
				pickDate = year + "-" + (month + 1) + "-" + day;
			}
		}
		// A start date is rejected when DateUtil.compareDate returns true for the picked date
		// against the current end date; with no end date set any start is taken.
		if (flagDate == 1) {
			if (CommonUtils.isNull(EvectionEndDate.getText().toString())) {

			} else {
				if (DateUtil.compareDate(pickDate, EvectionEndDate.getText().toString())) {
					AlertUtil.toastLong(context, "请重新选择开始日期");
					return;
				}
			}
			EvectionStartDate.setText(pickDate);

		}
		if (flagDate == 2) {
			// With no start date the hint is shown but the end date is still set; otherwise it is
			// rejected when compareDate returns true for the current start against the pick.
			if (CommonUtils.isNull(EvectionStartDate.getText().toString())) {
				AlertUtil.toastLong(context, "请重新选择开始日期");
			} else {
				if (DateUtil.compareDate(EvectionStartDate.getText().toString(), pickDate)) {
					AlertUtil.toastLong(context, "开始日期不能大于结束日期");
					return;
				}
			}
			EvectionEndDate.setText(pickDate);
		}
		// A rejected pick returns above, so only an accepted one refreshes the estimate.
		getLast();
	}

	// 时间选取
	@Override
	public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
		hour = hourOfDay;
		min = minute;
		String Hour = "";
		String Min = "";
		String TAG = "";
		// Hour and minute are zero-padded to "HH:mm"; 7 and 5 become "07:05".
		if (hour >= 0 && hour <= 9) {
			Hour = "0" + hour;
		} else {
			Hour = String.valueOf(hour);
		}
		if (min >= 0 && min <= 9) {
			Min = "0" + min;
		} else {
			Min = String.valueOf(min);
		}
		TAG = Hour + ":" + Min;

		// Time picks are ignored without a message until both dates are chosen, since the same-day
		// check needs them.
		if (CommonUtils.isNull(EvectionStartDate.getText().toString())) {
			return;
		} else {
			if (CommonUtils.isNull(EvectionEndDate.getText().toString())) {
				return;
			}
		}

		if (flagTime == 1) {
			// 判断时间是否符合，同一天结束时间不能小于开始时间
			if (EvectionStartDate.getText().toString().equals(EvectionEndDate.getText().toString())) {
				if (!CommonUtils.isNull(EvectionEndTime.getText().toString())) {
					String startTime = EvectionStartDate.getText().toString() + " " + TAG;
					String endTime = EvectionEndDate.getText().toString() + " " + EvectionEndTime.getText().toString();
					if (!DateUtil.compareTime(startTime, endTime)) {
						// A rejected start time is replaced by "00:00" rather than left as it was,
						// and no estimate is requested.
						EvectionStartTime.setText("00:00");
						AlertUtil.toastLong(context, "请重新选择开始时间");
						return;
					}
				}
			}
			EvectionStartTime.setText(TAG);
		}
		if (flagTime == 2) {
			// 判断时间是否符合，同一天结束时间不能小于开始时间
			if (EvectionStartDate.getText().toString().equals(EvectionEndDate.getText().toString())) {
				// On a single-day trip the end time can only be set after a start time exists to
				// compare against.
				if (CommonUtils.isNull(EvectionStartTime.getText().toString())) {
					AlertUtil.toastLong(context, "请选择开始时间");
					return;
				} else {
					String startTime = EvectionStartDate.getText().toString() + " "
							+ EvectionStartTime.getText().toString();
					String endTime = EvectionEndDate.getText().toString() + " " + TAG;
					if (!DateUtil.compareTime(startTime, endTime)) {
						// A rejected end time is replaced by "23:59", the latest minute of the
						// day.
						EvectionEndTime.setText("23:59");
						AlertUtil.toastLong(context, "请重新选择结束时间");
						return;
					}
				}
			}
			EvectionEndTime.setText(TAG);
		}
		getLast();
	}

	/**
	 * Activity回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results (resultCode 0) and results without data are dropped with nothing
		// changed.
		if (resultCode == 0 || CommonUtils.isNull(data))
			return;
		if (resultCode == RESULT_OK) {
			EvectionPlanDetailIntentTo intentTo = (EvectionPlanDetailIntentTo) data.getSerializableExtra("PLAN");

			String startDate = EvectionStartDate.getText().toString();
			String endDate = EvectionEndDate.getText().toString();

			// The returned entry's dates become the stored fee dates before the range test, and
			// are cleared again if the entry falls outside.
			if (!CommonUtils.isNull(feeEndDate) || !CommonUtils.isNull(feeStartDate)) {
				feeStartDate = "";
				feeEndDate = "";
			}
			feeStartDate = intentTo.getStartDate();
			feeEndDate = intentTo.getEndDate();
			boolean isStartDateBetweenDates = false;
			boolean isEndDateBetweenDates = false;
			if (DateUtil.isDateBetweenDates(startDate, endDate, feeStartDate)) {
				isStartDateBetweenDates = true;
			}
			if (DateUtil.isDateBetweenDates(startDate, endDate, feeEndDate)) {
				isEndDateBetweenDates = true;
			}
			// Only an entry whose start and end both lie inside the application period is stored;
			// otherwise nothing is added or replaced.
			if (isStartDateBetweenDates && isEndDateBetweenDates) {
				if (!CommonUtils.isNull(mJsonTo))
					mJsonTo = null;
				mJsonTo = new EvectionPlanJsonTo();
				mJsonTo.setAgenda(intentTo.getAgenda());
				mJsonTo.setCostAmount(intentTo.getCostAmount());
				mJsonTo.setCostCategoryId(intentTo.getCostCategoryId());
				mJsonTo.setCurrenyId(intentTo.getCurrenyId());
				mJsonTo.setEndDate(intentTo.getEndDate());
				mJsonTo.setStartDate(intentTo.getStartDate());
				// Request 100 appends to both mJsonTos and the layout, so the new row takes the
				// same position in each.
				if (requestCode == 100) {
					mJsonTos.add(mJsonTo);
					EvectionPlanDetailLyt.addView(initEvectionPlanDetailView(intentTo));
				}
				if (requestCode == 101) {
					// Request 101 swaps the entry at viewIndex in place, keeping list order, then
					// updates that row's tag and text and resets its red mark.
					mJsonTos.remove(viewIndex);
					mJsonTos.add(viewIndex, mJsonTo);
					View view = EvectionPlanDetailLyt.getChildAt(viewIndex);
					view.setTag(R.id.tag_data, intentTo);
					view.setBackgroundResource(R.drawable.bg_color_transparent);
					TextView title = (TextView) view.findViewById(R.id.EvectionPlanDetailItem);
					TextView date = (TextView) view.findViewById(R.id.EvectionPlanDate);
					title.setText(intentTo.getAgenda());
					date.setText(intentTo.getStartDate() + "--" + intentTo.getEndDate());
				}
			} else {
				AlertUtil.toastLong(context, "请调整详情日期");
				feeStartDate = "";
				feeEndDate = "";
				return;
			}
		}
	}

}
