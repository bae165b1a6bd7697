/*
 * Shows one punch-card exception passed in by intent and lets the user file an appeal for it.
 * onCreate binds the views, reattaches any restored time picker, reads the PunchIntentTo extra,
 * wires listeners and fills the screen. Filling the screen starts FindReasonTask, whose result
 * fills mTos, and the reason popup will not open until mTos is set. Picking a reason can reveal
 * the correction-time row, whose picker writes an HH:mm value into modifyTime, and each attachment
 * returned through onActivityResult appends its id to builder and adds a row. appeal() checks the
 * inputs, packs the screen values into JSON with Gson and runs SaveExceAppealTask, whose numeric
 * reply picks the toast and decides whether the screen closes.
 */
package com.beldavo.app.exception.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavo.app.att.AttDetailActivity;
import com.beldavo.app.core.BaseActivity;
import com.beldavo.app.core.ITaskListener;
import com.beldavo.app.core.TaskListener;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.params.ExceJsonParamTo;
import com.beldavo.params.ExceParamTo;
import com.beldavo.parse.service.ExceService;
import com.beldavo.parse.service.SoapService;
import com.beldavo.task.FindReasonTask;
import com.beldavo.task.SaveExceAppealTask;
import com.beldavo.to.LoginUserInfo;
import com.beldavo.to.MessageTo;
import com.beldavo.to.ReasonTo;
import com.beldavo.to.intent.PunchIntentTo;
import com.beldavo.utils.AlertUtil;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.Constants;
import com.beldavo.utils.LoadingUtils;
import com.beldavo.utils.StringUtil;
import com.beldavo.widget.image.UploadImageActivity;
import com.beldavo.widget.popupwindow.ReasonWin;
import com.google.gson.Gson;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 *         打卡异常补卡详情界面
 */
public class PunchDetailActivity extends BaseActivity implements
        TimePickerDialog.OnTimeSetListener, View.OnClickListener {

    /**
     * The same tag is used when the picker is shown in timeClick and when secondInit looks it up
     * again after the activity is recreated.
     */
    public static final String TIMEPICKER_TAG = "timepicker";

    /**
     * Only read once, in initCalenderView, to give the picker the current hour and minute as its
     * starting value.
     */
    private Calendar calendar;
    private TimePickerDialog timePickerDialog;

    /**
     * Holds this activity so that the anonymous listeners and the tasks can use it as their
     * context.
     */
    private Context context;
    // 从intent获取的异常打卡实体类
    private PunchIntentTo mIntentTo;

    private Button punchAppeal;
    private Button punchAttUpload;

    private TextView punchDate;
    private TextView punchDayType;
    private TextView punchScheduleType;
    private TextView punchCardTime;

    // 补卡时间
    private TextView modifyTime;
    // 申诉原因
    private TextView ReasonText;
    /**
     * Receives one inflated row per attachment that comes back through onActivityResult.
     */
    private LinearLayout AttUpLoadLyt;
    /**
     * Shown or hidden by the chosen reason's isModifyTime flag; it starts in whatever state the
     * layout gives it.
     */
    private LinearLayout modifyTimeLyt;

    // 申诉原因选择弹框
    private ReasonWin reasonWin;
    /**
     * Stays null until the reason task returns a non-null result, and onClick ignores taps on the
     * reason field while it is null.
     */
    private List<ReasonTo> mTos;
    // 申诉类型
    private TextView punchType;
    // 下划线
    private TextView diver;
    // 申诉备注
    private EditText punchRemark;
    // 用于拼接附件id的StringBUild
    private StringBuilder builder;
    /**
     * True only when the attachment amount setting is "1"; it is cleared after the first
     * attachment arrives, so single mode disables the upload button once.
     */
    private boolean isSingleAtt;
    /**
     * Kept in a field only so that the task object stays referenced while it runs.
     */
    private FindReasonTask reasonTask;
    // 申诉任务类
    private SaveExceAppealTask mAppealTask;

    @Override
    protected void onCreate(Bundle saveInstenceBundle) {
        super.onCreate(saveInstenceBundle);
        setContentView(R.layout.activity_exce_punch_datail);
        context = this;
        builder = new StringBuilder();
        // The views must be bound first because initListener and initViewData use them, and
        // initViewData also needs the mIntentTo that initIntentData sets.
        initView();
        secondInit(saveInstenceBundle);
        initCalenderView();
        initIntentData();
        initListener();
        initViewData();
    }

    private void initView() {
        punchDate = (TextView) findViewById(R.id.punchDate);
        punchDayType = (TextView) findViewById(R.id.punchDayType);
        punchScheduleType = (TextView) findViewById(R.id.punchScheduleType);
        punchCardTime = (TextView) findViewById(R.id.punchCardTime);

        modifyTime = (TextView) findViewById(R.id.modifyTime);
        ReasonText = (TextView) findViewById(R.id.ReasonText);

        punchType = (TextView) findViewById(R.id.punchType);
        diver = (TextView) findViewById(R.id.diver);
        punchRemark = (EditText) findViewById(R.id.punchRemark);
        punchAppeal = (Button) findViewById(R.id.punchAppeal);
        punchAttUpload = (Button) findViewById(R.id.punchAttUpload);
        AttUpLoadLyt = (LinearLayout) findViewById(R.id.AttUpLoadLyt);
        modifyTimeLyt = (LinearLayout)findViewById(R.id.modifyTimeLyt);
    }

    private void initIntentData() {
        try {
            // If the intent has no extras, getExtras() returns null and the call throws, so the
            // catch puts in an empty PunchIntentTo; a missing key returns null instead, and the
            // isNull checks in initViewData, appeal and onClick then skip their work.
            mIntentTo = (PunchIntentTo) getIntent().getExtras().getSerializable("exce_punch");
        } catch (Exception e) {
            mIntentTo = new PunchIntentTo();
        }
    }

    // 重建时把已存在的时间选择框重新绑定到当前界面
    private void secondInit(Bundle savedInstanceState) {
        // On a fresh start nothing is registered under the tag, so the lookup returns null and no
        // listener is set.
        TimePickerDialog tpd = (TimePickerDialog) getSupportFragmentManager()
                .findFragmentByTag(TIMEPICKER_TAG);
        if (tpd != null) {
            tpd.setOnTimeSetListener(this);
        }
    }

    private void initCalenderView() {
        calendar = Calendar.getInstance();
        // The picker starts at the current hour and minute, and its result comes back to onTimeSet
        // on this activity.
        timePickerDialog = TimePickerDialog.newInstance(this, calendar
                        .get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                false, false);
    }

    /**
     * Only reached from the modifyTime click listener, which is installed when the chosen reason
     * allows a time correction.
     */
    private void timeClick() {
        timePickerDialog.setVibrate(true);
        timePickerDialog.setCloseOnSingleTapMinute(false);
        timePickerDialog.show(getSupportFragmentManager(), TIMEPICKER_TAG);
    }

    private void initListener() {
        punchAppeal.setOnClickListener(this);
        punchAttUpload.setOnClickListener(this);
        ReasonText.setOnClickListener(this);
        // Each of the three views gets both this activity's click handler and a touch listener
        // from onTouchEvent().
        punchAppeal.setOnTouchListener(onTouchEvent());
        punchAttUpload.setOnTouchListener(onTouchEvent());
        ReasonText.setOnTouchListener(onTouchEvent());
    }

    private void initViewData() {
        if (!CommonUtils.isNull(mIntentTo)) {
            // The attachment amount comes from the logged-in user's settings as a string; "0"
            // hides both the upload button and its divider line.
            if (LoginUserInfo.getInstance().getExceptionAttachmentAmount()
                    .equals("0")) {
                diver.setVisibility(View.GONE);
                punchAttUpload.setVisibility(View.GONE);
            } else {
                // This replaces the activity click handler set in initListener; that handler's
                // switch has no case for punchAttUpload.
                punchAttUpload.setOnClickListener(attUpLoadListener);
                punchAttUpload.setOnTouchListener(onTouchEvent());
                // 如果是0没有附件 1是单个附件
                if (LoginUserInfo.getInstance().getExceptionAttachmentAmount().equals("1")) {
                    isSingleAtt = true;
                }
                // 2是多个附件
                if (LoginUserInfo.getInstance().getExceptionAttachmentAmount().equals("2")) {
                    isSingleAtt = false;
                }
            }

            punchDate.setText(mIntentTo.getPunchDate());
            punchScheduleType.setText(mIntentTo.getPunchScheduleType());
            punchType.setText(mIntentTo.getPunchType());
            punchCardTime.setText(mIntentTo.getPunchCardTime());
            // 工作日类型 1：工作日 2：休息日 3：节假日
            if (mIntentTo.getDayType().equals("1")) {
                punchDayType.setText(getResources().getString(
                        R.string.punch_work_day));
            } else if (mIntentTo.getDayType().equals("2")) {
                punchDayType.setText(getResources().getString(
                        R.string.punch_vocation));
            } else if (mIntentTo.getDayType().equals("3")) {
                punchDayType.setText(getResources().getString(
                        R.string.punch_festival));
            } else {
                punchDayType.setText(getResources().getString(
                        R.string.punch_work_day));
            }
            // Reasons are only requested when intent data exists, so a null mIntentTo leaves mTos
            // null and the reason field inert.
            findReason();
        }
    }

    private void showReason() {
        // The popup is built on the first call and reused afterwards, so it keeps the list that
        // mTos held at that moment; it is only shown when it is not already showing.
        if (reasonWin == null) {
            // 这个地方，把申诉选择原因的弹框集成起来
            reasonWin = new ReasonWin(context, mTos, ReasonText, this,
                    reasonListener);
            reasonWin.setOutsideTouchable(true);
        }
        if (!reasonWin.isShowing()) {
            reasonWin.show();
        }
    }

    /**
     * 申诉原因的的弹框
     */
    private AlertUtil.IAlertDialogListenerObject<ReasonTo> reasonListener = new AlertUtil.IAlertDialogListenerObject<ReasonTo>() {
        // Of all the interface callbacks, only onItemClick(ReasonTo) below does any work; the
        // others are left empty.
        @Override
        public void onItemClick(int position, String item) {

        }

        @Override
        public void onInternalClick(View view) {

        }

        @Override
        public void onItemClick(int position) {

        }

        @Override
        public void onItemClick(int position, String item, int requestCode) {

        }

        @Override
        public void onInternalClick(View view, String processId) {

        }

        @Override
        public void onInternalClick(View view,
                Map<String, Object> processReviewMap) {

        }

        @Override
        public void onItemClick(ReasonTo object) {
            // The reason id goes into the view tag, where appeal() reads it. The text is cleared
            // so that a time picked for an earlier reason is not sent with the new one.
            ReasonText.setTextAppearance(context, R.style.textStyle);
            ReasonText.setTag(object.getReasonId());
            ReasonText.setText(object.getReasonName());
            modifyTime.setText("");
            // The flag is compared without regard to case, so both "Y" and "y" enable the
            // correction-time row.
            if(object.getIsModifyTime().toLowerCase().equals("y")){
                modifyTimeLyt.setVisibility(View.VISIBLE);
                // A new listener is installed each time a time-editable reason is chosen,
                // replacing the previous one.
                modifyTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timeClick();
                    }
                });
            }else{
                modifyTimeLyt.setVisibility(View.GONE);
                // Clickable is turned off here because an earlier setOnClickListener call turns it
                // on.
                modifyTime.setClickable(false);
            }
        }

    };

    /**
     * @return 数据不完整时返回true
     */
    private boolean validateData() {
        // Returns true when something is missing. An empty date blocks without a toast, an empty
        // reason shows a toast, and the correction time is only required for the one reason name
        // that matches the literal below. Any other reason with an empty time passes and sends "".
        String date = punchDate.getText().toString();
        String time = modifyTime.getText().toString();
        String reason = ReasonText.getText().toString();

        if (CommonUtils.isNull(date)) {
            return true;
        } else if (CommonUtils.isNull(reason)) {
            AlertUtil.toastLong(context, "请选择申诉原因");
            return true;
        } else {
            if (reason.equals("忘带卡") && CommonUtils.isNull(time)) {
                AlertUtil.toastLong(context, "请填写校正时间");
                return true;
            }
        }
        return false;
    }

    private void findReason() {
        // The spinner started here is stopped in getReasonListener.onPostExecute.
        LoadingUtils.startLoading(context, "");
        reasonTask = new FindReasonTask();
        reasonTask.execute(context);
        reasonTask.setListener(getReasonListener);
    }

    /**
     * 获取申诉原因的结果监听
     */
    private ITaskListener<Object> getReasonListener = new TaskListener<Object>() {

        @Override
        public void onPostExecute(Object result) {
            LoadingUtils.stopLoading();
            // A null result is treated as a failed lookup; mTos then stays null and the reason
            // field cannot open the popup.
            if (CommonUtils.isNull(result)) {
                AlertUtil.toastLong(context, "无法获取原因");
            } else {
                // The raw result text is parsed by SoapService into the reason list that the popup
                // shows.
                mTos = SoapService.getReason(result.toString());
            }

        }
    };

    /**
     * 提交申诉
     */
    private void appeal() {
        // Nothing is sent when there is no intent data or when validateData reports missing input.
        if (!CommonUtils.isNull(mIntentTo)) {
            if (!validateData()) {
                // 提交的实体类
                ExceParamTo mTo = new ExceParamTo();
                mTo.setContext(context);
                mTo.setSessionId(LoginUserInfo.getInstance().getSessionId());
                // 这里面是异常申诉提交的数据实体类
                ExceJsonParamTo jsonTo = new ExceJsonParamTo();
                // Both the actual punch time and the exception date take the text of the punchDate
                // view.
                jsonTo.setActualPunchTime(punchDate.getText().toString());
                // builder holds each returned attachment id followed by a comma, so uploads with
                // ids 12 and 34 give "12,34,".
                if (CommonUtils.isNull(builder)) {
                    jsonTo.setAttachFileId("");
                } else {
                    jsonTo.setAttachFileId(builder.toString());
                }
                jsonTo.setExceptionCode(mIntentTo.getExceptionCode());
                jsonTo.setExceptionDate(punchDate.getText().toString());
                jsonTo.setExceptionName(mIntentTo.getPunchType());
                jsonTo.setExceptionType(mIntentTo.getExceptionType());
                jsonTo.setModifiedPunchTime(modifyTime.getText().toString());
                jsonTo.setPlanPunchTime(punchCardTime.getText().toString());
                // The tag was set when a reason was picked in the popup; validateData has already
                // made sure the reason text is not empty.
                jsonTo.setReasonId(ReasonText.getTag().toString());
                jsonTo.setRemark(punchRemark.getText().toString());
                jsonTo.setShiftName(mIntentTo.getPunchScheduleType());

                Gson gson = new Gson();
                // All the appeal fields travel as one JSON string inside the ExceParamTo, next to
                // the session id.
                mTo.setExceptionInfo(gson.toJson(jsonTo));
                // 开始进度条
                LoadingUtils.startLoading(context, null);
                // 执行申诉任务
                mAppealTask = new SaveExceAppealTask();
                mAppealTask.execute(mTo);
                mAppealTask.setListener(resultListener);
            }
        }
    }

    /**
     * 申诉的结果监听
     */
    private ITaskListener<Object> resultListener = new TaskListener<Object>() {

        @Override
        public void onPostExecute(Object result) {
            // 关闭进度条
            LoadingUtils.stopLoading();
            // A null result is reported as a network error. Otherwise, the msg of the parsed reply
            // is read as the numeric code that saveResult switches on.
            if (CommonUtils.isNull(result)) {
                // 弹出网络异常
                AlertUtil.toastLong(context, getResources().getString(
                        R.string.net_exception));
            } else {
                MessageTo messageTo = ExceService.transExceptionResult(result
                        .toString());
                saveResult(Integer.parseInt(messageTo.getMsg()));
            }
        }
    };

    /**
     * @param code 申诉结果码
     */
    private void saveResult(int code) {
        // Code 0 shows the success text, returns RESULT_OK to the caller and closes the screen.
        // Code 1 reports failure and code 2 reports a repeated submission, and both keep the
        // screen open. Any other code does nothing.
        switch (code) {
            // 申诉成功
            case 0:
                AlertUtil.toastLong(PunchDetailActivity.this, StringUtil
                        .getResources(PunchDetailActivity.this,
                                R.string.appeal_success));
                setResult(RESULT_OK);
                finish();
                break;
            // 申诉失败
            case 1:
                AlertUtil.toastLong(PunchDetailActivity.this, StringUtil
                        .getResources(PunchDetailActivity.this,
                                R.string.appeal_faile));
                break;
            // 重复提交
            case 2:
                AlertUtil.toastLong(PunchDetailActivity.this, StringUtil
                        .getResources(PunchDetailActivity.this,
                                R.string.appeal_again_submit));
                break;

            default:
                break;
        }
    }

    /**
     * 上传附件的点击事件监听
     */
    private View.OnClickListener attUpLoadListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // A random id is passed as the file_id for the upload screen along with an empty
            // process id. The picked attachment comes back through onActivityResult.
            String id = String.valueOf(StringUtil.getRandomId());
            Intent intent = new Intent(context, UploadImageActivity.class);
            intent.putExtra("file_id", id);
            intent.putExtra("process_id", "");
            AlertUtil.alertImageSelect(context, intent);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Cancelled results and results without data are dropped entirely, and
        // super.onActivityResult is only called inside this branch.
        if (resultCode != RESULT_CANCELED && !CommonUtils.isNull(data)) {
            // Only RESULT_OK for request codes 158 and 186 is treated as a finished attachment
            // upload.
            if ((resultCode == RESULT_OK)
                    && (requestCode == 158 || requestCode == 186)) {
                try {
                    // In single mode the first accepted attachment disables the upload button and
                    // clears the flag, so this branch runs once.
                    if (isSingleAtt) {
                        punchAttUpload.setClickable(false);
                        isSingleAtt = false;
                    }
                    String attName = data.getStringExtra(Constants.LEAVE_ATT_NAME);
                    String attID = data.getStringExtra(Constants.LEAVE_ATT_ID);
                    // Each id is appended with a trailing comma, and appeal() sends the whole
                    // string as attachFileId.
                    builder.append(attID + ",");
                    // The new row is tagged with the attachment id, and attAddListener reads that
                    // tag to open the detail screen.
                    AttUpLoadLyt.addView(initAttAddView(attID, attName));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 页面显示新加的附件
     * @param processID
     * @param attName
     * @return
     */
    private View initAttAddView(final String processID, String attName) {
        // The processID argument receives the attachment id from onActivityResult and is stored as
        // the row's tag.
        View view = getLayoutInflater().inflate(R.layout.att_add, null);
        TextView att = (TextView) view.findViewById(R.id.laAtt);
        att.setText(attName);
        view.setOnClickListener(attAddListener);
        view.setTag(processID);
        return view;
    }

    /**
     * 新添加附件的点击显示监听
     */
    private View.OnClickListener attAddListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Rows without a tag are ignored; otherwise the tag is passed to AttDetailActivity as
            // its file_id.
            if (!CommonUtils.isNull(view.getTag())) {
                String processID = (String) view.getTag();
                Intent intent = new Intent(context, AttDetailActivity.class);
                intent.putExtra("file_id", processID);
                startActivity(intent);
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Only the reason field and the appeal button are handled here. The upload button uses
        // attUpLoadListener when attachments are enabled, and all taps are ignored when there is
        // no intent data.
        if (!CommonUtils.isNull(mIntentTo)) {
            switch (v.getId()) {
                // 申诉原因的点击监听
                case R.id.ReasonText:
                    if (!CommonUtils.isNull(mTos)) {
                        // The arrow is switched to its up form just before the popup opens, and
                        // only once the reason list has loaded.
                        Drawable drawable = getResources().getDrawable(
                                R.drawable.apply_arrow_up);
                        ReasonText.setCompoundDrawablesWithIntrinsicBounds(null,
                                null, drawable, null);
                        showReason();
                    }
                    break;
                // 申诉的按钮点击监听
                case R.id.punchAppeal:
                    appeal();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * These keep the last picked time; only onTimeSet writes them.
     */
    private int hour;
    private int min;

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
        // The formatted result goes into modifyTime, which validateData checks and appeal() sends
        // as modifiedPunchTime.
        hour = hourOfDay;
        min = minute;
        String Hour;
        String Min;
        // Single digits are zero-padded, so 7 and 5 become "07:05".
        if (hour >= 0 && hour <= 9) {
            Hour = "0" + hour;
        } else {
            Hour = String.valueOf(hour);
        }
        if (min >= 0 && min <= 9) {
            Min = "0" + min;
        } else {
            Min = String.valueOf(min);
        }
        String time = Hour + ":" + Min;
        modifyTime.setText(time);
    }
}
