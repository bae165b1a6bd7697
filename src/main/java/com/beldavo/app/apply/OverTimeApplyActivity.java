/*
 * Collects and submits an overtime application: date, start and end time, optional day type, meal
 * options, attachments, reason and a comp-time toggle. Server data arrives through a chain of
 * async tasks. FindOTPreSetTask returns the overtime type, whose listener calls getOTRule.
 * FindOTRuleTask returns the meal rule, which builds the meal widgets and calls getOTHours.
 * EmpOTHoursTask then fills the hours field. Date and time picks restart this chain. Meal choices
 * travel through the tag of otMealLyt and the two meal-mode flags. Attachment ids build up in
 * builder until otSubmit serializes everything with Gson for SaveOTApplyTask.
 */
package com.beldavo.app.apply;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.beldavo.app.att.AttDetailActivity;
import com.beldavo.app.core.BaseOTActivity;
import com.beldavo.app.core.ITaskListener;
import com.beldavo.app.core.TaskListener;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.params.EmpOTHoursParamTo;
import com.beldavo.params.OTMealParamTo;
import com.beldavo.params.OTPreSetParamTo;
import com.beldavo.parse.service.SoapService;
import com.beldavo.task.EmpOTHoursTask;
import com.beldavo.task.FindEmpOTReasonTask;
import com.beldavo.task.FindOTPreSetTask;
import com.beldavo.task.FindOTRuleTask;
import com.beldavo.task.SaveOTApplyTask;
import com.beldavo.to.EmpOTTypeTo;
import com.beldavo.to.LoginUserInfo;
import com.beldavo.to.OTApplyDayTypeTo;
import com.beldavo.to.OTApplySubmitTo;
import com.beldavo.to.OTHourTo;
import com.beldavo.to.OTMealTo;
import com.beldavo.to.OTRuleTo;
import com.beldavo.to.ReasonTo;
import com.beldavo.to.jsonBean.OTApplyJsonTo;
import com.beldavo.utils.AlertUtil;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.Constants;
import com.beldavo.utils.DateUtil;
import com.beldavo.utils.LoadingUtils;
import com.beldavo.utils.StringUtil;
import com.beldavo.widget.image.UploadImageActivity;
import com.beldavo.widget.popupwindow.OTApplyDayTypeWin;
import com.google.gson.Gson;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own listener for the date picker, the time picker and every click registered
 * in setOnTouchListener, so onDateSet, onTimeSet and onClick below are the entry points for user
 * input.
 */
public class OverTimeApplyActivity extends BaseOTActivity implements TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener, View.OnClickListener {

	private LinearLayout dateLyt, startTimeLyt, endTimeLyt, attUploadLyt,
			otMealLyt, laFixTimeLyt, otMealLastLyt, otDayTypeLyt;
	private TextView dateText, startTimeText, endTimeText, otType, otLastHour,
			otMeal, otDateType, diver;
	private EditText reasonText, otMealLast;
	private Button fixBtn, calculateHour;
	private Spinner reasonSpn;
	private Button otSubmitBtn, otAttUpLoad;
	private Context context;
	/**
	 * Holds every returned attachment id followed by a comma, for example "a,b,", and is sent as
	 * is as the attachment id at submit.
	 */
	private StringBuilder builder;
	/**
	 * Set by onClick to 1 for the start-time row or 2 for the end-time row before the shared time
	 * picker opens; onTimeSet uses it to choose which text to overwrite.
	 */
	private int flagTime;
	private DatePickerDialog datePickerDialog;
	private TimePickerDialog timePickerDialog;
	private Calendar calendar;
	private OTPreSetParamTo mPreSetParamTo;
	private EmpOTTypeTo mTypeTo;
	private FindOTPreSetTask preSetTask;
	private FindEmpOTReasonTask empReasonTask;
	private EmpOTHoursParamTo empHourTo;
	private EmpOTHoursTask empHoursTask;
	private FindOTRuleTask mealTask;
	private OTMealParamTo mealParamTo;
	private SaveOTApplyTask mApplyTask;
	/**
	 * fixed is 0 or 1, toggled by fixBtnSet and sent as the comp-time flag.
	 */
	private int hour, min, fixed;
	private static final String DATEPICKER_TAG = "datepicker";
	private static final String TIMEPICKER_TAG = "timepicker";
	public static final int DATE_REQUEST_CODE = 1;
	/**
	 * getOTRule reads clickType to decide whether it must start its own loading indicator; on the
	 * initial path the indicator started by initOTType is still showing.
	 */
	private int clickType;// 0刚进入页面，1改变开始，离开时间
	/**
	 * getHours sets at most one of the two meal flags, and getOTHours and otSubmit choose which
	 * meal fields to send from them; isSingleAtt marks single-attachment mode, cleared after the
	 * first attachment.
	 */
	private boolean isMealInputShow, isMealSelectShow, isSingleAtt;
	private TextWatcher mealLastWatcher;
	private OTApplyDayTypeWin dayTypeWin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_over_time_apply);
		context = this;
		builder = new StringBuilder();
		// secondInit must run before new picker instances are created so that picker fragments
		// restored after recreation report back to this activity.
		secondInit(savedInstanceState);
		initCalenderView();
		initView();
		setOnTouchListener();
		// Views must be looked up and wired before initViewData, which writes to them and starts
		// the reason and type requests.
		initViewData();
	}

	private void initCalenderView() {
		// 初始化时间和日期选择框
		calendar = Calendar.getInstance();
		// Both pickers start at the current time and date; the same two instances are reused for
		// every later pick.
		timePickerDialog = TimePickerDialog.newInstance(this,
				calendar.get(Calendar.HOUR_OF_DAY),
				calendar.get(Calendar.MINUTE), false, false);

		datePickerDialog = DatePickerDialog.newInstance(this,
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), false);
	}

	// 初始化组件
	private void initView() {
		dateLyt = (LinearLayout) findViewById(R.id.ot_date_lyt);
		startTimeLyt = (LinearLayout) findViewById(R.id.ot_start_time_lyt);
		endTimeLyt = (LinearLayout) findViewById(R.id.ot_end_time_lyt);
		attUploadLyt = (LinearLayout) findViewById(R.id.attUploadLyt);

		dateText = (TextView) findViewById(R.id.ot_date);
		startTimeText = (TextView) findViewById(R.id.ot_start_time);
		endTimeText = (TextView) findViewById(R.id.ot_end_time);
		otSubmitBtn = (Button) findViewById(R.id.over_time_submit);
		fixBtn = (Button) findViewById(R.id.fixBtn);
		otAttUpLoad = (Button) findViewById(R.id.otAttUpLoad);
		reasonText = (EditText) findViewById(R.id.over_time_reason);
		otType = (TextView) findViewById(R.id.ot_type);
		reasonSpn = (Spinner) findViewById(R.id.ot_reason_item);
		otLastHour = (TextView) findViewById(R.id.otLastHour);
		otMealLyt = (LinearLayout) findViewById(R.id.otMealLyt);
		laFixTimeLyt = (LinearLayout) findViewById(R.id.laFixTimeLyt);
		otMeal = (TextView) findViewById(R.id.otMeal);
		calculateHour = (Button) findViewById(R.id.calculateHour);
		otDateType = (TextView) findViewById(R.id.otDateType);
		otMealLastLyt = (LinearLayout) findViewById(R.id.otMealLastLyt);
		otMealLast = (EditText) findViewById(R.id.otMealLast);
		diver = (TextView) findViewById(R.id.diver);
		otDayTypeLyt = (LinearLayout) findViewById(R.id.otDayTypeLyt);
	}

	// 设置监听器
	private void setOnTouchListener() {
		// Every registered view is dispatched by id in onClick.
		dateLyt.setOnClickListener(this);
		startTimeLyt.setOnClickListener(this);
		endTimeLyt.setOnClickListener(this);
		otSubmitBtn.setOnClickListener(this);
		otAttUpLoad.setOnClickListener(this);
		fixBtn.setOnClickListener(this);
		calculateHour.setOnClickListener(this);
		otDateType.setOnClickListener(this);
	}

	// 初始化页面
	private void initViewData() {
		// Only the date and start time get defaults; the type and hours fields are filled once the
		// preset and hours requests return.
		dateText.setText(DateUtil.getCurrentDate());
		startTimeText.setText("00:00");
		otLastHour.setText("");
		otLastHour.setHint("");
		
		// The day-type row is shown only when the login flag is "y"; tag "0" matches the
		// current-day id used in showDayType and is read back at submit.
		if(LoginUserInfo.getInstance().getoTDayTypeIsVisible().toLowerCase().equals("y")){
			otDateType.setText("当天");
			otDateType.setTag("0");
		}else{
			otDayTypeLyt.setVisibility(View.GONE);
		}
		
		fixed = 0;
		initReason();
		// 初始化附件
		if (LoginUserInfo.getInstance().getoTAttachmentAmount().equals("0")) {
			diver.setVisibility(View.GONE);
			otAttUpLoad.setVisibility(View.GONE);
		} else {
			otAttUpLoad.setOnClickListener(this);
			otAttUpLoad.setOnTouchListener(onTouchEvent());
			if (LoginUserInfo.getInstance().getoTAttachmentAmount()
					.equals("1")) {
				isSingleAtt = true;
			}
			if (LoginUserInfo.getInstance().getoTAttachmentAmount()
					.equals("2")) {
				isSingleAtt = false;
			}
		}
		
		// Date type 0 makes initOTType ask for today's preset.
		initOTType(0, "");
	}

	// 初始化附件图片布局
	private View initAttAddView(String processID, String attName) {
		// The row's tag keeps the attachment id so attAddListener can open that attachment.
		View view = getLayoutInflater().inflate(R.layout.att_add, null);
		TextView att = (TextView) view.findViewById(R.id.laAtt);
		att.setText(attName);
		view.setOnClickListener(attAddListener);
		view.setTag(processID);
		return view;
	}

	// 点击打开图片
	private View.OnClickListener attAddListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Rows without an id tag are ignored.
			if (!CommonUtils.isNull(view.getTag())) {
				String processID = (String) view.getTag();
				Intent intent = new Intent(context, AttDetailActivity.class);
				intent.putExtra("file_id", processID);
				startActivity(intent);
			}
		}
	};

	// ----------------------------------上部Listener-----------------------------------------------
	// 获取加班类型返回
	private ITaskListener<Object> empOTTypeListener = new TaskListener<Object>() {
		@Override
		public void onPostExecute(Object result) {
			// Starts the rule request once the type is known. An invalid type still fills the view
			// after its error message. Type "5" takes the server's start time, and any other type
			// resets it to "00:00". clickType 0 keeps the loading indicator from initOTType
			// running. A null response or unparsed type stops loading here, because nothing
			// further in the chain will.
			if (!CommonUtils.isNull(result)) {
				mTypeTo = SoapService.getEmpOTType(result.toString());
				if (!CommonUtils.isNull(mTypeTo)
						&& !CommonUtils.isNull(mTypeTo.getIsValid())) {
					if (mTypeTo.getIsValid().toLowerCase().equals("false")) {
						AlertUtil.toastLong(context, mTypeTo.getErrMsg());
					}

					otType.setText(mTypeTo.getOTName());
					if (mTypeTo.getOTType().equals("5")) {
						startTimeText.setText(mTypeTo.getStartTime());
					} else {
						startTimeText.setText("00:00");
					}
					clickType = 0;
					getOTRule();
				} else {
					LoadingUtils.stopLoading();
					AlertUtil.toastLong(context, "获取默认数据失败");
				}
			} else {
				LoadingUtils.stopLoading();
			}
		}
	};

	// 获取加班类型
	private void initOTType(int dateType, String date) {
		// dateType 1 sends the given date, and any other value sends today; the listener fills the
		// type view and calls getOTRule.
		mPreSetParamTo = new OTPreSetParamTo();
		mPreSetParamTo.setContext(this);
		mPreSetParamTo.setSessionId(LoginUserInfo.getInstance().getSessionId());
		if (dateType == 1) {
			mPreSetParamTo.setOverTimeDate(date);
		} else {
			mPreSetParamTo.setOverTimeDate(DateUtil.getCurrentDate());
		}
		LoadingUtils.startLoading(context, null);
		preSetTask = new FindOTPreSetTask();
		preSetTask.execute(mPreSetParamTo);
		preSetTask.setListener(empOTTypeListener);
	}

	// 初始化原因
	private void initReason() {
		// Runs alongside the type request started in initViewData; its listener stops the loading
		// indicator.
		LoadingUtils.startLoading(context, "");
		empReasonTask = new FindEmpOTReasonTask();
		empReasonTask.execute(this);
		empReasonTask.setListener(empOTReasonListener);
	}

	// 获取加班原因，返回
	private ITaskListener<Object> empOTReasonListener = new TaskListener<Object>() {
		@Override
		public void onPostExecute(Object result) {
			LoadingUtils.stopLoading();
			if (!CommonUtils.isNull(result)) {
				// A null or unparsable reason list leaves the spinner without an adapter, so
				// otSubmit then sees no selected reason.
				List<ReasonTo> reasonTo = SoapService.getEmpOTReason(result
						.toString());
				if (!CommonUtils.isNull(reasonTo)) {
					setDataToView(reasonTo);
				}
			}
		}
	};

	// 设置数据到页面
	private void setDataToView(List<ReasonTo> mReasonTos) {
		initSpinnerData(mReasonTos, reasonSpn);
	}

	// 初始化Spinner原因
	private <T> void initSpinnerData(List<T> ts, Spinner spinner) {
		// ArrayAdapter shows each item through its toString, so the reason type decides the
		// spinner labels.
		ArrayAdapter<T> adapter = new ArrayAdapter<T>(context,
				android.R.layout.simple_spinner_item, ts);
		adapter.setDropDownViewResource(R.layout.spinner_dropdown_list_item);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(itemSelectedListener);
	}

	/**
	 * Restyles whichever row the spinner shows as selected; the cast relies on simple_spinner_item
	 * being a TextView.
	 */
	private AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view, int position,
				long id) {
			// 设置下拉框选中项字体颜色和对齐
			TextView tv = (TextView) view;
			tv.setTextColor(getResources().getColor(R.color.black_spinner));
			tv.setGravity(Gravity.RIGHT);
		}

		@Override
		public void onNothingSelected(AdapterView<?> adapterView) {
		}
	};

	// -----------------------------------中部Listener----------------------------------------
	private void showDayType() {
		// The popup is built once with ids "-1", "0" and "1" for the day before, the same day and
		// the day after, then reused; show is skipped while it is already open.
		if(dayTypeWin == null){
			List <OTApplyDayTypeTo> mTos = new ArrayList <OTApplyDayTypeTo> ();
			OTApplyDayTypeTo mBeforeDateTo = new OTApplyDayTypeTo();
			mBeforeDateTo.setDaytypeId("-1");
			mBeforeDateTo.setDayType("前一天");
			
			OTApplyDayTypeTo mCurrentDateTo = new OTApplyDayTypeTo();
			mCurrentDateTo.setDaytypeId("0");
			mCurrentDateTo.setDayType("当天");
			
			OTApplyDayTypeTo mAfterDateTo = new OTApplyDayTypeTo();
			mAfterDateTo.setDaytypeId("1");
			mAfterDateTo.setDayType("后一天");
			
			mTos.add(mBeforeDateTo);
			mTos.add(mCurrentDateTo);
			mTos.add(mAfterDateTo);
			dayTypeWin = new OTApplyDayTypeWin(context, mTos, 
					otDateType, this, dayTypeListener);
			dayTypeWin.setOutsideTouchable(false);	
		}
		if(!dayTypeWin.isShowing()){
			dayTypeWin.show();
		}
	}
	
	/**
	 * Only the typed onItemClick acts: it stores the chosen id in the tag of otDateType, which
	 * otSubmit sends as the day type, and shows the label.
	 */
	private AlertUtil.IAlertDialogListenerObject<OTApplyDayTypeTo> dayTypeListener = new AlertUtil.IAlertDialogListenerObject<OTApplyDayTypeTo>() {
		@Override
		public void onInternalClick(View v) {
		}

		@Override
		public void onItemClick(OTApplyDayTypeTo object) {
			otDateType.setTag(object.getDaytypeId());
			otDateType.setText(object.getDayType());
		}

		@Override
		public void onInternalClick(View v, String editText) {
		}

		@Override
		public void onItemClick(int which, String text, int requestCode) {
		}

		@Override
		public void onInternalClick(View v, Map<String, Object> map) {
		}

		@Override
		public void onItemClick(int which, String text) {
		}

		@Override
		public void onItemClick(int which) {
		}
	};
	
	// 添加复选框
	private View initMealType(String mealType, String IsSelectedAllMeal,
			String mealId) {
		// Each meal row is 60 pixels high with a 1-pixel gap; the checkbox tag carries the meal
		// id, and the row starts checked when the rule says all meals are selected.
		LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 60);
		imgParams.topMargin = 1;
		View view = getLayoutInflater().inflate(R.layout.ot_apply_meal_item,
				null);
		view.setLayoutParams(imgParams);
		TextView meal = (TextView) view.findViewById(R.id.otMeal);
		meal.setText(mealType);
		CheckBox checkBox = (CheckBox) view.findViewById(R.id.otMealCB);
		checkBox.setTag(mealId);

		if (IsSelectedAllMeal.toLowerCase().equals("true")) {
			checkBox.setChecked(true);
		} else {
			checkBox.setChecked(false);
		}
		checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			// 复选框点击事件
			public void onClick(View v) {
				// With several rows, the tag becomes the comma-joined ids of all checked boxes, so
				// checking ids 3 and 5 gives "3,5,", and "0" means none. With one row, the tag is
				// that id or "0". Either way, hours are recomputed with a loading indicator.
				if (otMealLyt.getChildCount() > 1) {
					otMealLyt.setTag("0");
					StringBuffer mealIdBF = new StringBuffer();
					for (int i = 0; i < otMealLyt.getChildCount(); i++) {
						CheckBox cb = (CheckBox) otMealLyt.getChildAt(i)
								.findViewById(R.id.otMealCB);
						if (cb.isChecked()) {
							mealIdBF.append(cb.getTag().toString() + ",");
						}
					}
					if (CommonUtils.isNull(mealIdBF)
							|| mealIdBF.length() == 0) {
						otMealLyt.setTag("0");
					} else {
						otMealLyt.setTag(mealIdBF.toString());
					}
				} else {
					CheckBox cb = (CheckBox) v;
					if (cb.isChecked()) {
						otMealLyt.setTag(cb.getTag().toString());
					} else {
						otMealLyt.setTag("0");
					}
				}
				getOTHours(1);
			}
		});
		return view;
	}

	// 初始化手动输入餐数 和 餐别
	private void initOTRuleView(OTRuleTo mRuleTo) {
		// Called again on every rule response, so it must leave the meal views ready for a fresh
		// rule each time.
		if (CommonUtils.isNull(mRuleTo)) {
			AlertUtil.toastLong(context, "加班规则加载失败");
		} else {
			if (mRuleTo.getManualMealModeVisable().toLowerCase().equals("true")) {
				otMealLastLyt.setVisibility(View.VISIBLE);
				// Removing the previous watcher keeps rule reloads from stacking watchers that
				// would each fire an hours request per keystroke.
				if (mealLastWatcher != null) {
					otMealLast.removeTextChangedListener(mealLastWatcher);
				}
				mealLastWatcher = new TextWatcher() {
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
					}

					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					public void afterTextChanged(Editable s) {
						// Empty text, "0" and text ending in "." are skipped, so typing "1.5"
						// sends a request for "1" and "1.5" but not for "1.".
						String content = otMealLast.getText().toString();
						if (CommonUtils.isNull(content) == false) {
							if (content.equals("0")) {
								return;
							} else {
								if (content.endsWith(".")) {
									return;
								}
								getOTHours(1);
							}
						}
					}
				};
				otMealLast.addTextChangedListener(mealLastWatcher);
			} else {
				otMealLastLyt.setVisibility(View.GONE);
			}

			// The checkbox list is shown when the rule says meal types exist; which meal mode is
			// sent is decided separately in getHours.
			if (mRuleTo.getIsExistsMealType().toLowerCase().equals("true")) {
				otMealLyt.setVisibility(View.VISIBLE);
				initMealType(mRuleTo);
			} else {
				otMealLyt.setVisibility(View.GONE);

			}
		}
	}

	// --------------------------------下部Listener-------------------------------------------
	// 初始化餐别
	private void initMealType(OTRuleTo mOtRuleTo) {
		// Rows are cleared first so repeated rule loads do not add duplicate checkboxes; an empty
		// list only shows an error.
		if (!CommonUtils.isNull(mOtRuleTo)
				&& mOtRuleTo.getMealTypeList().size() > 0) {
			otMealLyt.removeAllViews();
			for (OTMealTo otMealTo : mOtRuleTo.getMealTypeList()) {
				otMealLyt.addView(initMealType(otMealTo.getMealName(),
						mOtRuleTo.getIsSelectedAllMeal(), otMealTo.getId()));
			}
		} else {
			AlertUtil.toastLong(context, "餐别列表初始化失败");
		}
	}

	// 效验数据
	private boolean validate() {
		// 判断日期
		if (CommonUtils.isNull(dateText.getText().toString())) {
			// Submit-time check of the same fields as validateData, here returning true when all
			// are filled.
			AlertUtil.toastLong(context,
					StringUtil.getResources(context, R.string.ot_date_empty));
			return false;
		}

		if (CommonUtils.isNull(otType.getText().toString())) {
			AlertUtil.toastLong(context,
					StringUtil.getResources(context, R.string.ot_type_empty));
			return false;
		}

		if (CommonUtils.isNull(startTimeText.getText().toString())) {
			AlertUtil.toastLong(context, StringUtil.getResources(context,
					R.string.ot_start_date_empty));
			return false;
		}

		if (CommonUtils.isNull(endTimeText.getText().toString())) {
			AlertUtil.toastLong(context,
					StringUtil.getResources(context, R.string.ot_end_time_empty));
			return false;
		}

		// The hours listener writes "" rather than "0" for zero hours, so that case is caught by
		// the empty check in otSubmit.
		if (otLastHour.getText().toString().equals("0")) {
			AlertUtil.toastLong(context,
					StringUtil.getResources(context, R.string.ot_hour_err));
			return false;
		}
		return true;
	}

	// ---------------------------系统按钮Listener----------------------------------------

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results are skipped when cancelled (result code 0) or when they carry no data.
		if (!(resultCode == 0 || CommonUtils.isNull(data))) {
			// For either of these request codes the result carries an attachment name and id.
			if (requestCode == 158
					|| requestCode == 186) {
				try {
					// In single mode the upload button is disabled and recoloured after the first
					// attachment, and the flag is cleared so this happens once.
					if (isSingleAtt) {
						otAttUpLoad.setClickable(false);
						otAttUpLoad
								.setBackgroundResource(R.color.bg_light_blue_start);
						isSingleAtt = false;
					}
					String attName = data
							.getStringExtra(Constants.LEAVE_ATT_NAME);
					String attID = data
							.getStringExtra(Constants.LEAVE_ATT_ID);
					// Each id keeps a trailing comma, so two attachments give "a,b,".
					builder.append(attID + ",");
					attUploadLyt.addView(initAttAddView(attID, attName));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Stores the returned meal label and list on otMeal only when both are present.
			if (requestCode == 10) {
				String meal = data.getStringExtra("OTMEALLIST");
				String mealType = data.getStringExtra("OTMEALTYPE");
				if (!CommonUtils.isNull(meal) && !CommonUtils.isNull(mealType)) {
					otMeal.setText(mealType);
					otMeal.setTag(meal);
				}
			}
		}
	}

	/**
	 * The date picker reports back through onDateSet.
	 */
	private void dateClick() {
		datePickerDialog.setVibrate(true);
		// Years 2014 up to next year, so the current year can be picked.
		datePickerDialog.setYearRange(2014, calendar.get(Calendar.YEAR) + 1);
		datePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
	}

	/**
	 * One picker serves both time rows; flagTime, set just before this call, decides which row the
	 * result fills.
	 */
	private void timeClick() {
		timePickerDialog.setVibrate(true);
		timePickerDialog.setCloseOnSingleTapMinute(false);
		timePickerDialog.show(getSupportFragmentManager(), TIMEPICKER_TAG);

	}

	// 校验数据，有空项时返回true
	private boolean validateData() {
		// Unlike validate, returns true when a field is missing, after showing a message for the
		// first empty one in the order date, type, start time, end time.
		String date = dateText.getText().toString();
		String type = otType.getText().toString();
		String startTime = startTimeText.getText().toString();
		String endTime = endTimeText.getText().toString();

		if (CommonUtils.isNull(date)) {
			AlertUtil.toastLong(context, "加班日期不能为空");
			return true;
		} else if (CommonUtils.isNull(type)) {
			AlertUtil.toastLong(context, "加班类型不能为空");
			return true;
		} else if (CommonUtils.isNull(startTime)) {
			AlertUtil.toastLong(context, "加班开始时间不能为空");
			return true;
		} else if (CommonUtils.isNull(endTime)) {
			AlertUtil.toastLong(context, "加班结束时间不能为空");
			return true;
		} else {
			return false;
		}

	}

	// 获取加班规则
	private void getOTRule() {
		// A failed check stops the loading indicator started by initOTType or left from an earlier
		// request, since no response will arrive to stop it.
		if (validateData()) {
			LoadingUtils.stopLoading();
		} else {
			mealParamTo = new OTMealParamTo();
			mealParamTo.setSessionId(LoginUserInfo.getInstance().getSessionId());
			mealParamTo.setOverTimeDate(dateText.getText().toString());
			mealParamTo.setEndTime(endTimeText.getText().toString());
			mealParamTo.setStartTime(startTimeText.getText().toString());
			// Relies on mTypeTo from the preset response for the overtime type.
			mealParamTo.setOvertimeType(mTypeTo.getOTType());
			mealParamTo.setContext(context);
			// 0刚进入页面，1改变开始，离开时间
			if (clickType == 1) {
				LoadingUtils.startLoading(context, "");
			}
			// The response goes to OTRuleListener, which continues the chain to the hours request.
			mealTask = new FindOTRuleTask();
			mealTask.execute(mealParamTo);
			mealTask.setListener(OTRuleListener);
		}
	}

	private ITaskListener<Object> OTRuleListener = new TaskListener<Object>() {
		@Override
		public void onPostExecute(Object result) {
			if (!CommonUtils.isNull(result)) {
				// The rule is used twice: to build the meal widgets and then, in getHours, to pick
				// the meal mode and request hours.
				OTRuleTo mRuleTo = SoapService.getOTRule(result.toString());
				initOTRuleView(mRuleTo);
				getHours(mRuleTo);
			}
		}
	};

	// 获取加班规则规则回来初始化加班时长
	private void getHours(OTRuleTo mRuleTo) {
		// After choosing the meal mode, calls getOTHours(0), which starts no indicator of its own
		// and relies on the one already running, stopped by empHoursListener.
		if (!CommonUtils.isNull(mRuleTo)) {
			String ManualMealModeVisable = mRuleTo.getManualMealModeVisable();
			String MealTypeVisible = mRuleTo.getMealTypeVisible();
			// Both flags are reset, so a rule without meal options sends zero meals.
			isMealInputShow = false;
			isMealSelectShow = false;

			if (ManualMealModeVisable.toLowerCase().equals("true")) {
				isMealInputShow = true;
				isMealSelectShow = false;
				// Resetting to "0" fires the watcher, but the watcher ignores "0", so no extra
				// hours request is made.
				otMealLast.setText("0");
			}
			// Checked after manual input, so when both are enabled checkbox selection wins.
			if (MealTypeVisible.toLowerCase().equals("true")) {
				isMealInputShow = false;
				isMealSelectShow = true;

				if (mRuleTo.getIsSelectedAllMeal().toLowerCase().equals("true")) {
					// 将所有餐id赋值
					StringBuffer mealTypeSB = new StringBuffer();
					// With all meals preselected, several meals give a comma-joined tag such as
					// "3,5,", and a single meal gives its bare id "3"; otherwise the tag is "0".
					if (mRuleTo.getMealTypeList().size() > 1) {
						for (OTMealTo mOtMealTo : mRuleTo.getMealTypeList()) {
							mealTypeSB.append(mOtMealTo.getId() + ",");
						}
						otMealLyt.setTag(mealTypeSB.toString());
					} else {
						otMealLyt.setTag(mRuleTo.getMealTypeList().get(0)
								.getId());
					}
				} else {
					// 将id设置为0
					otMealLyt.setTag("0");
				}
			}

			// 初始化加班时长
			getOTHours(0);
		}
	}

	// 获取员工加班时长
	private void getOTHours(int Type) {
		// A failed check stops any indicator started by the caller, since no request will be sent.
		if (validateData()) {
			LoadingUtils.stopLoading();
		} else {
			String date = dateText.getText().toString();
			String type = mTypeTo.getOTType();
			String startTime = startTimeText.getText().toString();
			String endTime = endTimeText.getText().toString();

			empHourTo = new EmpOTHoursParamTo();
			empHourTo.setSessionId(LoginUserInfo.getInstance().getSessionId());
			empHourTo.setOverTimeDate(date);
			empHourTo.setOvertimeType(type);
			empHourTo.setStartTime(startTime);
			empHourTo.setEndTime(endTime);

			// 填写餐数
			if (isMealInputShow) {
				// Manual mode sends the typed meal count with no meal id; selection mode sends "0"
				// plus the tag ids, with the "0" tag sent as an empty id; no mode sends "0" and
				// "".
				empHourTo.setMealLast(otMealLast.getText().toString());
				empHourTo.setMealId("");
			} else if (isMealSelectShow) {
				empHourTo.setMealLast("0");
				if (otMealLyt.getTag().toString().equals("0")) {
					empHourTo.setMealId("");
				} else {
					empHourTo.setMealId(otMealLyt.getTag().toString());
				}
			} else {
				empHourTo.setMealLast("0");
				empHourTo.setMealId("");
			}

			empHourTo.setContext(this);
			// Type为1时显示加载进度
			if (Type == 1) {
				// Type 1 comes from user edits to meals; type 0 comes from the rule chain, which
				// already shows loading.
				LoadingUtils.startLoading(context, "");
			}
			// empHoursListener fills the hours field and comp-time row from the response.
			empHoursTask = new EmpOTHoursTask();
			empHoursTask.execute(empHourTo);
			empHoursTask.setListener(empHoursListener);
		}
	}

	// 获取加班时长监听器，返回后刷新加班时长及是否显示补休时长
	private ITaskListener<Object> empHoursListener = new TaskListener<Object>() {
		@Override
		public void onPostExecute(Object result) {
			LoadingUtils.stopLoading();
			if (!CommonUtils.isNull(result)) {
				OTHourTo mTo = SoapService.getOTLastHour(result.toString());
				if (!CommonUtils.isNull(mTo)) {
					if (mTo.getIsValid().toLowerCase().equals("true")) {
						
						// Zero hours, "0.0", are shown as empty, so otSubmit refuses to submit
						// until a nonzero result arrives.
						if(mTo.getTotalHours().equals("0.0")){
							otLastHour.setText("");
						}else{
							otLastHour.setText(mTo.getTotalHours());
						}

						// 是否显示补休时长
						if (mTo.getCompTimeVisible().toLowerCase()
								.equals("true")) {
							laFixTimeLyt.setVisibility(View.VISIBLE);
						} else {
							laFixTimeLyt.setVisibility(View.GONE);
						}
					} else {
						// On an invalid result only the message is shown; the previous hours and
						// comp-time row stay as they were.
						AlertUtil.toastLong(context, mTo.getDescription());
					}
				}
			}
		};
	};

	// ----------------------------------------------------------------------------------
	// 日期、时间选择监听
	@Override
	public void onDateSet(DatePickerDialog datePickerDialog, int year,
			int month, int day) {
		// The picker month is zero-based, so it is incremented, and month and day are padded to
		// two digits: month index 2 and day 7 become "03" and "07". The new date then restarts the
		// type, rule and hours chain, which also resets the start time.
		month++;
		if (month <= 9) {
			if (day < 10) {
				dateText.setText(year + "-" + "0" + month + "-" + "0" + day);
			} else {
				dateText.setText(year + "-" + "0" + month + "-" + day);
			}
		} else {
			if (day < 10) {
				dateText.setText(year + "-" + month + "-" + "0" + day);
			} else {
				dateText.setText(year + "-" + month + "-" + day);
			}
		}
		// 获取加班类型，返回后依次获取加班规则和加班时长
		initOTType(1, dateText.getText().toString());
	}

	@Override
	public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
		hour = hourOfDay;
		min = minute;
		String Hour;
		// Pads to two digits, so 9 and 5 become "09:05".
		if (hour >= 0 && hour <= 9) {
			Hour = "0" + hour;
		} else {
			Hour = String.valueOf(hour);
		}

		String Min;
		if (min >= 0 && min <= 9) {
			Min = "0" + min;
		} else {
			Min = String.valueOf(min);
		}
		String time = Hour + ":" + Min;
		// Any flagTime other than 1 or 2 updates neither row, but the rule and hours are still
		// requested.
		if (flagTime == 1) {
			startTimeText.setText(time);
		}

		if (flagTime == 2) {
			endTimeText.setText(time);
		}
		// clickType 1 makes getOTRule start its own loading indicator, since no earlier request is
		// running.
		clickType = 1;
		getOTRule();
	}

	// 监听点击事件
	@Override
	public void onClick(View v) {
		// Each case matches an id registered in setOnTouchListener or initViewData.
		switch (v.getId()) {
		// 日期
		case R.id.ot_date_lyt:
			dateClick();
			break;

		// End time
		case R.id.ot_end_time_lyt:
			flagTime = 2;
			// The end time opens only when the start time has text.
			if (startTimeText.getText().toString().length() > 0) {
				timeClick();
			}
			break;

		// Start time
		case R.id.ot_start_time_lyt:
			flagTime = 1;
			timeClick();
			break;
			
		case R.id.otDateType:
			// The arrow is switched to point up while the day-type popup opens.
			Drawable drawableDayType = getResources().getDrawable(R.drawable.apply_arrow_up);
			otDateType.setCompoundDrawablesWithIntrinsicBounds(null, null,
					drawableDayType, null);
			showDayType();
			break;

		case R.id.otAttUpLoad:
			// A random id is passed as file_id with an empty process_id to the upload screen,
			// opened through the image-source alert.
			String attachmentId = String
					.valueOf(StringUtil.getRandomId());
			Intent intent = new Intent(context, UploadImageActivity.class);
			intent.putExtra("file_id", attachmentId);
			intent.putExtra("process_id", "");
			// 弹出图片选择
			AlertUtil.alertImageSelect(context, intent);
			break;

		// 提交
		case R.id.over_time_submit:

			otSubmit();
			break;

		// Fix Hour
		case R.id.fixBtn:
			fixBtnSet();
			break;

		default:
			break;

		}
	}

	// 补休按钮
	private void fixBtnSet() {
		// Alternates between 0 and 1 and shows the state through the button background.
		if (fixed == 0) {
			fixed = 1;
			fixBtn.setBackgroundResource(R.drawable.bg_btn_focus);
		} else {
			fixed = 0;
			fixBtn.setBackgroundResource(R.drawable.bg_btn_unfocus);
		}
	}

	// 提交加班申请
	private void otSubmit() {
		// Runs validate first, then the reason rule: when the login flag is "y", a reason must be
		// selected, and a remark is also required if that reason is marked "y".
		if (validate()) {
			ReasonTo reasonTo = (ReasonTo) reasonSpn.getSelectedItem();
			String reasonId = CommonUtils.isNull(reasonTo) ? "" : reasonTo.getReasonId();
			String isNeedRemark = CommonUtils.isNull(reasonTo) ? "" : reasonTo.getIsNeedRemark();
			
			if (!CommonUtils.isNull(LoginUserInfo.getInstance().getIsNeedOTReason()) 
					&& LoginUserInfo.getInstance().getIsNeedOTReason().toLowerCase().equals("y")) {
				if (CommonUtils.isNull(reasonTo)) {
					AlertUtil.toastLong(context, "加班原因不能为空");
					return;
				} else {
					if (isNeedRemark.toLowerCase().equals("y")) {
						if (CommonUtils.isNull(reasonText.getText().toString())) {
							AlertUtil.toastLong(context, "加班原因不能为空");
							return;
						}
					}
				}
			}
			
			String startTime = startTimeText.getText().toString();
			String endTime = endTimeText.getText().toString();
			String date = dateText.getText().toString();
			String code = mTypeTo.getOTCode();
			String type = mTypeTo.getOTType();
			OTApplyJsonTo mJsonTo = new OTApplyJsonTo();

			// The attachment id is the raw comma-joined builder content, or empty when nothing was
			// attached.
			if (CommonUtils.isNull(builder)) {
				mJsonTo.setAttachmentId("");
			} else {
				mJsonTo.setAttachmentId(builder.toString());
			}

			//如果存在提前申请加班的配置则设置所选中加班时间，如果不存在则默认为当天
			if(LoginUserInfo.getInstance().getoTDayTypeIsVisible().toLowerCase().equals("y")){
				// Uses the id chosen in the day-type popup when that row is visible, and "0"
				// otherwise.
				mJsonTo.setDayTypeId(otDateType.getTag().toString());
			}else{
				mJsonTo.setDayTypeId("0");
			}
		
			mJsonTo.setEndTime(endTime);
			mJsonTo.setIsCompTime(String.valueOf(fixed));// 是否补休，默认0，1是补休

			if (isMealInputShow) {
				mJsonTo.setMealHours(otMealLast.getText().toString());
				mJsonTo.setMealId("");
			} else if (isMealSelectShow) {
				mJsonTo.setMealHours("0");
				if (otMealLyt.getTag().toString().equals("0")) {
					mJsonTo.setMealId("");
				} else {
					// Drops the trailing comma of a comma-joined tag, so "3,5," becomes "3,5"; a
					// single meal's bare id stays whole.
					String mealId = otMealLyt.getTag().toString().replaceAll(",$", "");
					mJsonTo.setMealId(mealId);
				}
			} else {
				mJsonTo.setMealHours("0");
				mJsonTo.setMealId("");
			}

			mJsonTo.setOvertimeCode(code);
			mJsonTo.setOvertimeDate(date);
			mJsonTo.setOvertimeType(type);
			mJsonTo.setReasonId(reasonId);
			mJsonTo.setRemark(reasonText.getText().toString());
			mJsonTo.setStartTime(startTime);

			// Empty hours, which include the zero case, abort the submit after a message.
			if (CommonUtils.isNull(otLastHour.getText().toString())) {
				AlertUtil.toastLong(context, "加班时长不能为零");
				return;
			} else {
				mJsonTo.setTotalHours(otLastHour.getText().toString());
			}


			// All fields are serialized into one JSON string sent alongside the session id.
			Gson gson = new Gson();
			OTApplySubmitTo mSubmit = new OTApplySubmitTo();
			mSubmit.setContext(context);
			mSubmit.setOvertimeInfo(gson.toJson(mJsonTo));
			mSubmit.setSessionId(LoginUserInfo.getInstance().getSessionId());

			LoadingUtils.startLoading(context, null);
			mApplyTask = new SaveOTApplyTask();
			mApplyTask.execute(mSubmit);
			mApplyTask.setListener(submitOverTimeApplyListener);
		}
	}

	// 加班提交监听器
	private ITaskListener<Object> submitOverTimeApplyListener = new TaskListener<Object>() {
		@Override
		public void onPostExecute(Object result) {
			// The loading indicator started in otSubmit is stopped first, whatever the outcome.
			LoadingUtils.stopLoading();
			if (CommonUtils.isNull(result)) {
				AlertUtil.toastLong(context, StringUtil.getResources(context,
						R.string.submit_err));
			} else {
				// Keeps the text from two characters after the first "=" up to four characters
				// before the end: with "=" at index 5 in a 20-character result, characters 7
				// through 15 are kept.
				String otApplyResult = result.toString().substring(
						result.toString().indexOf("=") + 2,
						result.toString().length() - 4);
				// Success closes the screen; any other extracted text is shown as the error.
				if (otApplyResult.contains("Success")) {
					AlertUtil.toastLong(context, "加班申请成功");
					finish();
				} else {
					AlertUtil.toastLong(context, otApplyResult);
				}
			}
		}
	};

	/**
	 * 恢复Dialog
	 * 
	 * @param savedInstanceState
	 */
	private void secondInit(Bundle savedInstanceState) {
		// After recreation, any picker fragments restored by the fragment manager under these tags
		// are rebound to this instance so their results reach onDateSet and onTimeSet.
		if (savedInstanceState != null) {
			DatePickerDialog dpd = (DatePickerDialog) getSupportFragmentManager()
					.findFragmentByTag(DATEPICKER_TAG);
			if (dpd != null) {
				dpd.setOnDateSetListener(this);
			}

			TimePickerDialog tpd = (TimePickerDialog) getSupportFragmentManager()
					.findFragmentByTag(TIMEPICKER_TAG);
			if (tpd != null) {
				tpd.setOnTimeSetListener(this);
			}
		}
	}
}
