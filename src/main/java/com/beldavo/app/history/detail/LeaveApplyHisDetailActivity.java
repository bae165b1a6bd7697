/*
 * Shows one leave request's history details, taken from a serialized intent extra, lists its
 * uploaded attachments and decides whether the cancel and upload buttons respond. Setup runs from
 * init: the extra is read, then initData fills the text views and starts the attachment chain.
 * When the request has attachments, FindAttInfoTask runs first and its listener adds one row per
 * attachment before calling getAttSet; otherwise getAttSet runs at once. The settings result,
 * together with the status ID, then enables or disables uploading. onActivityResult adds a row for
 * each new upload, or closes the screen after a successful cancel.
 */
package com.beldavo.app.history.detail;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.beldavo.app.att.AttDetailActivity;
import com.beldavo.app.core.BaseActivity;
import com.beldavo.app.core.ITaskListener;
import com.beldavo.app.core.TaskListener;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.params.AttInfoParamTo;
import com.beldavo.params.AttSetParamTo;
import com.beldavo.parse.service.SoapService;
import com.beldavo.task.FindAttInfoTask;
import com.beldavo.task.FindAttSetTask;
import com.beldavo.to.AttInfoTo;
import com.beldavo.to.LoginUserInfo;
import com.beldavo.to.intent.LeaveApplyHisIntentTo;
import com.beldavo.utils.AlertUtil;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.Constants;
import com.beldavo.utils.LoadingUtils;
import com.beldavo.utils.StringUtil;
import com.beldavo.widget.image.UploadImageActivity;
import com.beldavo.widget.popupwindow.CancleApplyWin;

import java.util.List;

/**
 * 请假申请历史记录详情界面
 * 
 */
@InjectLayer(value = R.layout.activity_leave_apply_his_detail)
public class LeaveApplyHisDetailActivity extends BaseActivity {

	/**
	 * Holds the activity itself, used as the Context for intents, tasks and the loading spinner,
	 * including inside the anonymous listeners.
	 */
	private Context context;
	/**
	 * Holds the injected layout views; init reads them, so injection must be done before it runs.
	 */
	@InjectAll
	Views view;
	private LeaveApplyHisIntentTo mIntentTo;
	private FindAttInfoTask mInfoTask;
	private AttInfoParamTo mInfoParamTo;
	private AttSetParamTo mSetParamTo;
	private FindAttSetTask mSetTask;
	// 附件内容根据设定状态是多项还是单项选择
	private boolean isSingleAtt;
	// 对画面上的附件Id进行集合拼接
	private StringBuilder builder;

	@InjectInit
	private void init() {
		context = this;
		// Fresh for each launch; onActivityResult appends each uploaded attachment ID followed by
		// a comma, so IDs a1 and b2 give "a1,b2,".
		builder = new StringBuilder();
		// Press feedback is attached first; initCancleStatus later keeps or removes it on the
		// cancel button, depending on the status.
		initListener();
		// Must run before initData, which reads mIntentTo.
		initIntentData();
		initData();
	}

	/**
	 * intent传递过来的值
	 */
	private void initIntentData() {
		try {
			// A missing extra yields null, which initData reports with a toast; a failed cast
			// instead falls back to an empty object.
			mIntentTo = (LeaveApplyHisIntentTo) getIntent().getSerializableExtra("leave_apply_intent_data");
		} catch (Exception e) {
			mIntentTo = new LeaveApplyHisIntentTo();
		}
	}

	/**
	 * 状态数据显示
	 */
	private void initData() {
		if (CommonUtils.isNull(mIntentTo)) {
			AlertUtil.toastLong(this, StringUtil.getResources(this, R.string.net_exception));
		} else {
			// Started before the fields are filled; task results arrive later through the
			// listeners.
			initAttInfo();
			view.laSort.setText(mIntentTo.getLeaveType());
			view.laType.setText(mIntentTo.getLeaveSort());
			view.laDate.setText(mIntentTo.getApplyDate());
			view.laPeriod.setText(mIntentTo.getLeaveApplyPeriod());
			view.laLast.setText(mIntentTo.getLeaveApplyLast());
			view.laReason.setText(mIntentTo.getLeaveApplyReason());
			view.laApplyRemark.setText(mIntentTo.getReMark());
			// The unit code "h", in either case (for example "H"), picks the hours label; any
			// other value, including an empty one, picks days.
			if (mIntentTo.getLeaveModeUnit().toLowerCase().equals("h")) {
				view.laLastUnit.setText("时长(小时)");
			} else {
				view.laLastUnit.setText("时长(天)");
			}
			view.laStatus.setText(mIntentTo.getStatus());
			initCancleStatus(mIntentTo.getStatusID());
		}
	}

	/**
	 * 取消按钮状态设定
	 * 
	 * @param status
	 */
	private void initCancleStatus(String status) {
		// Status "0" greys the button and drops both its clickable flag and its touch feedback;
		// any other value restores both with the light blue background.
		if (status.equals("0")) {
			view.laCancle.setClickable(false);
			view.laCancle.setOnTouchListener(null);
			view.laCancle.setBackgroundResource(R.drawable.bg_color_deep_grey);
		} else {
			view.laCancle.setClickable(true);
			view.laCancle.setOnTouchListener(this.onTouchEvent());
			view.laCancle.setBackgroundResource(R.drawable.bg_color_blue_light);
		}
	}

	/**
	 * 附件按钮状态设定
	 * 
	 * @param status
	 * @param result
	 */
	private void initAttUpLoadStatus(String status, String result) {
		// Status "0" disables uploading the same way as cancel. Otherwise the click listener is
		// attached and the settings text picks the mode. "2" wins over "1" because it is tested
		// second, so "12" gives multiple. Text containing neither keeps the previous flag.
		if (status.equals("0")) {
			view.laAttUpLoad.setClickable(false);
			view.laAttUpLoad.setOnTouchListener(null);
			view.laAttUpLoad.setBackgroundResource(R.drawable.bg_color_deep_grey);
		} else {
			view.laAttUpLoad.setOnClickListener(attUpLoadListener);
			view.laAttUpLoad.setOnTouchListener(this.onTouchEvent());
			// 根据单项或者多项附件设定
			if (result.toString().contains("1")) {
				isSingleAtt = true;
			}
			if (result.toString().contains("2")) {
				isSingleAtt = false;
			}
		}
	}

	/**
	 * 将画面的按钮加上反馈效果
	 */
	private void initListener() {
		view.laCancle.setOnTouchListener(this.onTouchEvent());
		view.laAttUpLoad.setOnTouchListener(this.onTouchEvent());
	}

	/**
	 * 获取已上传的附件信息
	 */
	private void initAttInfo() {
		// With attachments, a spinner starts here and stays up until attSetListener stops it.
		// Without them, the settings request runs directly and no spinner is started.
		if (mIntentTo.isHaveAtt()) {
			mInfoParamTo = new AttInfoParamTo();
			mInfoParamTo.setContext(context);
			mInfoParamTo.setProcessinstanceid(mIntentTo.getPrcessID());
			LoadingUtils.startLoading(context, null);
			mInfoTask = new FindAttInfoTask();
			mInfoTask.execute(mInfoParamTo);
			mInfoTask.setListener(attInfoListener);
		} else {
			getAttSet();
		}
	}

	/**
	 * 获取附件上传状态
	 */
	private void getAttSet() {
		// Without a session ID nothing is requested, so the upload button never gets a click
		// listener.
		if (!CommonUtils.isNull(LoginUserInfo.getInstance().getSessionId())) {
			mSetParamTo = new AttSetParamTo();
			mSetParamTo.setContext(context);
			mSetParamTo.setSessionID(LoginUserInfo.getInstance().getSessionId());
			// Form type sent to the settings service for leave requests; the overtime screen sends
			// its own type.
			mSetParamTo.setType("PROCESSLEAVEFORM");
			if (mIntentTo.isHaveAtt()) {
				LoadingUtils.startLoading(context, null);
			}
			mSetTask = new FindAttSetTask();
			mSetTask.execute(mSetParamTo);
			mSetTask.setListener(attSetListener);
		}
	}

	/**
	 * 获取文件名称显示输入框
	 */
	private ITaskListener<Object> attInfoListener = new TaskListener<Object>() {
		@Override
		public void onPostExecute(Object result) {
			// The settings request runs only on a non-null list result. Otherwise the spinner is
			// stopped and the upload button stays as it is.
			if (!CommonUtils.isNull(result)) {
				// Parses the raw response text into attachment objects; null entries are skipped,
				// and each other entry becomes a clickable row tagged with its ID.
				List<AttInfoTo> mTos = SoapService.getAttList(result.toString());
				for (AttInfoTo attInfoTo : mTos) {
					if (!CommonUtils.isNull(attInfoTo)) {
						view.attInfoLyt.addView(initAttAddView(attInfoTo.getAttID(), attInfoTo.getAttName()));
					}
				}
				getAttSet();
			} else {
				LoadingUtils.stopLoading();
			}
		}
	};

	/**
	 * 获取附件上传状态
	 */
	private ITaskListener<Object> attSetListener = new TaskListener<Object>() {
		@Override
		public void onPostExecute(Object result) {
			// The spinner is stopped first for every result. A null result, or text containing
			// "0", leaves the upload button without a click listener. Other text, such as "1",
			// goes to initAttUpLoadStatus together with the request status.
			LoadingUtils.stopLoading();
			if (CommonUtils.isNull(result) || result.toString().contains("0")) {
				view.laAttUpLoad.setOnClickListener(null);
			} else {
				initAttUpLoadStatus(mIntentTo.getStatusID(), result.toString());
			}
		}
	};

	/**
	 * 取消OnClick事件
	 * 
	 * @param v
	 */
	public void clickAction(View v) {
		// Reached through the binder on laCancle. Cancel opens CancleApplyWin for a result with
		// request code 10010, which onActivityResult matches in order to close this screen.
		Intent intent;
		switch (v.getId()) {
		case R.id.laCancle:
			intent = new Intent(this.context, CancleApplyWin.class);
			intent.putExtra("process_id", mIntentTo.getPrcessID());
			intent.putExtra("cancle_form_type", "processLeaveForm");
			startActivityForResult(intent, 10010);
			break;
		case R.id.laAttLyt:
			intent = new Intent(this.context, AttDetailActivity.class);
			intent.putExtra("file_id", mIntentTo.getPrcessID());
			intent.putExtra("activity_from", 1);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * 动态添加已上传的附件
	 * 
	 * @param fileID
	 * @param attName
	 * @return
	 */
	private View initAttAddView(String fileID, String attName) {
		// Inflates one row with no parent; the caller adds it to attInfoLyt. The local name hides
		// the view field here. The file ID is kept as the tag so that attAddListener can open it.
		View view = getLayoutInflater().inflate(R.layout.att_add, null);
		TextView att = (TextView) view.findViewById(R.id.laAtt);
		att.setText(attName);
		view.setOnClickListener(attAddListener);
		view.setTag(fileID);
		return view;
	}

	/**
	 * 附件查看监听事件
	 */
	private OnClickListener attAddListener = new OnClickListener() {
		@Override
		public void onClick(View view) {
			// Rows without a tag do nothing when clicked.
			if (!CommonUtils.isNull(view.getTag())) {
				String fileID = (String) view.getTag();
				Intent intent = new Intent(context, AttDetailActivity.class);
				intent.putExtra("file_id", fileID);
				startActivity(intent);
			}
		}
	};

	/**
	 * 跳转页面以后再次跳转回来的回调捕捉显示
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Canceled results are ignored entirely, including the call to super.
		if (resultCode != RESULT_CANCELED) {
			// 取消申请成功
			if (resultCode == RESULT_OK && requestCode == 10010) {
				// Request 10010 with OK means the cancel succeeded, so this screen reports OK to
				// its own caller and closes.
				setResult(RESULT_OK);
				finish();
			}

			/* 【 拍照 / 图片 】操作后界面改变 */
			if (resultCode == RESULT_OK && (requestCode == 158 || requestCode == 186)) {
				// Codes 158 and 186 come back after an image upload. In single mode the first
				// upload makes the button unclickable and clears the flag, so later uploads skip
				// this step. Any exception here, such as one from a null data intent, is only
				// logged.
				try {
					if (isSingleAtt) {
						view.laAttUpLoad.setClickable(false);
						isSingleAtt = false;
					}
					String attName = data.getStringExtra(Constants.LEAVE_ATT_NAME);
					String attID = data.getStringExtra(Constants.LEAVE_ATT_ID);
					builder.append(attID + ",");
					view.attInfoLyt.addView(initAttAddView(attID, attName));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 附件上传监听事件
	 */
	private OnClickListener attUpLoadListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (!CommonUtils.isNull(mIntentTo)) {
				// A new random attachment ID is generated on every click and passed, with the
				// process ID, in the intent handed to AlertUtil.alertImageSelect.
				String attachmentId = String.valueOf(StringUtil.getRandomId());
				String processID = mIntentTo.getPrcessID();
				Intent intent = new Intent(context, UploadImageActivity.class);
				intent.putExtra("file_id", attachmentId);
				intent.putExtra("process_id", processID);
				AlertUtil.alertImageSelect(context, intent);
			}
		}
	};

	/**
	 * Only laCancle is bound to clickAction through the binder; the upload button gets its click
	 * listener in code, and only once the settings allow it.
	 */
	class Views {
		@InjectBinder(listeners = OnClick.class, method = "clickAction")
		Button laCancle;
		// 上传附件
		Button laAttUpLoad;
		// 动态文件显示
		LinearLayout attInfoLyt;
		TextView laSort;
		TextView laType;
		TextView laPeriod;
		TextView laLast;
		TextView laReason;
		TextView laApplyRemark;
		TextView laStatus;
		TextView laDate;
		TextView laLastUnit;
	}
}
