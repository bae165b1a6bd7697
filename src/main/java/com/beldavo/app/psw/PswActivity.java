/*
 * Runs the password update screen for a user name passed in the intent under psw_user_name. The
 * annotation library injects the layout and the Views fields, then calls init. init disables the
 * submit button and, when the device reports an IMEI and IMSI and a user name exists, starts
 * FindSIMTask; its listener re-enables submit only on a non-null reply that does not contain
 * false. Tapping submit runs clickAction, which validates the two password fields and starts
 * SavePswTask with the same device details; that listener closes the screen on a reply containing
 * true. Both tasks use the mParamTo field, rebuilt before each request.
 */
package com.beldavo.app.psw;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.beldavo.app.core.BaseActivity;
import com.beldavo.app.core.ITaskListener;
import com.beldavo.app.core.TaskListener;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.params.PswParamTo;
import com.beldavo.task.FindSIMTask;
import com.beldavo.task.SavePswTask;
import com.beldavo.utils.AlertUtil;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.LoadingUtils;
import com.beldavo.utils.StringUtil;
import com.beldavo.utils.SystemInfoUtil;

/**
 * @discription: 更新密码界面
 */
@InjectLayer(R.layout.activity_forgot_psw)
public class PswActivity extends BaseActivity {

	private SavePswTask mSaveTask;
	private FindSIMTask mfindTask;
	
	private Context context;
	private PswParamTo mParamTo;
	
	private String userName;
	
	@InjectInit
	private void init() {
		context = this;
		initIntentData();
		// Submit stays disabled until the SIM check reply enables it.
		unAbleSubmit();
		valaidateSIM();
	}
	
	/** 初始化获取传递过来的数据 */
	private void initIntentData() {
		try {
			// Any failure reading the extra is treated as having no user name.
			userName = getIntent().getStringExtra("psw_user_name");
		} catch (Exception e) {
			userName = null;
		}
	}

	/** 验证是否可以继续进行 */
	private void valaidateSIM() {
		if(validateMobileInfo()) {
			LoadingUtils.startLoading(context, null);
			mParamTo = new PswParamTo();
			mParamTo.setMobileNum(SystemInfoUtil.getIMEI(context));
			mParamTo.setSIMNum(SystemInfoUtil.getIMSI(context));
			mParamTo.setContext(context);
			mParamTo.setUserName(userName);
			mfindTask = new FindSIMTask();
			mfindTask.execute(mParamTo);
			mfindTask.setListener(simListener);
		}
	}
	
	private ITaskListener<Object> simListener = new TaskListener<Object>() {
		@Override
		public void onPostExecute(Object result) {
			LoadingUtils.stopLoading();
			if (CommonUtils.isNull(result)) {
				AlertUtil.toastLong(context, StringUtil.getResources(context, R.string.psw_mobile_error));
				unAbleSubmit();
			} else {
				// The reply is matched as text, so a reply such as {result:false} keeps submit
				// disabled, while any non-null reply without the word false enables it.
				if (result.toString().contains("false")) {
					AlertUtil.toastLong(context, StringUtil.getResources(context, R.string.login_phone_wrong));
					unAbleSubmit();
				} else ableSubmit();
			}
		};
	};
	
	/** 点击提交 */
	public void clickAction(View v) {
		// Without a user name the click returns silently, before validate could show its toast.
		if(CommonUtils.isNull(userName)) return;
		if(validate()) {
			LoadingUtils.startLoading(context, null);
			mParamTo = new PswParamTo();
			mParamTo.setPsw(view.newPsw.getText().toString());
			mParamTo.setMobileNum(SystemInfoUtil.getIMEI(context));
			mParamTo.setSIMNum(SystemInfoUtil.getIMSI(context));
			mParamTo.setUserName(userName);
			mParamTo.setContext(context);
			mSaveTask = new SavePswTask();
			mSaveTask.execute(mParamTo);
			mSaveTask.setListener(savePswListener);
		}
	}
	
	private ITaskListener<Object> savePswListener = new TaskListener<Object>() {
		@Override
		public void onPostExecute(Object result) {
			LoadingUtils.stopLoading();
			if (CommonUtils.isNull(result)) {
				AlertUtil.toastLong(context, StringUtil.getResources(context, R.string.net_exception));
			} else {
				// Success is a substring test; a reply without true keeps the screen open and
				// shows an error toast.
				if(result.toString().contains("true")) {
					AlertUtil.toastLong(context, StringUtil.getResources(context, R.string.update_psw_ok));
					finish();
				} else AlertUtil.toastLong(context, StringUtil.getResources(context, R.string.update_psw_err));
			}
		};
	};
	
	/** 验证输入内容 */
	private boolean validate() {
		if(!validateMobileInfo()) return false;
		// Checks run in order and stop at the first failure, so only one toast shows: device and
		// user name first, then both fields non-empty, then equality, e.g. abc and abd fail with
		// psw_not_equal.
		if(view.newPsw.getText().length() < 1 || 
				view.newPswAgain.getText().length() < 1) {
			AlertUtil.toastLong(context, StringUtil.getResources(context, R.string.psw_null));
			return false;
		}
		if(!view.newPsw.getText().toString().equals(view.newPswAgain.getText().toString())) {
			AlertUtil.toastLong(context, StringUtil.getResources(context, R.string.psw_not_equal));
			return false;
		}
		return true;
	}
	
	/** 验证手机设备信息 */
	private boolean validateMobileInfo() {
		// The IMSI comes from the SIM and the IMEI from the device; if either is missing, both the
		// SIM check and submission are blocked.
		if(CommonUtils.isNull(SystemInfoUtil.getIMSI(context)) || 
				CommonUtils.isNull(SystemInfoUtil.getIMEI(context))) {
			AlertUtil.toastLong(context, StringUtil.getResources(context, R.string.psw_mobile_error));
			return false;
		}
		if(CommonUtils.isNull(userName)) {
			AlertUtil.toastLong(context, StringUtil.getResources(context, R.string.psw_user_name_null));
			return false;
		}
		return true;
	}
	
	/** can not submit */
	private void unAbleSubmit() {
		// Clickability and the grey background change together, so the button looks disabled
		// whenever it is.
		view.pswSubmit.setClickable(false);
		view.pswSubmit.setBackground(StringUtil.getDrawableResources(context, R.drawable.bg_color_deep_grey));
	}
	
	/** can submit */
	private void ableSubmit() {
		view.pswSubmit.setClickable(true);
		view.pswSubmit.setBackground(StringUtil.getDrawableResources(context, R.drawable.bg_color_blue));
	}
	
	/**
	 * Targets filled by the annotation library; clicks on pswSubmit are bound to clickAction.
	 */
	class Views {
		//新密码
		EditText newPsw;
		//确认新密码
		EditText newPswAgain;
		//提交按钮
		@InjectBinder(listeners={OnClick.class}, method="clickAction")
		Button pswSubmit;
	}
	
	@InjectAll
	Views view;
	
}
