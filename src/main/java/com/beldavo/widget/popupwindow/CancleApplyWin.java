/*
 * Shows a confirmation screen for withdrawing an application. It reads a process ID and a form
 * type from the launching Intent. On confirm it sends them, with the session ID, through
 * UpdateApplyTask while a loading indicator runs. The task listener turns the server reply into a
 * toast and an activity result, RESULT_OK or RESULT_CANCELED, then closes the screen. Cancel, any
 * key, or any touch that reaches the activity closes it without setting a result.
 */
package com.beldavo.widget.popupwindow;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.beldavo.app.core.BaseActivity;
import com.beldavo.app.core.ITaskListener;
import com.beldavo.app.core.TaskListener;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.params.CancleApplyParamTo;
import com.beldavo.task.UpdateApplyTask;
import com.beldavo.to.LoginUserInfo;
import com.beldavo.utils.AlertUtil;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.LoadingUtils;
import com.beldavo.utils.StringUtil;

/** <p>Title: CancleApplyWin.java</p>
 * <p>Description:申请撤销 </p>
 */
@InjectLayer(R.layout.activity_cancle_apply)
public class CancleApplyWin extends BaseActivity{
	private Context context;
	
	@InjectAll
    Views view;
	//撤销申请实体类
	private CancleApplyParamTo mTo;
	//申请撤销AsynTask
	private UpdateApplyTask mTask;
	//流程ID
    private String processID;
    //申请撤销的表单类型
    private String cancleFormType;
	@InjectInit
	private void  init(){
		context=this;
		//初始化传递过来的数据
		initIntentData();//初始化Intent传递过来的数据
		//设置监听器
		setListener();
		
	}
	/**
	 * 初始化Intent传递过来的数据
	 */
	private void initIntentData(){
		try {
			//获得申请撤销的流程ID
			processID=getIntent().getStringExtra("process_id");
			//获得申请撤销的流程表单类型
			cancleFormType=getIntent().getStringExtra("cancle_form_type");
		} catch (Exception e) {
			// On any failure both values become null, so a later confirm is refused with a toast
			// instead of sending an incomplete request.
			processID=null;
			cancleFormType=null;
		}
	}
	/**
	 * 设置监听器
	 */
	private void setListener(){
		view.applyCacnle.setOnTouchListener(onTouchEvent());
		view.applyCacnleOk.setOnTouchListener(onTouchEvent());
	}
	/**
	 * 界面控件点击事件监听器处理
	 * @param v
	 */
	public void clickAction(View v) {
		switch (v.getId()) {
			case R.id.applyCacnle://取消
				finish();
				break;
			case R.id.applyCacnleOk://确定
				UpdateApplyTask();
				break;
	        default:
	            break;
		}
	}
	
	/**
	 * 申请撤销AsynTask
	 */
	private void UpdateApplyTask(){
		 // Both values are required. When either is missing, the request is never sent and no
		 // loading indicator is started, so nothing has to be stopped.
		 if(CommonUtils.isNull(processID)||CommonUtils.isNull(cancleFormType)){
			 AlertUtil.toastLong(this,
					 StringUtil.getResources(this,R.string.net_exception ));
			 return;
		 }
		LoadingUtils.startLoading(this, null);
		 mTo=new CancleApplyParamTo();
		 mTo.setContext(this);
		 mTo.setSessionID(LoginUserInfo.getInstance().getSessionId());
		 mTo.setProcessID(processID);
		 mTo.setCancleFormType(cancleFormType);
		 mTask=new UpdateApplyTask();
		 mTask.execute(mTo);
		 mTask.setListener(cancleListener);
	}
	
	private ITaskListener<Object> cancleListener=new TaskListener<Object>(){

		@Override
		public void onPostExecute(Object result) {
			// Loading is stopped first on every reply, because the indicator was started before
			// the task ran.
			LoadingUtils.stopLoading();
			//返回的结果为null
			if(CommonUtils.isNull(result)){
				//提示获得数据异常
				AlertUtil.toastLong(CancleApplyWin.this.context,
						 StringUtil.getResources(CancleApplyWin.this.context,R.string.net_exception ));
				
			}else{//返回结果不为null
				// Any reply whose text contains "true" counts as success: a reply of true gives
				// RESULT_OK, while false gives RESULT_CANCELED. A null reply, handled above, only
				// shows a toast and leaves the screen open for another try.
				if(result.toString().contains("true")){
					//提示撤销申请成功
					AlertUtil.toastLong(CancleApplyWin.this.context,
							 StringUtil.getResources(CancleApplyWin.this.context,R.string.punch_cancle_success ));
					CancleApplyWin.this.setResult(RESULT_OK); 
				}else{//撤销失败
					AlertUtil.toastLong(CancleApplyWin.this.context,
							 StringUtil.getResources(CancleApplyWin.this.context,R.string.punch_cancle_fail ));
					CancleApplyWin.this.setResult(RESULT_CANCELED);
				}
				CancleApplyWin.this.finish();
			}
		}
	};
	
	
	
	/**
	 * Holds the two injected text buttons. Both route their clicks to clickAction, which tells
	 * them apart by view ID.
	 */
	class Views {
		
       
		@InjectBinder(listeners = OnClick.class, method = "clickAction")
		TextView applyCacnle;
		
        
		@InjectBinder(listeners = OnClick.class, method = "clickAction")
		TextView applyCacnleOk;
		
    }
	
	/**
	 * A touch that no child view consumes closes the screen. With no result set, the caller sees
	 * RESULT_CANCELED.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
		
	}
	/**
	 * Every key, not only back, is consumed and closes the screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		finish();
		return true;
	}
}
