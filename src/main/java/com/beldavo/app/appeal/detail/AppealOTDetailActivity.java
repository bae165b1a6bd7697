/*
 * Shows one overtime request awaiting sign-off and sends the reviewer's approve or reject
 * decision. init reads the request from the launching intent and fills the views. When the request
 * has attachments, init also fetches them and adds a tappable row for each. clickAction records
 * isApprove and calls appeal, whose background sign task reports to appealListener. That listener
 * treats the parsed status "2" as success, returning RESULT_OK and finishing; other results leave
 * the screen open.
 */
package com.beldavo.app.appeal.detail;

import android.app.Activity;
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
import com.beldavo.params.AppealParamTo;
import com.beldavo.params.AttInfoParamTo;
import com.beldavo.parse.service.SoapService;
import com.beldavo.task.AppealTask;
import com.beldavo.task.FindAttInfoTask;
import com.beldavo.to.AttInfoTo;
import com.beldavo.to.LoginUserInfo;
import com.beldavo.to.intent.AppealOTIntentTo;
import com.beldavo.utils.AlertUtil;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.LoadingUtils;
import com.beldavo.utils.StringUtil;

import java.util.List;

/**
 * 加班申请审核界面
 * 
 */
@InjectLayer(R.layout.activity_appeal_ot_apply_detail)
public class AppealOTDetailActivity extends BaseActivity {
	// 参数
	private AppealOTIntentTo mIntentTo;
	/**
	 * Rebuilt on each approve or reject tap with the session id, sign type and work item id.
	 */
	private AppealParamTo mParamTo;
	/**
	 * Only created when the request has attachments, keyed by the process instance id.
	 */
	private AttInfoParamTo mInfoParamTo;

	// 任务
	private AppealTask mTask;
	private FindAttInfoTask mInfoTask;

	// views
	@InjectAll
	Views view;

	/**
	 * Holds this activity so the anonymous listeners can use it as a context.
	 */
	private Context context;
	// 是否批准
	private boolean isApprove;

	@InjectInit
	private void init() {
		context = this;
		// Listeners attach to the injected buttons before the intent is read; initData needs
		// mIntentTo, so it runs last.
		initListener();
		initIntentData();
		initData();
	}

	/**
	 * 初始化bundle
	 */
	private void initIntentData() {
		try {
			// A missing extra leaves mIntentTo null, handled in initData; a failed cast yields an
			// empty object instead.
			mIntentTo = (AppealOTIntentTo) getIntent().getSerializableExtra(
					"appeal_ot_intent_data");
		} catch (Exception e) {
			mIntentTo = new AppealOTIntentTo();
		}
	}

	/**
	 * 初始化事件
	 */
	private void initListener() {
		// Touch listener from the base class, in addition to the click binding in Views.
		view.otApplyApprove.setOnTouchListener(onTouchEvent());
		view.otApplyReject.setOnTouchListener(onTouchEvent());
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// Returning right after finish stops the field reads below from running on null.
		if (CommonUtils.isNull(mIntentTo)) {
			AlertUtil.toastLong(this,
					StringUtil.getResources(this, R.string.net_exception));
			finish();
			return;
		}
		// 附件
		initAttInfo();
		// 人员信息
		view.workName.setText(mIntentTo.getEmpName());
		view.workNum.setText(mIntentTo.getEmpId());
		view.workPos.setText(mIntentTo.getJobName());
		// 申请内容
		view.otApplyDate.setText(mIntentTo.getApplyDate());
		// Example: overtime date "D", start "S" and end "E" display as "D/S--E".
		view.otApplyPeriod.setText(mIntentTo.getOverTimeDate() + "/"
				+ mIntentTo.getStartTime() + "--" + mIntentTo.getEndTime());
		view.otApplyLast.setText(mIntentTo.getTotalHours());
		view.otApplyReason.setText(mIntentTo.getReason());
		view.otApplyRemark.setText(mIntentTo.getRemark());
	}

	/**
	 * 初始化附件
	 */
	private void initAttInfo() {
		// "0" means no attachments; any other value starts the fetch.
		if (!mIntentTo.getHasAttachment().equals("0")) {
			mInfoParamTo = new AttInfoParamTo();
			mInfoParamTo.setContext(context);
			mInfoParamTo.setProcessinstanceid(mIntentTo.getPRI_Id());
			// Stopped in attInfoListener when the attachment task reports back.
			LoadingUtils.startLoading(context, null);
			mInfoTask = new FindAttInfoTask();
			mInfoTask.execute(mInfoParamTo);
			mInfoTask.setListener(attInfoListener);
		}
	}

	/**
	 * 获取附件listener
	 */
	private ITaskListener<Object> attInfoListener = new TaskListener<Object>() {
		@Override
		public void onPostExecute(Object result) {
			// Stops the spinner, then adds a row for each non-null parsed attachment; a null
			// result adds nothing.
			LoadingUtils.stopLoading();
			if (!CommonUtils.isNull(result)) {
				List<AttInfoTo> mTos = SoapService.getAttList(result
						.toString());
				for (AttInfoTo attInfoTo : mTos) {
					if (!CommonUtils.isNull(attInfoTo)) {
						view.attInfoLyt.addView(initAttAddView(
								attInfoTo.getAttID(), attInfoTo.getAttName()));
					}
				}
			}
		};
	};

	/**
	 * 初始化view
	 */
	private View initAttAddView(String fileID, String attName) {
		// Inflated without a parent; addView on attInfoLyt supplies its layout params.
		View view = getLayoutInflater().inflate(R.layout.att_add, null);
		TextView att = (TextView) view.findViewById(R.id.laAtt);
		att.setText(attName);
		view.setOnClickListener(attAddListener);
		// The tag holds the attachment ID read back by attAddListener.
		view.setTag(fileID);
		return view;
	}

	/**
	 * Shared by all attachment rows; a row without a tag is ignored.
	 */
	private View.OnClickListener attAddListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// 跳转至文件详情界面
			if (!CommonUtils.isNull(view.getTag())) {
				String fileID = (String) view.getTag();
				Intent intent = new Intent(context,
						AttDetailActivity.class);
				intent.putExtra("file_id", fileID);
				startActivity(intent);
			}
		}
	};

	/**
	 * 点击事件
	 */
	public void clickAction(View v) {
		if (CommonUtils.isNull(mIntentTo)) {
			AlertUtil.toastLong(this,
					StringUtil.getResources(this, R.string.net_exception));
		} else {
			// Dispatches on the tapped view's id; isApprove is set first so appealListener can
			// choose its message.
			switch (v.getId()) {
			case R.id.otApplyApprove:
				isApprove = true;
				appeal("A");
				break;
			case R.id.otApplyReject:
				isApprove = false;
				appeal("R");
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 签核 status R 驳回 A 批准
	 */
	private void appeal(String status) {
		// Repeats the null check so no sign request is built from a missing intent object.
		if (CommonUtils.isNull(mIntentTo)) {
			AlertUtil.toastLong(this,
					StringUtil.getResources(this, R.string.net_exception));
		} else {
			mParamTo = new AppealParamTo();
			mParamTo.setSessionId(LoginUserInfo.getInstance().getSessionId());
			mParamTo.setContext(context);
			mParamTo.setSignType(status);
			mParamTo.setWorkItemId(mIntentTo.getWKI_Id());
			// Stopped in appealListener whatever the outcome.
			LoadingUtils.startLoading(context, null);
			mTask = new AppealTask();
			mTask.execute(mParamTo);
			mTask.setListener(appealListener);
		}
	}

	/**
	 * 监听器
	 */
	private ITaskListener<Object> appealListener = new TaskListener<Object>() {
		@Override
		public void onPostExecute(Object result) {
			LoadingUtils.stopLoading();
			// A null result counts as a network failure; a parsed status other than "2" shows a
			// failure toast and keeps the screen open.
			if (CommonUtils.isNull(result)) {
				AlertUtil.toastLong(context,
						StringUtil.getResources(context, R.string.net_exception));
			} else {
				if (SoapService.getAppealLeaveResult(result.toString()).equals(
						"2")) {
					if (isApprove) {
						AlertUtil.toastLong(context, "通过签核成功");
					} else {
						AlertUtil.toastLong(context, "驳回签核成功");
					}
					// RESULT_OK tells the caller the item was signed, set before closing.
					setResult(Activity.RESULT_OK);
					finish();
				} else {
					AlertUtil.toastLong(context, "签核失败");
				}
			}
		};
	};

	/**
	 * Views
	 */
	class Views {
		// 人员信息
		TextView workName;
		TextView workNum;
		TextView workPos;

		// 加班申请内容展示
		TextView otApplyDate;
		TextView otApplyPeriod;
		TextView otApplyLast;
		TextView otApplyReason;
		TextView otApplyRemark;

		// 附件信息
		LinearLayout attInfoLyt;

		// 按钮
		@InjectBinder(listeners = OnClick.class, method = "clickAction")
		Button otApplyApprove;
		/**
		 * Like the approve button, routes taps to clickAction, which tells the two apart by view
		 * id.
		 */
		@InjectBinder(listeners = OnClick.class, method = "clickAction")
		Button otApplyReject;
	}

}
