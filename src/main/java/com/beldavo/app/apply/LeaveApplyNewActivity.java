/*
 * Runs the screen where a user fills in and submits a leave application. On start it loads the
 * reason list, and then today's schedule, which prefills the dates and times. Picking a leave type
 * in another activity sets the allowed modes (full day, first half shift, second half shift,
 * flexible) and shows the matching rows. Each change to the type, mode, a date, a time or the
 * fixed-period toggle rebuilds the lookup request in laLastParamTo and runs a background task,
 * whose reply fills in the duration and, in some modes, the times. Submit checks the fields,
 * serializes them with Gson and sends them with the session id, closing the screen when the reply
 * means success; attachment ids returned through onActivityResult are collected in builder.
 */
package com.beldavo.app.apply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.beldavo.app.att.AttDetailActivity;
import com.beldavo.app.core.BaseActivity;
import com.beldavo.app.core.ITaskListener;
import com.beldavo.app.core.TaskListener;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.params.EmpOffTimeParamTo;
import com.beldavo.params.LALastParamTo;
import com.beldavo.params.LASubmitParamTo;
import com.beldavo.parse.service.SoapService;
import com.beldavo.task.FindEmpOffTimeTask;
import com.beldavo.task.FindLALastTask;
import com.beldavo.task.FindLAReasonTask;
import com.beldavo.task.LASubmitTask;
import com.beldavo.to.LALastTo;
import com.beldavo.to.LAScheduleTo;
import com.beldavo.to.LeaveApplyInfoTo;
import com.beldavo.to.LoginUserInfo;
import com.beldavo.to.ReasonTo;
import com.beldavo.to.WinTo;
import com.beldavo.to.jsonBean.LASubmitJsonTo;
import com.beldavo.utils.AlertUtil;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.Constants;
import com.beldavo.utils.DateUtil;
import com.beldavo.utils.LoadingUtils;
import com.beldavo.utils.StringUtil;
import com.beldavo.widget.image.UploadImageActivity;
import com.beldavo.widget.popupwindow.Win;
import com.google.gson.Gson;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles its own clicks and picker callbacks, so one onClick switch and the two picker callbacks
 * carry all user input into the lookup and submit paths.
 */
public class LeaveApplyNewActivity extends BaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener,
        TimePickerDialog.OnTimeSetListener {
    /**
     * The same tags are used to show each picker and, in secondInit, to find it again after the
     * activity is recreated.
     */
    private static final String DATEPICKER_TAG = "datepicker";
    private static final String TIMEPICKER_TAG = "timepicker";

    /**
     * Request code for the leave-type picker; onActivityResult matches it to read the chosen type.
     */
    private static int LEAVE_TYPE_REQ = 10031;


    /**
     * Leave type info returned by the picker. It is null until a type is picked; until then
     * getLeaveApplyLast only shows a prompt and submit returns without doing anything.
     */
    private LeaveApplyInfoTo mIntentTo;
    private Context context;

    /**
     * Rebuilt on each getLeaveApplyLast call and then filled further by getTXTime, so getTXTime
     * must run only after getLeaveApplyLast has created it.
     */
    private LALastParamTo laLastParamTo;
    /**
     * Reasons parsed from the reason reply; the spinner shows them and submit reads the selected
     * one.
     */
    private List<ReasonTo> mReasonTos;
    private LASubmitParamTo mSubmitPram;
    private FindEmpOffTimeTask empTask;
    private EmpOffTimeParamTo empTo;

    private LinearLayout laSortLyt;
    private LinearLayout laStartDateLyt;
    private LinearLayout laEndDateLyt;
    private LinearLayout laStartTimeLyt;
    private LinearLayout laEndTimeLyt;
    private LinearLayout laReasonLyt;
    private LinearLayout attAddLyt;
    private LinearLayout laTypeLyt;
    private LinearLayout laFixTimeLyt;

    private TextView laSort;
    private TextView laStartDate;
    private TextView laEndDate;
    private TextView laStartTime;
    private TextView laEndTime;
    private TextView laLast;
    private TextView lalastType;
    private TextView laType;
    private TextView diver;


    private Button fixBtn;
    private Button calculateHourBtn;
    private Button laAttUpLoadBtn;
    private Button laSubmitBtn;
    private Spinner laReasonItem;
    private EditText laRemark;

    /**
     * Holds 0 or 1, flipped by fixBtnSet, and sent as isFixedPeriod in both the lookup and the
     * submit request.
     */
    private int fixed;  // 0 ,1

    /**
     * Mode id 0 to 3, the same ids showTypeWin gives its items; getTXTime and lastListener read it
     * when the mode row is hidden.
     */
    private int leaveMode;

    /**
     * True only when the allowed attachment amount is "1"; the first returned attachment disables
     * the upload button and clears this flag.
     */
    private boolean isSingleAtt;

    /**
     * Attachment ids, each followed by a comma, so ids 12 and 34 give "12,34,"; submit sends the
     * whole string, and nothing here resets it.
     */
    private StringBuilder builder;

    /**
     * 101 means the start date field and 102 the end date field. It is saved across recreation
     * because a restored date picker still reports through onDateSet.
     */
    private int dateType;

    /**
     * 1011 sends the picked time to the start field; onTimeSet treats any other value as the end
     * field.
     */
    private int timeType;

    /**
     * Start and end times from the last lookup in mode 0, whose time rows are hidden; submit sends
     * these instead of the visible fields.
     */
    private String hdStartTime;
    private String hdEndTime;

    private Win win;

    /**
     * Read once; it supplies the pickers' starting values and the upper bound of the year range.
     */
    private Calendar calendar;

    private TimePickerDialog timePickerDialog;
    private DatePickerDialog datePickerDialog;

    private FindLAReasonTask mReasonTask;


    private LASubmitTask mSubmitTask;
    private FindLALastTask laLastTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_apply_new);
        context = LeaveApplyNewActivity.this;
        builder = new StringBuilder();
        // Runs before the pickers are built, so any picker fragment the system restored reports to
        // this instance.
        secondInit(savedInstanceState);
        initView();
        initCalenderView();
        initListener();
        // Runs last: it starts the reason request, whose reply chains to the schedule request that
        // writes into the views found by initView.
        init();
    }

    // 初始化
    private void init() {
        // Resets the toggle on every creation; only dateType is kept across recreation.
        fixed = 0;
        getReason();
        // "0" hides the upload button and its divider, "1" allows one attachment and "2" several;
        // any other value leaves the button shown with isSingleAtt false.
        if (LoginUserInfo.getInstance().getLeaveAttachmentAmount().equals("0")) {
            diver.setVisibility(View.GONE);
            laAttUpLoadBtn.setVisibility(View.GONE);
        } else {
            laAttUpLoadBtn.setOnClickListener(this);
            laAttUpLoadBtn.setOnTouchListener(onTouchEvent());
            if (LoginUserInfo.getInstance().getLeaveAttachmentAmount().equals("1")) {
                isSingleAtt = true; // 单个
            }
            if (LoginUserInfo.getInstance().getLeaveAttachmentAmount().equals("2")) {
                isSingleAtt = false; // 多个
            }
        }
    }

    /**
     * Only looks the views up; which rows are visible is decided later by setViewVisible.
     */
    private void initView() {
        laSortLyt = (LinearLayout) findViewById(R.id.laSortLyt);
        laStartDateLyt = (LinearLayout) findViewById(R.id.laStartDateLyt);
        laEndDateLyt = (LinearLayout) findViewById(R.id.laEndDateLyt);
        laStartTimeLyt = (LinearLayout) findViewById(R.id.laStartTimeLyt);
        laEndTimeLyt = (LinearLayout) findViewById(R.id.laEndTimeLyt);
        laReasonLyt = (LinearLayout) findViewById(R.id.laReasonLyt);
        attAddLyt = (LinearLayout) findViewById(R.id.attAddLyt);
        laTypeLyt = (LinearLayout) findViewById(R.id.laTypeLyt);
        laFixTimeLyt = (LinearLayout) findViewById(R.id.laFixTimeLyt);


        laSort = (TextView) findViewById(R.id.laSort);
        laStartDate = (TextView) findViewById(R.id.laStartDate);
        laEndDate = (TextView) findViewById(R.id.laEndDate);
        laStartTime = (TextView) findViewById(R.id.laStartTime);
        laEndTime = (TextView) findViewById(R.id.laEndTime);
        laLast = (TextView) findViewById(R.id.laLast);
        lalastType = (TextView) findViewById(R.id.lalastType);
        laType = (TextView) findViewById(R.id.laType);
        diver = (TextView) findViewById(R.id.diver);

        fixBtn = (Button) findViewById(R.id.fixBtn);
        calculateHourBtn = (Button) findViewById(R.id.calculateHourBtn);
        laAttUpLoadBtn = (Button) findViewById(R.id.laAttUpLoadBtn);
        laSubmitBtn = (Button) findViewById(R.id.laSubmitBtn);

        laReasonItem = (Spinner) findViewById(R.id.laReasonItem);
        laRemark = (EditText) findViewById(R.id.laRemark);
    }

    /**
     * All rows and buttons send clicks to onClick, which dispatches by view id; onClick has no
     * case for the reason and attachment rows, so their clicks do nothing there.
     */
    private void initListener() {
        laSortLyt.setOnClickListener(this);     // 假别
        laStartDateLyt.setOnClickListener(this);    // 开始日期
        laEndDateLyt.setOnClickListener(this);  // 结束日期
        laStartTimeLyt.setOnClickListener(this);    // 开始时间

        laEndTimeLyt.setOnClickListener(this);  // 结束时间
        laReasonLyt.setOnClickListener(this); // 原因
        attAddLyt.setOnClickListener(this); // 添加附件

        fixBtn.setOnClickListener(this); // 是否整点
        calculateHourBtn.setOnClickListener(this);
        laAttUpLoadBtn.setOnClickListener(this);
        laSubmitBtn.setOnClickListener(this); // 提交
        laType.setOnClickListener(this);

        laSortLyt.setOnTouchListener(onTouchEvent());     // 假别

        laStartDateLyt.setOnTouchListener(onTouchEvent());    // 开始日期

        laEndDateLyt.setOnTouchListener(onTouchEvent());  // 结束日期

        laStartTimeLyt.setOnTouchListener(onTouchEvent());    // 开始时间

        laEndTimeLyt.setOnTouchListener(onTouchEvent());  // 结束时间

        laReasonLyt.setOnTouchListener(onTouchEvent()); // 原因

        attAddLyt.setOnTouchListener(onTouchEvent()); // 添加附件

        fixBtn.setOnTouchListener(onTouchEvent()); // 是否整点

        calculateHourBtn.setOnTouchListener(onTouchEvent());

        laAttUpLoadBtn.setOnTouchListener(onTouchEvent());

        laSubmitBtn.setOnTouchListener(onTouchEvent()); // 提交
    }


    private void secondInit(Bundle savedInstanceState) {
        // Only a recreated activity has state; dateType comes back and restored pickers get this
        // instance as their listener again.
        if(savedInstanceState != null) {
            dateType = savedInstanceState.getInt("dateType");
            DatePickerDialog dpd = (DatePickerDialog) getSupportFragmentManager().findFragmentByTag(DATEPICKER_TAG);
            if(dpd != null) {
                dpd.setOnDateSetListener(this);
            }

            TimePickerDialog tpd = (TimePickerDialog) getSupportFragmentManager().findFragmentByTag(TIMEPICKER_TAG);
            if(tpd != null) {
                tpd.setOnTimeSetListener(this);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only dateType is saved; the other fields are rebuilt from scratch in onCreate.
        outState.putInt("dateType", dateType);
    }

    /**
     * 日历时间选择
     */
    private void initCalenderView() {
        // The pickers open at the current hour and minute and today's date when first shown.
        calendar = Calendar.getInstance();
        timePickerDialog = TimePickerDialog.newInstance(this, calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), false, false);
        datePickerDialog = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), false);
    }

    /**
     * One dialog serves both date rows; dateType, set by onClick before this runs, tells onDateSet
     * which field to fill.
     */
    private void dateClick() {
        datePickerDialog.setVibrate(true);

        // Years 2014 up to next year, so the current year can be picked.
        datePickerDialog.setYearRange(2014, calendar.get(Calendar.YEAR) + 1);

        datePickerDialog.show(getSupportFragmentManager(), DATEPICKER_TAG);
    }

    /**
     * 时间点击事件
     */
    private void timeClick() {
        // One dialog serves both time rows; timeType, set in onClick, tells onTimeSet which field
        // to fill.
        timePickerDialog.setVibrate(true);

        timePickerDialog.setCloseOnSingleTapMinute(false);
        timePickerDialog.show(getSupportFragmentManager(), TIMEPICKER_TAG);
    }


    /**
     * Restyles the selected spinner item as black, right-aligned text; the cast holds because the
     * adapter uses the platform's simple_spinner_item layout, which is a TextView.
     */
    private AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view,
                                   int position, long id) {
            TextView tv = (TextView) view;
            tv.setTextColor(getResources().getColor(R. color.black_spinner));
            tv.setGravity(Gravity.RIGHT);
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }
    };

    /**
     * Builds one attachment row: the name is shown and the id goes in the tag, which
     * attAddListener reads when the row is tapped.
     */
    private View initAttAddView(String processID, String attName) {
        View view = getLayoutInflater().inflate(R.layout.att_add, null);
        TextView att = (TextView) view.findViewById(R.id.laAtt);
        att.setText(attName);
        view.setOnClickListener(attAddListener);
        view.setTag(processID);
        return view;
    }

    private View.OnClickListener attAddListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Only rows carrying an id open the detail screen, which gets the id as file_id.
            if (!CommonUtils.isNull(view.getTag())) {
                String processID = (String) view.getTag();
                /**
                 * 查看附件
                 */
                Intent intent = new Intent(context, AttDetailActivity.class);
                intent.putExtra("file_id", processID);
                startActivity(intent);
            }
        }
    };

    /**
     * Only the WinTo callback acts; it applies the mode picked in the type window.
     */
    private AlertUtil.IAlertDialogListenerObject<WinTo> typeListener = new AlertUtil.IAlertDialogListenerObject<WinTo>() {
        @Override
        public void onItemClick(WinTo object) {
            // Clears the shown duration first, so a lookup that does not run leaves no stale
            // value.
            clearData();
            // Item ids are "0" to "3" as set in showTypeWin, so the parse gives the mode number
            // that the switches in this class expect.
            leaveMode = Integer.parseInt(object.getItemId());
            laType.setTag(object.getItemId());
            laType.setText(object.getItemName());

            // setViewVisible ends by starting a lookup with change type 1.
            setViewVisible(Integer.parseInt(object.getItemId()));
        }

        @Override
        public void onItemClick(int which, String text, int requestCode) {

        }

        @Override
        public void onItemClick(int which, String text) {

        }

        @Override
        public void onItemClick(int which) {

        }

        @Override
        public void onInternalClick(View v, Map<String, Object> map) {

        }

        @Override
        public void onInternalClick(View v, String editText) {

        }

        @Override
        public void onInternalClick(View v) {

        }
    };


    /**
     * Returns true when something is missing, toasting each gap: mode 0 needs both dates, modes 1
     * and 2 need the start date and both times, and mode 3 or a hidden mode row goes through
     * validateDateTime. For example, mode 1 with both times empty gives two toasts and true. A
     * mode id outside 0 to 3 returns false.
     */
    private boolean validateData() {
        String startDate = laStartDate.getText().toString();
        String endDate = laEndDate.getText().toString();
        String startTime = laStartTime.getText().toString();
        String endTime = laEndTime.getText().toString();
        boolean flagResult = false;


        if (laTypeLyt.getVisibility() == View.VISIBLE) {
            int typeId = Integer.parseInt(laType.getTag().toString());
            switch (typeId) {
                case 0:
                    if (CommonUtils.isNull(startDate) || startDate.length() <= 0) {
                        AlertUtil.toastLong(context, "开始日期为空");
                        flagResult = true;
                    }
                    if (CommonUtils.isNull(endDate) || endDate.length() <= 0) {
                        AlertUtil.toastLong(context, "结束日期为空");
                        flagResult = true;
                    }
                    break;

                case 1:
                case 2:
                    if (CommonUtils.isNull(startDate) || startDate.length() <= 0) {
                        AlertUtil.toastLong(context, "开始日期为空");
                        flagResult = true;
                    }
                    if (CommonUtils.isNull(startTime) || startTime.length() <= 0) {
                        AlertUtil.toastLong(context, "开始时间为空");
                        flagResult = true;
                    }
                    if (CommonUtils.isNull(endTime) || endTime.length() <= 0) {
                        AlertUtil.toastLong(context, "结束时间为空");
                        flagResult = true;
                    }
                    break;

                case 3:
                    flagResult = validateDateTime();
                    break;

            }
        } else {
            flagResult = validateDateTime();
        }
        return flagResult;
    }


    /**
     * Checks start date, end date, start time and end time in that order and stops at the first
     * empty one with a single toast; the result is false only when all four are filled.
     */
    private boolean validateDateTime() {
        boolean flagResult;
        flagResult = true;
        String startDate = laStartDate.getText().toString();
        String endDate = laEndDate.getText().toString();

        String satrtTime = laStartTime.getText().toString();
        String endTime = laEndTime.getText().toString();

        if (!CommonUtils.isNull(startDate) && startDate.length() > 0) {
            if (!CommonUtils.isNull(endDate) && endDate.length() > 0) {
                if (!CommonUtils.isNull(satrtTime) && satrtTime.length() > 0) {
                    if (!CommonUtils.isNull(endTime) && endTime.length() > 0) {
                        flagResult = false;
                    } else {
                        AlertUtil.toastLong(context, "结束时间为空");
                    }
                } else {
                    AlertUtil.toastLong(context, "开始时间为空");
                }
            } else {
                AlertUtil.toastLong(context, "结束日期为空");
            }
        } else {
            AlertUtil.toastLong(context, "开始日期为空");
        }

        return flagResult;
    }


    /**
     * changeType tells which input changed: 1 the type or mode, 2 the start date, 3 the end date,
     * 4 the start time, 5 the end time, 7 the fixed-period toggle. Each case checks the fields the
     * request needs and either toasts what is missing or calls getHours.
     */
    private void getLeaveApplyLast(int changeType) {
        String laSortStr = laSort.getText().toString();
        String startDate = laStartDate.getText().toString();
        String endDate = laEndDate.getText().toString();
        String startTime = laStartTime.getText().toString();
        String endTime = laEndTime.getText().toString();
        // Clears the shown duration before any checks, so it stays empty unless a new reply
        // arrives.
        clearData();
        // A lookup needs both a shown leave type and its info from the picker; otherwise the user
        // is asked to pick a type.
        if (!CommonUtils.isNull(laSortStr) && !CommonUtils.isNull(mIntentTo)) {
            laLastParamTo = new LALastParamTo();
            laLastParamTo.setContext(context);
            laLastParamTo.setSessionId(LoginUserInfo.getInstance()
                    .getSessionId());
            laLastParamTo.setIsFixedPeriod(String.valueOf(fixed));
            laLastParamTo.setLeaveId(mIntentTo.getLeaveId());

            // With the mode row shown, the mode comes from laType's tag; with it hidden, getTXTime
            // takes it from leaveMode.
            if (laTypeLyt.getVisibility() == View.VISIBLE) {
                String laTypeStr = laType.getText().toString();
                if (CommonUtils.isNull(laTypeStr)) {
                    AlertUtil.toastLong(context, "请假模式不能为空,请选择请假模式");
                } else {
                    int typeId = Integer.parseInt(laType.getTag().toString());
                    laLastParamTo.setLeaveMode(String.valueOf(typeId));
                    switch (typeId) {
                        case 0:

                            // Mode 0 handles change types 1 to 3 only; types 4, 5 and 7 start no
                            // lookup here.
                            switch (changeType) {
                                case 1:
                                    // With neither date set nothing happens; with one set the user
                                    // is asked for the other, and with both set the lookup runs.
                                    if (!CommonUtils.isNull(startDate) || !CommonUtils.isNull(endDate)) {
                                        if (CommonUtils.isNull(startDate)) {
                                            AlertUtil.toastLong(context, "请选择开始日期");
                                        } else if (CommonUtils.isNull(endDate)) {
                                            AlertUtil.toastLong(context, "请选择结束日期");
                                        } else {
                                            laLastParamTo.setStartDate(startDate);
                                            laLastParamTo.setEndDate(endDate);
                                            // Full-day requests send "00:00" for both times; the
                                            // times from the reply are kept by lastListener for
                                            // submit.
                                            laLastParamTo.setStartTime("00:00");
                                            laLastParamTo.setEndTime("00:00");
                                            getHours(laLastParamTo);
                                        }
                                    }
                                    break;

                                case 2:
                                    // The outer check already requires a leave type, so this guard
                                    // passes and the inner checks decide.
                                    if (!CommonUtils.isNull(laSortStr) || !CommonUtils.isNull(endDate)) {
                                        if (CommonUtils.isNull(laSortStr)) {
                                            AlertUtil.toastLong(context, "请选择假别");
                                        } else if (CommonUtils.isNull(endDate)) {
                                            AlertUtil.toastLong(context, "请选择结束日期");
                                        } else {
                                            laLastParamTo.setStartDate(startDate);
                                            laLastParamTo.setEndDate(endDate);
                                            laLastParamTo.setStartTime("00:00");
                                            laLastParamTo.setEndTime("00:00");
                                            getHours(laLastParamTo);
                                        }
                                    }
                                    break;

                                case 3:
                                    if (!CommonUtils.isNull(laSortStr) || !CommonUtils.isNull(startDate)) {
                                        if (CommonUtils.isNull(laSortStr)) {
                                            AlertUtil.toastLong(context, "请选择假别");
                                        } else if (CommonUtils.isNull(startDate)) {
                                            AlertUtil.toastLong(context, "请选择开始日期");
                                        } else {
                                            laLastParamTo.setStartDate(startDate);
                                            laLastParamTo.setEndDate(endDate);
                                            laLastParamTo.setStartTime("00:00");
                                            laLastParamTo.setEndTime("00:00");
                                            getHours(laLastParamTo);
                                        }
                                    }
                                    break;
                            }
                            break;

                        case 1:
                        case 2:
                            // Modes 1 and 2 cover a single day and handle change types 1 and 2
                            // only; their time rows get no click listener in setViewVisible.
                            switch (changeType) {
                                case 1:
                                    if (!CommonUtils.isNull(startDate) || !CommonUtils.isNull(startTime)
                                            || !CommonUtils.isNull(endTime)) {
                                        if (CommonUtils.isNull(startDate)) {
                                            AlertUtil.toastLong(context, "请选择开始日期");
                                        } else {
                                            laLastParamTo.setStartDate(startDate);
                                            // The start date is sent as the end date too; submit
                                            // does the same for these modes.
                                            laLastParamTo.setEndDate(startDate);
                                            laLastParamTo.setStartTime("00:00");
                                            laLastParamTo.setEndTime("00:00");
                                            getHours(laLastParamTo);
                                        }
                                    }
                                    break;

                                case 2:
                                    if (!CommonUtils.isNull(laSortStr) || !CommonUtils.isNull(startTime)
                                            || !CommonUtils.isNull(endTime)) {
                                        if (CommonUtils.isNull(laSortStr)) {
                                            AlertUtil.toastLong(context, "请选择假别");
                                        } else {
                                            laLastParamTo.setStartDate(startDate);
                                            laLastParamTo.setEndDate(startDate);
                                            laLastParamTo.setStartTime("00:00");
                                            laLastParamTo.setEndTime("00:00");
                                            getHours(laLastParamTo);
                                        }
                                    }
                                    break;
                            }
                            break;

                        // Flexible mode sends the user's own dates and times through getTXTime.
                        case 3:
                            getTXTime(changeType);
                            break;
                    }
                }
            } else {
                // With the mode row hidden, every mode goes through getTXTime, which sends the
                // time fields as they stand.
                getTXTime(changeType);
            }
        } else {
            AlertUtil.toastLong(context, "请选择请假假别");
        }
    }

    /**
     * Finishes the request built by getLeaveApplyLast with all four date and time fields. Each
     * case acts only if at least one of the fields it checks is filled, then toasts the first
     * missing one or runs the lookup. There is no case 6, and values without a case do nothing.
     */
    private void getTXTime(int changeType) {
        String laSortStr = laSort.getText().toString();
        String startDate = laStartDate.getText().toString();
        String endDate = laEndDate.getText().toString();
        String startTime = laStartTime.getText().toString();
        String endTime = laEndTime.getText().toString();

        // getLeaveApplyLast sets the mode only when the mode row is shown, so here it comes from
        // the leaveMode field.
        if (!(laTypeLyt.getVisibility() == View.VISIBLE)) {
            laLastParamTo.setLeaveMode(String.valueOf(leaveMode));
        }

        switch (changeType) {
            case 1:
                if (!CommonUtils.isNull(startDate) || !CommonUtils.isNull(endDate)
                        || !CommonUtils.isNull(startTime) || !CommonUtils.isNull(endTime)) {
                    if (CommonUtils.isNull(startDate)) {
                        AlertUtil.toastLong(context, "请选择开始日期");
                    } else if (CommonUtils.isNull(endDate)) {
                        AlertUtil.toastLong(context, "请选择结束日期");
                    } else if (CommonUtils.isNull(startTime)) {
                        AlertUtil.toastLong(context, "请选择开始时间");
                    } else if (CommonUtils.isNull(endTime)) {
                        AlertUtil.toastLong(context, "请选择结束时间");
                    } else {
                        laLastParamTo.setStartDate(startDate);
                        laLastParamTo.setEndDate(endDate);
                        laLastParamTo.setStartTime(startTime);
                        laLastParamTo.setEndTime(endTime);
                        getHours(laLastParamTo);
                    }
                }
                break;

            case 2:
                if (!CommonUtils.isNull(laSortStr) || !CommonUtils.isNull(endDate)
                        || !CommonUtils.isNull(startTime) || !CommonUtils.isNull(endTime)) {
                    if (CommonUtils.isNull(laSortStr)) {
                        AlertUtil.toastLong(context, "请选择假别");
                    } else if (CommonUtils.isNull(endDate)) {
                        AlertUtil.toastLong(context, "请选择结束日期");
                    } else if (CommonUtils.isNull(startTime)) {
                        AlertUtil.toastLong(context, "请选择开始时间");
                    } else if (CommonUtils.isNull(endTime)) {
                        AlertUtil.toastLong(context, "请选择结束时间");
                    } else {
                        laLastParamTo.setStartDate(startDate);
                        laLastParamTo.setEndDate(endDate);
                        laLastParamTo.setStartTime(startTime);
                        laLastParamTo.setEndTime(endTime);
                        getHours(laLastParamTo);
                    }
                }
                break;

            case 3:
                if (!CommonUtils.isNull(laSortStr) || !CommonUtils.isNull(startDate)
                        || !CommonUtils.isNull(startTime) || !CommonUtils.isNull(endTime)) {
                    if (CommonUtils.isNull(laSortStr)) {
                        AlertUtil.toastLong(context, "请选择假别");
                    } else if (CommonUtils.isNull(startDate)) {
                        AlertUtil.toastLong(context, "请选择开始日期");
                    } else if (CommonUtils.isNull(startTime)) {
                        AlertUtil.toastLong(context, "请选择开始时间");
                    } else if (CommonUtils.isNull(endTime)) {
                        AlertUtil.toastLong(context, "请选择结束时间");
                    } else {
                        laLastParamTo.setStartDate(startDate);
                        laLastParamTo.setEndDate(endDate);
                        laLastParamTo.setStartTime(startTime);
                        laLastParamTo.setEndTime(endTime);
                        getHours(laLastParamTo);
                    }
                }
                break;

            case 4:
                // The start time just picked is not checked again; the other four fields are.
                if (!CommonUtils.isNull(laSortStr) || !CommonUtils.isNull(endDate)
                        || !CommonUtils.isNull(startDate) || !CommonUtils.isNull(endTime)) {
                    if (CommonUtils.isNull(laSortStr)) {
                        AlertUtil.toastLong(context, "请选择假别");
                    } else if (CommonUtils.isNull(startDate)) {
                        AlertUtil.toastLong(context, "请选择开始日期");
                    } else if (CommonUtils.isNull(endDate)) {
                        AlertUtil.toastLong(context, "请选择结束日期");
                    } else if (CommonUtils.isNull(endTime)) {
                        AlertUtil.toastLong(context, "请选择结束时间");
                    } else {
                        laLastParamTo.setStartDate(startDate);
                        laLastParamTo.setEndDate(endDate);
                        laLastParamTo.setStartTime(startTime);
                        laLastParamTo.setEndTime(endTime);
                        getHours(laLastParamTo);
                    }
                }
                break;

            case 5:
                if (!CommonUtils.isNull(laSortStr) || !CommonUtils.isNull(endDate)
                        || !CommonUtils.isNull(startDate) || !CommonUtils.isNull(startTime)) {
                    if (CommonUtils.isNull(laSortStr)) {
                        AlertUtil.toastLong(context, "请选择假别");
                    } else if (CommonUtils.isNull(startDate)) {
                        AlertUtil.toastLong(context, "请选择开始日期");
                    } else if (CommonUtils.isNull(endDate)) {
                        AlertUtil.toastLong(context, "请选择结束日期");
                    } else if (CommonUtils.isNull(startTime)) {
                        AlertUtil.toastLong(context, "请选择开始时间");
                    } else {
                        laLastParamTo.setStartDate(startDate);
                        laLastParamTo.setEndDate(endDate);
                        laLastParamTo.setStartTime(startTime);
                        laLastParamTo.setEndTime(endTime);
                        getHours(laLastParamTo);
                    }
                }
                break;

            // The toggle case requires the leave type and both dates but not the times, which are
            // sent as they stand.
            case 7:
                if (!CommonUtils.isNull(laSortStr) || !CommonUtils.isNull(startDate)
                        || !CommonUtils.isNull(endDate) || !CommonUtils.isNull(startTime)
                        || !CommonUtils.isNull(endTime)) {
                    if (CommonUtils.isNull(laSortStr)) {
                        AlertUtil.toastLong(context, "请选择假别");
                    } else if (CommonUtils.isNull(startDate)) {
                        AlertUtil.toastLong(context, "请选择开始日期");
                    } else if (CommonUtils.isNull(endDate)) {
                        AlertUtil.toastLong(context, "请选择结束日期");
                    } else {
                        laLastParamTo.setStartDate(startDate);
                        laLastParamTo.setEndDate(endDate);
                        laLastParamTo.setStartTime(startTime);
                        laLastParamTo.setEndTime(endTime);
                        getHours(laLastParamTo);
                    }
                }
                break;


        }
    }

    /**
     * Mode ids match showTypeWin: 0 full day, 1 and 2 half shifts, 3 flexible.
     */
    private void setViewVisible(int laTypeId) {
        switch (laTypeId) {
            case 0: // 全天
                laEndDateLyt.setVisibility(View.VISIBLE);
                laFixTimeLyt.setVisibility(View.GONE);
                laStartTimeLyt.setVisibility(View.GONE);
                laEndTimeLyt.setVisibility(View.GONE);

                break;
            case 1: // 上半班
            case 2: // 下半班
                laFixTimeLyt.setVisibility(View.GONE);
                laEndDateLyt.setVisibility(View.GONE);
                laStartTimeLyt.setVisibility(View.VISIBLE);
                laEndTimeLyt.setVisibility(View.VISIBLE);

                // Without click listeners the half-shift time rows cannot be edited; lastListener
                // fills them from the lookup reply.
                laStartTimeLyt.setOnClickListener(null);
                laEndTimeLyt.setOnClickListener(null);
                break;
            case 3: // 弹性
                laFixTimeLyt.setVisibility(View.VISIBLE);
                laEndDateLyt.setVisibility(View.VISIBLE);
                laStartTimeLyt.setVisibility(View.VISIBLE);
                laEndTimeLyt.setVisibility(View.VISIBLE);

                // Flexible mode lets the user pick times again, so the listeners removed for the
                // half-shift modes are restored.
                laStartTimeLyt.setOnClickListener(this);

                laEndTimeLyt.setOnClickListener(this);
                break;
        }
        // Runs on every call, including ids outside 0 to 3, which change no visibility.
        getLeaveApplyLast(1);
    }


    /**
     * Flips fixed between 0 and 1; for example 0 becomes 1 with the focused background. Then a
     * lookup with change type 7 runs.
     */
    private void fixBtnSet() {
        if (fixed == 0) {
            fixed = 1;
            fixBtn.setBackgroundResource(R.drawable.bg_btn_focus);
        } else {
            fixed = 0;
            fixBtn.setBackgroundResource(R.drawable.bg_btn_unfocus);
        }
        getLeaveApplyLast(7);
    }

    /**
     * Only the duration text is cleared; the date and time fields keep their values.
     */
    private void clearData() {
        laLast.setText("");
    }

    private void setDataToView(List<ReasonTo> mReasonTos) {
        initSpinnerData(mReasonTos, laReasonItem);
    }

    /**
     * ArrayAdapter shows each item's toString text; the drop-down uses the app's own item layout.
     */
    private <T> void initSpinnerData(List<T> ts, Spinner spinner) {
        ArrayAdapter<T> adapter = new ArrayAdapter<T>(context, android.R.layout.simple_spinner_item, ts);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_list_item);

        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(itemSelectedListener);
    }

    /**
     * Offers only the modes whose flag is exactly "Y", with ids 0 to 3 matching the mode switches
     * in this class.
     */
    private void showTypeWin(LeaveApplyInfoTo leaveTypeInfo) {
        // The previous window is dropped and a fresh one is built on each call.
        if (!CommonUtils.isNull(win)) {
            win = null;
        }

        List<WinTo> winTos = new ArrayList<WinTo>();
        if (leaveTypeInfo.getFullDayAvailable().equals("Y")) {
            WinTo winTo = new WinTo();
            winTo.setItemId("0");
            winTo.setItemName("全天");
            winTos.add(winTo);
        }

        if (leaveTypeInfo.getFirstHalfAvailable().equals("Y")) {
            WinTo winTo = new WinTo();
            winTo.setItemId("1");
            winTo.setItemName("上半个班次");
            winTos.add(winTo);
        }

        if (leaveTypeInfo.getSecondHalfAvailable().equals("Y")) {
            WinTo winTo = new WinTo();
            winTo.setItemId("2");
            winTo.setItemName("下半个班次");
            winTos.add(winTo);
        }

        if (leaveTypeInfo.getFlexibleTimeAvailable().equals("Y")) {
            WinTo winTo = new WinTo();
            winTo.setItemId("3");
            winTo.setItemName("弹性");
            winTos.add(winTo);
        }


        // A pick in the window reaches typeListener.
        win = new Win(context, winTos, laType, this, typeListener);

        win.setOutsideTouchable(false);

        if (!win.isShowing()) {
            win.show();
        }
    }




    /**
     * Shows the loading indicator and runs the lookup in the background; lastListener stops the
     * indicator. A null request does nothing.
     */
    private void getHours(LALastParamTo ParamTo) {
        if (!CommonUtils.isNull(ParamTo)) {
            LoadingUtils.startLoading(context, null);
            laLastTask = new FindLALastTask();
            laLastTask.execute(new LALastParamTo[]{ParamTo});
            laLastTask.setListener(lastListener);
        }
    }

    /*
* 获取假别原因
* */
    private void getReason() {
        // This indicator stays up until empOffTimeListener stops it, because reasonListener chains
        // to initApplyTime without stopping it.
        LoadingUtils.startLoading(context, "");
        mReasonTask = new FindLAReasonTask();
        mReasonTask.execute(new Context[]{context});
        mReasonTask.setListener(reasonListener);
    }

    /**
     * Asks for the employee's schedule for today; empOffTimeListener fills the form from the
     * reply.
     */
    private void initApplyTime() {
        empTo = new EmpOffTimeParamTo();
        empTo.setDate(DateUtil.getCurrentDate());
        empTo.setContext(this);
        empTo.setSessionId(LoginUserInfo.getInstance().getSessionId());
        empTask = new FindEmpOffTimeTask();
        empTask.execute(new EmpOffTimeParamTo[]{empTo});
        empTask.setListener(empOffTimeListener);
    }

    /**
     * Checks in order the picked type, the required fields, the remark when a reason is required
     * and the selected reason, then builds and sends the request.
     */
    private void submit() {
        if (!CommonUtils.isNull(mIntentTo)) {
            // validateData returns true when a field is missing, so the request is built only on
            // false.
            if (!validateData()) {
                // Types flagged "Y" for IsNeedReason require a non-empty remark.
                if (mIntentTo.getIsNeedReason().equals("Y") && CommonUtils.isNull(laRemark.getText().toString())) {
                    AlertUtil.toastLong(context, "请填写备注详情");
                } else {
                    // Spinner.getSelectedItem returns null when the spinner has no items, for
                    // example when the reason request failed.
                    ReasonTo mTo = (ReasonTo) laReasonItem.getSelectedItem();
                    if (CommonUtils.isNull(mTo)) {
                        AlertUtil.toastLong(context, StringUtil.getResources(context, R.string.lp_null_reason));
                    } else {
                        mSubmitPram = new LASubmitParamTo();
                        // The leave id was stored on the row's tag in onActivityResult.
                        mSubmitPram.setLeaveId((String) laSortLyt.getTag());
                        mSubmitPram.setLeaveType(laSort.getText().toString());
                        mSubmitPram.setLeaveMode(laType.getTag().toString());
                        mSubmitPram.setStartDate(laStartDate.getText().toString());

                        int typeId = Integer.parseInt(laType.getTag().toString());
                        switch (typeId) {
                            // Full-day submits send the times kept from the last lookup reply,
                            // since the time rows are hidden.
                            case 0:
                                mSubmitPram.setEndDate(laEndDate.getText().toString());
                                mSubmitPram.setStartTime(hdStartTime);
                                mSubmitPram.setEndTime(hdEndTime);
                                break;

                            case 1:
                            case 2:
                                // Half-shift submits use the start date as the end date, as the
                                // lookup does.
                                mSubmitPram.setEndDate(laStartDate.getText().toString());
                                mSubmitPram.setStartTime(laStartTime.getText().toString());
                                mSubmitPram.setEndTime(laEndTime.getText().toString());
                                break;

                            case 3:
                                mSubmitPram.setEndDate(laEndDate.getText().toString());
                                mSubmitPram.setStartTime(laStartTime.getText().toString());
                                mSubmitPram.setEndTime(laEndTime.getText().toString());
                                break;
                        }
                        mSubmitPram.setIsFixedPeriod(String.valueOf(fixed));
                        mSubmitPram.setReasonId(mTo.getReasonId());
                        mSubmitPram.setRemark(laRemark.getText().toString());
                        // Sends every collected attachment id, including the trailing comma.
                        mSubmitPram.setAttachmentId(builder.toString());

                        // Gson turns the request object into a JSON string, which the wrapper
                        // carries with the session id.
                        Gson gson = new Gson();
                        String leaveInfo = gson.toJson(mSubmitPram);


                        LASubmitJsonTo jsonTo = new LASubmitJsonTo();
                        jsonTo.setContext(context);
                        jsonTo.setLeaveInfo(leaveInfo);
                        jsonTo.setSessionId(LoginUserInfo.getInstance().getSessionId());

                        mSubmitTask = new LASubmitTask();
                        LoadingUtils.startLoading(context, null);
                        mSubmitTask.execute(new LASubmitJsonTo[]{jsonTo});
                        mSubmitTask.setListener(submitListener);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; the date and time rows first record which field the picker will
        // fill.
        switch (v.getId()) {
            case R.id.laType:
                showTypeWin(mIntentTo);
                break;
            case R.id.laSortLyt:
                AlertUtil.alertLeaveApplicationTypeWin(this, LEAVE_TYPE_REQ);
                break;
            case R.id.laStartDateLyt:
                dateType = 101;
                dateClick();
                break;
            case R.id.laEndDateLyt:
                dateType = 102;
                dateClick();
                break;
            case R.id.laStartTimeLyt:
                timeType = 1011;
                timeClick();
                break;
            case R.id.laEndTimeLyt:
                timeType = 1012;
                timeClick();
                break;
            case R.id.fixBtn:// 是否整点
                fixBtnSet();
                break;

            case R.id.laAttUpLoadBtn:
                // A new random id is made for each tap and passed to the upload screen as file_id,
                // with an empty process id.
                String attachmentId = String.valueOf(StringUtil.getRandomId());
                Intent intent = new Intent(context, UploadImageActivity.class);
                intent.putExtra("file_id", attachmentId);
                intent.putExtra("process_id", "");
                AlertUtil.alertImageSelect(context, intent);
                break;
            case R.id.laSubmitBtn:
                submit();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != 0 && !CommonUtils.isNull(data)) {
            if (requestCode == LEAVE_TYPE_REQ) {
                if (!CommonUtils.isNull(mIntentTo)) {
                    mIntentTo = null;
                }

                // The picker returns the whole type info as a serializable extra.
                mIntentTo = (LeaveApplyInfoTo) data.getSerializableExtra("TYPE_INFO");
                // The type name, code and leave id must all be present before the screen is
                // updated.
                if (CommonUtils.isNull(mIntentTo) || CommonUtils.isNull(mIntentTo.getLeaveType())
                        || CommonUtils.isNull(mIntentTo.getLeaveCode()) || CommonUtils.isNull(mIntentTo.getLeaveId())) {
                    AlertUtil.toastLong(context, "数据获取异常！");
                } else {
                    String sortName = mIntentTo.getLeaveType();
                    String sortId = mIntentTo.getLeaveCode();
                    String leaveId = mIntentTo.getLeaveId();
                    // The name is shown, the code goes on the text's tag and the leave id on the
                    // row's tag, where submit reads it.
                    laSort.setText(sortName);
                    laSort.setTag(sortId);
                    laSortLyt.setTag(leaveId);

                    // 全天：FullDayAvailable，上半个班次:FirstHalfAvailable，下半个班次:SecondHalfAvailable，弹性：FlexibleTimeAvailable
                    Map<Integer, String> map = new HashMap<Integer, String>();
                    map.put(1, mIntentTo.getFullDayAvailable());
                    map.put(2, mIntentTo.getFirstHalfAvailable());
                    map.put(3, mIntentTo.getSecondHalfAvailable());
                    map.put(4, mIntentTo.getFlexibleTimeAvailable());

                    // Counts the modes flagged "Y" to decide whether the user gets a choice.
                    int sum = 0;
                    for (Map.Entry<Integer, String> entry : map.entrySet()) {
                        if (entry.getValue().equals("Y")) {
                            sum++;
                        }
                    }

                    // "D" labels the duration in days; any other unit labels it in hours.
                    if (mIntentTo.getLeaveModeUnit().equals("D")) {
                        lalastType.setText("时长(天)");
                    } else {
                        lalastType.setText("时长(小时)");
                    }

                    // With more than one mode the mode row is shown; otherwise it is hidden and
                    // leaveMode drives the lookups. Either way the first available mode is chosen
                    // in the order full day, first half, second half, flexible: flags Y only for
                    // the first half and flexible give a count of 2, a visible row and mode 1.
                    if (sum > 1) {
                        laTypeLyt.setVisibility(View.VISIBLE);
                        if (map.get(1).equals("Y")) {
                            laType.setText("全天");
                            laType.setTag("0");
                            leaveMode = 0;
                            setViewVisible(0);
                            getLeaveApplyLast(1);
                            // Each return ends the handling once a mode is chosen.
                            return;
                        }

                        if (map.get(2).equals("Y")) {
                            laType.setText("上半个班次");
                            laType.setTag("1");
                            setViewVisible(1);
                            leaveMode = 1;
                            getLeaveApplyLast(1);
                            return;
                        }

                        if (map.get(3).equals("Y")) {
                            laType.setText("下半个班次");
                            laType.setTag("2");
                            leaveMode = 2;
                            setViewVisible(2);
                            getLeaveApplyLast(1);
                            return;
                        }

                        if (map.get(4).equals("Y")) {
                            laType.setText("弹性");
                            laType.setTag("3");
                            leaveMode = 3;
                            setViewVisible(3);
                            getLeaveApplyLast(1);
                            return;
                        }
                    } else {
                        // With a single mode there is nothing to choose, so the row is hidden and
                        // only leaveMode records the mode.
                        laTypeLyt.setVisibility(View.GONE);
                        if (map.get(1).equals("Y")) {
                            laType.setText("全天");
                            laType.setTag("0");
                            leaveMode = 0;
                            setViewVisible(0);
                            getLeaveApplyLast(1);
                            return;
                        }

                        if (map.get(2).equals("Y")) {
                            laType.setText("上半个班次");
                            laType.setTag("1");
                            leaveMode = 1;
                            setViewVisible(1);
                            getLeaveApplyLast(1);
                            return;
                        }

                        if (map.get(3).equals("Y")) {
                            laType.setText("下半个班次");
                            laType.setTag("2");
                            leaveMode = 2;
                            setViewVisible(2);
                            getLeaveApplyLast(1);
                            return;
                        }

                        if (map.get(4).equals("Y")) {
                            laType.setText("弹性");
                            laType.setTag("3");
                            leaveMode = 3;
                            setViewVisible(3);
                            getLeaveApplyLast(1);
                            return;
                        }
                    }
                }
            }
            // Either request code delivers an attachment's name and id as extras.
            if (requestCode == 158 || requestCode == 186) {
                try {
                    // In single-attachment mode the first reply disables the upload button and
                    // removes its touch listener; clearing the flag makes this run only once.
                    if (isSingleAtt) {
                        laAttUpLoadBtn.setClickable(false);
                        laAttUpLoadBtn.setOnTouchListener(null);
                        isSingleAtt = false;
                    }
                    String attName = data.getStringExtra(Constants.LEAVE_ATT_NAME);
                    String attID = data.getStringExtra(Constants.LEAVE_ATT_ID);
                    // Appends the id with a trailing comma, the format submit sends.
                    builder.append(attID + ",");
                    // Adds a row that opens the attachment's detail screen when tapped.
                    attAddLyt.addView(initAttAddView(attID, attName));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
        String time;
        if (hourOfDay < 10) {
            if (minute < 10) {
                time = "0" + hourOfDay + ":0" + minute;
            } else {
                time = "0" + hourOfDay + ":" + minute;
            }
        } else {
            if (minute < 10) {
                time = hourOfDay + ":0" + minute;
            } else {
                time = hourOfDay + ":" + minute;
            }
        }
        // The start time starts a lookup with change type 4 and the end time one with change type
        // 5.
        if (timeType == 1011) {
            laStartTime.setText(time);
            getLeaveApplyLast(4);
        } else {
            laEndTime.setText(time);
            getLeaveApplyLast(5);
        }
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        String date;
        int displayMonth = month + 1;
        if (displayMonth < 10) {
            if (day < 10) {
                date = year + "-0" + displayMonth + "-0" + day;
            } else {
                date = year + "-0" + displayMonth + "-" + day;
            }
        } else {
            if (day < 10) {
                date = year + "-" + displayMonth + "-0" + day;
            } else {
                date = year + "-" + displayMonth + "-" + day;
            }
        }

        if (dateType == 101) {
            laStartDate.setText(date);
            // A new start date invalidates the end date; a hidden end date follows the start date.
            // In modes 0 and 3 the lookup then asks for a new end date.
            laEndDate.setText(laEndDateLyt.getVisibility() == View.VISIBLE ? "" : date);
            getLeaveApplyLast(2);
        } else {
            // Any dateType other than 101 fills the end date and starts a lookup with change type
            // 3.
            laEndDate.setText(date);
            getLeaveApplyLast(3);
        }
    }


    /**
     * Handles the lookup reply: it stops the loading indicator, treats any reply containing
     * "SoapFault" as a failure, then parses it and shows the server's message when the reply is
     * marked not valid.
     */
    private ITaskListener<Object> lastListener = new TaskListener<Object>() {
        @Override
        public void onPostExecute(Object result) {
            LoadingUtils.stopLoading();
            if (!CommonUtils.isNull(result)) {
                if (result.toString().contains("SoapFault")) {
                    AlertUtil.toastLong(context, "无法获取请假时长,ErrorCode:SoapFault");
                    return;
                }
                LALastTo mTo = SoapService.FindLaLast(result.toString());
                if (!CommonUtils.isNull(mTo)) {
                    if (mTo.getIsValid().equals("false")) {
                        AlertUtil.toastLong(context, mTo.getErrMsg());
                    } else {

                        // Mode 0 keeps the reply's times hidden for submit, also when the mode row
                        // is hidden. With the row visible, modes 1/2 show them, and mode 3 keeps the
                        // user's own.
                        if (laTypeLyt.getVisibility() == View.VISIBLE) {
                            int typeId = Integer.parseInt(laType.getTag().toString());
                            if (typeId == 0) {
                                if (!CommonUtils.isNull(hdStartTime)) {
                                    hdStartTime = "";
                                }
                                if (!CommonUtils.isNull(hdEndTime)) {
                                    hdEndTime = "";
                                }
                                hdStartTime = mTo.getStartTime();
                                hdEndTime = mTo.getEndTime();
                            }
                            if (typeId != 0 && typeId != 3) {
                                laStartTime.setText(mTo.getStartTime());
                                laEndTime.setText(mTo.getEndTime());
                            }
                        } else if (leaveMode == 0) {
                            hdStartTime = mTo.getStartTime();
                            hdEndTime = mTo.getEndTime();
                        }
                        // The reply's total is shown as the duration, in the unit set in
                        // onActivityResult.
                        laLast.setText(mTo.getTotalAmt());
                    }
                } else {
                    AlertUtil.toastLong(context, "无法获取请假时长");
                }
            } else {
                AlertUtil.toastLong(context, "无法获取请假时长");
            }
        }
    };

    /**
     * initApplyTime runs first, whether or not the reasons arrived, so the schedule request always
     * follows the reason request.
     */
    private ITaskListener<Object> reasonListener = new TaskListener<Object>() {
        @Override
        public void onPostExecute(Object result) {
            initApplyTime();
            if (CommonUtils.isNull(result)) {
                AlertUtil.toastLong(context, "无法获取请假原因");
            } else {
                mReasonTos = SoapService.getLeaveReasonList(result.toString());
                setDataToView(mReasonTos);
            }


        }
    };

    /**
     * Stops the indicator started in getReason. A parsed schedule sets both dates to today and the
     * times to the schedule's; no lookup is started, and an empty or unparsable reply leaves the
     * fields as they are.
     */
    private ITaskListener<Object> empOffTimeListener = new TaskListener<Object>() {
        @Override
        public void onPostExecute(Object result) {
            LoadingUtils.stopLoading();
            if (!CommonUtils.isNull(result)) {
                LAScheduleTo timeTo = SoapService.getEmpOffTime(result.toString());
                if (!CommonUtils.isNull(timeTo)) {
                    laStartDate.setText(DateUtil.getCurrentDate());
                    laEndDate.setText(DateUtil.getCurrentDate());
                    laStartTime.setText(timeTo.getStartTime());
                    laEndTime.setText(timeTo.getEndTime());
                }
            }
        }
    };

    private ITaskListener<Object> submitListener = new TaskListener<Object>() {
        @Override
        public void onPostExecute(Object result) {
            // Stops the indicator started in submit before any branch, so it also closes on
            // failure.
            LoadingUtils.stopLoading();
            if (CommonUtils.isNull(result)) {
                AlertUtil.toastLong(context, "网络不太好，请稍后重试");
            } else {
                // Drops the first 77 and last 4 characters of the reply, and the rest is compared
                // with "success" case-insensitively. An 88-character reply leaves 7 characters. A
                // reply shorter than 81 characters is shown as it is.
                String submitStr = result.toString();
                if (submitStr.length() >= 81) {
                    submitStr = submitStr.substring(77);
                    submitStr = submitStr.substring(0, submitStr.length() - 4);
                }
                if (submitStr.toLowerCase().equals("success")) {
                    AlertUtil.toastLong(context, "请假申请成功");
                    // Closes the screen only on success; any other text is shown to the user and
                    // the form stays open.
                    finish();
                } else {
                    AlertUtil.toastLong(context, submitStr);
                }
            }
        }
    };
}
