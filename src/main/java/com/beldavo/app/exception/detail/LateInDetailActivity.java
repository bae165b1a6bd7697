/*
 * Shows one late-arrival exception record and lets the user submit an appeal for it. onCreate
 * binds the views, reattaches a restored time picker, reads the ExceIntentTo extra, wires the
 * listeners, fills the fields and starts FindReasonTask; that task's result fills mTos, which the
 * reason popup needs before it can open. Picking a reason can reveal a correction-time row that
 * the time picker fills. Attachments returned through onActivityResult append their ids to
 * builder. appeal() validates the input, serializes the form and record to JSON with Gson and runs
 * SaveExceAppealTask, whose numeric reply code picks the toast and whether the screen finishes
 * with RESULT_OK.
 */
package com.beldavo.app.exception.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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
 * 迟到申诉详情界面
 */
public class LateInDetailActivity extends BaseActivity implements
		View.OnClickListener, TimePickerDialog.OnTimeSetListener {

	/**
	 * Set to this activity in onCreate; used for toasts, intents, loading dialogs and tasks.
	 */
	private Context context;
	
	private TextView lateInOccurDate, lateInDayType, cardTime, lateInClassType, 
					 realCardTime, lateInLast, modifyTime, ReasonText, diver;
	
	private EditText lateInRemark;
	
	private Button lateInAppeal, lateInAttUpload;
	
	private LinearLayout AttUpLoadLyt, modifyTimeLyt;
	
	/**
	 * Attachment ids collected from onActivityResult, each followed by a comma, so ids A then B
	 * give "A,B,"; sent as the attach file id.
	 */
	private StringBuilder builder;
	
	/**
	 * Set when the attachment amount setting is "1"; the first returned attachment clears it and
	 * makes the upload button unclickable.
	 */
	private boolean isSingleAtt;
	
	private FindReasonTask reasonTask;
	
	//intent对象
	private ExceIntentTo mIntentTo;

	/**
	 * Stays null until the reason task returns a result, and onClick will not open the reason
	 * popup while it is null.
	 */
	private List<ReasonTo> mTos;//申诉原因集合
	
	//申诉处理
	private SaveExceAppealTask mAppealTask;
	
	/**
	 * Created lazily on the first showReason call and then reused, so it keeps the mTos list it
	 * was built with.
	 */
	private ReasonWin reasonWin;
	
	private TextWatcher watcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			// Non-empty remark text returns early; only when the remark becomes empty, or isNull
			// reports it null, does the soft keyboard get toggled.
			if(!CommonUtils.isNull(s.toString())){
				if(s.toString().length() > 0) {
					return;
				}
			}
			
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS); 
		}
	};
	
	/**
	 * Built once in initCalenderView, preset to the current hour and minute, and reused for every
	 * opening.
	 */
	private TimePickerDialog timePickerDialog;
	public static final String TIMEPICKER_TAG = "timepicker";
	private Calendar calendar;
	/**
	 * Hour and minute from the last onTimeSet call.
	 */
	private int hour,min;
	
	@Override
	protected void onCreate(Bundle saveInstenceBundle) {
		// Order matters: initView must run before anything touches the views, and initIntentData
		// before initData, which reads mIntentTo.
		super.onCreate(saveInstenceBundle);
		setContentView(R.layout.activity_late_in_detail);
		context = this;
		builder = new StringBuilder();
		initView();
		secondInit(saveInstenceBundle);
		initCalenderView();
		initIntentData();
		initListeners();
		remarkInput();
		initData();
	}

	private void initView() {
		lateInOccurDate = (TextView) findViewById(R.id.lateInOccurDate);
		lateInDayType = (TextView) findViewById(R.id.lateInDayType);
		cardTime = (TextView) findViewById(R.id.cardTime);
		lateInClassType = (TextView) findViewById(R.id.lateInClassType);
		realCardTime = (TextView) findViewById(R.id.realCardTime);
		lateInLast = (TextView) findViewById(R.id.lateInLast);
		modifyTime = (TextView) findViewById(R.id.modifyTime);
		ReasonText = (TextView) findViewById(R.id.ReasonText);
		diver = (TextView) findViewById(R.id.diver);
		lateInRemark = (EditText) findViewById(R.id.lateInRemark);
		lateInAppeal = (Button) findViewById(R.id.lateInAppeal);
		lateInAttUpload = (Button) findViewById(R.id.lateInAttUpload);
		AttUpLoadLyt = (LinearLayout) findViewById(R.id.AttUpLoadLyt);
		modifyTimeLyt = (LinearLayout) findViewById(R.id.modifyTimeLyt);
	}

	/**
	 * If the extras are missing or the cast fails, the exception is swallowed and an empty
	 * ExceIntentTo is used, so later non-null checks still pass.
	 */
	private void initIntentData() {
		try {
			mIntentTo = (ExceIntentTo) getIntent().getExtras().getSerializable(
					"exce_late_in");
		} catch (Exception e) {
			mIntentTo = new ExceIntentTo();
		}
	}

	private void secondInit(Bundle savedInstanceState) {
		// A picker fragment restored under TIMEPICKER_TAG gets this activity as its listener
		// again, so a time picked in it still reaches onTimeSet.
		TimePickerDialog tpd = (TimePickerDialog) getSupportFragmentManager().findFragmentByTag(TIMEPICKER_TAG);
		if(tpd != null) {
			tpd.setOnTimeSetListener(this);
		}
	}
	
	private void initCalenderView() {
		calendar = Calendar.getInstance();
		timePickerDialog = TimePickerDialog.newInstance(this, calendar.get(Calendar.HOUR_OF_DAY),
				calendar.get(Calendar.MINUTE), false, false);
	}
	
	private void timeClick() {
		timePickerDialog.setVibrate(true);
		timePickerDialog.setCloseOnSingleTapMinute(false);
		// Shown under TIMEPICKER_TAG, the tag secondInit looks up after recreation.
		timePickerDialog.show(getSupportFragmentManager(),TIMEPICKER_TAG);
	}
	
	private void initListeners() {
		// onClick has no case for the upload button; initData replaces this listener with
		// attUpLoadListener unless the attachment amount is "0".
		lateInAttUpload.setOnClickListener(this);
		lateInAppeal.setOnClickListener(this);
		ReasonText.setOnClickListener(this);
		
		lateInAttUpload.setOnTouchListener(onTouchEvent());
		lateInAppeal.setOnTouchListener(onTouchEvent());
		ReasonText.setOnTouchListener(onTouchEvent());
	}

	private void initData() {
		if(!CommonUtils.isNull(mIntentTo)) {
			// Attachment amount "0" hides the upload button and its divider, "1" means a single
			// attachment and "2" means several; any other value keeps the button with isSingleAtt
			// false.
			if(LoginUserInfo.getInstance().getExceptionAttachmentAmount()
					.equals("0")) {//等于0不显示
				diver.setVisibility(View.GONE);
				lateInAttUpload.setVisibility(View.GONE);
			} else {
				lateInAttUpload.setOnClickListener(attUpLoadListener);
				lateInAttUpload.setOnTouchListener(onTouchEvent());
				if(LoginUserInfo.getInstance().getExceptionAttachmentAmount().equals("1")) {//等于1为单张
					isSingleAtt = true;
				} 
				
				if(LoginUserInfo.getInstance().getExceptionAttachmentAmount().equals("2")) {//2为多张
					isSingleAtt = false;
				}
			}
			
			lateInOccurDate.setText(mIntentTo.getExceOccurDate());
			
			// Day type "1", "2" and "3" map to the workday, vacation and festival strings; any
			// other value falls back to workday.
			if(mIntentTo.getExceDayType().equals("1")) {
				lateInDayType.setText(getResources().getString(R.string.punch_work_day));
			} else if(mIntentTo.getExceDayType().equals("2")) {
				lateInDayType.setText(getResources().getString(R.string.punch_vocation));
			} else if(mIntentTo.getExceDayType().equals("3")) {
				lateInDayType.setText(getResources().getString(R.string.punch_festival));
			} else {
				lateInDayType.setText(getResources().getString(R.string.punch_work_day));
			}
			
			cardTime.setText(mIntentTo.getExceCardTime());
			
			realCardTime.setText(mIntentTo.getExceRealCardTime());
			
			lateInClassType.setText(mIntentTo.getExceClassType());
			
			// The lateness value gets an "m" suffix, so 15 is shown as "15m".
			lateInLast.setText(mIntentTo.getExceLast()+"m");
			
			//获取原因列表
			findReason();
		}
	}

	private void remarkInput() {
		lateInRemark.addTextChangedListener(watcher);
	}
	
	/**
	 * Returns true when the input is invalid. An empty reason, or the forgot-card reason without a
	 * correction time, shows a toast and returns true; every other case returns false.
	 */
	private boolean validateData() {
		boolean flag = true;
		String time = modifyTime.getText().toString();
		String reason = ReasonText.getText().toString();
		
		//为空判断申诉原因
		if(CommonUtils.isNull(reason)) {
			AlertUtil.toastLong(context, "请选择申诉原因");
		} 
		//判断忘带卡
		else if(reason.equals("忘带卡")) {
			if(CommonUtils.isNull(time)) {
				AlertUtil.toastLong(context, "请填写校正时间");
			} else {
				flag = false;
			}
		} else {
			flag = false;
		}
		
		return flag;
	}
	
	/**
	 * 获取原因
	 */
	private void findReason(){
		// The loading indicator started here is stopped in getReasonListener, whichever way the
		// result turns out.
		LoadingUtils.startLoading(context,"");
		reasonTask = new FindReasonTask();
		reasonTask.execute(context);
		reasonTask.setListener(getReasonListener);
	}
	
	/**
	 * 申诉处理
	 */
	private void appeal() {
		if(!CommonUtils.isNull(mIntentTo)) {
			// The request is sent only when validateData returns false, i.e. a reason is chosen
			// and any required correction time is filled.
			if(!validateData()){
				ExceParamTo mTo = new ExceParamTo();
				mTo.setContext(context);
				mTo.setSessionId(LoginUserInfo.getInstance().getSessionId());
				ExceJsonParamTo jsonTo = new ExceJsonParamTo();
				jsonTo.setActualPunchTime(mIntentTo.getExceRealCardTime());
				if(CommonUtils.isNull(builder)) {
					jsonTo.setAttachFileId("");
				} else {
					jsonTo.setAttachFileId(builder.toString());
				}
				
				jsonTo.setExceptionCode(mIntentTo.getExceptionCode());
				jsonTo.setExceptionDate(mIntentTo.getExceOccurDate());
				jsonTo.setExceptionName(mIntentTo.getExceptionName());
				jsonTo.setExceptionType(mIntentTo.getExceptionType());
				
				jsonTo.setModifiedPunchTime(modifyTime.getText().toString());//校正时间
				jsonTo.setPlanPunchTime(mIntentTo.getExceCardTime());
				// The reason id comes from the tag that reasonListener.onItemClick sets when a
				// reason is picked.
				jsonTo.setReasonId(ReasonText.getTag().toString());//申诉原因id
				jsonTo.setRemark(lateInRemark.getText().toString());//申诉详情
				jsonTo.setShiftName(mIntentTo.getExceClassType());
				 
				Gson gson = new Gson();
				// The JSON form of jsonTo travels as a single exceptionInfo string next to the
				// session id.
				mTo.setExceptionInfo(gson.toJson(jsonTo));
				LoadingUtils.startLoading(context, null);
				mAppealTask = new SaveExceAppealTask();
				mAppealTask.execute(mTo);
				mAppealTask.setListener(appealLiatener);
			}
		}
	}

	/**
	 * 增加附件界面
	 * @param processID 附件编号
	 * @param attName 附件名称
	 */
	private View initAttAddView(String processID, String attName){
		// Each attachment row keeps its attachment id as the view tag, and attAddListener reads
		// that tag to open the detail screen.
		View view = getLayoutInflater().inflate(R.layout.att_add, null);
		TextView att = (TextView) view.findViewById(R.id.laAtt);
		att.setText(attName);
		view.setOnClickListener(attAddListener);
		view.setTag(processID);
		return view;
	}
	
	/**
	 * 显示原因
	 */
	private void showReason(){
		if(reasonWin==null){
			reasonWin = new ReasonWin(context, mTos, ReasonText, this, reasonListener);
			reasonWin.setOutsideTouchable(true);
		}
		// Calling show again while the popup is already open has no effect.
		if(!reasonWin.isShowing()){
			reasonWin.show();
		}
	}
	
	/**
	 * 保存结果
	 * @param resultCode
	 */
	private void saveResult(int resultCode) {
		// Code 0 means success and closes the screen with RESULT_OK; 1 is failure and 2 is a
		// repeated appeal, both of which keep the screen open; other codes do nothing.
		switch (resultCode) {
		case 0:
			//申诉成功
			AlertUtil.toastLong(context, StringUtil.getResources(context,
					R.string.appeal_success));
			setResult(Activity.RESULT_OK);
			finish();
			break;
		case 1:
			//申诉失败
			AlertUtil.toastLong(context, StringUtil.getResources(context,
					R.string.appeal_faile));
			break;
		case 2:
			//重复申诉
			AlertUtil.toastLong(context, StringUtil.getResources(context,
					R.string.appeal_again_submit));
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancel or a null intent returns here without reaching the super call.
		if(resultCode == Activity.RESULT_CANCELED || CommonUtils.isNull(data)) {
			return;
		}
		
		// Only the two request codes listed here are treated as an attachment result.
		if(resultCode == Activity.RESULT_OK && (requestCode == 158 || requestCode == 186)) {
			try {
				// In single-attachment mode the first result locks the upload button, so no second
				// attachment can be added.
				if(isSingleAtt) {
					lateInAttUpload.setClickable(false);
					isSingleAtt = false;
				}
				String attName = (String) data.getStringExtra(Constants.LEAVE_ATT_NAME);
				String attID = (String) data.getStringExtra(Constants.LEAVE_ATT_ID);
				// Each id gets a trailing comma, e.g. "A" then "B" builds "A,B,".
				builder.append(attID+",");
				AttUpLoadLyt.addView(initAttAddView(attID, attName));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void onTimeSet(RadialPickerLayout views, int hourOfDay, int minute) {
		hour = hourOfDay;
		min = minute;
		String Hour,Min;
		
		// Pads single digits to two places, e.g. 9:05 becomes "09:05".
		if(hour>=0&&hour<=9){
			Hour = "0"+hour;
		}else{
			Hour=String.valueOf(hour);
		}
		
		if(min>=0&&min<=9){
			Min = "0"+min;
		}else{
			Min=String.valueOf(min);
		}
		
		// Gives an "HH:mm" string such as "14:30", which validateData and appeal read back from
		// modifyTime.
		String time = Hour+":"+Min;
		
		modifyTime.setText(time);
	}

	/**
	 * A null result shows a toast and leaves mTos null, which keeps the reason popup closed;
	 * otherwise the reply is parsed into the reason list.
	 */
	private ITaskListener<Object> getReasonListener = new TaskListener<Object>() {

		@Override
		public void onPostExecute(Object result) {
			LoadingUtils.stopLoading();
			if(CommonUtils.isNull(result)) {
				AlertUtil.toastLong(context, "无法获取原因");
			} else {
				mTos = SoapService.getReason(result.toString());
			}
		}

	};
	
	private ITaskListener<Object> appealLiatener = new TaskListener<Object>(){

		@Override
		public void onPostExecute(Object result) {
			LoadingUtils.stopLoading();
			if(CommonUtils.isNull(result)) {
				AlertUtil.toastLong(context,  getResources().getString(R.string.net_exception));
			} else {
				MessageTo messageTo = ExceService.transExceptionResult(result.toString());
				// The reply message must be a numeric code; saveResult maps it to a toast, and a
				// non-numeric message makes parseInt throw.
				saveResult(Integer.parseInt(messageTo.getMsg()));
			}
		}
		
	};
	
	private View.OnClickListener attUpLoadListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			//采集附件返回通用编号
			String attachmentId = String.valueOf(StringUtil.getRandomId());
			Intent intent = new Intent(context, UploadImageActivity.class);
			intent.putExtra("file_id", attachmentId);
			intent.putExtra("process_id", "");
			AlertUtil.alertImageSelect(context, intent);
		}
	};
	
	private View.OnClickListener attAddListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			// Rows without a tag are ignored; the tag is the attachment id set in initAttAddView.
			if(!CommonUtils.isNull(view.getTag())) {
				String processID = (String) view.getTag();
				Intent intent = new Intent(context, AttDetailActivity.class);
				intent.putExtra("file_id", processID);
				startActivity(intent);
			}
		}
	};
	
	private AlertUtil.IAlertDialogListenerObject<ReasonTo> reasonListener = new AlertUtil.IAlertDialogListenerObject<ReasonTo>() {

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
		public void onItemClick(ReasonTo object) {
			// The tag holds the reason id that appeal sends, and the text is what validateData
			// checks.
			ReasonText.setTextAppearance(context, R.style.textStyle);
			ReasonText.setTag(object.getReasonId());
			ReasonText.setText(object.getReasonName());
			// Clears any correction time picked for an earlier reason, so it is not submitted with
			// the new one.
			modifyTime.setText("");
			// The modify-time flag is compared without regard to case, so "Y" and "y" both show
			// the correction row and make it open the time picker.
			if(object.getIsModifyTime().toLowerCase().equals("y")){
				modifyTimeLyt.setVisibility(View.VISIBLE);
				modifyTime.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						timeClick();
					}
				});
			}else{
				modifyTimeLyt.setVisibility(View.GONE);
				modifyTime.setClickable(false);
			}
		}

	};
	
	@Override
	public void onClick(View v) {
		// Every click is ignored when mIntentTo is null; the reason popup opens only after the
		// reasons have loaded, with the arrow switched to the up icon.
		if(!CommonUtils.isNull(mIntentTo)) {
			switch (v.getId()) {
			case R.id.ReasonText:
				if(!CommonUtils.isNull(mTos)){
					Drawable drawable= getResources().getDrawable(R.drawable.apply_arrow_up);
					ReasonText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
					showReason();
				}
				break;
			case R.id.lateInAppeal:
				appeal();
				break;
			default:
				break;
			}
		}
	}
}
