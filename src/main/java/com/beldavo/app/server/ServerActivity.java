/*
 * Lets the user enter a company code, looks it up with a web request, stores the returned server
 * address as the saved server record, and then either opens the login screen or returns a result
 * to the caller. init runs after injection binds the views in v, then fills the input from the
 * first stored server, so a previously saved code is shown again. A submit click sends the code,
 * parses the reply into mTo, checks it, swaps the stored server record and calls shiftView, which
 * reads mTo and activityFrom to choose where to go.
 */
package com.beldavo.app.server;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.AjaxCallBack;
import com.android.pc.ioc.internet.FastHttp;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.beldavo.app.core.BaseActivity;
import com.beldavo.app.login.LoginActivity;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.parse.service.SoapService;
import com.beldavo.to.Server;
import com.beldavo.to.ServerTo;
import com.beldavo.to.intent.ServerIntentTo;
import com.beldavo.utils.AlertUtil;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.Constants;
import com.beldavo.utils.LoadingUtils;
import com.beldavo.utils.StringUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 对接的外部服务器显示页面
 */
@InjectLayer(R.layout.activity_server)
public class ServerActivity extends BaseActivity {

	class views {
		EditText companyCode;
		Button serverSubmit;
		TextView actionbarTitle;
		ImageView menuImg;

	}

	/**
	 * 界面控件，点击事件统一交给clickAction处理
	 */
	@InjectAll(@InjectBinder(listeners = OnClick.class, method = "clickAction"))
	views v;
	/**
	 * 上下文对象
	 */
	private Context context;
	/**
	 * 服务器地址实体类
	 */
	private ServerTo mTo;
	/**
	 * 请求此界面的界面
	 */
	private int activityFrom;

	/**
	 * getIntentData runs before any submit can happen, which matters because shiftView reads
	 * activityFrom.
	 */
	@InjectInit
	private void init() {
		context = this;
		initView();
		v.serverSubmit.setOnTouchListener(onTouchEvent());
		getIntentData();
		setData();
	}

	/**
	 * 初始化布局
	 */
	private void initView() {
		v.menuImg.setVisibility(View.INVISIBLE);
		v.actionbarTitle.setText(StringUtil.getResources(context,
				R.string.server_actionbar));
	}

	/**
	 * 从前一个界面获取传递的变量
	 */
	private void getIntentData() {
		// Defaults to 0 when the extra is absent, which makes shiftView open the login screen; 1
		// means the caller waits for a result.
		activityFrom = getIntent()
				.getIntExtra("activityFrom", 0);
	}

	/***
	 * 读取已保存的服务器信息，将公司代码填入输入框
	 */
	private void setData() {
		dbHelper.open();
		List<Server> mList = dbHelper.findAllServer();
		dbHelper.closeConn();

		// Only the first stored server is read; a successful submit deletes and then inserts a
		// single record, so that is normally the last saved code.
		if (!CommonUtils.isNull(mList) && mList.size()>0) {
			Server server = mList.get(0);
			if(!CommonUtils.isNull(server.getCompanyCode())){
				v.companyCode.setText(server.getCompanyCode());
			}
		}
	}

	/**
	 * 检测输入框是否输入
	 * 
	 * @return 输入为true
	 */
	private boolean validate() {
		// Any non-empty text passes, including spaces only; whether the code exists is decided by
		// the server's reply.
		if (v.companyCode.getText().toString().length() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * 所有控件点击事件
	 * 
	 * @param view
	 */
	public void clickAction(View view) {
		// @判断当前点击的控件对象
		switch (view.getId()) {
		case R.id.serverSubmit:// 输入按钮
			if (validate()) {
				LoadingUtils.startLoading(context, null);
				// 访问网络获取数据
				String url = "https://mobile.server.example/G4.asmx/GetAppContentWithHTML5";
				LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
				// The map is linked, so parameters keep this insertion order when sent.
				params.put("AppCode", v.companyCode.getText().toString());
				params.put("MobileType", "Android");
				FastHttp.ajax(url, params, new AjaxCallBack() {

					@Override
					public boolean stop() {
						return false;
					}

					@Override
					public void callBack(ResponseEntity entity) {
						// The loading indicator is stopped before parsing, so every outcome below,
						// including the early returns, leaves it closed.
						LoadingUtils.stopLoading();
						mTo = SoapService.getServerInfo(entity
								.getContentAsString());
						// A null result from the parser means no usable server info; mTo stays
						// null and the user can edit the code and submit again.
						if (CommonUtils.isNull(mTo)) {
							AlertUtil.toastLong(context, StringUtil
									.getResources(context,
											R.string.server_code_not_exist));
							return;
						}
						// 判断服务器返回的版本是否完整,只有完整才能跳转
						if (mTo.getAndriodVersion().contains("null")) {
							AlertUtil.toastLong(
									context,
									"版本信息不完整");
							return;
						}
						// 保存
						dbHelper.open();
						// The old record is removed first; only if that succeeds is the new one
						// inserted, so a failed delete leaves the old server in place and the
						// screen open.
						if (dbHelper.deleteServer()) {
							Server server = new Server();
							server.setId(StringUtil.getRandomId());
							server.setCompanyCode(v.companyCode.getText().toString());
							server.setUrl(mTo.getAppAddress());
							server.setUrlName("BeldaVo");
							server.setHTML5URL(mTo.getHTML5URL());
							List<Server> mServers = new ArrayList<Server>();
							mServers.add(server);
							dbHelper.insertServer(mServers);
							// The connection is closed on both branches before leaving, since
							// shiftView may finish the activity.
							dbHelper.closeConn();
							shiftView();
						} else {
							dbHelper.closeConn();
							AlertUtil.toastLong(
									context,
									StringUtil.getResources(context,
											R.string.lp_workhour_null));
						}
					}
				});

			} else {
				AlertUtil.toastLong(this,
						StringUtil.getResources(this, R.string.server_code_err));
			}

			break;
		default:// 默认

			break;
		}
	}

	/**
	 * 跳转下个界面
	 */
	private void shiftView() {
		if (CommonUtils.isNull(mTo)) {
			AlertUtil.toastLong(context,
					StringUtil.getResources(context, R.string.server_code_not_exist));
			return;
		}
		Intent intent = new Intent();
		ServerIntentTo mIntentTo = new ServerIntentTo();
		mIntentTo.setServerPath(mTo.getAppAddress());
		mIntentTo.setVersionCode(mTo.getAndriodVersion());
		mIntentTo.setIsUpdate(mTo.getAndriodAutoUpdate());
		mIntentTo.setUpdatePath(mTo.getAndriodDownloadURL());

		intent.putExtra(Constants.SERVER_PATH, mIntentTo);
		mIntentTo.setCompanyCode(v.companyCode.getText().toString());

		// Any other activityFrom value neither starts login nor sets a result, but finish below
		// still closes the screen.
		switch (activityFrom) {
		case 0:
			intent.setClass(this, LoginActivity.class);
			startActivity(intent);
			break;
		case 1:
			setResult(Activity.RESULT_OK, intent);
			break;
		}
		finish();
	}

	/**
	 * Back cancels and closes the screen. Other keys get the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(Activity.RESULT_CANCELED);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
