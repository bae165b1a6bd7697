/*
 * Shows one business-trip approval item taken from the "EVECTION_DETAIL" intent extra and fills
 * the header fields from it. It then fetches the trip's plan entries by the item's PRI_Id and adds
 * each entry as a clickable row in evectionPlanDetailLyt; tapping a row opens
 * EvectionApplyPlanActivity with that row's data. The approve and reject buttons both lead to
 * clickAction, which records the choice in isApprove and submits an AppealTask with sign type "A"
 * or "R" and the item's WKI_Id. appealListener then reads isApprove to pick its message, sets the
 * activity result and closes the screen. init reads the intent first because both later steps
 * depend on intentTo.
 */
package com.beldavo.app.appeal.detail;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.beldavo.app.apply.EvectionApplyPlanActivity;
import com.beldavo.app.core.BaseActivity;
import com.beldavo.app.core.ITaskListener;
import com.beldavo.app.core.TaskListener;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.params.AppealEvectionDetailParamTo;
import com.beldavo.params.AppealParamTo;
import com.beldavo.parse.service.SoapService;
import com.beldavo.task.AppealTask;
import com.beldavo.task.FindAppealEvectionDetailTask;
import com.beldavo.to.LoginUserInfo;
import com.beldavo.to.intent.AppealEvectionIntentTo;
import com.beldavo.to.intent.EvectionPlanDetailIntentTo;
import com.beldavo.utils.AlertUtil;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.LoadingUtils;
import com.beldavo.utils.StringUtil;

import java.util.List;

/**
 * 出差审核明细界面
 * */
@InjectLayer(R.layout.activity_appeal_evection_detail)
public class AppealEvectionDetailActivity extends BaseActivity{
	
	private Context context;
	
	private AppealTask mTask;
	private AppealParamTo mAppealParamTo;
	
	//出差申请实体类
	private AppealEvectionIntentTo intentTo;
	
	private FindAppealEvectionDetailTask mDetailTask;
	private AppealEvectionDetailParamTo mParamTo;
	
	/**
	 * Written by clickAction just before appeal is called and read only in appealListener, so the
	 * message reflects the most recent button pressed.
	 */
	private boolean isApprove;	//审核过程判断标志
	
	@InjectAll
	Views view;
	
	@InjectInit
	private void init(){
		// Assigned first because every later step and the anonymous listeners use context.
		context = this;
		initIntentData();
		initData();
		initAppealEvectionDetail();
	}
	
	/**
	 * getSerializableExtra returns null when the extra is absent, and a failed cast is caught and
	 * also leaves null, so later methods only have to check for null.
	 */
	private void initIntentData(){
		try{
			intentTo = (AppealEvectionIntentTo) getIntent().getSerializableExtra("EVECTION_DETAIL");
		}catch(Exception e){
			intentTo = null;
		}
	}
	
	//初始化界面数据
	private void initData(){
		// A null intentTo only shows a toast and leaves the fields as laid out;
		// initAppealEvectionDetail then shows its own failure toast as well.
		if(CommonUtils.isNull(intentTo)){
			AlertUtil.toastLong(context, "加载失败...");
		}else{
			// Only hides the customer row; the customer text is still set further down.
			if(CommonUtils.isNull(intentTo.getCustomer())){
				view.evectionCustomerLyt.setVisibility(View.GONE);
			}
			view.workName.setText(intentTo.getEmpName());
			view.workNum.setText(intentTo.getEmpId());
			view.workPos.setText(intentTo.getJobName());
			view.evectionSort.setText(intentTo.getTravelName());
			view.evectionStartDate.setText(intentTo.getStartDateTime());
			view.evectionEndDate.setText(intentTo.getEndDateTime());
			view.evectionLast.setText(intentTo.getTotalHours());
			view.evectionDestination.setText(intentTo.getDestinationClient());
			view.evectionCustomer.setText(intentTo.getCustomer());
			view.evectionPurpose.setText(intentTo.getPurpose());
			view.evectionTripDesc.setText(intentTo.getTripDescription());
		}
	}
	
	//出差审核（状态（“A”为同意，“R”为驳回））
	private void appeal(String status){
		if(CommonUtils.isNull(intentTo)){
			AlertUtil.toastLong(this, StringUtil.getResources(this, R.string.net_exception));
		}else{
			// The request carries the session id from LoginUserInfo, the "A"/"R" sign type and the
			// work item id of this approval item.
			mAppealParamTo = new AppealParamTo();
			mAppealParamTo.setSessionId(LoginUserInfo.getInstance().getSessionId());
			mAppealParamTo.setContext(context);
			mAppealParamTo.setSignType(status);
			mAppealParamTo.setWorkItemId(intentTo.getWKI_Id());
			
			// The loading indicator started here is stopped in appealListener.
			LoadingUtils.startLoading(context, null);
			mTask = new AppealTask();
			mTask.execute(mAppealParamTo);
			mTask.setListener(appealListener);
		}
	}
	
	//初始化出差明细数据
	private void initAppealEvectionDetail(){
		// Both intentTo and its PRI_Id must be present; otherwise no request is sent and no
		// loading indicator is shown.
		if(!CommonUtils.isNull(intentTo) && !CommonUtils.isNull(intentTo.getPRI_Id())){
			mParamTo = new AppealEvectionDetailParamTo();
			mParamTo.setContext(context);
			mParamTo.setPriId(intentTo.getPRI_Id());
			
			LoadingUtils.startLoading(context, null);
			mDetailTask = new FindAppealEvectionDetailTask();
			mDetailTask.execute(mParamTo);
			mDetailTask.setListener(appealEvectionDetailListener);
		}else{
			AlertUtil.toastLong(context, "数据加载失败");
		}
	}
		
	//初始化回调逻辑
	private ITaskListener<Object> appealListener = new TaskListener<Object>() {

		@Override
		public void onPostExecute(Object result) {
			// Stopped before the result is checked, so the indicator closes even when the request
			// failed.
			LoadingUtils.stopLoading();

			// A null result leaves the activity open with no result set, so the user can press a
			// button again.
			if (CommonUtils.isNull(result)) {
				AlertUtil.toastLong(context,StringUtil.getResources(context, R.string.net_exception));
			} else {
				String reslist = SoapService.getAppealLeaveResult(result.toString());
				// "2" is the only parsed value treated as success; any other value gives
				// RESULT_CANCELED, and both branches close the screen.
				if(reslist.equals("2")){
					if(isApprove){
						AlertUtil.toastLong(context, "通过签核成功");
					}else{
						AlertUtil.toastLong(context, "驳回签核成功");
					}
					
					setResult(RESULT_OK);
				}else{
					//签核失败
					AlertUtil.toastLong(context, "签核失败");
					setResult(RESULT_CANCELED);
				}
				finish();
			}
		}
	};
	
	private ITaskListener<Object> appealEvectionDetailListener = new TaskListener<Object>() {

		@Override
		public void onPostExecute(Object result) {
			LoadingUtils.stopLoading();

			if (CommonUtils.isNull(result)) {
				AlertUtil.toastLong(context, "数据请求失败");
			} else {
				List<EvectionPlanDetailIntentTo> mTos = SoapService.findEvectionPlanDetail(result.toString());
				// Rows are appended in the order the parsed list returns them.
				for (EvectionPlanDetailIntentTo evectionPlanDetailIntentTo : mTos) {
					view.evectionPlanDetailLyt.addView(initEvectionPlanDetailView(evectionPlanDetailIntentTo));
				}
			}
		}
	};
	
	//出差审核明细控件初始化
	private View initEvectionPlanDetailView(EvectionPlanDetailIntentTo intentTo){
		// LinearLayout.LayoutParams takes pixels, so each row is a full-width row 60 px high with
		// a 10 px top gap.
		LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 60);
		imgParams.topMargin = 10;
		
		View v = this.getLayoutInflater().inflate(R.layout.evection_plan_detail_item, null);
		v.setLayoutParams(imgParams);
		v.setOnClickListener(itemListener);
		v.setTag(R.id.tag_data, intentTo);
		// The child count is read before this row is added, so the first row gets index 0, the
		// second 1, and so on.
		v.setTag(R.id.tag_index, view.evectionPlanDetailLyt.getChildCount());
		
		TextView title = (TextView) v.findViewById(R.id.evectionPlanDetail);
		TextView date  = (TextView) v.findViewById(R.id.evectionDetailItem);
		
		title.setText(intentTo.getAgenda());
		// With a start of "S" and an end of "E" the row shows "S--E".
		date.setText(intentTo.getStartDate()+ "--" +intentTo.getEndDate());
		
		return v;
	}
	
	//点击出差审核明细控件时触发事件
	private View.OnClickListener itemListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Reads back the entry stored under tag_data in initEvectionPlanDetailView.
			EvectionPlanDetailIntentTo intentTo = (EvectionPlanDetailIntentTo) v.getTag(R.id.tag_data);
			Intent intent = new Intent(context, EvectionApplyPlanActivity.class);
			intent.putExtra("PLAN_DETAIL", intentTo);
			intent.putExtra("VIEW_SOURCE", 2);	//判断跳转页面为签核页面
			AppealEvectionDetailActivity.this.startActivity(intent);
		}
	};
	
	//审核按钮点击事件
	public void clickAction(View v){
		
		if(CommonUtils.isNull(intentTo)){
			AlertUtil.toastLong(this, StringUtil.getResources(this, R.string.net_exception));
		}else{
			// Clicks from any id other than the two buttons fall through and do nothing.
			switch (v.getId()) {
			case R.id.evectionAppealReject:	//驳回
				// Set before appeal so the asynchronous callback knows which message to show.
				isApprove = false;
				appeal("R");
				break;
			case R.id.evectionAppealApprove:	//同意
				isApprove = true;
				appeal("A");
				break;
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back sets RESULT_CANCELED, closes the screen and returns false; other keys are passed to
		// the superclass.
		boolean flag = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			setResult(RESULT_CANCELED);
			this.finish();
			break;
		default:
			flag = super.onKeyDown(keyCode, event);
			break;
		}
		return flag;
	}
	
	class Views{
		@InjectBinder(listeners = OnClick.class, method = "clickAction")
		Button evectionAppealReject;
		@InjectBinder(listeners = OnClick.class, method = "clickAction")
		Button evectionAppealApprove;
		
		LinearLayout evectionPlanDetailLyt;
		
		TextView workName;
		TextView workNum;
		TextView workPos;
		TextView evectionSort;
		TextView evectionStartDate;
		TextView evectionEndDate;
		TextView evectionLast;
		TextView evectionDestination;
		TextView evectionCustomer;
		TextView evectionPurpose;
		TextView evectionTripDesc;
		
		LinearLayout evectionCustomerLyt;
	}

}
