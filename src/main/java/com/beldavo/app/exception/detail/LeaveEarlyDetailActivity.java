/*
 * Shows one leave-early attendance exception passed in through the intent and lets the user file
 * an appeal against it. onCreate binds the views, reads the ExceIntentTo, fills the labels and
 * starts FindReasonTask. The returned reason list feeds a ReasonWin popup. A selection there
 * stores the reason id on ReasonText's tag and may reveal a picker for a corrected punch time.
 * Attachments come back through onActivityResult, each adding a row and appending its id to a
 * shared StringBuilder. On appeal, the selections, remark, attachment ids and intent data are
 * serialized with Gson and sent by SaveExceAppealTask, whose numeric reply chooses the toast and
 * whether the screen closes.
 */
package com.beldavo.app.exception.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavo.app.att.AttDetailActivity;
import com.beldavo.app.core.BaseActivity;
import com.beldavo.app.core.ITaskListener;
import com.beldavo.app.core.TaskListener;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.params.ExceJsonParamTo;
import com.beldavo.params.ExceParamTo;
import com.beldavo.parse.service.ExceService;
import com.beldavo.parse.service.SoapService;
import com.beldavo.task.FindReasonTask;
import com.beldavo.task.SaveExceAppealTask;
import com.beldavo.to.LoginUserInfo;
import com.beldavo.to.MessageTo;
import com.beldavo.to.ReasonTo;
import com.beldavo.to.intent.ExceIntentTo;
import com.beldavo.utils.AlertUtil;
import com.beldavo.utils.AlertUtil.IAlertDialogListenerObject;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.Constants;
import com.beldavo.utils.LoadingUtils;
import com.beldavo.utils.StringUtil;
import com.beldavo.widget.image.UploadImageActivity;
import com.beldavo.widget.popupwindow.ReasonWin;
import com.google.gson.Gson;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own TimePickerDialog time listener and as the click listener for the reason field
 * and appeal button, so onTimeSet and onClick below are the entry points for those views.
 */
public class LeaveEarlyDetailActivity extends BaseActivity implements
		TimePickerDialog.OnTimeSetListener, OnClickListener {

	private TextView leaveEarlyOccurDate;
	private TextView leaveEarlyDayType;
	private TextView leaveEarlyClassType;
	private TextView leaveEarlyLast;
	private TextView diver;
	private EditText leaveEarlyRemark;
	private Button leaveEarlyAttUpload;
	private Button leaveEarlyAppeal;

	private Context context;
	private LinearLayout AttUpLoadLyt;
	private LinearLayout modifyTimeLyt;
	/**
	 * Comma-terminated list of attachment ids returned by the upload screen, e.g. "a1,b2," after
	 * two uploads; its whole text becomes the appeal's attach file id.
	 */
	private StringBuilder builder;
	/**
	 * True only when the configured attachment amount is "1"; onActivityResult clears it after the
	 * first attachment and disables the upload button.
	 */
	private boolean isSingleAtt;

	private TextView cardTime, realCardTime, modifyTime, ReasonText;
	/**
	 * Reason list parsed from the FindReasonTask reply; it stays null until that reply arrives,
	 * and onClick will not open the reason popup while it is null.
	 */
	private List<ReasonTo> mTos;
	private Calendar calendar;
	private TimePickerDialog timePickerDialog;
	private FindReasonTask reasonTask;
	private SaveExceAppealTask mAppealTask;
	private ExceIntentTo mIntentTo;
	private ReasonWin reasonWin;
	private int hour;
	private int min;

	public static final String TIMEPICKER_TAG = "timepicker";

	@Override
	protected void onCreate(Bundle saveInstenceBundle) {
		super.onCreate(saveInstenceBundle);
		setContentView(R.layout.activity_leave_early_detail);
		context = this;
		builder = new StringBuilder();

		// Order matters: views must exist before listeners and data binding, and mIntentTo must be
		// read before initData, which skips all binding and the reason lookup when it is null.
		initView();
		secondInit(saveInstenceBundle);
		initCalenderView();
		initIntentData();
		initListeners();
		remarkInput();
		initData();
	}

	private void initView() {
		leaveEarlyOccurDate = (TextView) findViewById(R.id.leaveEarlyOccurDate);
		leaveEarlyDayType = (TextView) findViewById(R.id.leaveEarlyDayType);
		leaveEarlyClassType = (TextView) findViewById(R.id.leaveEarlyClassType);
		cardTime = (TextView) findViewById(R.id.cardTime);
		realCardTime = (TextView) findViewById(R.id.realCardTime);
		leaveEarlyLast = (TextView) findViewById(R.id.leaveEarlyLast);
		ReasonText = (TextView) findViewById(R.id.ReasonText);
		modifyTime = (TextView) findViewById(R.id.modifyTime);
		diver = (TextView) findViewById(R.id.diver);
		leaveEarlyRemark = (EditText) findViewById(R.id.leaveEarlyRemark);
		leaveEarlyAppeal = (Button) findViewById(R.id.leaveEarlyAppeal);
		leaveEarlyAttUpload = (Button) findViewById(R.id.leaveEarlyAttUpload);
		AttUpLoadLyt = (LinearLayout) findViewById(R.id.AttUpLoadLyt);
		modifyTimeLyt = (LinearLayout) findViewById(R.id.modifyTimeLyt);
	}

	/**
	 * After a configuration change the fragment manager restores a shown TimePickerDialog under
	 * TIMEPICKER_TAG; its listener is reattached to this new activity instance so onTimeSet still
	 * reaches the live views.
	 */
	private void secondInit(Bundle savedInstanceState) {
		TimePickerDialog tpd = (TimePickerDialog) getSupportFragmentManager()
				.findFragmentByTag(TIMEPICKER_TAG);
		if (tpd != null) {
			tpd.setOnTimeSetListener(this);
		}
	}

	private void initIntentData() {
		// A missing extras bundle throws and is replaced by an empty ExceIntentTo, while a bundle
		// lacking the key yields null, which initData, appeal and onClick check for.
		try {
			mIntentTo = (ExceIntentTo) getIntent().getExtras().getSerializable(
					"exce_late_in");
		} catch (Exception e) {
			mIntentTo = new ExceIntentTo();
		}
	}

	private void initCalenderView() {
		calendar = Calendar.getInstance();
		// The picker is preset to the hour and minute current when the screen is created, not when
		// it is later shown.
		timePickerDialog = TimePickerDialog.newInstance(this,
				calendar.get(Calendar.HOUR_OF_DAY),
				calendar.get(Calendar.MINUTE), false, false);
	}

	private void timeClick() {
		timePickerDialog.setVibrate(true);
		timePickerDialog.setCloseOnSingleTapMinute(false);
		// Shown under TIMEPICKER_TAG so secondInit can find it again after recreation.
		timePickerDialog.show(getSupportFragmentManager(), TIMEPICKER_TAG);
	}

	private void initListeners() {
		// Upload clicks land in onClick here, but initData replaces this listener with
		// attUpLoadListener whenever attachments are allowed.
		leaveEarlyAttUpload.setOnClickListener(this);
		leaveEarlyAppeal.setOnClickListener(this);
		ReasonText.setOnClickListener(this);
		leaveEarlyAttUpload.setOnTouchListener(onTouchEvent());
		leaveEarlyAppeal.setOnTouchListener(onTouchEvent());
		ReasonText.setOnTouchListener(onTouchEvent());
	}

	/**
	 * 文本输入
	 */
	private void remarkInput() {
		leaveEarlyRemark.addTextChangedListener(watcher);
	}

	private TextWatcher watcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// When the remark becomes empty, e.g. after deleting its last character, the soft
			// keyboard is toggled with HIDE_NOT_ALWAYS.
			if (CommonUtils.isNull(s.toString()) || s.toString().length() <= 0) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	};

	private void initData() {
		if (!CommonUtils.isNull(mIntentTo)) {
			// The attachment amount string controls uploads: "0" hides the button and its divider,
			// "1" allows one attachment, and "2" leaves isSingleAtt false so more can be added.
			if (LoginUserInfo.getInstance().getExceptionAttachmentAmount()
					.equals("0")) {
				diver.setVisibility(View.GONE);
				leaveEarlyAttUpload.setVisibility(View.GONE);
			} else {
				leaveEarlyAttUpload.setOnClickListener(attUpLoadListener);
				leaveEarlyAttUpload.setOnTouchListener(onTouchEvent());
				if (LoginUserInfo.getInstance().getExceptionAttachmentAmount()
						.equals("1")) {
					isSingleAtt = true;
				}
				if (LoginUserInfo.getInstance().getExceptionAttachmentAmount()
						.equals("2")) {
					isSingleAtt = false;
				}
			}
			leaveEarlyOccurDate.setText(mIntentTo.getExceOccurDate());
			// Day type code picks the label: "1" work day, "2" and "3" the two other strings, and
			// any other code falls back to the work-day label.
			if (mIntentTo.getExceDayType().equals("1")) {
				leaveEarlyDayType.setText(getResources().getString(
						R.string.punch_work_day));
			} else if (mIntentTo.getExceDayType().equals("2")) {
				leaveEarlyDayType.setText(getResources().getString(
						R.string.punch_vocation));
			} else if (mIntentTo.getExceDayType().equals("3")) {
				leaveEarlyDayType.setText(getResources().getString(
						R.string.punch_festival));
			} else {
				leaveEarlyDayType.setText(getResources().getString(
						R.string.punch_work_day));
			}
			cardTime.setText(mIntentTo.getExceCardTime());
			realCardTime.setText(mIntentTo.getExceRealCardTime());
			leaveEarlyClassType.setText(mIntentTo.getExceClassType());
			// Duration gets an "m" suffix, e.g. 15 becomes "15m".
			leaveEarlyLast
					.setText(new StringBuilder(mIntentTo.getExceLast() + "m"));
			// The reason lookup starts only after the intent data is shown, and the popup has no
			// items until its reply arrives.
			findReason();
		}
	}

	private OnClickListener attUpLoadListener = new OnClickListener() {
		@Override
		public void onClick(View v) {

			String attachmentId = "";
			// A fresh random id names the upload; the intent goes to AlertUtil.alertImageSelect
			// rather than being started here, and the chosen file comes back through
			// onActivityResult.
			attachmentId	=	String.valueOf(StringUtil.getRandomId());
			Intent intent = new Intent(context, UploadImageActivity.class);
			intent.putExtra("file_id", attachmentId);
			intent.putExtra("process_id", "");
			AlertUtil.alertImageSelect(context, intent);
		}
	};

	/**
	 * 显示原因对话框显示
	 */
	private void showReason() {
		// 弹出内置对话框
		if (reasonWin == null) {
			// The popup is built once with the reason list present at first open and then reused;
			// the isShowing check stops a second show on repeated taps.
			reasonWin = new ReasonWin(context, mTos, ReasonText, this,
					reasonListener);
			reasonWin.setOutsideTouchable(true);
		}
		if (!reasonWin.isShowing()) {
			reasonWin.show();
		}
	}

	/**
	 * 对话框点击事件，获取相应的reasonName,reasonId
	 */
	private IAlertDialogListenerObject<ReasonTo> reasonListener = new IAlertDialogListenerObject<ReasonTo>() {

		@Override
		public void onItemClick(int which) {

		}

		@Override
		public void onItemClick(int which, String text) {

		}

		@Override
		public void onItemClick(int which, String text, int requestCode) {

		}

		@Override
		public void onInternalClick(View v) {

		}

		@Override
		public void onInternalClick(View v, Map<String, Object> params) {

		}

		@Override
		public void onInternalClick(View v, String result) {

		}

		@Override
		public void onItemClick(ReasonTo object) {
			ReasonText.setTextAppearance(context, R.style.textStyle);
			// The reason id is kept as the view's tag and appeal reads it back with getTag, so a
			// reason must be picked before submitting.
			ReasonText.setTag(object.getReasonId());
			ReasonText.setText(object.getReasonName());
			// Clearing the corrected time keeps a time picked for an earlier reason from being
			// sent with the new one.
			modifyTime.setText("");
			// isModifyTime is compared case-insensitively with "y"; only then does the time row
			// appear and tapping it open the picker.
			if (object.getIsModifyTime().toLowerCase().equals("y")) {
				modifyTimeLyt.setVisibility(View.VISIBLE);
				modifyTime.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						timeClick();
					}
				});
			} else {
				modifyTimeLyt.setVisibility(View.GONE);
				modifyTime.setClickable(false);
			}

		}
	};

	/**
	 * Returns true when a problem was found and a toast shown, false when the data may be sent;
	 * appeal proceeds only on false. A reason is always required, and for one specific reason name
	 * a corrected time is required too.
	 */
	private boolean validateData() {
		boolean flag = true;
		String time = modifyTime.getText().toString();
		String reason = ReasonText.getText().toString();
		if (CommonUtils.isNull(reason)) {
			AlertUtil.toastLong(context, "请选择申诉原因");
		} else if (reason.equals("忘带卡") && CommonUtils.isNull(time)) {
			AlertUtil.toastLong(context, "请填写校正时间");
		} else {
			flag = false;
		}
		return flag;
	}

	private void findReason() {
		// Shows the loading indicator and runs FindReasonTask; the listener attached after execute
		// stops the indicator when the reply comes.
		LoadingUtils.startLoading(context, "");
		reasonTask = new FindReasonTask();
		reasonTask.execute(context);
		reasonTask.setListener(getReasonListener);
	}

	private ITaskListener<Object> getReasonListener = new TaskListener<Object>() {
		@Override
		public void onPostExecute(Object result) {
			LoadingUtils.stopLoading();
			if (CommonUtils.isNull(result)) {
				AlertUtil.toastLong(context, "无法获取原因");
			} else {
				// SoapService parses the raw reply text into the ReasonTo items shown by the
				// popup.
				mTos = SoapService.getReason(result.toString());
			}
		}
	};

	/**
	 * 申诉
	 */
	private void appeal() {
		if (!CommonUtils.isNull(mIntentTo)) {
			if (!validateData()) {
				// The session id goes on the outer parameter object, while the exception fields,
				// reason id, remark and attachment ids are gathered in ExceJsonParamTo and sent as
				// one Gson JSON string.
				ExceParamTo mTo = new ExceParamTo();
				mTo.setContext(context);
				mTo.setSessionId(LoginUserInfo.getInstance().getSessionId());
				ExceJsonParamTo jsonTo = new ExceJsonParamTo();
				// Actual and planned punch times come from the intent, while the modified time is
				// whatever modifyTime shows, empty if no picker value was set.
				jsonTo.setActualPunchTime(mIntentTo.getExceRealCardTime());
				if (CommonUtils.isNull(builder)) {
					jsonTo.setAttachFileId("");
				} else {
					jsonTo.setAttachFileId(builder.toString());
				}
				jsonTo.setExceptionCode(mIntentTo.getExceptionCode());
				jsonTo.setExceptionDate(mIntentTo.getExceOccurDate());
				jsonTo.setExceptionName(mIntentTo.getExceptionName());
				jsonTo.setExceptionType(mIntentTo.getExceptionType());
				jsonTo.setModifiedPunchTime(modifyTime.getText().toString());
				jsonTo.setPlanPunchTime(mIntentTo.getExceCardTime());
				jsonTo.setReasonId(ReasonText.getTag().toString());
				jsonTo.setRemark(leaveEarlyRemark.getText().toString());
				jsonTo.setShiftName(mIntentTo.getExceClassType());
				Gson gson = new Gson();
				mTo.setExceptionInfo(gson.toJson(jsonTo));
				LoadingUtils.startLoading(context, null);
				mAppealTask = new SaveExceAppealTask();
				mAppealTask.execute(mTo);
				mAppealTask.setListener(appealLiatener);
			}
		}
	}

	private ITaskListener<Object> appealLiatener = new TaskListener<Object>() {

		@Override
		public void onPostExecute(Object result) {
			LoadingUtils.stopLoading();
			if (CommonUtils.isNull(result)) {
				AlertUtil.toastLong(context, getResources().getString(R.string.net_exception));
			} else {
				// The reply becomes a MessageTo whose message text is parsed as an integer result
				// code for saveResult.
				MessageTo messageTo = ExceService.transExceptionResult(result.toString());
				saveResult(Integer.parseInt(messageTo.getMsg()));
			}
		}
	};

	/**
	 * Code 0 reports success, returns RESULT_OK to the caller and closes the screen; 1 and 2 only
	 * show a toast and keep the form open; any other code shows nothing.
	 */
	private void saveResult(int resultCode) {
		switch (resultCode) {
		case 0:
			AlertUtil.toastLong(context, StringUtil.getResources(context, R.string.appeal_success));
			setResult(RESULT_OK);
			finish();
			break;
		case 1:
			AlertUtil.toastLong(context, StringUtil.getResources(context, R.string.appeal_faile));
			break;
		case 2:
			AlertUtil.toastLong(context, StringUtil.getResources(context, R.string.appeal_again_submit));
			break;
		}
	}

	/**
	 * 添加附件详情入口
	 */
	private View initAttAddView(String processID, String attName) {
		// Each uploaded attachment gets one inflated row that shows its name and carries its id as
		// tag, which attAddListener uses to open AttDetailActivity.
		View view = getLayoutInflater().inflate(R.layout.att_add, null);
		TextView att = (TextView) view.findViewById(R.id.laAtt);
		att.setText(attName);
		view.setOnClickListener(attAddListener);
		view.setTag(processID);
		return view;
	}

	/**
	 * 附件详情click
	 */
	private OnClickListener attAddListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (!CommonUtils.isNull(v.getTag())) {
				String processID = (String) v.getTag();
				Intent intent = new Intent(context, AttDetailActivity.class);
				intent.putExtra("file_id", processID);
				startActivity(intent);
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Canceled results and results without data are ignored entirely, including the super
		// call.
		if (resultCode != RESULT_CANCELED && !CommonUtils.isNull(data)) {
			// Only RESULT_OK with one of the two accepted request codes adds an attachment.
			if (resultCode == RESULT_OK
					&& (requestCode == 158 || requestCode == 186)) {
				try {
					// In single-attachment mode the first accepted file disables further uploads.
					if (isSingleAtt) {
						leaveEarlyAttUpload.setClickable(false);
						isSingleAtt = false;
					}
					String attName = data.getStringExtra(Constants.LEAVE_ATT_NAME);
					String attID = data.getStringExtra(Constants.LEAVE_ATT_ID);
					// Ids are appended with a trailing comma, so builder grows as "a1," then
					// "a1,b2,".
					builder.append(attID + ",");
					AttUpLoadLyt.addView(initAttAddView(attID, attName));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onTimeSet(RadialPickerLayout views, int hourOfDay, int minute) {
		hour = hourOfDay;
		min = minute;
		String Hour = "";
		String Min = "";
		// Values below 10 are zero-padded, so 7 and 5 give "07:05" while 14 and 30 give "14:30".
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
		String time = Hour + ":" + Min;
		modifyTime.setText(time);
	}

	@Override
	public void onClick(View v) {
		// Clicks do nothing when no intent data was loaded.
		if (!CommonUtils.isNull(mIntentTo)) {
			switch (v.getId()) {
			case R.id.ReasonText:
				// The arrow switches to the up drawable before the popup opens; taps made before
				// the reason list arrives are ignored.
				if (!CommonUtils.isNull(mTos)) {
					Drawable drawable = getResources().getDrawable(
							R.drawable.apply_arrow_up);
					ReasonText.setCompoundDrawablesWithIntrinsicBounds(null,
							null, drawable, null);
					showReason();
				}
				break;
			case R.id.leaveEarlyAppeal:
				appeal();
				break;
			default:
				break;
			}
		}
	}
}
