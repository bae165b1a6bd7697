/*
 * Shows one leave request awaiting sign-off and sends the reviewer's approve or reject decision.
 * init reads the request object from the launching intent and fills the text views from it. When
 * the request has attachments, it fetches the attachment list in the background and adds one
 * tappable row per file. Approve and reject both go through clickAction into appeal, which builds
 * a sign request from the session and the work item id. appealListener then reports the outcome
 * and, on success, returns RESULT_OK and closes; isApprove is set before each request so this
 * shared listener can pick the matching message.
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
import com.beldavo.to.AppealLeaveDetailTo;
import com.beldavo.to.AttInfoTo;
import com.beldavo.to.LoginUserInfo;
import com.beldavo.to.intent.AppealLAIntentTo;
import com.beldavo.utils.AlertUtil;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.LoadingUtils;
import com.beldavo.utils.StringUtil;

import java.util.List;

/**
 * 请假申请审核界面
 * 
 */
@InjectLayer(R.layout.activity_appeal_leave_apply_detail)
public class AppealLeaveDetailActivity extends BaseActivity {
	// 参数
	private AppealLAIntentTo mIntentTo;
	/**
	 * Rebuilt on each approve or reject tap; carries the session id, sign type and work item id to
	 * the sign task.
	 */
	private AppealParamTo mParamTo;
	/**
	 * Only created when the request has attachments, keyed by the process instance id.
	 */
	private AttInfoParamTo mInfoParamTo;

	// 任务
	private AppealTask mTask;
	private FindAttInfoTask mInfoTask;
	List<AppealLeaveDetailTo> mTos;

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
		// Order matters: listeners go onto the injected buttons first, and the intent data must be
		// read before initData uses it.
		initListener();
		initIntentData();
		initData();
	}

	/**
	 * 初始化bundle
	 */
	private void initIntentData() {
		try {
			// A missing extra leaves mIntentTo null, which initData turns into a toast and finish;
			// a failed cast instead yields an empty object and display continues.
			mIntentTo = (AppealLAIntentTo) getIntent().getSerializableExtra(
					"appeal_leave_intent_data");
		} catch (Exception e) {
			mIntentTo = new AppealLAIntentTo();
		}
	}

	/**
	 * 初始化事件
	 */
	private void initListener() {
		// Touch listener from the base class, separate from the click binding declared on these
		// buttons in Views.
		view.laApprove.setOnTouchListener(onTouchEvent());
		view.laReject.setOnTouchListener(onTouchEvent());
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// Guards an absent extra; returning right after finish keeps the field reads below from
		// running on null.
		if (CommonUtils.isNull(mIntentTo)) {
			AlertUtil.toastLong(this,
					StringUtil.getResources(this, R.string.net_exception));
			finish();
			return;
		}
		// 附件
		initAttInfo();
		// 人员
		view.workName.setText(mIntentTo.getEmpName());
		view.workNum.setText(mIntentTo.getEmpId());
		view.workPos.setText(mIntentTo.getJobName());
		// 申请
		view.laSort.setText(mIntentTo.getLeaveName());
		view.laDate.setText(mIntentTo.getApplyDate());
		String period ;
		// Example: start and end both "X" show as "X"; different values "X" and "Y" show as
		// "X--Y".
		if(mIntentTo.getStartDate().equals(mIntentTo.getEndDate())){
		    period = mIntentTo.getStartDate() ;
		}
		else{
		    period = mIntentTo.getStartDate() + "--" + mIntentTo.getEndDate();
		}
		view.laDatePeriod.setText(period);
		view.laTimePeriod.setText(mIntentTo.getStartTime() + "--"
				+ mIntentTo.getEndTime());
		// 时长显示（按小时与天数）
		view.laLast.setText(mIntentTo.getTotalHours());
		view.laReason.setText(mIntentTo.getReason());
		view.laType.setText(mIntentTo.getLeaveName());
		view.laApplyRemark.setText(mIntentTo.getRemark());
		// 单位显示
		if (mIntentTo.getLeaveModeUnit().toLowerCase().equals("h")) {
			// The unit code is lower-cased first, so "h" or "H" labels the duration in hours and
			// any other code labels it in days.
			view.laLastUnit.setText("时长(小时)");
		} else {
			view.laLastUnit.setText("时长(天)");
		}
	}

	/**
	 * 初始化附件
	 */
	private void initAttInfo() {
		// "0" means no attachments; any other value triggers the fetch.
		if (!mIntentTo.getHasAttachment().equals("0")) {
			mInfoParamTo = new AttInfoParamTo();
			mInfoParamTo.setContext(context);
			mInfoParamTo.setProcessinstanceid(mIntentTo.getPRI_Id());
			// The spinner started here is stopped in attInfoListener once the task reports back.
			LoadingUtils.startLoading(context, null);
			mInfoTask = new FindAttInfoTask();
			mInfoTask.execute(mInfoParamTo);
			mInfoTask.setListener(attInfoListener);
		}
	}

	private ITaskListener<Object> attInfoListener = new TaskListener<Object>() {
		@Override
		public void onPostExecute(Object result) {
			// Stops the spinner, then parses the returned text into attachment entries and appends
			// a row to attInfoLyt for each non-null one; a null result adds nothing.
			LoadingUtils.stopLoading();
			if (!CommonUtils.isNull(result)) {
				List<AttInfoTo> mTos = SoapService.getAttList(result
						.toString());
				for (AttInfoTo attInfoTo : mTos) {
					if (!CommonUtils.isNull(attInfoTo)) {
						view.attInfoLyt
								.addView(initAttAddView(attInfoTo.getAttID(),
										attInfoTo.getAttName()));
					}
				}
			}
		};
	};

	/**
	 * 初始化view
	 */
	private View initAttAddView(String fileID, String attName) {
		// Inflated without a parent, so the row gets its layout params when addView attaches it.
		View view = getLayoutInflater().inflate(R.layout.att_add, null);
		TextView att = (TextView) view.findViewById(R.id.laAtt);
		att.setText(attName);
		view.setOnClickListener(attAddListener);
		// The tag carries the attachment ID that attAddListener reads to open the file.
		view.setTag(fileID);
		return view;
	}

	/**
	 * Shared by all attachment rows; a row with no tag is ignored.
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
			// Dispatches on the tapped view's id; isApprove is set before appeal so appealListener
			// shows the right message.
			switch (v.getId()) {
			case R.id.laApprove:
				isApprove = true;
				appeal("A");
				break;
			case R.id.laReject:
				isApprove = false;
				appeal("R");
				break;
			// Opens the detail screen with the work item id as file_id plus an activity_from
			// marker of 1.
			case R.id.laAttLyt: {
				Intent intent = new Intent(context,
						AttDetailActivity.class);
				intent.putExtra("file_id",
						mIntentTo.getWKI_Id());
				intent.putExtra("activity_from", 1);
				startActivity(intent);
			}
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
		// Repeats the null check so appeal cannot build a request from a missing intent object.
		if (CommonUtils.isNull(mIntentTo)) {
			AlertUtil.toastLong(this,
					StringUtil.getResources(this, R.string.net_exception));
		} else {
			mParamTo = new AppealParamTo();
			mParamTo.setSessionId(LoginUserInfo.getInstance().getSessionId());
			mParamTo.setContext(context);
			mParamTo.setSignType(status);
			mParamTo.setWorkItemId(mIntentTo.getWKI_Id());
			// Stopped in appealListener on every outcome.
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
			// A null result counts as a network failure; otherwise the parsed status "2" is the
			// only success, and anything else shows a failure toast and keeps the screen open.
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
					// RESULT_OK tells the caller the item was signed, set before the screen
					// closes.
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

		// 时长单位显示
		TextView laLastUnit;

		// 详细信息
		TextView laSort;
		TextView laDate;
		TextView laDatePeriod;
		TextView laTimePeriod;
		TextView laLast;
		TextView laReason;
		TextView laType;
		TextView laApplyRemark;

		// 附件
		LinearLayout attInfoLyt;

		/**
		 * Both buttons route taps to clickAction, which tells them apart by view id.
		 */
		@InjectBinder(listeners = OnClick.class, method = "clickAction")
		Button laApprove;
		@InjectBinder(listeners = OnClick.class, method = "clickAction")
		Button laReject;
	}

}
