/*
 * Shows one attendance-exception approval item from the "appeal_exce_intent_data" extra and fills
 * its fields. When the item reports attachments, it fetches them by PRI_Id and lists each one as a
 * row that opens AttDetailActivity with that row's file id. Approve and reject both lead to
 * clickAction, which stores the choice in isApprove and submits an AppealTask with sign type "A"
 * or "R" and the item's WKI_Id. On success appealListener sets RESULT_OK and closes the screen; on
 * failure the screen stays open. initData starts the attachment request before it fills the text
 * fields.
 */
package com.beldavo.app.appeal.detail;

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
import com.beldavo.to.intent.AppealEXIntentTo;
import com.beldavo.utils.AlertUtil;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.LoadingUtils;
import com.beldavo.utils.StringUtil;

import java.util.List;

/**
 * 异常单明细界面
 * */
@InjectLayer(R.layout.activity_appeal_exce_apply_detail)
public class AppealExceDetailActivity extends BaseActivity {

	private Context context;

	private AppealParamTo mParamTo;
	private AppealTask mTask;

	private AppealEXIntentTo mIntentTo;
	/**
	 * Set by clickAction and read by appealListener to choose its message.
	 */
	private boolean isApprove;	//同意/驳回标志位

	@InjectAll
	Views view;

	private AttInfoParamTo mInfoParamTo;
	private FindAttInfoTask mInfoTask;

	@InjectInit
	private void init() {
		context = this;
		// Touch listeners are attached before any data check, so the buttons get them even when
		// initData closes the screen.
		initListener();	//初始化事件
		initIntentData();
		initData();
	}

	// 得到页面跳转时携带的数据
	private void initIntentData() {
		try {
			// A missing extra yields null, which initData handles by closing the screen; a failed
			// cast instead yields an empty AppealEXIntentTo that passes the null check.
			mIntentTo = (AppealEXIntentTo) getIntent().getSerializableExtra("appeal_exce_intent_data");
		} catch (Exception e) {
			mIntentTo = new AppealEXIntentTo();
		}
	}

	//设置按钮触摸监听
	private void initListener() {
		view.exceApplyApprove.setOnTouchListener(onTouchEvent());
		view.exceApplyReject.setOnTouchListener(onTouchEvent());
	}

	// 初始化异常单明细数据
	private void initData() {
		// The finish followed by return means no fields are filled and no attachment request is
		// sent.
		if (CommonUtils.isNull(mIntentTo)) {
			AlertUtil.toastLong(this, StringUtil.getResources(this,R.string.net_exception));
			finish();
			return;
		}
		initAttInfo();
		view.workName.setText(mIntentTo.getEmpName());
		view.workNum.setText(mIntentTo.getEmpId());
		view.workPos.setText(mIntentTo.getJobName());
		view.exceType.setText(mIntentTo.getExceptionName());
		view.exceApplyDate.setText(mIntentTo.getApplyDate());
		view.exceOccurDate.setText(mIntentTo.getExceptionDate());
		view.exceOrginalCardTime.setText(mIntentTo.getPlanPunchTime());
		view.exceRealCardTime.setText(mIntentTo.getActualPunchTime());
		view.exceApplyReason.setText(mIntentTo.getReason());
		view.exceApplyRemark.setText(mIntentTo.getRemark());
		view.excemodifyTime.setText(mIntentTo.getModifiedPunchTime());
	}

	//初始化所有相关附件
	private void initAttInfo() {
		// Any value other than "0", for example "1", triggers the request; "0" skips it.
		if (!mIntentTo.getHasAttachment().equals("0")) {
			mInfoParamTo = new AttInfoParamTo();
			mInfoParamTo.setContext(context);
			mInfoParamTo.setProcessinstanceid(mIntentTo.getPRI_Id());// 附件标识符传值

			// The indicator started here is stopped in attInfoListener.
			LoadingUtils.startLoading(context, null);
			mInfoTask = new FindAttInfoTask();
			mInfoTask.execute(mInfoParamTo);
			mInfoTask.setListener(attInfoListener);
		}
	}

	//初始化附件视图
	private View initAttAddView(String fileID, String attName) {
		// This local named view hides the Views field, so here it refers to the inflated
		// attachment row.
		View view = this.getLayoutInflater().inflate(R.layout.att_add, null);
		TextView att = (TextView) view.findViewById(R.id.laAtt);
		att.setText(attName);
		view.setOnClickListener(attAddListener);
		// The file id is kept as the row's tag for attAddListener to read.
		view.setTag(fileID);
		return view;
	}

	//审核按钮点击事件
	public void clickAction(View v) {
		if (CommonUtils.isNull(mIntentTo)) {
			AlertUtil.toastLong(this, StringUtil.getResources(this,R.string.net_exception));
		} else {
			switch (v.getId()) {
			case R.id.exceApplyReject: // 驳回
				// Set before appeal so the asynchronous callback knows which message to show.
				isApprove = false;
				appeal("R");
				break;
			case R.id.exceApplyApprove: // 同意
				isApprove = true;
				appeal("A");
				break;
			}
		}
	}

	//签核提交请求
	private void appeal(String status) {
		if (CommonUtils.isNull(mIntentTo)) {
			AlertUtil.toastLong(this, StringUtil.getResources(this,R.string.net_exception));
		} else {
			mParamTo = new AppealParamTo();
			mParamTo.setSessionId(LoginUserInfo.getInstance().getSessionId());
			mParamTo.setContext(context);
			mParamTo.setSignType(status);
			mParamTo.setWorkItemId(mIntentTo.getWKI_Id());

			// The indicator is stopped in appealListener.
			LoadingUtils.startLoading(context, null);
			mTask = new AppealTask();
			mTask.execute(mParamTo);
			mTask.setListener(appealListener);
		}
	}

	//初始化回调逻辑
	private ITaskListener<Object> appealListener = new TaskListener<Object>() {

		@Override
		public void onPostExecute(Object result) {
			LoadingUtils.stopLoading();

			if (CommonUtils.isNull(result)) {
				AlertUtil.toastLong(context,StringUtil.getResources(context, R.string.net_exception));
			} else {
				String reslist = SoapService.getAppealLeaveResult(result.toString());
				// "2" is the only success value; on any other value no result is set and the
				// screen stays open, so the buttons can be used again.
				if (reslist.equals("2")) {
					if (isApprove) {
						AlertUtil.toastLong(context, "通过签核成功");
					} else {
						AlertUtil.toastLong(context, "驳回签核成功");
					}
					setResult(RESULT_OK);
					finish();
				} else {
					// 签核失败
					AlertUtil.toastLong(context, "签核失败");
				}

			}
		}
	};

	//初始化回调逻辑
	private ITaskListener<Object> attInfoListener = new TaskListener<Object>() {

		@Override
		public void onPostExecute(Object result) {
			LoadingUtils.stopLoading();
			// A null result adds no rows and shows no message.
			if (!CommonUtils.isNull(result)) {
				List<AttInfoTo> mTos = SoapService.getAttList(result
						.toString());
				for (AttInfoTo attInfoTo : mTos) {
					// Null entries in the parsed list are skipped.
					if (!CommonUtils.isNull(attInfoTo)) {
						view.attInfoLyt.addView(initAttAddView(
								attInfoTo.getAttID(), attInfoTo.getAttName()));
					}
				}
			}
		}
	};

	//点击附件后触发的事件
	private View.OnClickListener attAddListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			// A row with no tag is ignored; otherwise its id is passed on as "file_id".
			if (!CommonUtils.isNull(view.getTag())) {
				String fileID = (String) view.getTag();
				Intent intent = new Intent(context, AttDetailActivity.class);
				intent.putExtra("file_id", fileID);
				startActivity(intent);
			}
		}
	};

	class Views {

		@InjectBinder(listeners = OnClick.class, method = "clickAction")
		Button exceApplyReject;
		@InjectBinder(listeners = OnClick.class, method = "clickAction")
		Button exceApplyApprove;

		TextView workName;
		TextView workNum;
		TextView workPos;
		TextView exceType;
		TextView exceApplyDate;
		TextView exceOccurDate;
		TextView exceOrginalCardTime;
		TextView exceRealCardTime;
		TextView exceApplyReason;
		TextView exceApplyRemark;
		TextView excemodifyTime;
		LinearLayout attInfoLyt;
	}

}
