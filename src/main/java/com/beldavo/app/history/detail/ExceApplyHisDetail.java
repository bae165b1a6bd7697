/*
 * Shows one attendance-exception application passed in through the intent, lists its attachments
 * and decides whether the cancel and upload buttons are active. initData starts a chain: when the
 * record has attachments, FindAttInfoTask loads the list, and its listener adds a row for each
 * attachment before calling getAttSet; otherwise getAttSet runs directly. The settings result and
 * the record's status ID then set the upload button and the single-or-multiple mode kept in
 * isSingleAtt. A non-cancelled result from the cancel window closes the screen with RESULT_OK, and
 * results from image selection add an attachment row and append its id to builder.
 */
package com.beldavo.app.history.detail;

import android.content.Context;
import android.content.Intent;
import android.view.View;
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
import com.beldavo.to.intent.ExceApplyHisIntentTo;
import com.beldavo.utils.AlertUtil;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.Constants;
import com.beldavo.utils.LoadingUtils;
import com.beldavo.utils.StringUtil;
import com.beldavo.widget.image.UploadImageActivity;
import com.beldavo.widget.popupwindow.CancleApplyWin;

import java.util.List;

/**
 * 异常申请历史记录
 */
@InjectLayer(R.layout.activity_exce_apply_his_datail)
public class ExceApplyHisDetail extends BaseActivity {
	@InjectAll
	Views view;
	/**
	 * 上文视图对象
	 */
	private Context context;
	/**
	 * 异常历史传输的对象
	 */
	private ExceApplyHisIntentTo mIntentTo;
	/**
	 * 异常详细附件信息请求参数传输对象
	 */
	private AttInfoParamTo mInfoParamTo;
	/**
	 * 异常详细附件信息查询异步任务
	 */
	private FindAttInfoTask mInfoTask;
	/**
	 * 异常附件设置请求参数传输对象
	 */
	private AttSetParamTo mSetParamTo;
	/**
	 * 异常附件设置查询异步任务
	 */
	private FindAttSetTask mSetTask;
	/**
	 * 拼接附件id
	 */
	private StringBuilder builder;
	/**
	 * 是否为单附件,true为单附件,false为多附件
	 */
	private boolean isSingleAtt;

	@InjectInit
	private void init() {
		context = this;
		// The builder must exist before onActivityResult appends uploaded ids to it.
		builder = new StringBuilder();
		// Runs before initData, so initCancleStatus later overrides the cancel button's touch
		// listener according to status.
		initListener();
		initIntentData();
		initData();
	}

	/**
	 * 界面传输数据的获取
	 */
	private void initIntentData() {
		// A missing extra yields null, and initData then finishes the screen; an extra of the
		// wrong type is replaced by an empty ExceApplyHisIntentTo, which passes that null check.
		try {
			mIntentTo = (ExceApplyHisIntentTo) getIntent()
					.getSerializableExtra("exce_apply_intent_data");
		} catch (Exception e) {
			mIntentTo = new ExceApplyHisIntentTo();
		}
	}

	/**
	 * 初始化监听
	 */
	private void initListener() {
		view.exceApplyCancle.setOnTouchListener(onTouchEvent());
		view.exceHisAttUpLoad.setOnTouchListener(onTouchEvent());
	}

	/**
	 * 初始化数据显示
	 */
	private void initData() {
		// The toast comes first, then finish; the return keeps the steps below from dereferencing
		// null.
		if (CommonUtils.isNull(mIntentTo)) {
			AlertUtil.toastLong(
					this,
					StringUtil.getResources(this,
							R.string.net_exception));
			finish();
			return;
		}
		// The attachment requests start before the fields are filled; their results arrive later
		// through the listeners.
		initAttInfo();
		view.exceApplyDate.setText(mIntentTo.getExceApplyDate());
		view.exceOccurDate.setText(mIntentTo.getExceOccurDate());
		view.exceApplySort.setText(mIntentTo.getExceApplyType());
		view.exceApplyClassType.setText(mIntentTo.getExceScheduleType());
		view.cardTime.setText(mIntentTo.getExceCardTime());
		view.realCardTime.setText(mIntentTo.getExceRealCardTime());
		view.exceLast.setText(mIntentTo.getExceLast());
		view.exceApplyReason.setText(mIntentTo.getExceApplyReason());
		view.exceApplyRemark.setText(mIntentTo.getRemark());
		view.modifyTime.setText(mIntentTo.getModifiedPunchTime());
		view.exceApplyStatus.setText(mIntentTo.getExceApplyStatus());

		// 状态为"0"时不能撤销
		initCancleStatus(mIntentTo.getExceApplyStatusID());
	}

	/**
	 * 初始化撤销按钮显示效果
	 * 
	 * @param status
	 */
	private void initCancleStatus(String status) {
		// Status "0" makes cancel unclickable, drops its touch listener and greys it; any other
		// value re-enables it with the blue background.
		if (status.equals("0")) {
			view.exceApplyCancle.setClickable(false);
			view.exceApplyCancle.setOnTouchListener(null);
			view.exceApplyCancle
					.setBackgroundResource(R.drawable.bg_color_deep_grey);
		} else {
			view.exceApplyCancle.setClickable(true);
			view.exceApplyCancle.setOnTouchListener(onTouchEvent());
			view.exceApplyCancle
					.setBackgroundResource(R.drawable.bg_color_blue_light);
		}
	}

	/**
	 * 初始化附件上传按钮状态
	 * 
	 * @param status
	 * @param result
	 */
	private void initAttUpLoadStatus(String status, String result) {
		// Status "0" disables upload the same way the cancel button is disabled; otherwise
		// attUpLoadListener handles its clicks.
		if (status.equals("0")) {
			view.exceHisAttUpLoad.setClickable(false);
			view.exceHisAttUpLoad.setOnTouchListener(null);
			view.exceHisAttUpLoad
					.setBackgroundResource(R.drawable.bg_color_deep_grey);
		} else {
			view.exceHisAttUpLoad.setOnClickListener(attUpLoadListener);
			view.exceHisAttUpLoad.setOnTouchListener(onTouchEvent());
			// The "2" test runs last, so "1" gives single mode, "12" gives multiple, and a result
			// with neither digit leaves isSingleAtt unchanged.
			if (result.toString().contains("1")) {// 是否是单附件
				isSingleAtt = true;
			}
			if (result.toString().contains("2")) {
				isSingleAtt = false;
			}
		}
	}

	/**
	 * 获取附件信息列表
	 */
	private void initAttInfo() {
		// With attachments, the list is loaded first and its listener chains to getAttSet, whose
		// attSetListener stops the spinner; a failed list stops it at once.
		if (mIntentTo.isHaveAtt()) {
			mInfoParamTo = new AttInfoParamTo();
			mInfoParamTo.setContext(context);
			// Attachments are looked up by the record's process ID.
			mInfoParamTo.setProcessinstanceid(mIntentTo.getProcessID());
			LoadingUtils.startLoading(context, null);
			mInfoTask = new FindAttInfoTask();
			mInfoTask.execute(mInfoParamTo);
			mInfoTask.setListener(attInfoListener);
		} else {
			getAttSet();
		}
	}

	/**
	 * 请求获取附件列表
	 */
	private ITaskListener<Object> attInfoListener = new TaskListener<Object>() {

		@Override
		public void onPostExecute(Object result) {
			// Settings are queried only after a non-null list result; null entries in the list are
			// skipped. Otherwise the spinner is stopped here.
			if (!CommonUtils.isNull(result)) {
				List<AttInfoTo> mTos = SoapService.getAttList(result
						.toString());
				for (AttInfoTo attInfoTo : mTos) {
					if (!CommonUtils.isNull(attInfoTo)) {
						view.attInfoLyt.addView(initAttAddView(
								attInfoTo.getAttID(), attInfoTo.getAttName()));
					}
				}
				getAttSet();
			} else {
				LoadingUtils.stopLoading();
			}
		}

	};

	/**
	 * 获取附件设置信息
	 */
	private ITaskListener<Object> attSetListener = new TaskListener<Object>() {

		@Override
		public void onPostExecute(Object result) {
			// This is the end of the request chain, so the spinner is always stopped here. A null
			// result, or one containing "0" anywhere (for example "10"), only clears the upload
			// click listener; background and touch listener stay as they were.
			LoadingUtils.stopLoading();
			if (!CommonUtils.isNull(result)
					&& !result.toString().contains("0")) {
				// 根据审批状态设置附件上传按钮
				initAttUpLoadStatus(mIntentTo.getExceApplyStatusID(),result.toString());
			} else {
				view.exceHisAttUpLoad.setOnClickListener(null);
			}
		}
	};

	/**
	 * 添加附件
	 * 
	 * @param fileID
	 * @param attName
	 * @return
	 */
	private View initAttAddView(final String fileID, final String attName) {
		// This local view shadows the Views field of the same name inside this method.
		View view = getLayoutInflater().inflate(R.layout.att_add, null);
		TextView att = (TextView) view.findViewById(R.id.laAtt);
		att.setText(attName);
		view.setOnClickListener(attAddListener);
		// The tag carries the file id that attAddListener reads; rows for new uploads are built
		// through this same method.
		view.setTag(fileID);
		return view;
	}

	/**
	 * 点击附件查看详情
	 */
	private View.OnClickListener attAddListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			// Rows without a tag ignore the click.
			if (!CommonUtils.isNull(view.getTag())) {
				String fileID = (String) view.getTag();
				Intent intent = new Intent(context, AttDetailActivity.class);
				intent.putExtra("file_id", fileID);
				startActivity(intent);
			}
		}
	};
	/**
	 * 附件上传的监听
	 */
	private View.OnClickListener attUpLoadListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (!CommonUtils.isNull(mIntentTo)) {
				// Each upload gets a new random id, sent as file_id together with the process ID;
				// the prepared intent is handed to AlertUtil.alertImageSelect rather than started
				// here.
				String attachmentId = String
						.valueOf(StringUtil.getRandomId());
				String processID = mIntentTo.getProcessID();
				Intent intent = new Intent(context, UploadImageActivity.class);
				intent.putExtra("file_id", attachmentId);
				intent.putExtra("process_id", processID);
				AlertUtil.alertImageSelect(context, intent);
			}
		}
	};

	/**
	 * 请求获取异常类型的设置信息
	 */
	private void getAttSet() {
		// Without a session id nothing is requested, and the upload button keeps its initial
		// listeners.
		if (!CommonUtils.isNull(LoginUserInfo.getInstance().getSessionId())) {
			mSetParamTo = new AttSetParamTo();
			mSetParamTo.setContext(context);
			mSetParamTo
					.setSessionID(LoginUserInfo.getInstance().getSessionId());
			// TODO 写死了
			mSetParamTo.setType("ExceptionHandlingprocess");
			// startLoading is called again only on the attachment path, where attInfoListener left
			// the spinner running; without attachments this query runs with no spinner.
			if (mIntentTo.isHaveAtt()) {
				LoadingUtils.startLoading(context, null);
			}

			mSetTask = new FindAttSetTask();
			mSetTask.execute(mSetParamTo);
			mSetTask.setListener(attSetListener);
		}
	}

	/**
	 * 监听事件响应
	 */
	public void clickAction(View v) {
		// Only cancel is handled here; upload clicks bound to this method match no case, and
		// attUpLoadListener handles them instead.
		switch (v.getId()) {
		case R.id.exceApplyCancle:// 撤销
			Intent intent = new Intent(context, CancleApplyWin.class);
			intent.putExtra("process_id", mIntentTo.getProcessID());// id
			intent.putExtra("cancle_form_type", "processExceptionForm");// 传来源
			// Request code 10010 is matched in onActivityResult.
			startActivityForResult(intent, 10010);
			break;
		}
	}

	/**
	 * 页面返回
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results are ignored, including the super call. Request 10010 closes the screen
		// with RESULT_OK for any non-cancelled result code.
		if (resultCode != RESULT_CANCELED) {
			if (requestCode == 10010) {// 撤销申请
				setResult(RESULT_OK);
				this.finish();
			}
			// -1 equals RESULT_OK; request codes 158 and 186 carry an uploaded attachment's name
			// and id.
			if (resultCode == -1 && (requestCode == 158 || requestCode == 186)) {
				try {
					// In single-attachment mode, the first returned upload makes the button
					// unclickable and clears the flag.
					if (isSingleAtt) {
						view.exceHisAttUpLoad.setClickable(false);
						isSingleAtt = false;
					}
					String attName = data.getStringExtra(Constants.LEAVE_ATT_NAME);
					String attID = data.getStringExtra(Constants.LEAVE_ATT_ID);
					// Each id is added with a trailing comma, so ids a then b give "a,b,".
					builder.append(attID + ",");
					view.attInfoLyt.addView(initAttAddView(attID, attName));

				} catch (Exception e) {
					// A null data intent or any failure while building the row is only printed,
					// and no row is added.
					e.printStackTrace();
				}

			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * exceHisAttUpLoad and exceApplyCancle route clicks to clickAction through InjectBinder; the
	 * others are plain references.
	 */
	class Views {
		/**
		 * 附件上传
		 */
		@InjectBinder(listeners = OnClick.class, method = "clickAction")
		Button exceHisAttUpLoad;
		/** 申请日期 */
		TextView exceApplyDate;
		/** 发生日期 */
		TextView exceOccurDate;
		/** 异常类别 */
		TextView exceApplySort;
		/** 班次类别 */
		TextView exceApplyClassType;
		/** 系统打卡时间 */
		TextView cardTime;
		/** 实际打卡时间 */
		TextView realCardTime;
		/** 异常时段 */
		TextView exceLast;
		/** 申请事由 */
		TextView exceApplyReason;
		/** 备注 */
		TextView exceApplyRemark;
		/** 修改后的打卡时间 */
		TextView modifyTime;
		/** 审批状态 */
		TextView exceApplyStatus;
		/**
		 * Holds the attachment rows, both those fetched from the service and those added after an
		 * upload.
		 */
		LinearLayout attInfoLyt;
		@InjectBinder(listeners = OnClick.class, method = "clickAction")
		Button exceApplyCancle;
	}
}
