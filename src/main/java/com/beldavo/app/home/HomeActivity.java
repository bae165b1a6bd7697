/*
 * Runs the app's home screen: a left drawer of feature rows beside a content frame that swaps
 * between two schedule fragments. onCreate runs the init steps in order: views are looked up
 * before listeners attach and before initFunction hides or reveals rows from the menu list read
 * from the local database. Startup also registers a push alias through mHandler and
 * mAliasCallback, and starts a background task that fetches the user's photo. A new photo is
 * picked through UploadPhotoActivity, comes back in onActivityResult and is uploaded by
 * saveUserPhoto. A second Handler and the isExit flag make the back key exit the app only when it
 * is pressed twice within two seconds.
 */
package com.beldavo.app.home;

import android.support.v4.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.beldavo.app.appeal.AppealTabActivity;
import com.beldavo.app.apply.EvectionApplyActivity;
import com.beldavo.app.apply.LeaveApplyActivity;
import com.beldavo.app.apply.OverTimeApplyActivity;
import com.beldavo.app.core.BaseActivity;
import com.beldavo.app.core.ITaskListener;
import com.beldavo.app.core.TaskListener;
import com.beldavo.app.exception.ExecTabActivity;
import com.beldavo.app.history.HistoryTabActivity;
import com.beldavo.app.lbs.LBSActivity;
import com.beldavo.app.lbs.ShopActivity;
import com.beldavo.app.notice.NoticeActivity;
import com.beldavo.app.schedule.ScheduleCalendarActivity;
import com.beldavo.app.schedule.ScheduleWVActivity;
import com.beldavo.app.selfservice.LeaveCreditsActivity;
import com.beldavo.app.selfservice.WorkSummaryActivity;
import com.beldavo.app.set.SetActivity;
import com.beldavo.application.GaiaApplication;
import com.beldavo.db.DBHelper;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.params.SaveUserPhotoParamTo;
import com.beldavo.params.UserPhotoParamTo;
import com.beldavo.parse.service.SoapService;
import com.beldavo.task.FindUserPhotoTask;
import com.beldavo.task.SaveUserPhotoTask;
import com.beldavo.to.LoginUserInfo;
import com.beldavo.to.SysMoudleTo;
import com.beldavo.utils.AlertUtil;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.ImageUtil;
import com.beldavo.utils.LoadingUtils;
import com.beldavo.utils.StringUtil;
import com.beldavo.widget.dialog.PhotoPickerDialog;
import com.beldavo.widget.image.CircleImageView;
import com.beldavo.widget.image.UploadPhotoActivity;

import java.util.List;
import java.util.Set;

/**
 * Registers itself in initListener as the one click listener for both avatars, the calendar icon
 * and every drawer row, so onClick tells them apart by view id.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Message what value for an alias request; setAlias and the delayed retry in mAliasCallback
     * both send it.
     */
    private static final int MSG_SET_ALIAS = 1001;

    /**
     * Holds this activity; it is set first in init because every later init step and listener
     * passes it to helpers.
     */
    private Context context;
    /**
     * The drawer's left menu panel; onClick passes it to closeDrawer.
     */
    private View view;
    private DrawerLayout drawerLyt;
    private CircleImageView actionbarImg, headImg;
    private TextView actionbarTitle, position, userName;
    private LinearLayout workHourSummary, leaveCreadit, notice, QRScan, schedule,
            excetionApply, leaveApply, otApply, evectionApply, hisForm, appeal,
            lbs, setting;
    private TextView applyDivider, managerDivider, setDivider;
    private ImageView calendarImg;
    /**
     * Swaps fragments inside R.id.content_frame, both at startup and when the calendar icon or
     * schedule row is tapped.
     */
    private FragmentManager fragmentManager;
    /** 是否可以调用拍照 */
    private boolean isTakePhotoOk;
    /** 如果加载的是日程小计则返回true，否则返回false */
    private boolean isLoadCalendar;

    /** 获取用户拥有的功能列表 */
    private List<SysMoudleTo> funcList;
    /** 日常异常申请模块是否需要显示 */
    private boolean isExceptionApplyShow;
    /** 请假申请模块是否需要显示 */
    private boolean isLAShow;
    /** 加班申请模块是否需要显示 */
    private boolean isOTApplyShow;
    /** 差旅申请模块是否显示 */
    private boolean isEvectionApplyShow;
    /** 历史表单模块是否显示 */
    private boolean isHisFormShow;
    /** 异常申诉模块是否需要显示 */
    private boolean isAppealShow;
    /** shop模块是否需要显示 */
    private boolean isLBSShow;
    /** 拍照模块选择 */
    private static String TAKE_PHORO = "用相机拍照";
    /** 拍照模块选择 */
    private static String PICKER_FROM_ALBUM = "从相册中选择";

    /** 退出标示 */
    private boolean isExit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // initView has to run before initListener, initUserData and initFunctionModuleList,
        // because those call methods on the view fields without null checks.
        init();
        initView();
        initListener();
        initUserData();
        initPhoto();
        initFunctionModuleList();
    }

    private void init() {
        context = this;
        fragmentManager = getSupportFragmentManager();
        isLoadCalendar = false;
        // The first fragment is the web schedule, which matches isLoadCalendar being false, so the
        // first calendarImg tap switches to the calendar.
        fragmentManager.beginTransaction()
                .replace(R.id.content_frame, new ScheduleWVActivity()).commit();
        /** 给极光设置别名 */
        setAlias();
    }

    /**
     * Later init steps and onClick call methods on these fields without checking for null, so each
     * id must exist in activity_home.
     */
    private void initView() {
        view = findViewById(R.id.menu_left);
        drawerLyt = (DrawerLayout) findViewById(R.id.drawer_layout);
        headImg = (CircleImageView) findViewById(R.id.head_img);
        actionbarImg = (CircleImageView) findViewById(R.id.actionbarImg);
        actionbarTitle = (TextView) findViewById(R.id.actionbarTitle);
        position = (TextView) findViewById(R.id.position);
        userName = (TextView) findViewById(R.id.userName);
        workHourSummary = (LinearLayout) findViewById(R.id.workHourSummary);
        leaveCreadit = (LinearLayout) findViewById(R.id.leaveCreadit);
        notice = (LinearLayout) findViewById(R.id.notice);
        QRScan = (LinearLayout) findViewById(R.id.QRScan);
        schedule = (LinearLayout) findViewById(R.id.schedule);
        excetionApply = (LinearLayout) findViewById(R.id.excetionApply);
        leaveApply = (LinearLayout) findViewById(R.id.leaveApply);
        otApply = (LinearLayout) findViewById(R.id.otApply);
        evectionApply = (LinearLayout) findViewById(R.id.evectionApply);
        hisForm = (LinearLayout) findViewById(R.id.hisForm);
        appeal = (LinearLayout) findViewById(R.id.appeal);
        lbs = (LinearLayout) findViewById(R.id.lbs);
        setting = (LinearLayout) findViewById(R.id.setting);
        applyDivider = (TextView) findViewById(R.id.applyDivider);
        managerDivider = (TextView) findViewById(R.id.managerDivider);
        setDivider = (TextView) findViewById(R.id.setDivider);
        calendarImg = (ImageView) findViewById(R.id.calendarImg);

    }

    private void initListener() {
        headImg.setOnClickListener(this);
        actionbarImg.setOnClickListener(this);
        workHourSummary.setOnClickListener(this);
        notice.setOnClickListener(this);
        leaveCreadit.setOnClickListener(this);
        QRScan.setOnClickListener(this);
        schedule.setOnClickListener(this);
        excetionApply.setOnClickListener(this);
        leaveApply.setOnClickListener(this);
        otApply.setOnClickListener(this);
        evectionApply.setOnClickListener(this);
        hisForm.setOnClickListener(this);
        appeal.setOnClickListener(this);
        lbs.setOnClickListener(this);
        setting.setOnClickListener(this);
        calendarImg.setOnClickListener(this);
    }

    /**
     * Fills the drawer header. A null position, or one containing "anyType" such as "anyType{}",
     * shows the net_exception text instead of the raw value.
     */
    private void initUserData() {
        userName.setText(LoginUserInfo.getInstance().getUserchinesename());;
        if (CommonUtils.isNull(LoginUserInfo.getInstance().getUserposition())){
            position.setText(StringUtil.getResources(context, R.string.net_exception));
        } else if (LoginUserInfo.getInstance().getUserposition().contains("anyType")) {
            position.setText(StringUtil.getResources(context, R.string.net_exception));
        } else {
            position.setText(LoginUserInfo.getInstance().getUserposition());
        }
    }

    /**
     * 修改顶部标题
     * 
     * @param title
     */
    public void initTitle(String title) {
        // Public, so code outside this class can change the action bar title.
        actionbarTitle.setText(title);
    }

    /**
     * 顶部菜单页默认设置
     */
    private void initViewDefaultSet() {
        // Hides only the permission-gated rows and the three dividers, and clears their flags.
        // workHourSummary, leaveCreadit, notice and setting are not touched, so they keep their
        // layout visibility whatever the menu list says.
        QRScan.setVisibility(View.GONE);
        schedule.setVisibility(View.GONE);
        excetionApply.setVisibility(View.GONE);
        leaveApply.setVisibility(View.GONE);
        otApply.setVisibility(View.GONE);
        evectionApply.setVisibility(View.GONE);
        hisForm.setVisibility(View.GONE);
        appeal.setVisibility(View.GONE);
        lbs.setVisibility(View.GONE);
        isExceptionApplyShow = false;
        isLAShow = false;
        isOTApplyShow = false;
        isEvectionApplyShow = false;
        isHisFormShow = false;
        isAppealShow = false;
        isLBSShow = false;

        applyDivider.setVisibility(View.GONE);
        managerDivider.setVisibility(View.GONE);
        setDivider.setVisibility(View.GONE);

        // Starts true. saveUserPhoto sets it to false when a picked image cannot be encoded, and
        // onActivityResult reads it to decide whether to show the image.
        isTakePhotoOk = true;
    }

    /**
     * 获取菜单列表
     */
    private void initFunctionModuleList() {
        // The connection is closed before initFunction runs; the rows are built from funcList,
        // which stays in memory.
        DBHelper dbHelper = new DBHelper(context);
        dbHelper.open();
        funcList = dbHelper.getMenuList();
        dbHelper.closeConn();
        initFunction();
    }

    private void initFunction() {
        // Everything is reset first, so only the modules in the current list end up visible.
        initViewDefaultSet();
        // A null or empty list leaves every gated row and all three dividers hidden.
        if (funcList != null && funcList.size() > 0) {
            for (SysMoudleTo funcTo : funcList) {
                if (funcTo != null) {
                    String moduleId = funcTo.getId();
                    // menuId stays 0 when parsing fails, and the exception is swallowed. So an id
                    // that is null or not a number, such as "x1", falls to default and shows
                    // nothing, while "10004" shows otApply.
                    int menuId = 0;
                    try {
                        menuId = Integer.parseInt(moduleId);
                    } catch (Exception e) {
                    }
                    // 10001 and 10002 set no flag, so they never bring up a divider. A repeated id
                    // only makes the same row visible again.
                    switch (menuId) {
                    case 10001:
                        schedule.setVisibility(View.VISIBLE);
                        break;
                    case 10002:
                        QRScan.setVisibility(View.VISIBLE);
                        break;
                    case 10003:
                        isLAShow = true;
                        leaveApply.setVisibility(View.VISIBLE);
                        break;
                    case 10004:
                        isOTApplyShow = true;
                        otApply.setVisibility(View.VISIBLE);
                        break;
                    case 10005:
                        isExceptionApplyShow = true;
                        excetionApply.setVisibility(View.VISIBLE);
                        break;
                    case 10006:
                        isHisFormShow = true;
                        hisForm.setVisibility(View.VISIBLE);
                        break;
                    case 10007:
                        isAppealShow = true;
                        appeal.setVisibility(View.VISIBLE);
                        break;
                    case 10008:
                        isLBSShow = true;
                        lbs.setVisibility(View.VISIBLE);
                        break;
                    case 10010:
                        isEvectionApplyShow = true;
                        evectionApply.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                    }
                }
            }
            // The apply divider appears when any of the five apply rows is shown. For example, a
            // list holding only 10003 sets isLAShow, so this divider shows while managerDivider
            // and setDivider stay hidden.
            if (isExceptionApplyShow || isLAShow || isOTApplyShow
                    || isEvectionApplyShow || isHisFormShow) {
                applyDivider.setVisibility(View.VISIBLE);
            }
            // Appeal (10007) or shop (10008) shows both the manager divider and the settings
            // divider.
            if (isAppealShow || isLBSShow) {
                managerDivider.setVisibility(View.VISIBLE);
                setDivider.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 给极光设置别名
     */
    private void setAlias() {
        // The alias is the person id with every hyphen removed, so "12-34-ab" becomes "1234ab".
        String alias = LoginUserInfo.getInstance().getPersonId()
                .replace("-", "");
        // An alias that is empty or fails isValidTagAndAlias is never sent, so no alias is
        // registered in that case.
        if (!CommonUtils.isNull(alias) && StringUtil.isValidTagAndAlias(alias)) {

            // The first attempt and the 6002 retry both reach handleMessage, with the alias
            // carried in msg.obj.
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS,
                    alias));
        }
    }

    /**
     * As a field initializer this exists before onCreate runs, so setAlias can post to it from
     * init. It handles only MSG_SET_ALIAS; any other what value is ignored.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case MSG_SET_ALIAS:
                // Tags are passed as null, and the result comes back to mAliasCallback.
                JPushInterface.setAliasAndTags(context,
                        (String) msg.obj, null, mAliasCallback);
                break;
            default:
            }
        }
    };

    /**
     * Code 0 only logs. Code 6002 posts the same alias again after 60,000 ms, and this repeats for
     * as long as 6002 keeps coming back. Any other code is dropped with no retry.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
            case 0:
                Log.i("MainActivity", "alias set success");
                break;
            case 6002:
                // 一分钟后重新设置一次
                mHandler.sendMessageDelayed(
                        mHandler.obtainMessage(MSG_SET_ALIAS, alias),
                        1000 * 60);
                break;
            default:
            }
        }
    };

    /**
     * 加载用户头像
     */
    private void initPhoto() {
        // Also called again from onActivityResult when result 186 arrives, so the avatar is
        // fetched fresh from the server.
        UserPhotoParamTo mParamTo = new UserPhotoParamTo();
        mParamTo.setContext(context);
        mParamTo.setPersonId(LoginUserInfo.getInstance().getPersonId());
        FindUserPhotoTask mUserPhotoTask = new FindUserPhotoTask();
        // The listener is attached after execute; the task delivers its raw result to
        // userPhotoListener.onPostExecute.
        mUserPhotoTask.execute(new UserPhotoParamTo[] { mParamTo });
        mUserPhotoTask.setListener(userPhotoListener);
    }

    /**
     * 加载用户头像
     */
    private ITaskListener<Object> userPhotoListener = new TaskListener<Object>() {

        @Override
        public void onPostExecute(Object result) {
            // SoapService.getPhotoInfo pulls the photo string out of the raw response, and
            // ImageUtil.stringToBitmap decodes it. One bitmap is set on both avatars. A null
            // result or empty photo string leaves the current avatars as they are.
            if (!CommonUtils.isNull(result)) {
                String PhotoInfo = SoapService.getPhotoInfo(result.toString());
                if (!CommonUtils.isNull(PhotoInfo)) {
                    Bitmap bt = ImageUtil.stringToBitmap(PhotoInfo);
                    headImg.setImageBitmap(bt);
                    actionbarImg.setImageBitmap(bt);
                }

            }
        }
    };

    /**
     * 上传头像
     */
    private void saveUserPhoto(Bitmap bitmap) {
        // An empty encoded string, reported to the user as an oversized image, clears
        // isTakePhotoOk and skips the upload. The caller checks the flag right after this returns.
        String bt = ImageUtil.bitmapToString(bitmap);
        if (CommonUtils.isNull(bt)) {
            isTakePhotoOk = false;
            AlertUtil.toastLong(context, "图片过大，暂不能上传");
        } else {
            SaveUserPhotoParamTo mParamTo = new SaveUserPhotoParamTo();
            mParamTo.setContext(context);
            mParamTo.setPersonId(LoginUserInfo.getInstance().getPersonId());
            mParamTo.setBase64Str(bt);
            // The spinner started here is stopped in saveUserPhotoListener.onPostExecute.
            LoadingUtils.startLoading(context, "");
            SaveUserPhotoTask mUserPhotoTask = new SaveUserPhotoTask();
            mUserPhotoTask.execute(new SaveUserPhotoParamTo[] { mParamTo });
            mUserPhotoTask.setListener(saveUserPhotoListener);
        }

    }

    /**
     * 保存用户头像
     */
    private ITaskListener<Object> saveUserPhotoListener = new TaskListener<Object>() {

        @Override
        public void onPostExecute(Object result) {
            // The spinner is stopped before the result is checked, so every outcome closes it.
            LoadingUtils.stopLoading();
            if (CommonUtils.isNull(result)) {
                AlertUtil.toastLong(context, "头像上传失败");
            } else {
                // The upload counts as successful when the lowercased response contains "true".
                // For example, "True" passes, while "false" or an empty-looking response shows the
                // failure toast.
                if (result.toString().toLowerCase().contains("true")) {
                    AlertUtil.toastLong(context, "头像上传成功");
                } else {
                    AlertUtil.toastLong(context, "头像上传失败");
                }
            }

        }
    };

    @Override
    public void onClick(View v) {
        // Decides at the end whether the drawer closes. Only the two avatar taps set it to true:
        // the action bar avatar opens the drawer, and the header avatar opens a picker over the
        // drawer.
        boolean isDrawerOpen = false;
        switch (v.getId()) {
        case R.id.actionbarImg:
            isDrawerOpen = true;
            drawerLyt.openDrawer(Gravity.LEFT);
            break;
        case R.id.calendarImg:
            // Each tap flips isLoadCalendar and commits a new instance of the other fragment. The
            // first tap shows the calendar and the second goes back to the web schedule.
            if (!isLoadCalendar) {
                isLoadCalendar = true;
                isDrawerOpen = false;
                fragmentManager.beginTransaction()
                        .replace(R.id.content_frame,
                                new ScheduleCalendarActivity()).commit();
            } else {
                isLoadCalendar = false;
                isDrawerOpen = false;
                fragmentManager.beginTransaction()
                        .replace(R.id.content_frame, new ScheduleWVActivity())
                        .commit();
            }
            break;
        case R.id.head_img:
            isDrawerOpen = true;
            // Both sheet items write their code into this shared intent's request_image extra and
            // also use it as the request code, so UploadPhotoActivity and onActivityResult see the
            // same value.
            final Intent photoIntent = new Intent(context,
                    UploadPhotoActivity.class);
            // 158：拍照，186：从相册选择
            new PhotoPickerDialog(context)
                    .builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .addSheetItem(TAKE_PHORO,
                            PhotoPickerDialog.SheetItemColor.Blue,
                            new PhotoPickerDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    photoIntent
                                            .putExtra(
                                                    "request_image",
                                                    158);
                                    startActivityForResult(photoIntent,
                                            158);
                                }
                            })
                    .addSheetItem(PICKER_FROM_ALBUM,
                            PhotoPickerDialog.SheetItemColor.Blue,
                            new PhotoPickerDialog.OnSheetItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    photoIntent
                                            .putExtra(
                                                    "request_image",
                                                    186);
                                    startActivityForResult(
                                            photoIntent,
                                            186);
                                }
                            }).show();
            break;
        case R.id.QRScan:
            isDrawerOpen = false;
            // The QRScan row launches LBSActivity, while the lbs row further down launches
            // ShopActivity.
            Intent intent = new Intent(context, LBSActivity.class);
            startActivity(intent);
            break;
        case R.id.schedule:
            isDrawerOpen = false;
            // Always commits a new web schedule fragment, whatever is showing now.
            fragmentManager.beginTransaction()
                    .replace(R.id.content_frame, new ScheduleWVActivity())
                    .commit();
            break;
        case R.id.workHourSummary:
            isDrawerOpen = false;
            intent = new Intent(context, WorkSummaryActivity.class);
            startActivity(intent);
            break;
        case R.id.leaveCreadit:
            isDrawerOpen = false;
            intent = new Intent(context, LeaveCreditsActivity.class);
            startActivity(intent);
            break;
        case R.id.notice:
            isDrawerOpen = false;
            intent = new Intent(context, NoticeActivity.class);
            startActivity(intent);
            break;
        case R.id.excetionApply:
            isDrawerOpen = false;
            intent = new Intent(context, ExecTabActivity.class);
            startActivity(intent);
            break;
        case R.id.leaveApply:
            isDrawerOpen = false;
            intent = new Intent(context, LeaveApplyActivity.class);
            startActivity(intent);
            break;
        case R.id.otApply:
            isDrawerOpen = false;
            intent = new Intent(context, OverTimeApplyActivity.class);
            startActivity(intent);
            break;
        case R.id.evectionApply:
            isDrawerOpen = false;
            intent = new Intent(context, EvectionApplyActivity.class);
            startActivity(intent);
            break;
        case R.id.hisForm:
            isDrawerOpen = false;
            intent = new Intent(context, HistoryTabActivity.class);
            startActivity(intent);
            break;
        case R.id.appeal:
            isDrawerOpen = false;
            intent = new Intent(context, AppealTabActivity.class);
            startActivity(intent);
            break;
        case R.id.lbs:
            isDrawerOpen = false;
            intent = new Intent(context, ShopActivity.class);
            startActivity(intent);
            break;
        case R.id.setting:
            isDrawerOpen = false;
            intent = new Intent(context, SetActivity.class);
            startActivity(intent);
            break;
        default:
            break;
        }
        // Every case except the two avatar taps, including unknown ids, closes the left panel.
        if (!isDrawerOpen) {
            drawerLyt.closeDrawer(view);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result returns at once, so data is never read in that case.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        // Branches on resultCode and matches it against the same numbers that onClick uses as
        // request codes and request_image values.
        switch (resultCode) {
        case 158:
            // The image is read through MediaStore when the result carries a URI. Otherwise the
            // code falls back to the "data" extra bitmap further down.
            Uri mImageCaptureUri = data.getData();

            if (mImageCaptureUri != null) {
                try {
                    Bitmap image = MediaStore.Images.Media.getBitmap(
                            getContentResolver(), mImageCaptureUri);

                    if (image != null) {
                        // saveUserPhoto runs first because it may clear isTakePhotoOk. The avatars
                        // are updated as soon as encoding succeeds, before the upload result
                        // arrives.
                        saveUserPhoto(image);
                        if (isTakePhotoOk) {
                            headImg.setImageBitmap(image);
                            actionbarImg.setImageBitmap(image);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // This path uses a bitmap carried in the result's extras under "data"; missing
                // extras or a missing bitmap change nothing.
                Bundle extras = data.getExtras();
                if (extras != null) {
                    Bitmap image = extras.getParcelable("data");

                    if (image != null) {
                        saveUserPhoto(image);
                        if (isTakePhotoOk) {
                            headImg.setImageBitmap(image);
                            actionbarImg.setImageBitmap(image);
                        }
                    }
                }
            }
            break;

        case 186:
            // The album case decodes nothing locally and reloads the avatar from the server
            // instead.
            initPhoto();
            break;
        default:
            break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never reaches super.onKeyDown, so the default finish is replaced by the
        // double-press check in exit().
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 双击两次退出程序
     */
    public void exit() {
        // Example: a press at 0 s sets isExit and shows the toast, and hanller clears the flag at
        // 2 s. A second press at 1.5 s exits the app, while a press at 2.5 s only shows the toast
        // again.
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一次退出程序",
                    Toast.LENGTH_SHORT).show();
            // 设置每2秒不按就取消此次返回键动作
            hanller.sendEmptyMessageDelayed(0, 2000);
        } else {
            // Finishes the activities tracked by GaiaApplication, brings up the launcher home
            // screen, and then ends the process.
            GaiaApplication.getInstance().finishAll();
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            System.exit(0);
        }
    }

    /**
     * 双击返回键退出执行
     */
    Handler hanller = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

}
