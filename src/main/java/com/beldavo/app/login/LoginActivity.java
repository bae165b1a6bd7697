/*
 * Runs the login screen. init fills in stored credentials when remembering is on, shows the
 * version name, reads the device IMEI and IMSI, and starts an update check using the first saved
 * server's company code. Tapping login validates the fields, then runs LoginTask with the account,
 * password and device details. Its listener either saves the credentials and opens the main
 * screen, or, on a SIM mismatch, shows one of two dialogs that lead to UpdateSimTask. A forced
 * newer version sets isUpdate, which blocks login. The settings button opens the server screen for
 * a result, and that result is passed back into initUpdate.
 */
package com.beldavo.app.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.view.View;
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
import com.beldavo.app.core.ITaskListener;
import com.beldavo.app.core.TaskListener;
import com.beldavo.app.main.MainActivity;
import com.beldavo.app.psw.PswActivity;
import com.beldavo.app.server.ServerActivity;
import com.beldavo.application.GaiaApplication;
import com.beldavo.db.DBHelper;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.listener.AlertDialogListener;
import com.beldavo.params.ServerParamTo;
import com.beldavo.params.UserParamTo;
import com.beldavo.parse.service.LoginService;
import com.beldavo.parse.service.SIMService;
import com.beldavo.parse.service.SoapService;
import com.beldavo.task.LoginTask;
import com.beldavo.task.UpdateSimTask;
import com.beldavo.to.LoginUserInfo;
import com.beldavo.to.MessageTo;
import com.beldavo.to.PersonAPPInfo;
import com.beldavo.to.PhoneInfoTo;
import com.beldavo.to.Server;
import com.beldavo.to.ServerTo;
import com.beldavo.to.intent.ServerIntentTo;
import com.beldavo.utils.AlertUtil;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.Constants;
import com.beldavo.utils.IMSIUtil;
import com.beldavo.utils.IntentUtils;
import com.beldavo.utils.LoadingUtils;
import com.beldavo.utils.StringUtil;
import com.beldavo.utils.SystemInfoUtil;
import com.beldavo.utils.ValidateUtil;
import com.beldavo.widget.dialog.SimChangeDialog;
import com.beldavo.widget.popupwindow.MessageWin;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 登录页面
 */
@InjectLayer(R.layout.activity_login)
public class LoginActivity extends BaseActivity {

    /**
     * The binder annotation names clickAction as the OnClick handler for the fields of views,
     * whose ids match the cases handled there.
     */
    @InjectAll(@InjectBinder(listeners = { OnClick.class }, method = "clickAction"))
    views view;

    /**
     * Request code passed with the server screen intent and checked in onActivityResult to pick
     * out its result.
     */
    private static int REQ_SERVER = 101;

    /**
     * Holds the "loginUserInfo" preferences, where remember stores USER_NAME, PASSWORD and
     * CHECK_STATUS.
     */
    private SharedPreferences sp;
    private SharedPreferences userSP;
    private UserParamTo mUserParamTo;
    private LoginTask mLoginTask;
    private UpdateSimTask mSimTask;
    private String versionNameStr = "";
    private Context _context;
    // true-已记住，false-未记住
    private boolean isRemember;
    // 更新提示
    private boolean isUpdate;
    // 登录返回信息
    private MessageTo messageTo;
    // 提示框
    private MessageWin messageWin;
    // SIM改变说明对话框
    private SimChangeDialog simDialog;
    // 获取设备信息
    private String IMEI = "";
    private String IMSI = "";
    private String SIMChangeReason;

    /**
     * 初始化控件*/
    @InjectInit
    private void init() {
        _context = this;
        sp = getSharedPreferences("loginUserInfo", Context.MODE_PRIVATE);
        userSP = GaiaApplication.mUserSetPrefs;
        // Defaults to true, so if the flag was never saved, stored credentials are filled in and
        // saved again after a successful login.
        isRemember = userSP.getBoolean(Constants.FLAG_STATUS, true);
        addUnderLine();
        setUserNameAndPassword();
        setVersionName();
        // 获取设备信息
        getSysInfo();
        // 是否更新初始化
        isUpdate = false;
        initUpdate(null);
    }

    /**
     * 获取测试设备信息*/
    private void getTestSysInfo() {
        IMEI = "IMEITest";
        IMSI = "IMSITest";
    }

    /**
     * 获取设备信息*/
    private void getSysInfo() {
        try {
            IMEI = SystemInfoUtil.getIMEI(_context);
            IMSI = SystemInfoUtil.getIMSI(_context);

            // If either ID is empty after the first attempt, both are read again through IMSIUtil,
            // which replaces both values.
            if (CommonUtils.isNull(IMEI) || CommonUtils.isNull(IMSI)) {
                // 二次获取IMEI
                IMSIUtil util = new IMSIUtil(_context);
                PhoneInfoTo to = util.getPhoneInfo();
                IMEI = to.getIMEI();
                IMSI = to.getIMSI();
            }

            // Copies one ID into the other: an IMEI of "A" with an empty IMSI leaves both as "A".
            // After these two checks, both IDs are set or both are empty.
            if (CommonUtils.isNull(IMSI) && !CommonUtils.isNull(IMEI)) {
                IMSI = IMEI;
            }

            if (!CommonUtils.isNull(IMSI) && CommonUtils.isNull(IMEI)) {
                IMEI = IMSI;
            }

            if (CommonUtils.isNull(IMEI) && CommonUtils.isNull(IMSI)) {
                AlertUtil.toastLong(_context, "获取设备信息失败");
            }
        } catch (Exception e) {
            // On an exception, each ID keeps whatever value it had when the failure happened,
            // which may still be the empty string.
            e.printStackTrace();
        }
    }

    class views {
        TextView appVersionName;
        EditText accountText, pswText;
        TextView clearText, forgotpswText;
        ImageView updateImg, loginSettImg, loginImg;
    }

    /**
     * 设置控件点击事件*/
    public void clickAction(View v) {
        switch (v.getId()) {
            // 清空账号和密码
            case R.id.clearText:
                view.accountText.setText("");
                view.pswText.setText("");
                break;
            case R.id.loginImg:
                // A pending forced update turns the login tap into a toast until the app is
                // updated.
                if (isUpdate) {
                    AlertUtil.toastLong(_context, StringUtil.getResources(_context, R.string.level_up));
                } else {
                    // 登录
                    login();
                }
                break;
            // 忘记密码
            case R.id.forgotpswText:
                // Password recovery needs an account name, which is passed to PswActivity as the
                // "psw_user_name" extra.
                if (view.accountText.getText().length() <= 0) {
                    AlertUtil.toastLong(_context, StringUtil.getResources(_context, R.string.login_et_account_hint));
                } else {
                    Intent intent = new Intent(_context, PswActivity.class);
                    intent.putExtra("psw_user_name", view.accountText.getText().toString());
                    startActivity(intent);
                }
                break;
            case R.id.updateImg:
                // 手动版本更新
                initUpdate(null);
                break;
            // 服务器设置
            case R.id.loginSettImg:
                // Installs the touch listener returned by the inherited onTouchEvent, then opens
                // the server screen for a result.
                view.loginSettImg.setOnTouchListener(onTouchEvent());
                shiftView(1);
                break;
            default:
                break;
        }
    }

    // 下划线
    private void addUnderLine() {
        view.forgotpswText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    // 从本地读取用户名和密码
    private void setUserNameAndPassword() {
        // When remembering is off, both fields are cleared rather than left with their layout
        // contents.
        if (isRemember) {
            view.accountText.setText(sp.getString("USER_NAME", ""));
            view.pswText.setText(sp.getString("PASSWORD", ""));
        } else {
            view.accountText.setText("");
            view.pswText.setText("");
        }
    }

    /**
     * 设置版本号*/
    private void setVersionName() {
        versionNameStr = GaiaApplication.getVersionName(this);
        if (!CommonUtils.isNull(versionNameStr)) {
            // The label is the server_version_name text followed by the version name. It is left
            // unchanged when no version name is found.
            view.appVersionName.setText(new StringBuilder(String.valueOf(StringUtil.getResources(this,
                    R.string.server_version_name))).append(versionNameStr).toString());
        }
    }

    // 记住用户名和密码
    private void remember() {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("USER_NAME", view.accountText.getText().toString());
        editor.putString("PASSWORD", view.pswText.getText().toString());
        // CHECK_STATUS goes into sp, not into userSP, where init reads the remember flag under
        // Constants.FLAG_STATUS.
        editor.putBoolean("CHECK_STATUS", true);
        editor.commit();
    }

    /**
     * SIM卡更新确认框*/
    private void showNoticeDialog() {
        // A new window is built on every call, unlike simDialog, which is created once and reused.
        if(messageWin != null)
            messageWin = null;
        messageWin = new MessageWin(_context, new AlertDialogListener<Void>() {

            @Override
            public void onItemClick(int which) {
                // Index 0 is the positive button: it sends the SIM update with SIMChangeReason as
                // it stands. Any other index exits the app.
                if(which == 0) {
                    updateSIM();
                } else {
                    IntentUtils.Exit(_context);
                }
            }
        });
        messageWin.setTitle(R.string.app_message_prompt);
        messageWin.setMessage(StringUtil.getResources(_context, R.string.login_sim_err));
        messageWin.setOnPositiveButton(StringUtil.getResources(_context, R.string.login_sim_ok));
        messageWin.setOnNegativeButton(StringUtil.getResources(_context, R.string.level_up_cancle));
        messageWin.setBackgroundDrawable(null);
        messageWin.setOutsideTouchable(false);
        if(!messageWin.isShowing()){
            messageWin.showFromCenter();
        }
    }

    /**
     * 提示SIM卡变更原因*/
    private void showNoticeReasonDialog() {
        // Created lazily the first time. Its callback stores the typed reason before updateSIM, so
        // the reason goes out with the request.
        if(simDialog == null) {
            simDialog = new SimChangeDialog(_context, new AlertDialogListener<Void>() {

                @Override
                public void onItemClick(int which, String reason) {
                    if(which == 0) {
                        SIMChangeReason = reason;
                        updateSIM();
                    } else {
                        IntentUtils.Exit(_context);
                    }
                }
            });
            simDialog.setOnPositiveButton(StringUtil.getResources(_context, R.string.login_sim_ok));
            simDialog.setOnNegativeButton(StringUtil.getResources(_context, R.string.level_up_cancle));
            simDialog.setBackgroundDrawable(null);
            simDialog.setOutsideTouchable(false);
        }
        if(!simDialog.isShowing()){
            simDialog.showFromCenter();
        }
    }

    // 登录
    private void login() {
        // Result 0 sends the request, while 1 and 2 show different account messages; any other
        // result is ignored.
        switch (ValidateUtil.validate(view.accountText.getText().toString(), view.pswText.getText().toString())) {
        // 登录
        case 0:
            requestLogin();
            break;
        // 账号有误
        case 1:
            AlertUtil.toastLong(_context, StringUtil.getResources(_context, R.string.login_account_err));
            break;
        case 2:
            AlertUtil.toastLong(_context, StringUtil.getResources(_context, R.string.login_account_mismatch));
            break;
        }
    }

    // 界面切换
    private void shiftView(int flag) {
        // Flag 0 opens the main screen and finishes, so back does not return here. Flag 1 opens
        // the server screen with activityFrom set to 1 and expects a REQ_SERVER result.
        Intent intent = new Intent();
        switch (flag) {
            case 0:
                intent.setClass(this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
            case 1:
                intent.setClass(this, ServerActivity.class);
                intent.putExtra("activityFrom", 1);
                startActivityForResult(intent, REQ_SERVER);
                break;
        }
    }

    /**
     * 发送登录请求*/
    private void requestLogin() {
        // Both IDs are required; after getSysInfo they are either both set or both empty.
        if (CommonUtils.isNull(IMSI) || CommonUtils.isNull(IMEI)) {
            AlertUtil.toastLong(_context, "设备信息不完整");
        } else {
            mUserParamTo = new UserParamTo();
            mUserParamTo.setAccount(view.accountText.getText().toString());
            mUserParamTo.setPassword(view.pswText.getText().toString());
            mUserParamTo.setIMSI(IMSI);
            mUserParamTo.setIMEI(IMEI);
            mUserParamTo.setPhoneModel(SystemInfoUtil.getModel());
            mUserParamTo.setPhoneSystemVersion(SystemInfoUtil.getVersion());
            mUserParamTo.setAppVersion(versionNameStr);
            mUserParamTo.setContext(_context);

            mLoginTask = new LoginTask();
            // The spinner is started here and stopped in loginListener when the task reports back.
            LoadingUtils.startLoading(_context, null);
            mLoginTask.execute(mUserParamTo);
            mLoginTask.setListener(loginListener);
        }
    }

    /**
     * 发送修改SIM卡信息*/
    private void updateSIM() {
        if (CommonUtils.isNull(IMSI) || CommonUtils.isNull(IMEI)) {
            AlertUtil.toastLong(_context, "设备信息不完整");
        } else {
            PersonAPPInfo mAppInfo = new PersonAPPInfo();
            // The request uses the session id held by the LoginUserInfo singleton, together with
            // the current device IDs and the optional change reason.
            mAppInfo.setSessionID(LoginUserInfo.getInstance().getSessionId());
            mAppInfo.setSimCardNum(IMSI);
            mAppInfo.setMobileID(IMEI);
            mAppInfo.setPhoneModel(SystemInfoUtil.getModel());
            mAppInfo.setPhoneVersion(SystemInfoUtil.getVersion());
            mAppInfo.setReason(SIMChangeReason);
            mAppInfo.setContext(_context);

            // The spinner is stopped on every path in SIMListener.
            LoadingUtils.startLoading(_context, null);
            mSimTask = new UpdateSimTask();
            mSimTask.execute(mAppInfo);
            mSimTask.setListener(SIMListener);
        }
    }

    /**
     * 初始化版本更新信息*/
    private void initUpdate(ServerIntentTo mIntentTo) {
        // A null argument means the app is starting, so the version is fetched from the web
        // service. Otherwise the version and path returned by the server screen are used.
        if (CommonUtils.isNull(mIntentTo)) {
            // 如果是第一次更新，则从数据库中获取服务器地址
            getUpdate();
        } else {
            // 提示更新检测
            if (versionCompare(mIntentTo.getVersionCode())) {
                // An update flag of "1" makes the update forced, which blocks login through
                // isUpdate.
                if (mIntentTo.getIsUpdate().equals("1")) {
                    isUpdate = true;
                }

                ServerParamTo mParamTo = new ServerParamTo();
                mParamTo.setIsUpdate(mIntentTo.getIsUpdate());
                mParamTo.setUpdatePath(mIntentTo.getUpdatePath());
                requestUpdate(mParamTo);
            }
        }

    }

    // 从webService接口请求数据
    private void getUpdate() {
        // Opens its own DBHelper and uses only the first saved server. Nothing is requested when
        // no server is saved or it has no company code.
        DBHelper dbHelper = new DBHelper(this);
        dbHelper.open();
        List<Server> mList = dbHelper.findAllServer();
        dbHelper.closeConn();

        if (!CommonUtils.isNull(mList) && mList.size() > 0) {
            Server server = mList.get(0);
            if (!CommonUtils.isNull(server.getCompanyCode())) {
                LoadingUtils.startLoading(_context, null);
                LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
                params.put("AppCode", server.getCompanyCode());
                params.put("MobileType", "Android");
                FastHttp.ajax("https://update.example/G4.asmx/GetAppContentWithHTML5", params, new AjaxCallBack() {

                    @Override
                    public void callBack(ResponseEntity responseEntity) {
                        // The spinner is stopped before parsing, so it closes on every response.
                        LoadingUtils.stopLoading();

                        ServerTo mTo = SoapService.getServerInfo(responseEntity.getContentAsString());
                        if (CommonUtils.isNull(mTo)) {
                            AlertUtil.toastLong(_context, StringUtil.getResources(_context, R.string.server_code_not_exist));
                        } else {
                            // Version text containing the literal "null" is treated as incomplete,
                            // and no comparison is made.
                            if (mTo.getAndriodVersion().contains("null")) {
                                AlertUtil.toastLong(_context, "版本信息不完整");
                            } else {
                                // A newer version needs a download URL before the update is handed
                                // on. For a version that is not newer, the toast says either that
                                // there is no URL or that the app is already up to date.
                                if (versionCompare(mTo.getAndriodVersion())) {
                                    if (mTo.getAndriodAutoUpdate().equals("1")) {
                                        isUpdate = true;
                                    }
                                    if (CommonUtils.isNull(mTo.getAndriodDownloadURL())) {
                                        AlertUtil.toastLong(_context, StringUtil.getResources(_context, R.string.level_up_null));
                                    } else {
                                        ServerParamTo mParamTo = new ServerParamTo();
                                        mParamTo.setIsUpdate(mTo.getAndriodAutoUpdate());
                                        mParamTo.setUpdatePath(mTo.getAndriodDownloadURL());
                                        requestUpdate(mParamTo);
                                    }
                                } else {
                                    if (CommonUtils.isNull(mTo.getAndriodDownloadURL())) {
                                        AlertUtil.toastLong(_context, StringUtil.getResources(_context, R.string.level_up_null));
                                    } else {
                                        AlertUtil.toastLong(_context, StringUtil.getResources(_context, R.string.level_up_finish));
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public boolean stop() {
                        return false;
                    }
                });
            }
        }
    }

    // 版本更新
    /**
     * 发送下载请求*/
    private void requestUpdate(final ServerParamTo mUpdate) {
        // Passes the update flag and download path to the inherited updateUtils.
        updateUtils.checkUpdateInfo(mUpdate);
    }

    /**
     * 比较软件版本号 默认isupdate为false*/
    private boolean versionCompare(String version) {
        // Example: installed code 12 with server "15" gives 12 < 15, true; server "12" gives
        // false. A null or empty value returns false without parsing, and non-numeric text makes
        // parseInt throw NumberFormatException.
        boolean isupdate = false;
        if (!CommonUtils.isNull(version)) {
            int apkVersion = GaiaApplication.getVersionCode(_context);
            int serverVersion = Integer.parseInt(version);
            isupdate = apkVersion < serverVersion ? true : false;
        }
        return isupdate;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 0 (RESULT_CANCELED) or a missing intent is ignored completely.
        if (resultCode != 0 && !CommonUtils.isNull(data)) {
            if(requestCode == REQ_SERVER) {
                ServerIntentTo mIntentTo = (ServerIntentTo) data.getSerializableExtra(Constants.SERVER_PATH);
                // Without an update path, a toast is shown and the method returns before
                // initUpdate.
                if (CommonUtils.isNull(mIntentTo.getUpdatePath())) {
                    AlertUtil.toastLong(_context, StringUtil.getResources(_context, R.string.level_up_null));
                    return;
                } else {
                    initUpdate(mIntentTo);
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 登录*/
    private ITaskListener<Object> loginListener = new TaskListener<Object>() {
        public void onPostExecute(Object s) {
            LoadingUtils.stopLoading();
            // A null task result is reported as a network exception; otherwise the response text
            // is parsed into messageTo.
            if (CommonUtils.isNull(s))
                AlertUtil.toastLong(LoginActivity.this, getResources().getString(R.string.net_exception));
            else {
                messageTo = LoginService.getLoginResult(s.toString(), _context);
                // On success, the credentials are saved when remembering is on, then the main
                // screen opens and this screen finishes.
                if (messageTo.isSuccess()) {
                    if (isRemember) {
                        // 记住用户名和密码
                        remember();
                    }
                    // 验证成功
                    shiftView(0);
                } else if(messageTo.getMsg().equals("SIM卡不匹配")) {
                    // For a SIM mismatch, the reason dialog is shown when the singleton's
                    // need-reason flag is "Y", and the plain confirmation window otherwise.
                    if(LoginUserInfo.getInstance().getNeedReason().equals("Y")) {
                        // 进入SIM卡变更填写说明
                        showNoticeReasonDialog();
                    } else {
                        // 更新SIM卡确认
                        showNoticeDialog();
                    }
                } else {
                    // Any other failure shows the server's message unchanged.
                    AlertUtil.toastShort(LoginActivity.this, messageTo.getMsg());
                }
            }
        }
    };

    private ITaskListener<Object> SIMListener = new TaskListener<Object>() {

        @Override
        public void onPostExecute(Object result) {
            // A null result means no response; a non-null result is parsed by SIMService into a
            // success flag that picks the toast.
            if(CommonUtils.isNull(result)){
                AlertUtil.toastLong(LoginActivity.this, getResources().getString(R.string.net_exception));
                LoadingUtils.stopLoading();
            } else {
                boolean isSuccess = SIMService.transUpdateSIMResult(result.toString());
                if(isSuccess) {
                    AlertUtil.toastLong(LoginActivity.this, getResources().getString(R.string.login_update_sim));
                    LoadingUtils.stopLoading();
                } else {
                    LoadingUtils.stopLoading();
                    AlertUtil.toastLong(LoginActivity.this, getResources().getString(R.string.login_update_sim_faile));
                }
            }
        }
    };
}
