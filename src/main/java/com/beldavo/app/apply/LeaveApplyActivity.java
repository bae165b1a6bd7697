/*
 * Drives a leave-request form: on start it chains three background lookups, where the leave-type
 * reply starts the reason lookup and the reason reply starts the lookup of today's schedule. Once
 * a leave type is known, initLeaveModelView picks a mode, setViewVisible lays out the date and
 * time fields for it, and getLeaveApplyLast, getTXTime and getHours send the current form to the
 * server; lastListener writes the returned times and total back into the fields. Date picks, mode
 * picks and the fixed-shift toggle rerun that duration request through the shared fields
 * leaveMode, flagDateTime, dateTemp and the default start and end times. submit validates the
 * form, serialises it with Gson and sends it, including attachment ids gathered in
 * onActivityResult.
 */
package com.beldavo.app.apply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldavo.app.att.AttDetailActivity;
import com.beldavo.app.core.BaseActivity;
import com.beldavo.app.core.ITaskListener;
import com.beldavo.app.core.TaskListener;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.listener.AlertDialogListener;
import com.beldavo.params.EmpOffTimeParamTo;
import com.beldavo.params.LALastParamTo;
import com.beldavo.params.LASubmitParamTo;
import com.beldavo.params.leaveTypeParamTo;
import com.beldavo.parse.service.SoapService;
import com.beldavo.task.FindEmpOffTimeTask;
import com.beldavo.task.FindLALastTask;
import com.beldavo.task.FindLAReasonTask;
import com.beldavo.task.FindLeaveTypeTask;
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
import com.beldavo.utils.HeadUtil;
import com.beldavo.utils.LoadingUtils;
import com.beldavo.utils.StringUtil;
import com.beldavo.widget.image.UploadImageActivity;
import com.beldavo.widget.popupwindow.LeaveReasonWin;
import com.beldavo.widget.popupwindow.LeaveTypeWin;
import com.beldavo.widget.popupwindow.Win;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 请假申请
 */
public class LeaveApplyActivity extends BaseActivity implements View.OnClickListener {

	private TextView laType; // 假别
	private TextView laModel; // 假别模式
	private TextView laStartDate; // 开始时间
	private TextView laEndDate; // 结束时间
	private TextView laStartTime; // 开始时间
	private TextView laEndTime; // 结束时间
	private TextView laLast; // 请假时长
	private TextView laReason; // 请假原因
	private TextView laRemark; // 备注
	private TextView laReasonDivider; // 原因分割符
	private LinearLayout laEndDateLyt;
	private LinearLayout laStartTimeLyt;
	private LinearLayout laEndTimeLyt;
	private LinearLayout laModelLyt;
	private LinearLayout laModelDivider;
	private LinearLayout laEndDateDevider;
	private LinearLayout laStartTimeDevider;
	private LinearLayout laEndTimeDevider;
	private LinearLayout laFixTimeLyt; // 固定班次布局
	private LinearLayout uploadAttLyt; // 上传附件布局
	private LinearLayout AttListLyt; // 附件列表布局
	private Button fixBtn; // 固定班次
	private Button uploadAttBtn; // 上传附件
	private Button laSubmitBtn; // 申请提交
	/**
	 * Prefix of the duration label; every writer of laLast appends leaveApplyLast and then
	 * laLastUnit to it.
	 */
	private static String LEAVE_APPLY_LAST_DESC = "此次请假时长为";
	/**
	 * Collects uploaded attachment ids, each followed by a comma, so two uploads give "id1,id2,",
	 * which submit sends unchanged as the attachment id.
	 */
	private StringBuilder builder;
	/**
	 * Set only in initLeaveModelView: "天" when the leave type's mode unit is "D", otherwise "小时".
	 */
	private String laLastUnit;
	private String leaveApplyLast; // 请假时长
	private Context context;
	private LeaveTypeWin typeWin;
	private LeaveReasonWin reasonWin;
	private FindLeaveTypeTask mInfoListTask; // 请假信息列表
	private FindLAReasonTask mReasonTask; // 请假原因
	private FindEmpOffTimeTask empTask; // 排班
	private FindLALastTask laLastTask;
	private leaveTypeParamTo mTo;
	private LeaveApplyInfoTo mInfoTo;
	private List<LeaveApplyInfoTo> mInfoTos;
	private List<ReasonTo> mReasonTos;
	private EmpOffTimeParamTo empTo;
	private String defaultStartTime; // 默认开始时间
	private String defaultEndTime; // 默认结束时间
	private LASubmitParamTo mSubmitPram; // 请假提交参数
	private LASubmitTask mSubmitTask; // 请假提交
	private LALastParamTo laLastParamTo; // 请假时长计算参数
	private boolean isSingleAtt; // 是否上传单个附件
	private int flagDateTime; // 日期时间标志（1:开始时间；2:结束时间）
	private int leaveMode; // 请假模式（0:全天；1:上半天；2:下半天；3:弹性时间）
	/**
	 * Last date or date-time string picked or reset; lastListener copies it back into the date
	 * fields once the server answers, so it must be set before getLeaveApplyLast runs.
	 */
	private String dateTemp; // 日期字符串
	private int fixed; // 请假是否是固定班次（0：否；1：是）
	private boolean isNeedRemark; // 是否需要备注信息

	/**
	 * Mode picker popup, rebuilt on every click of laModel.
	 */
	private Win win;

	/**
	 * Reply to the leave-type lookup. getReason runs before the result is checked, so the rest of
	 * the startup chain continues even when this lookup fails. On success, the first returned type
	 * becomes the selection and its mode layout is built.
	 */
	private ITaskListener<Object> infoListener = new TaskListener<Object>() {
		@Override
		public void onPostExecute(Object obj) {
			getReason();
			if (CommonUtils.isNull(obj)) {
				AlertUtil.toastLong(context, StringUtil.getResources(context, R.string.net_exception));
			} else {
				mInfoTos = SoapService.getLeaveTypeInfo(obj.toString());
				if (!CommonUtils.isNull(mInfoTos)) {
					mInfoTo = mInfoTos.get(0);
					laType.setText(mInfoTo.getLeaveType());
					laType.setTag(mInfoTo.getLeaveId());
					initLeaveModelView();
				}
			}
		}
	};

	private ITaskListener<Object> reasonListener = new TaskListener<Object>() {
		@Override
		public void onPostExecute(Object obj) {
			// initApplyTime is started first, so the schedule lookup runs even when reasons cannot
			// be loaded; mReasonTos then stays unset and the reason popup gets no list.
			initApplyTime();
			if (CommonUtils.isNull(obj)) {
				AlertUtil.toastLong(context, "无法获取请假原因");
			} else {
				mReasonTos = SoapService.getLeaveReasonList(obj.toString());
			}
		}
	};

	/**
	 * Last step of the startup chain, and the place where the loading indicator started in
	 * getLaveType is stopped. A missing start or end time from the schedule falls back to "00:00"
	 * or "23:59". These values replace the fallbacks that setViewVisible may already have set,
	 * because the type reply arrives first.
	 */
	private ITaskListener<Object> empOffTimeListener = new TaskListener<Object>() {
		@Override
		public void onPostExecute(Object obj) {
			LoadingUtils.stopLoading();
			if (!CommonUtils.isNull(obj)) {
				LAScheduleTo timeTo = SoapService.getEmpOffTime(obj.toString());
				if (!CommonUtils.isNull(timeTo)) {
					if (CommonUtils.isNull(timeTo.getStartTime())) {
						defaultStartTime = "00:00";
					} else {
						defaultStartTime = timeTo.getStartTime();
					}
					if (CommonUtils.isNull(timeTo.getEndTime())) {
						defaultEndTime = "23:59";
					} else {
						defaultEndTime = timeTo.getEndTime();
					}
					// Both date fields are reset to DateUtil.getCurrentDate(), replacing whatever
					// setViewVisible wrote earlier, including a date with a time in flexible mode.
					laStartDate.setText(DateUtil.getCurrentDate());
					laEndDate.setText(DateUtil.getCurrentDate());
				}
			}
		}
	};

	/**
	 * Applies the server's duration answer. A null reply, a reply containing "SoapFault", an
	 * unparsable reply or an isValid of exactly "false" only shows a toast and leaves the label at
	 * the 0 set by returnLastToDefault. Any other isValid value counts as valid.
	 */
	private ITaskListener<Object> lastListener = new TaskListener<Object>() {
		@Override
		public void onPostExecute(Object obj) {
			LoadingUtils.stopLoading();
			if (CommonUtils.isNull(obj)) {
				AlertUtil.toastLong(context, "无法获取请假时长");
			} else if (obj.toString().contains("SoapFault")) {
				AlertUtil.toastLong(context, "无法获取请假时长,ErrorCode:SoapFault");
			} else {
				LALastTo mTo = SoapService.FindLaLast(obj.toString());
				if (CommonUtils.isNull(mTo)) {
					AlertUtil.toastLong(context, "无法获取请假时长");
				} else {
					if (mTo.getIsValid().equals("false")) {
						AlertUtil.toastLong(context, mTo.getErrMsg());
					} else {
						// With the mode picker shown, the mode comes from laModel's tag. Full day
						// (0) stores the server's times as the defaults that submit sends. Half
						// shifts (1, 2) show them in the time fields. Flexible (3) changes no
						// field.
						if (laModelLyt.getVisibility() == View.VISIBLE) {
							int modelId = Integer.parseInt(laModel.getTag().toString());
							if (modelId == 0) {
								if (!CommonUtils.isNull(defaultStartTime)) {
									defaultStartTime = "";
								}
								if (!CommonUtils.isNull(defaultEndTime)) {
									defaultEndTime = "";
								}
								defaultStartTime = mTo.getStartTime();
								defaultEndTime = mTo.getEndTime();
							}
							if (modelId != 0 && modelId != 3) {
								laStartTime.setText(mTo.getStartTime());
								laEndTime.setText(mTo.getEndTime());
							}
						} else {
							// With the picker hidden, leaveMode and dateTemp decide the fields
							// instead. flagDateTime is 1 for the start field and 2 for the end
							// field; before any pick it is 0, so the full-day branch then leaves
							// both dates alone.
							if (leaveMode == 1 || leaveMode == 2) {
								laStartDate.setText(dateTemp);
								laStartTime.setText(mTo.getStartTime());
								laEndTime.setText(mTo.getEndTime());
							}
							if (leaveMode == 0) {
								if (flagDateTime == 1) {
									laStartDate.setText(dateTemp);
								}
								if (flagDateTime == 2) {
									laEndDate.setText(dateTemp);
								}
							}
							if (leaveMode == 3) {
								// A dateTemp longer than 10 characters already carries a time and
								// goes into the picked field. A dateTemp of 10 characters or fewer
								// is treated as a bare date: both fields become that date plus the
								// server's start or end time, for example "<date> " + startTime.
								if (!CommonUtils.isNull(dateTemp) && dateTemp.length() > 10) {
									if (flagDateTime == 1) {
										laStartDate.setText(dateTemp);
									}
									if (flagDateTime == 2) {
										laEndDate.setText(dateTemp);
									}
								}
								if (!CommonUtils.isNull(dateTemp) && dateTemp.length() <= 10) {
									laStartDate.setText(dateTemp + " " + mTo.getStartTime());
									laEndDate.setText(dateTemp + " " + mTo.getEndTime());
								}
							}
						}
						// Only a valid answer updates the label; for example, a total of "1.5"
						// with a unit of 天 shows the prefix, then 1.5, then 天.
						leaveApplyLast = mTo.getTotalAmt();
						laLast.setText(LEAVE_APPLY_LAST_DESC + leaveApplyLast + laLastUnit);
					}
				}
			}
		}
	};

	/**
	 * Reason popup callback. The reason id goes into laReason's tag, where submit reads it. A
	 * remark becomes mandatory only when the reason's flag is exactly "Y".
	 */
	private AlertUtil.IAlertDialogListenerObject<ReasonTo> reasonWinListener = new AlertDialogListener<ReasonTo>() {
		@Override
		public void onItemClick(int itemId) {
		}

		@Override
		public void onItemClick(int itemId, String itemName) {
		}

		@Override
		public void onItemClick(ReasonTo object) {
			laReason.setTag(object.getReasonId());
			laReason.setText(object.getReasonName());
			if (object.getIsNeedRemark().equals("Y")) {
				isNeedRemark = true;
			} else {
				isNeedRemark = false;
			}
		}

		@Override
		public void onInternalClick(View v) {
		}

	};

	/**
	 * A success reply closes the form with finish(); any other reply keeps the user on the form so
	 * they can correct it and submit again.
	 */
	private ITaskListener<Object> submitListener = new TaskListener<Object>() {
		@Override
		public void onPostExecute(Object obj) {
			LoadingUtils.stopLoading();
			if (CommonUtils.isNull(obj)) {
				AlertUtil.toastLong(context, "网络不太好，请稍后重试");
			} else {
				// The reply text is cut before it is compared: the first 77 characters and the
				// last 4 are dropped, and only what is left is matched against "success", ignoring
				// case. Any other remainder is shown to the user as the message. Both cuts need a
				// reply at least 81 characters long; a shorter reply is shown whole.
				String submitStr = obj.toString();
				if (submitStr.length() >= 81) {
					submitStr = submitStr.substring(77);
					submitStr = submitStr.substring(0, submitStr.length() - 4);
				}
				if (submitStr.equalsIgnoreCase("success")) {
					AlertUtil.toastLong(context, "请假申请成功");
					finish();
				} else {
					AlertUtil.toastLong(context, submitStr);
				}
			}
		}
	};

	/**
	 * Date-time picker callback; flagDateTime tells which field was clicked. Changed starts pass
	 * changeType 2 to getLeaveApplyLast, and changed ends pass 3.
	 */
	private AlertUtil.IAlertDialogListener dateTimeListener = new AlertDialogListener<Object>() {

		@Override
		public void onInternalClick(View v, String dateStr) {
			switch (leaveMode) {
			case 0:// 全天
				// In full-day mode a start is rejected when DateUtil.compareDate(new start,
				// current end) returns true, and an end is rejected when compareDate(current
				// start, new end) returns true. dateTemp is updated even when the pick is
				// rejected.
				if (flagDateTime == 1) {
					dateTemp = dateStr;
					if (DateUtil.compareDate(dateStr, laEndDate.getText().toString())) {
						AlertUtil.toastLong(context, "请重新选择开始时间");
					} else {
						laStartDate.setText(dateStr);
						getLeaveApplyLast(2);
					}
				}
				if (flagDateTime == 2) {
					dateTemp = dateStr;
					if (DateUtil.compareDate(laStartDate.getText().toString(), dateStr)) {
						AlertUtil.toastLong(context, "请重新选择结束时间");
					} else {
						laEndDate.setText(dateStr);
						getLeaveApplyLast(3);
					}
				}
				break;

			default:
				// In other modes any start is accepted unchecked. An end is accepted only when
				// DateUtil.compareTime(start, end) returns true, and only then does dateTemp
				// change.
				if (flagDateTime == 1) {
					dateTemp = dateStr;
					laStartDate.setText(dateStr);
					getLeaveApplyLast(2);
				}
				if (flagDateTime == 2) {
					if (DateUtil.compareTime(laStartDate.getText().toString(), dateStr)) {
						dateTemp = dateStr;
						laEndDate.setText(dateStr);
						getLeaveApplyLast(3);
					} else {
						AlertUtil.toastLong(context, "请重新选择结束时间");
					}
				}
				break;
			}
		}

		@Override
		public void onInternalClick(View v) {
		}

		@Override
		public void onItemClick(int itemId) {
		}

		@Override
		public void onItemClick(int itemId, String itemName) {
		}
	};

	private AlertUtil.IAlertDialogListenerObject<LeaveApplyInfoTo> typeListener = new AlertDialogListener<LeaveApplyInfoTo>() {
		@Override
		public void onItemClick(int itemId) {
		}

		@Override
		public void onItemClick(int itemId, String itemName) {
		}

		// dateTemp is reset to the current date before the new type is laid out, so a date picked
		// for the previous type is not copied back by lastListener.
		@Override
		public void onItemClick(LeaveApplyInfoTo object) {
			dateTemp = DateUtil.getCurrentDate();
			mInfoTo = object;
			laType.setTag(object.getLeaveId());
			laType.setText(object.getLeaveType());
			initLeaveModelView();
		}

		@Override
		public void onInternalClick(View v) {
		}
	};

	private AlertUtil.IAlertDialogListenerObject<WinTo> modelListener = new AlertDialogListener<WinTo>() {

		@Override
		public void onItemClick(int itemId) {
		}

		@Override
		public void onItemClick(int itemId, String itemName) {
		}

		// Item ids are "0" to "3" as built in showModelWin, so they parse directly into leaveMode.
		// setViewVisible then relays out the fields and requests the duration.
		@Override
		public void onItemClick(WinTo object) {
			leaveMode = Integer.parseInt(object.getItemId());
			laModel.setTag(object.getItemId());
			laModel.setText(object.getItemName());
			setViewVisible(Integer.parseInt(object.getItemId()));
		}

		@Override
		public void onInternalClick(View v) {
		}
	};

	/**
	 * Attachment rows carry the attachment id as their tag (see initAttAddView); rows without a
	 * tag do nothing when clicked.
	 */
	private View.OnClickListener attAddListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (!CommonUtils.isNull(v.getTag())) {
				String processID = (String) v.getTag();
				Intent intent = new Intent(context, AttDetailActivity.class);
				intent.putExtra("file_id", processID);
				startActivity(intent);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Views must be bound before listeners are set, and init must run before the title bar,
		// because init is what assigns the context field that StringUtil.getResources reads.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_leave_apply);

		initView();
		setListener();
		init();

		new HeadUtil().setTitleBar(this, StringUtil.getResources(context, R.string.leave_aplication), onClickListener);
	}

	private void initView() {
		laType = (TextView) findViewById(R.id.laType);
		laModel = (TextView) findViewById(R.id.laModel);
		laStartDate = (TextView) findViewById(R.id.laStartDate);
		laEndDate = (TextView) findViewById(R.id.laEndDate);
		laStartTime = (TextView) findViewById(R.id.laStartTime);
		laEndTime = (TextView) findViewById(R.id.laEndTime);
		laLast = (TextView) findViewById(R.id.laLast);
		laReason = (TextView) findViewById(R.id.laReason);
		laRemark = (TextView) findViewById(R.id.laRemark);
		laReasonDivider = (TextView) findViewById(R.id.laReasonDivider);
		laModelDivider = (LinearLayout) findViewById(R.id.laModelDivider);
		laModelLyt = (LinearLayout) findViewById(R.id.laModelLyt);
		laEndDateDevider = (LinearLayout) findViewById(R.id.laEndDateDevider);
		laEndDateLyt = (LinearLayout) findViewById(R.id.laEndDateLyt);
		laStartTimeDevider = (LinearLayout) findViewById(R.id.laStartTimeDevider);
		laStartTimeLyt = (LinearLayout) findViewById(R.id.laStartTimeLyt);
		laEndTimeDevider = (LinearLayout) findViewById(R.id.laEndTimeDevider);
		laEndTimeLyt = (LinearLayout) findViewById(R.id.laEndTimeLyt);
		laFixTimeLyt = (LinearLayout) findViewById(R.id.laFixTimeLyt);
		uploadAttLyt = (LinearLayout) findViewById(R.id.uploadAttLyt);
		AttListLyt = (LinearLayout) findViewById(R.id.AttListLyt);
		fixBtn = (Button) findViewById(R.id.fixBtn);
		uploadAttBtn = (Button) findViewById(R.id.uploadAttBtn);
		laSubmitBtn = (Button) findViewById(R.id.laSubmitBtn);
	}

	private void setListener() {
		laType.setOnClickListener(this);
		laModel.setOnClickListener(this);
		laStartDate.setOnClickListener(this);
		laEndDate.setOnClickListener(this);
		fixBtn.setOnClickListener(this);
		laReason.setOnClickListener(this);
		uploadAttBtn.setOnClickListener(this);
		laSubmitBtn.setOnClickListener(this);
	}

	/**
	 * Resets form state and starts the startup lookup chain. The user's attachment allowance
	 * decides the upload area: "0" hides it, "1" allows a single upload, and "2" or any other
	 * value allows several.
	 */
	private void init() {
		context = this;
		builder = new StringBuilder();
		isNeedRemark = false;
		fixed = 0;
		leaveApplyLast = "0";
		dateTemp = DateUtil.getCurrentDate();
		// 获取个人请假信息列表
		getLaveType();

		if (LoginUserInfo.getInstance().getLeaveAttachmentAmount().equals("0")) {
			uploadAttLyt.setVisibility(View.GONE);
		} else {
			uploadAttBtn.setOnClickListener(this);
			if (LoginUserInfo.getInstance().getLeaveAttachmentAmount().equals("1")) {
				isSingleAtt = true;
			}
			if (LoginUserInfo.getInstance().getLeaveAttachmentAmount().equals("2")) {
				isSingleAtt = false;
			}
		}
	}

	/**
	 * 获取假别
	 */
	private void getLaveType() {
		// The indicator started here stays up through the whole lookup chain and is stopped in
		// empOffTimeListener.
		LoadingUtils.startLoading(context, "");
		mTo = new leaveTypeParamTo();
		mTo.setSessionId(LoginUserInfo.getInstance().getSessionId());
		mTo.setContext(context);

		mInfoListTask = new FindLeaveTypeTask();
		mInfoListTask.execute(mTo);
		mInfoListTask.setListener(infoListener);
	}

	/**
	 * 获取请假原因
	 */
	private void getReason() {
		mReasonTask = new FindLAReasonTask();
		mReasonTask.execute(context);
		mReasonTask.setListener(reasonListener);
	}

	/**
	 * 获取申请时间
	 */
	private void initApplyTime() {
		// Looks up the schedule for the current date; its start and end times become the defaults
		// used by setViewVisible, the date buttons and submit.
		empTo = new EmpOffTimeParamTo();
		empTo.setDate(DateUtil.getCurrentDate());
		empTo.setContext(this);
		empTo.setSessionId(LoginUserInfo.getInstance().getSessionId());
		empTask = new FindEmpOffTimeTask();
		empTask.execute(empTo);
		empTask.setListener(empOffTimeListener);
	}

	/**
	 * Requires a loaded type with a name, code and id; otherwise only a toast is shown. Mode keys
	 * 1 to 4 hold the type's "Y"/"N" flags, and the chosen mode number is the key minus 1.
	 * Example: flags N, Y, Y, N give sum 2, so the picker is shown and the first half shift (mode
	 * 1) is selected.
	 */
	private void initLeaveModelView() {
		if (!CommonUtils.isNull(mInfoTo) && !CommonUtils.isNull(mInfoTo.getLeaveType())
				&& !CommonUtils.isNull(mInfoTo.getLeaveCode()) && !CommonUtils.isNull(mInfoTo.getLeaveId())) {
			int sum = 0;
			Map<Integer, String> map = new HashMap<Integer, String>();
			map.put(1, mInfoTo.getFullDayAvailable());
			map.put(2, mInfoTo.getFirstHalfAvailable());
			map.put(3, mInfoTo.getSecondHalfAvailable());
			map.put(4, mInfoTo.getFlexibleTimeAvailable());

			for (Map.Entry<Integer, String> entry : map.entrySet()) {
				if (entry.getValue().equals("Y")) {
					sum++;
				}
			}

			// The unit must be set before the label is first written, since every later label
			// write appends it.
			if (mInfoTo.getLeaveModeUnit().equals("D")) {
				laLastUnit = "天";
			} else {
				laLastUnit = "小时";
			}

			// 开始显示(请假时长)
			laLast.setText(LEAVE_APPLY_LAST_DESC + leaveApplyLast + laLastUnit);

			// 判断模式数据
			if (sum > 1) {
				laModelLyt.setVisibility(View.VISIBLE);
				laModelDivider.setVisibility(View.VISIBLE);
				if (map.get(1).equals("Y")) {
					laModel.setText("全天");
					laModel.setTag("0");
					leaveMode = 0;
					setViewVisible(0);
					getLeaveApplyLast(1);
				} else if (map.get(2).equals("Y")) {
					laModel.setText("上半个班次");
					laModel.setTag("1");
					setViewVisible(1);
					leaveMode = 1;
					getLeaveApplyLast(1);
				} else if (map.get(3).equals("Y")) {
					laModel.setText("下半个班次");
					laModel.setTag("2");
					leaveMode = 2;
					setViewVisible(2);
					getLeaveApplyLast(1);
				} else if (map.get(4).equals("Y")) {
					laModel.setText("弹性");
					laModel.setTag("3");
					leaveMode = 3;
					setViewVisible(3);
					getLeaveApplyLast(1);
				}
			} else {
				laModelLyt.setVisibility(View.GONE);
				laModelDivider.setVisibility(View.GONE);
				if (map.get(1).equals("Y")) {
					laModel.setText("全天");
					laModel.setTag("0");
					leaveMode = 0;
					setViewVisible(0);
					getLeaveApplyLast(1);
				} else if (map.get(2).equals("Y")) {
					laModel.setText("上半个班次");
					laModel.setTag("1");
					leaveMode = 1;
					setViewVisible(1);
					getLeaveApplyLast(1);
				} else if (map.get(3).equals("Y")) {
					laModel.setText("下半个班次");
					laModel.setTag("2");
					leaveMode = 2;
					setViewVisible(2);
					getLeaveApplyLast(1);
				} else if (map.get(4).equals("Y")) {
					laModel.setText("弹性");
					laModel.setTag("3");
					leaveMode = 3;
					setViewVisible(3);
					getLeaveApplyLast(1);
				}
			}
		} else {
			AlertUtil.toastLong(context, "数据获取异常！");
		}
	}

	/**
	 * 获取请假时长
	 */
	private void getLeaveApplyLast(int changeType) {
		String laTypeStr = laType.getText().toString();
		String startDate = laStartDate.getText().toString();
		String endDate = laEndDate.getText().toString();

		returnLastToDefault();

		if (CommonUtils.isNull(laTypeStr) || CommonUtils.isNull(mInfoTo)) {
			AlertUtil.toastLong(context, "请选择请假假别");
		} else {
			// A fresh parameter object is built for each request, so no dates or times carry over
			// from the previous one; getTXTime fills this same object.
			laLastParamTo = new LALastParamTo();
			laLastParamTo.setContext(context);
			laLastParamTo.setSessionId(LoginUserInfo.getInstance().getSessionId());
			laLastParamTo.setIsFixedPeriod(String.valueOf(fixed));
			laLastParamTo.setLeaveId(mInfoTo.getLeaveId());

			if (laModelLyt.getVisibility() == View.VISIBLE) {
				String laModelStr = laModel.getText().toString();
				if (CommonUtils.isNull(laModelStr)) {
					AlertUtil.toastLong(context, "请假模式不能为空,请选择请假模式");
				} else {
					int modelId = Integer.parseInt(laModel.getTag().toString());
					laLastParamTo.setLeaveMode(String.valueOf(modelId));
					switch (modelId) {
					case 0: // 全天
						// Full-day requests send only the date parts, with both times "00:00". The
						// request is skipped silently when either date part comes back null, and
						// changeType 4 sends nothing in this mode.
						String startDateWD = DateUtil.getDateFromDateTime(startDate);
						String endDateWD = DateUtil.getDateFromDateTime(endDate);

						if (!CommonUtils.isNull(startDateWD) && !CommonUtils.isNull(endDateWD)) {
							switch (changeType) {
							case 1:
								if (CommonUtils.isNull(startDate) && CommonUtils.isNull(endDate)) {
									break;
								} else {
									if (CommonUtils.isNull(startDate)) {
										AlertUtil.toastLong(context, "请选择开始日期");
										break;
									} else if (CommonUtils.isNull(endDate)) {
										AlertUtil.toastLong(context, "请选择结束日期");
										break;
									} else {
										laLastParamTo.setStartDate(startDateWD);
										laLastParamTo.setEndDate(endDateWD);
										laLastParamTo.setStartTime("00:00");
										laLastParamTo.setEndTime("00:00");
										getHours(laLastParamTo);
									}
								}
								break;
							case 2:
								if (CommonUtils.isNull(laTypeStr) && CommonUtils.isNull(endDate)) {
									break;
								} else {
									if (CommonUtils.isNull(laTypeStr)) {
										AlertUtil.toastLong(context, "请选择假别");
										break;
									} else if (CommonUtils.isNull(endDate)) {
										AlertUtil.toastLong(context, "请选择结束日期");
										break;
									} else {
										laLastParamTo.setStartDate(startDateWD);
										laLastParamTo.setEndDate(endDateWD);
										laLastParamTo.setStartTime("00:00");
										laLastParamTo.setEndTime("00:00");
										getHours(laLastParamTo);
									}
								}

								break;
							case 3:
								if (CommonUtils.isNull(laTypeStr) && CommonUtils.isNull(startDate)) {
									break;
								} else {
									if (CommonUtils.isNull(laTypeStr)) {
										AlertUtil.toastLong(context, "请选择假别");
										break;
									} else if (CommonUtils.isNull(startDate)) {
										AlertUtil.toastLong(context, "请选择开始日期");
										break;
									} else {
										laLastParamTo.setStartDate(startDateWD);
										laLastParamTo.setEndDate(endDateWD);
										laLastParamTo.setStartTime("00:00");
										laLastParamTo.setEndTime("00:00");
										getHours(laLastParamTo);
									}
								}
								break;
							case 4:
								break;
							}
						}
						break;
					case 2: // 下半个班次
					case 1: // 上半个班次
						// Half shifts send the start date as both start and end, with the times
						// shown in the time fields. Only changeType 1 and 2 send a request, so an
						// end pick or the fixed-shift toggle does not recalculate here.
						String startTimeP = laStartTime.getText().toString();
						String endTimeP = laEndTime.getText().toString();
						switch (changeType) {
						case 1:
							if (CommonUtils.isNull(startDate)) {
								AlertUtil.toastLong(context, "请选择开始日期");
								break;
							} else {
								laLastParamTo.setStartDate(startDate);
								laLastParamTo.setEndDate(startDate);
								laLastParamTo.setStartTime(startTimeP);
								laLastParamTo.setEndTime(endTimeP);
								getHours(laLastParamTo);
							}
							break;
						case 2:
							if (CommonUtils.isNull(laTypeStr)) {
								AlertUtil.toastLong(context, "请选择假别");
								break;
							} else {
								laLastParamTo.setStartDate(startDate);
								laLastParamTo.setEndDate(startDate);
								laLastParamTo.setStartTime(startTimeP);
								laLastParamTo.setEndTime(endTimeP);
								getHours(laLastParamTo);
							}
							break;
						}
						break;
					case 3: // 弹性时间
						getTXTime(changeType);
						break;

					}
				}
			} else {
				// Without the picker, every mode, not only flexible, goes through getTXTime.
				getTXTime(changeType);
			}
		}
	}

	private void returnLastToDefault() {
		leaveApplyLast = "0";
		laLast.setText(LEAVE_APPLY_LAST_DESC + leaveApplyLast + laLastUnit);
	}

	/**
	 * Splits "date time" field values into date and time parts. A missing time, or the literal
	 * text "null", falls back to "00:00" for the start and "23:59" for the end. It fills the
	 * laLastParamTo that getLeaveApplyLast has just created, so it must only be called from there.
	 */
	private void getTXTime(int changeType) {
		String laTypeStr = laType.getText().toString();
		String startDate = laStartDate.getText().toString();
		String endDate = laEndDate.getText().toString();
		String startTime = DateUtil.getTimeFromDateTime(startDate);
		String endTime = DateUtil.getTimeFromDateTime(endDate);
		String startDateTX = DateUtil.getDateFromDateTime(startDate);
		String endDateTX = DateUtil.getDateFromDateTime(endDate);
		if (CommonUtils.isNull(startTime) || startTime.equals("null")) {
			startTime = "00:00";
		}
		if (CommonUtils.isNull(endTime) || endTime.equals("null")) {
			endTime = "23:59";
		}
		// When the picker is visible, getLeaveApplyLast has already set the mode from laModel's
		// tag; only the hidden-picker path needs leaveMode here.
		if (laModelLyt.getVisibility() != View.VISIBLE) {
			laLastParamTo.setLeaveMode(String.valueOf(leaveMode));
		}
		switch (changeType) {
		case 1:
			if (CommonUtils.isNull(startDate) && CommonUtils.isNull(endDate)) {
				break;
			} else {
				if (CommonUtils.isNull(startDate)) {
					AlertUtil.toastLong(context, "请选择开始日期");
					break;
				} else if (CommonUtils.isNull(endDate)) {
					AlertUtil.toastLong(context, "请选择结束日期");
					break;
				} else {
					laLastParamTo.setStartDate(startDateTX);
					laLastParamTo.setEndDate(endDateTX);
					laLastParamTo.setStartTime(startTime);
					laLastParamTo.setEndTime(endTime);
					getHours(laLastParamTo);
				}
			}
			break;
		case 2:
			if (CommonUtils.isNull(laTypeStr) && CommonUtils.isNull(endDate)) {
				break;
			} else {
				if (CommonUtils.isNull(laTypeStr)) {
					AlertUtil.toastLong(context, "请选择假别");
					break;
				} else if (CommonUtils.isNull(endDate)) {
					AlertUtil.toastLong(context, "请选择结束日期");
					break;
				} else {
					laLastParamTo.setStartDate(startDateTX);
					laLastParamTo.setEndDate(endDateTX);
					laLastParamTo.setStartTime(startTime);
					laLastParamTo.setEndTime(endTime);
					getHours(laLastParamTo);
				}
			}
			break;
		case 3:
			if (CommonUtils.isNull(laTypeStr) && CommonUtils.isNull(startDate)) {
				break;
			} else {
				if (CommonUtils.isNull(laTypeStr)) {
					AlertUtil.toastLong(context, "请选择假别");
					break;
				} else if (CommonUtils.isNull(startDate)) {
					AlertUtil.toastLong(context, "请选择开始日期");
					break;
				} else {
					laLastParamTo.setStartDate(startDateTX);
					laLastParamTo.setEndDate(endDateTX);
					laLastParamTo.setStartTime(startTime);
					laLastParamTo.setEndTime(endTime);
					getHours(laLastParamTo);
				}
			}
			break;
		case 4:
			// The fixed-shift toggle needs the type and both dates; if all three are empty,
			// nothing is sent and no toast is shown.
			if (CommonUtils.isNull(laTypeStr) && CommonUtils.isNull(startDate) && CommonUtils.isNull(endDate)) {
				break;
			} else {
				if (CommonUtils.isNull(laTypeStr)) {
					AlertUtil.toastLong(context, "请选择假别");
					break;
				} else if (CommonUtils.isNull(startDate)) {
					AlertUtil.toastLong(context, "请选择开始日期");
					break;
				} else if (CommonUtils.isNull(endDate)) {
					AlertUtil.toastLong(context, "请选择结束日期");
					break;
				} else {
					laLastParamTo.setStartDate(startDateTX);
					laLastParamTo.setEndDate(endDateTX);
					laLastParamTo.setStartTime(startTime);
					laLastParamTo.setEndTime(endTime);
					getHours(laLastParamTo);
				}
			}
			break;
		}
	}

	/**
	 * Each call starts a new FindLALastTask and a loading indicator; the answer is handled in
	 * lastListener, which also stops the indicator.
	 */
	private void getHours(LALastParamTo ParamTo) {
		if (!CommonUtils.isNull(ParamTo)) {
			LoadingUtils.startLoading(context, null);
			laLastTask = new FindLALastTask();
			laLastTask.execute(ParamTo);
			laLastTask.setListener(lastListener);
		}
	}

	/**
	 * Fills missing schedule defaults with "00:00" and "23:59", then shows the fields the mode
	 * needs. Full day shows both dates, half shifts show the start date and both times, and
	 * flexible shows both dates carrying times plus the fixed-shift button. Example: flexible with
	 * defaults 09:00 and 18:00 shows today's date followed by " 09:00" and " 18:00".
	 */
	private void setViewVisible(int laTypeId) {
		if (CommonUtils.isNull(defaultStartTime)) {
			defaultStartTime = "00:00";
		}

		if (CommonUtils.isNull(defaultEndTime)) {
			defaultEndTime = "23:59";
		}

		switch (laTypeId) {
		// 全天
		case 0:
			laEndDateLyt.setVisibility(View.VISIBLE);
			laEndDateDevider.setVisibility(View.VISIBLE);
			laFixTimeLyt.setVisibility(View.GONE);
			laReasonDivider.setVisibility(View.GONE);
			laStartTimeLyt.setVisibility(View.GONE);
			laStartTimeDevider.setVisibility(View.GONE);
			laEndTimeLyt.setVisibility(View.GONE);
			laEndTimeDevider.setVisibility(View.GONE);
			laStartDate.setText(DateUtil.getCurrentDate());
			laEndDate.setText(DateUtil.getCurrentDate());
			break;
		// 上半个班次
		case 1:
			// 下半个班次
		case 2:
			laFixTimeLyt.setVisibility(View.GONE);
			laReasonDivider.setVisibility(View.GONE);
			laEndDateLyt.setVisibility(View.GONE);
			laEndDateDevider.setVisibility(View.GONE);
			laStartTimeLyt.setVisibility(View.VISIBLE);
			laStartTimeDevider.setVisibility(View.VISIBLE);
			laEndTimeLyt.setVisibility(View.VISIBLE);
			laEndTimeDevider.setVisibility(View.VISIBLE);
			laStartDate.setText(DateUtil.getCurrentDate());
			laStartTime.setText(defaultStartTime);
			laEndTime.setText(defaultEndTime);
			break;
		// 弹性
		case 3:
			laFixTimeLyt.setVisibility(View.VISIBLE);
			laReasonDivider.setVisibility(View.VISIBLE);
			laEndDateDevider.setVisibility(View.VISIBLE);
			laEndDateLyt.setVisibility(View.VISIBLE);
			laStartTimeLyt.setVisibility(View.GONE);
			laStartTimeDevider.setVisibility(View.GONE);
			laEndTimeLyt.setVisibility(View.GONE);
			laEndTimeDevider.setVisibility(View.GONE);
			laStartDate.setText(DateUtil.getCurrentDate() + " " + defaultStartTime);
			laEndDate.setText(DateUtil.getCurrentDate() + " " + defaultEndTime);
			break;
		}
		// Every relayout ends with a fresh duration request of changeType 1.
		getLeaveApplyLast(1);
	}

	/**
	 * Builds a new reason popup on each click from whatever mReasonTos holds; the pick arrives in
	 * reasonWinListener.
	 */
	private void showReasonWin() {
		if (!CommonUtils.isNull(reasonWin)) {
			reasonWin = null;
		}
		reasonWin = new LeaveReasonWin(context, mReasonTos, laReason, LeaveApplyActivity.this, reasonWinListener);
		reasonWin.setOutsideTouchable(false);
		if (!reasonWin.isShowing()) {
			reasonWin.show();
		}
	}

	/**
	 * validateData returns true when something is missing, so the form is sent only on false.
	 * Reason and remark are enforced only when the user's IsNeedOTReason flag is "y" in either
	 * case.
	 */
	private void submit() {
		if (!CommonUtils.isNull(mInfoTo)) {
			if (!validateData()) {
				if (LoginUserInfo.getInstance().getIsNeedOTReason().equalsIgnoreCase("y")) {
					if (CommonUtils.isNull(laReason.getText().toString())) {
						AlertUtil.toastLong(context, "请选择请假原因");
						return;
					}
					if (isNeedRemark) {
						if (CommonUtils.isNull(laRemark.getText().toString())) {
							AlertUtil.toastLong(context, "请填写备注详情");
							return;
						}
					}
				}
				mSubmitPram = new LASubmitParamTo();
				mSubmitPram.setLeaveId((String) laType.getTag());
				mSubmitPram.setLeaveType(laType.getText().toString());
				mSubmitPram.setLeaveMode(laModel.getTag().toString());
				int modelId = Integer.parseInt(laModel.getTag().toString());
				switch (modelId) {
				// Full day sends the date fields with the default times, which lastListener
				// replaces with the server's times when the picker is shown.
				case 0:
					mSubmitPram.setStartDate(laStartDate.getText().toString());
					mSubmitPram.setEndDate(laEndDate.getText().toString());
					mSubmitPram.setStartTime(defaultStartTime);
					mSubmitPram.setEndTime(defaultEndTime);
					break;
				case 2:
				case 1:
					mSubmitPram.setStartDate(laStartDate.getText().toString());
					mSubmitPram.setEndDate(laStartDate.getText().toString());
					mSubmitPram.setStartTime(laStartTime.getText().toString());
					mSubmitPram.setEndTime(laEndTime.getText().toString());
					break;
				// Flexible mode keeps date and time together in each date field, so they are split
				// apart here.
				case 3:
					String startDate = DateUtil.getDateFromDateTime(laStartDate.getText().toString());
					String endDate = DateUtil.getDateFromDateTime(laEndDate.getText().toString());
					String startTime = DateUtil.getTimeFromDateTime(laStartDate.getText().toString());
					String endTime = DateUtil.getTimeFromDateTime(laEndDate.getText().toString());
					mSubmitPram.setStartDate(startDate);
					mSubmitPram.setEndDate(endDate);
					mSubmitPram.setStartTime(startTime);
					mSubmitPram.setEndTime(endTime);
					break;
				}
				mSubmitPram.setIsFixedPeriod(String.valueOf(fixed));
				// With no reason picked, the tag is unset and an empty id is sent.
				mSubmitPram.setReasonId(CommonUtils.isNull(laReason.getTag()) ? "" : laReason.getTag().toString());
				mSubmitPram.setRemark(laRemark.getText().toString());
				mSubmitPram.setAttachmentId(builder.toString());
				// The form is serialised with Gson and sent as one leaveInfo string, together with
				// the session id; the reply goes to submitListener.
				Gson gson = new Gson();
				String leaveInfo = gson.toJson(mSubmitPram);
				LASubmitJsonTo jsonTo = new LASubmitJsonTo();
				jsonTo.setContext(context);
				jsonTo.setLeaveInfo(leaveInfo);
				jsonTo.setSessionId(LoginUserInfo.getInstance().getSessionId());
				mSubmitTask = new LASubmitTask();
				LoadingUtils.startLoading(context, null);
				mSubmitTask.execute(jsonTo);
				mSubmitTask.setListener(submitListener);
			}
		}
	}

	/**
	 * 验证输入框的数据
	 */
	private boolean validateData() {
		// Returns true when the form is incomplete. Each missing field shows its own toast, so
		// several toasts can appear for one check.
		String startDate = laStartDate.getText().toString();
		String endDate = laEndDate.getText().toString();
		String startTime = laStartTime.getText().toString();
		String endTime = laEndTime.getText().toString();
		boolean flagResult = false;
		if (laModelLyt.getVisibility() == View.VISIBLE) {
			int modelId = Integer.parseInt(laModel.getTag().toString());
			switch (modelId) {
			case 0:
				if (CommonUtils.isNull(startDate) || !(startDate.length() > 0))// 长度要大于0
				{
					AlertUtil.toastLong(context, "开始日期为空");
					flagResult = true;
				}
				if (CommonUtils.isNull(endDate) || !(endDate.length() > 0)) {
					AlertUtil.toastLong(context, "结束日期为空");
					flagResult = true;
				}
				break;
			case 2:
			case 1:
				if (CommonUtils.isNull(startDate) || !(startDate.length() > 0)) {
					AlertUtil.toastLong(context, "开始日期为空");
					flagResult = true;
				}
				if (CommonUtils.isNull(startTime) || !(startTime.length() > 0)) {
					AlertUtil.toastLong(context, "开始时间为空");
					flagResult = true;
				}
				if (CommonUtils.isNull(endTime) || !(endTime.length() > 0)) {
					AlertUtil.toastLong(context, "结束时间为空");
					flagResult = true;
				}
				break;
			// Flexible mode falls through to the default branch, which only breaks, so its result
			// is that of validateDateTime.
			case 3:
				flagResult = validateDateTime();
			default:
				break;
			}
		} else {
			// With the picker hidden, the date-time check is used whatever leaveMode is.
			flagResult = validateDateTime();
		}
		return flagResult;
	}

	/**
	 * 格式化日期时间字符串
	 * 
	 * @param dateTimeStr
	 *            日期时间字符串
	 */
	private String formateDateTime(String dateTimeStr) {
		// Makes sure the picker always gets a date with a time. A null input becomes the current
		// date plus " 00:00". An input of 10 characters or fewer, such as a bare "yyyy-MM-dd",
		// gets " 00:00" appended, and longer input is returned unchanged.
		String resultStr = "";

		if (CommonUtils.isNull(dateTimeStr)) {
			resultStr = new StringBuilder(String.valueOf(DateUtil.getCurrentDate())).append(" 00:00").toString();
		} else if (dateTimeStr.length() <= 10) {
			resultStr = new StringBuilder(dateTimeStr).append(" 00:00").toString();
		} else {
			resultStr = dateTimeStr;
		}

		return resultStr;
	}

	private View initAttAddView(String processID, String attName) {
		// Inflates one attachment row without a parent; its tag holds the attachment id that
		// attAddListener passes on.
		View view = getLayoutInflater().inflate(R.layout.att_add, null);
		TextView att = (TextView) view.findViewById(R.id.laAtt);
		att.setText(attName);
		view.setOnClickListener(attAddListener);
		view.setTag(processID);
		return view;
	}

	/**
	 * 日期时间验证方法
	 */
	private boolean validateDateTime() {
		// Also returns true for invalid input. It returns false only when both schedule defaults
		// are set and both date fields are non-empty; missing defaults ask the user to fetch the
		// schedule again.
		boolean invalid = true;
		String startDate = laStartDate.getText().toString();
		String endDate = laEndDate.getText().toString();
		if (!CommonUtils.isNull(defaultEndTime) && !CommonUtils.isNull(defaultStartTime)) {
			if (!CommonUtils.isNull(startDate) && startDate.length() > 0) {
				if (!CommonUtils.isNull(endDate) && endDate.length() > 0) {
					invalid = false;
				} else {
					AlertUtil.toastLong(context, "结束时间为空");
				}
			} else {
				AlertUtil.toastLong(context, "开始时间为空");
			}
		} else {
			AlertUtil.toastLong(context, "请重新排班");
		}
		return invalid;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.laType:
			showTypeWin();
			break;
		case R.id.laReason:
			showReasonWin();
			break;
		case R.id.fixBtn:
			fixBtnSet();
			break;
		case R.id.laModel:
			showModelWin(mInfoTo);
			break;
		case R.id.laStartDate:
			// A date can be picked only once the matching default time exists. flagDateTime tells
			// dateTimeListener which field the picked value belongs to.
			if (CommonUtils.isNull(defaultStartTime)) {
				AlertUtil.toastLong(context, "请重新排班");
			} else {
				flagDateTime = 1;
				showDateTimeDialog(laStartDate.getText().toString(), dateTimeListener);
			}
			break;
		case R.id.laEndDate:
			if (CommonUtils.isNull(defaultEndTime)) {
				AlertUtil.toastLong(context, "请重新排班");
			} else {
				flagDateTime = 2;
				showDateTimeDialog(laEndDate.getText().toString(), dateTimeListener);
			}
			break;
		case R.id.uploadAttBtn:
			// A random id is sent as file_id to UploadImageActivity through the image-select
			// dialog; the finished upload comes back in onActivityResult.
			String attachmentId = String.valueOf(StringUtil.getRandomId());
			Intent intent = new Intent(context, UploadImageActivity.class);
			intent.putExtra("file_id", attachmentId);
			intent.putExtra("process_id", "");
			AlertUtil.alertImageSelect(context, intent);
			break;
		case R.id.laSubmitBtn:
			submit();
			break;
		default:
			break;
		}
	}

	/**
	 * 显示日期
	 * 
	 * @param dateTimeStr
	 *            yyyy-mm-dd HH:mm
	 * @param listener
	 *            监听事件
	 */
	private void showDateTimeDialog(String dateTimeStr, AlertUtil.IAlertDialogListener listener) {
		// The field text is normalised by formateDateTime and turned into one array, with the date
		// parts first and the time parts after them. The last argument is 0 only in flexible mode
		// and 1 in every other mode.
		String startDateTime = formateDateTime(dateTimeStr);
		Integer[] dateArr = DateUtil.getDateArr(startDateTime);
		Integer[] timeArr = DateUtil.getTimeArr(startDateTime);
		Integer[] dateTimeArr = DateUtil.concat(dateArr, timeArr);
		if (leaveMode == 3) {
			AlertUtil.alertDateTimePicker(context, listener, dateTimeArr, 0);
		} else {
			AlertUtil.alertDateTimePicker(context, listener, dateTimeArr, 1);
		}
	}

	private void showTypeWin() {
		if (!CommonUtils.isNull(typeWin)) {
			typeWin = null;
		}

		// Lists the leave types from the startup lookup; a pick goes to typeListener, which relays
		// out the form.
		typeWin = new LeaveTypeWin(context, mInfoTos, laType, LeaveApplyActivity.this, typeListener);
		typeWin.setOutsideTouchable(false);
		if (!typeWin.isShowing()) {
			typeWin.show();
		}
	}

	private void showModelWin(LeaveApplyInfoTo leaveTypeInfo) {
		if (!CommonUtils.isNull(win)) {
			win = null;
		}
		// Offers only the modes flagged "Y", with ids "0" to "3" matching leaveMode, so
		// modelListener can parse them directly.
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
		win = new Win(context, winTos, laModel, LeaveApplyActivity.this, modelListener);
		win.setOutsideTouchable(false);
		if (!win.isShowing()) {
			win.show();
		}
	}

	private void fixBtnSet() {
		// Toggles between 0 and 1 and swaps the background. The request uses changeType 4, which
		// only the getTXTime path acts on.
		if (fixed == 0) {
			fixed = 1;
			fixBtn.setBackgroundResource(R.drawable.bg_btn_focus);
		} else {
			fixed = 0;
			fixBtn.setBackgroundResource(R.drawable.bg_btn_unfocus);
		}
		getLeaveApplyLast(4);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results with request code 158 or 186 are treated as a finished attachment upload;
		// all other results are ignored. A result without data, as when the upload is cancelled,
		// is ignored too.
		if (requestCode == 158 || requestCode == 186) {
			if (data == null) {
				return;
			}
			try {
				// In single-attachment mode, the first upload disables the upload button and
				// clears the flag, so no second upload can start.
				if (isSingleAtt) {
					uploadAttBtn.setClickable(false);
					isSingleAtt = false;
				}
				String attName = data.getStringExtra(Constants.LEAVE_ATT_NAME);
				String attID = data.getStringExtra(Constants.LEAVE_ATT_ID);
				// Each id is appended with a trailing comma, and a row is added for it.
				builder.append(attID + ",");
				AttListLyt.addView(initAttAddView(attID, attName));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
