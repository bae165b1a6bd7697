/*
 * Shows the details of one punch-correction request passed in the starting Intent. It loads that
 * request's attachments and its attachment upload rules from the server, and lets the user cancel
 * the request or add attachments. init reads the Intent first, then fills the text views and sets
 * the cancel button from the status ID, then starts the attachment requests. With attachments,
 * FindAttInfoTask runs first and its listener adds one row per attachment before starting
 * FindAttSetTask; without them FindAttSetTask starts at once. Results from the cancel window and
 * the upload screens come back through onActivityResult.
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
import com.beldavo.to.intent.PunchApplyHisIntentTo;
import com.beldavo.utils.AlertUtil;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.Constants;
import com.beldavo.utils.LoadingUtils;
import com.beldavo.utils.StringUtil;
import com.beldavo.widget.image.UploadImageActivity;
import com.beldavo.widget.popupwindow.CancleApplyWin;

import java.util.List;

@InjectLayer(R.layout.activity_punch_apply_his_detail)
public class PunchApplyHisDetailActivity extends BaseActivity{
	
	/**
	 * Set to this activity in init and used as the Context for task parameters, intents and
	 * loading dialogs.
	 */
	private Context context;
	
	/**
	 * Collects the ID of each attachment added on this screen, each followed by a comma; for
	 * example, uploads with IDs a1 and b2 give "a1,b2,".
	 */
	private StringBuilder builder;

	/**
	 * Filled from the layout by the injection framework; the two buttons marked with InjectBinder
	 * route their clicks to clickAction.
	 */
	@InjectAll
	Views view;
	
	private FindAttInfoTask mInfoTask;
	private AttInfoParamTo mInfoParamTo;
	
	private FindAttSetTask mSetTask;
	private AttSetParamTo mSetParamTo;
	
	/**
	 * Data of the request being shown, read from the Intent extra "punch_apply_intent_data"; every
	 * later step reads it.
	 */
	private PunchApplyHisIntentTo mIntentTo;
	
	/**
	 * Set from the rule string in initAttUpLoadStatus; when true, the first returned upload makes
	 * the upload button unclickable and clears the flag again.
	 */
	private boolean isSingleAtt;// 是否只允许上传一次
	
	class Views{
		//时间
		TextView punchApplyHisDate;
		//发生日期
		TextView punchApplyHisOccurDate;
		//状态
		TextView punchApplyHisStatus;
		//班次
		TextView punchApplyHisSchedule;
		//补卡类型
		TextView punchApplyHisType;
		//补卡日期
		TextView punchApplyDayType;
		//补卡时间
		TextView punchApplyHisCardTime;
		//补卡原因
		TextView punchApplyHisReason;
		//备注
		TextView punchApplyHisRemark;
		//修改打卡时间
		TextView punchApplyModifyTime;
		//附件信息容器
		LinearLayout attInfoLyt;
		//取消申请
		@InjectBinder(listeners=OnClick.class,method="clickAction")
		Button punchApplyHisCancle;
		//上传附件
		@InjectBinder(listeners=OnClick.class,method="clickAction")
		Button punchApplyHisAttUpload;
	}
	
	/**
	 * Order matters: listeners are set before initData so initCancleStatus can then replace the
	 * cancel button's touch handler, and the Intent is read before initData uses it.
	 */
	@InjectInit
	private void init(){
		context = this;
		builder = new StringBuilder();
		initListener();
		initIntentData();
		initData();
	}
	
	/**
	 * 初始化页面传值
	 */
	private void initIntentData() {
		try {
			// A missing extra gives null here, which initData reports with a toast; only a thrown
			// exception, such as a failed cast, falls back to an empty object.
			mIntentTo = (PunchApplyHisIntentTo) getIntent().getSerializableExtra("punch_apply_intent_data");
		} catch (Exception e) {
			mIntentTo = new PunchApplyHisIntentTo();
		}
	}

	/**
	 * 初始化事件监听
	 */
	private void initListener() {
		// Both buttons get BaseActivity's touch handler; initCancleStatus may later remove the
		// cancel button's one.
		view.punchApplyHisCancle.setOnTouchListener(onTouchEvent());
		view.punchApplyHisAttUpload.setOnTouchListener(onTouchEvent());
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// With no data only a toast is shown and every view stays empty.
		if(CommonUtils.isNull(mIntentTo)){
			AlertUtil.toastLong(this,StringUtil.getResources(this,R.string.net_exception));
		}else{
			//初始化附件
			initAttInfo();
			//设置文本
			view.punchApplyHisDate.setText(mIntentTo.getPunchApplyDate());
			view.punchApplyHisOccurDate.setText(mIntentTo.getPunchOccurDate());
			view.punchApplyHisSchedule.setText(mIntentTo.getPunchApplySchedule());
			view.punchApplyHisType.setText(mIntentTo.getPunchApplyType());
			view.punchApplyHisCardTime.setText(mIntentTo.getPunchApplyCardTime());
			view.punchApplyHisReason.setText(mIntentTo.getPunchApplyReason());
			view.punchApplyHisRemark.setText(mIntentTo.getRemark());
			view.punchApplyModifyTime.setText(mIntentTo.getModifiedPunchTime());
			// Status ID "0" is shown as approved and any other value as still approving; the same
			// "0" test also blocks cancelling and uploading.
			if(mIntentTo.getPunchApplyStatusID().equals("0")){
				view.punchApplyHisStatus.setText(StringUtil.getResources(this, R.string.leave_apply_his_approved));
			}else{
				view.punchApplyHisStatus.setText(StringUtil.getResources(this,R.string.leave_apply_his_approving));
			}
			//处理取消申请
			initCancleStatus(mIntentTo.getPunchApplyStatusID());
		}
	}
	
	/**
	 * 初始化取消申请按钮
	 */
	private void initCancleStatus(String status){
		// For status "0" the cancel button is made unclickable, loses its touch handler and turns
		// deep grey; otherwise it is clickable on the light blue background.
		if(status.equals("0")){
			view.punchApplyHisCancle.setClickable(false);
			view.punchApplyHisCancle.setOnTouchListener(null);
			view.punchApplyHisCancle.setBackgroundResource(R.drawable.bg_color_deep_grey);
		}else{
			view.punchApplyHisCancle.setClickable(true);
			view.punchApplyHisCancle.setOnTouchListener(onTouchEvent());
			view.punchApplyHisCancle.setBackgroundResource(R.drawable.bg_color_blue_light);
		}
	}
	
	/**
	 * 初始化附件上传按钮
	 */
	private void initAttUpLoadStatus(String status,String result){
		// Reached only from attSetListener when the rule string has no "0"; status "0" greys out
		// the upload button, and any other status gives it attUpLoadListener.
		if(status.equals("0")){
			view.punchApplyHisAttUpload.setClickable(false);
			view.punchApplyHisAttUpload.setOnTouchListener(null);
			view.punchApplyHisAttUpload.setBackgroundResource(R.drawable.bg_color_deep_grey);
		}else{
			view.punchApplyHisAttUpload.setOnClickListener(attUpLoadListener);
			view.punchApplyHisAttUpload.setOnTouchListener(onTouchEvent());
			// When the rule string holds both "1" and "2", the later check wins, so "12" leaves
			// isSingleAtt false.
			if(result.toString().contains("1")){
				isSingleAtt=true;
			}
			if(result.toString().contains("2")){
				isSingleAtt=false;
			}
		}
	}
	
	/**
	 * 初始化附件信息视图
	 */
	private void initAttInfo(){
		// With attachments, a loading indicator is shown. The configuration request is sent only
		// after the attachment list comes back non-null, and the indicator is stopped in
		// attSetListener, or in attInfoListener when the list comes back null.
		if(mIntentTo.isHaveAtt()){
			// The process ID selects whose attachments the server lists.
			mInfoParamTo = new AttInfoParamTo();
			mInfoParamTo.setContext(context);
			mInfoParamTo.setProcessinstanceid(mIntentTo.getProcessID());
			LoadingUtils.startLoading(context,null);
			mInfoTask = new FindAttInfoTask();
			mInfoTask.execute(mInfoParamTo);
			mInfoTask.setListener(attInfoListener);
		}else{
			// Without attachments the rule request goes out at once, without a loading indicator.
			getAttSet();
		}
	}
	
	/**
	 * 获取附件配置
	 */
	private void getAttSet(){
		// Without a session ID no rule request is sent, so the upload button never gets a click
		// listener.
		if(!CommonUtils.isNull(LoginUserInfo.getInstance().getSessionId())){
			mSetParamTo = new AttSetParamTo();
			mSetParamTo.setContext(context);
			mSetParamTo.setSessionID(LoginUserInfo.getInstance().getSessionId());
			// Fixed type name sent with the session ID to ask for this form's attachment rules.
			mSetParamTo.setType("ExceptionHandlingprocess");
			if(mIntentTo.isHaveAtt()){
				// Started only when attachments exist; attSetListener stops it.
				LoadingUtils.startLoading(context, null);
			}
			mSetTask = new FindAttSetTask();
			mSetTask.execute(mSetParamTo);
			mSetTask.setListener(attSetListener);
		}
	}
	
	/**
	 * 附件信息网络请求
	 */
	private ITaskListener<Object> attInfoListener = new TaskListener<Object>(){

		@Override
		public void onPostExecute(Object result) {
			if(!CommonUtils.isNull(result)){
				// SoapService parses the response text into attachment items; null items are
				// skipped, and every other item becomes a tappable row tagged with its attachment
				// ID.
				List<AttInfoTo> mTos = SoapService.getAttList(result.toString());
				for(AttInfoTo attInfoTo : mTos){
					if(!CommonUtils.isNull(attInfoTo))
						view.attInfoLyt.addView(initAttAddView(attInfoTo.getAttID(),attInfoTo.getAttName()));
				}
				//获取附件权限设置
				getAttSet();
			}else{
				// A null response ends the chain here: the indicator stops and no rule request
				// follows, so uploading stays off.
				LoadingUtils.stopLoading();
			}
		}
		
	};
	
	/**
	 * 附件配置请求监听
	 */
	private ITaskListener<Object> attSetListener = new TaskListener<Object>(){

		@Override
		public void onPostExecute(Object result) {
			LoadingUtils.stopLoading();
			// A null response or any "0" in the rule string disables uploading by clearing the
			// click listener; for example, "10" counts as disabled.
			if(CommonUtils.isNull(result)||result.toString().contains("0")){
				view.punchApplyHisAttUpload.setOnClickListener(null);
			}else{
				initAttUpLoadStatus(mIntentTo.getPunchApplyStatusID(),result.toString());
			}
		}
		
	};
	
	/**
	 * 附件上传
	 */
	private View.OnClickListener attUpLoadListener = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			if(!CommonUtils.isNull(mIntentTo)){
				// A random ID is made for the new file and sent with the process ID to
				// UploadImageActivity; the intent is handed to AlertUtil rather than started here.
				String attachmentId = String.valueOf(StringUtil.getRandomId());
				String processID = mIntentTo.getProcessID();
				Intent intent = new Intent(context,UploadImageActivity.class);
				intent.putExtra("file_id", attachmentId);
				intent.putExtra("process_id", processID);
				AlertUtil.alertImageSelect(context, intent);
			}
		}
		
	};
	
	/**
	 * 附件添加视图初始化
	 * @param fileID
	 * @param attName
	 * @return
	 */
	private View initAttAddView(String fileID,String attName){
		// Each row is inflated without a parent and tagged with its attachment ID, which
		// attAddListener reads back.
		View view = getLayoutInflater().inflate(R.layout.att_add, null);
		TextView att = (TextView) view.findViewById(R.id.laAtt);
		att.setText(attName);
		view.setOnClickListener(attAddListener);
		view.setTag(fileID);
		return view;
	}
	
	/**
	 * 附件添加监听器
	 */
	private View.OnClickListener attAddListener = new View.OnClickListener(){

		@Override
		public void onClick(View view) {
			// Rows without a tag do nothing; any other row opens AttDetailActivity for its file
			// ID.
			if(!CommonUtils.isNull(view.getTag())){
				String fileID = (String) view.getTag();
				Intent intent = new Intent(context,
						AttDetailActivity.class);
				intent.putExtra("file_id", fileID);
				startActivity(intent);
			}
		}
		
	};
	
	/**
	 * 按钮点击事件
	 * @param v
	 */
	public void clickAction(View v){
		// Only the cancel button has a case; upload clicks go to attUpLoadListener, set in
		// initAttUpLoadStatus.
		switch(v.getId()){
		case R.id.punchApplyHisCancle:
			Intent intent = new Intent(context, CancleApplyWin.class);
			intent.putExtra("process_id", mIntentTo.getProcessID());
			intent.putExtra("cancle_form_type", "processExceptionForm");
			// Request code 10010 is matched in onActivityResult to close this screen after a
			// cancel.
			startActivityForResult(intent, 10010);
			break;
		default:break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 0 (RESULT_CANCELED) is ignored entirely, including the call to super.
		if(resultCode !=0){
			if (resultCode == RESULT_OK) {
				if(requestCode == 10010){
					// Passes RESULT_OK on to this screen's own caller, then closes it.
					setResult(RESULT_OK);
					finish();
				}
			}
			// -1 is RESULT_OK; request codes 158 and 186 are handled the same way, by reading the
			// returned attachment's name and ID and adding a row for it.
			if(resultCode == -1&&(requestCode==158||requestCode==186)){
				try {
					
					// In single-upload mode the button is set unclickable after the first returned
					// upload.
					if(isSingleAtt){
						view.punchApplyHisAttUpload.setClickable(false);
						isSingleAtt=false;
					}
					
					String attName = data.getStringExtra(Constants.LEAVE_ATT_NAME);
					String attID = data.getStringExtra(Constants.LEAVE_ATT_ID);
					builder.append(attID+",");
					view.attInfoLyt.addView(initAttAddView(attID,attName));
				} catch (Exception e) {
					// Null data or a failure while reading the extras is caught here and only
					// logged.
					e.printStackTrace();
				}
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

}
