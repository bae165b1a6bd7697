/*
 * Screen for setting a work-time reminder: an on/off switch, a 5- or 10-minute lead, and whether
 * the start and/or the end of work is reminded, all kept in the "alarm_set" SharedPreferences.
 * Toggles change only fields and colors until the save button is pressed. Saving with the reminder
 * off, or with neither time chosen, clears the stored times and stops the static Timer and the
 * AlarmService. Saving with it on starts the service and a Timer that calls loadData every minute.
 * The task listener then turns the SOAP result into lead-adjusted times and saves them in
 * UserWorkTimeInfo.
 */
package com.beldavo.app.alarm;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.beldavo.gaiaonehandle.R;
import com.beldavo.app.core.BaseActivity;
import com.beldavo.app.core.ITaskListener;
import com.beldavo.app.core.TaskListener;
import com.beldavo.params.ScheduleWorkTimeParamTo;
import com.beldavo.parse.service.SoapService;
import com.beldavo.service.AlarmService;
import com.beldavo.task.FindScheduleWorkTimeTask;
import com.beldavo.to.LoginUserInfo;
import com.beldavo.to.UserWorkTimeInfo;
import com.beldavo.to.UserWorkTimeTo;
import com.beldavo.utils.AlarmUtil;
import com.beldavo.utils.AlertUtil;
import com.beldavo.utils.CommonUtils;
import com.beldavo.utils.DateUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 闹钟
 * 
 */
@InjectLayer(R.layout.activity_alarm)
public class AlarmActivity extends BaseActivity {
	// 定时刷新界面
	private static Timer timer;
	
	// 标识位
	private boolean flagStatus;
	// 是否提前5分钟
	private boolean aheadFiveChoice;
	// 是否提前10分钟
	private boolean aheadTenChoice;
	// 是否设置上班时间
	private boolean workChoice;
	// 是否设置下班时间
	private boolean offWorkChioce;

	// 界面控件
	@InjectAll(@InjectBinder(listeners = OnClick.class, method = "clickAction"))
	Views view;

	// 接口
	private ITaskListener<Object> workTimeListener;
	/**
	 * Replaced on every loadData call, so only the latest task is referenced.
	 */
	private FindScheduleWorkTimeTask mTask;
	
	// 保存至当前对象
	private UserWorkTimeInfo userWorkTime;
	/**
	 * Reopened before each write in clickAction rather than reused from setViewStatus.
	 */
	private SharedPreferences spfsSet;

	/**
	 * The listener reads userWorkTime only when a result arrives, so assigning that field last,
	 * after the views are set up, still leaves it ready for callbacks.
	 */
	@InjectInit
	private void init() {
		// 获取上班时间监听
		workTimeListener = new TaskListener<Object>() {
			@Override
			public void onPostExecute(Object result) {
				// A null result clears the stored times and ends both the minute loop and the
				// alarm service, so no further fetches happen.
				if (CommonUtils.isNull(result)) {
					userWorkTime.setEmpty();
					// 停止定时刷新程序
					AlarmActivity.timer.cancel();
					// 停止闹钟服务
					stopAlarm();
				} else {
					// If either stored time is empty, userWorkTime is fetched again from
					// UserWorkTimeInfo.getInstance() before it is updated.
					if (CommonUtils.isNull(userWorkTime.getWorkTime())
							|| CommonUtils.isNull(userWorkTime.getOffWorkTime()))
						userWorkTime = UserWorkTimeInfo.getInstance();
					// 转换网络数据
					List<UserWorkTimeTo> timeList = SoapService
							.TransUserWorkTime(result.toString());
					// A result that parses to no records takes the same shutdown path as a null
					// result.
					if (CommonUtils.isNull(timeList)) {
						// 停止定时刷新程序
						timer.cancel();
						// 停止闹钟服务
						stopAlarm();
					}else {
						// Only the first record is used. Both of its times must be present, or the
						// loop and service are stopped.
						UserWorkTimeTo userTo = timeList.get(0);
						if (!CommonUtils.isNull(userTo.getWorkTime())
								&& !CommonUtils.isNull(userTo.getOffWorkTime())) {
							String aheadTime;
							// The lead is decided by aheadFiveChoice alone: true gives "5", false
							// gives "10". aheadTenChoice is not read here.
							if (aheadFiveChoice) {
								aheadTime = "5";
							}else {
								aheadTime = "10";
							}
							String workTime = userTo.getWorkTime();
							String offWorkTime = userTo.getOffWorkTime();
							String workTimeAhead;
							// The three branches cover work only, off-work only, and both. When
							// both choices are false, no branch runs and nothing is saved.
							if (workChoice == true && offWorkChioce == false) {
								if (!CommonUtils.isNull(aheadTime) && !aheadTime.equals("0")) {
									userWorkTime.setAheadTime(aheadTime);
									workTimeAhead = DateUtil.getAheadTime(workTime, aheadTime);
									userWorkTime.setWorkTime(workTimeAhead);
								}else {
									userWorkTime.setWorkTime(workTime);
								}
								// The time that was not chosen is set to an empty string before
								// save, so an earlier value for it does not remain.
								userWorkTime.setOffWorkTime("");
								userWorkTime.save();
							}
							String offWorkTimeAhead;
							if (workChoice == false && offWorkChioce == true) {
								if (!CommonUtils.isNull(aheadTime) && !aheadTime.equals("0")) {
									userWorkTime.setAheadTime(aheadTime);
									// Reads the off-work time from userTo again. This is the same
									// value as offWorkTime.
									offWorkTimeAhead = DateUtil.getAheadTime(userTo.getOffWorkTime(), aheadTime);
									userWorkTime.setOffWorkTime(offWorkTimeAhead);
								}else {
									userWorkTime.setOffWorkTime(offWorkTime);
								}
								userWorkTime.setWorkTime("");
								userWorkTime.save();
							}
							// With both reminders chosen, the same lead is subtracted from both
							// times through DateUtil.getAheadTime before a single save.
							if (workChoice == true && offWorkChioce == true) {
								if (!CommonUtils.isNull(aheadTime) && !aheadTime.equals("0")) {
									userWorkTime.setAheadTime(aheadTime);
									workTimeAhead = DateUtil.getAheadTime(workTime, aheadTime);
									offWorkTimeAhead = DateUtil.getAheadTime(offWorkTime, aheadTime);
									userWorkTime.setWorkTime(workTimeAhead);
									userWorkTime.setOffWorkTime(offWorkTimeAhead);
								}else {
									userWorkTime.setWorkTime(workTime);
									userWorkTime.setOffWorkTime(offWorkTime);
								}
								userWorkTime.save();
							}
						}else {
							// 停止定时刷新程序
							timer.cancel();
							// 停止闹钟服务
							stopAlarm();
						}
					}
				}
			}
		};
		// 设置触屏监听事件
		setTouchListener();
		// 初始化界面
		setViewStatus();
		// 获取上班时间
		userWorkTime = UserWorkTimeInfo.getInstance();
	}

	// 设置触屏监听
	private void setTouchListener() {
		// Each view gets its own listener from a separate onTouchEvent() call.
		view.aheadFiveMin.setOnTouchListener(onTouchEvent());
		view.aheadTenMin.setOnTouchListener(onTouchEvent());
		view.workAlarm.setOnTouchListener(onTouchEvent());
		view.offWorkAlarm.setOnTouchListener(onTouchEvent());
	}

	// 设置界面
	private void setViewStatus() {
		// Mode 0 is Context.MODE_PRIVATE.
		spfsSet = getSharedPreferences("alarm_set", 0);
		// On first run the defaults are: reminder off, five-minute lead, and both work and
		// off-work chosen.
		flagStatus = spfsSet.getBoolean("FLAG_STATUS", false);
		if (flagStatus == true) {
			view.statusBtn.setBackgroundResource(com.beldavo.gaiaonehandle.R.drawable.bg_btn_focus);
		}else {
			view.statusBtn.setBackgroundResource(com.beldavo.gaiaonehandle.R.drawable.bg_btn_unfocus);
		}
		aheadFiveChoice = spfsSet.getBoolean("AHEAD_FIVE_MIN", true);
		aheadTenChoice = spfsSet.getBoolean("AHEAD_TEN_MIN", false);
		// The display follows only the five-minute flag, and the ten-minute label is always shown
		// as its opposite.
		if (aheadFiveChoice == true) {
			view.aheadFiveMin.setTextColor(0xff70ba47);
			view.aheadTenMin.setTextColor(0xffe4e4e4);
		}else {
			view.aheadFiveMin.setTextColor(0xffe4e4e4);
			view.aheadTenMin.setTextColor(0xff70ba47);
		}
		workChoice = spfsSet.getBoolean("WORK_CHOICE", true);
		offWorkChioce = spfsSet.getBoolean("OFF_WORK_CHIOCE", true);
		if (workChoice == true) {
			view.workAlarm.setTextColor(0xff70ba47);
		}else {
			view.workAlarm.setTextColor(0xffe4e4e4);
		}
		if (offWorkChioce == true) {
			view.offWorkAlarm.setTextColor(0xff70ba47);
		}else {
			view.offWorkAlarm.setTextColor(0xffe4e4e4);
		}
	}

	/**
	 * 开启闹钟提醒
	 */
	private void startAlarm() {
		// Passes 1 * 60 as the interval argument, plus the service class and action string.
		AlarmUtil.startAlarmService(this, 1 * 60, AlarmService.class, "com.beldavo.alarm.service.AlarmService");
	}
	
	/**
	 * 停止闹钟提醒
	 */
	private void stopAlarm() {
		// Uses the same service class and action string as startAlarm.
		AlarmUtil.stopAlarmService(this, AlarmService.class, "com.beldavo.alarm.service.AlarmService");
	}

	/**
	 * Bound by the injection annotation on the views field. Each case only flips a field and its
	 * color, except for save and cancel.
	 */
	public void clickAction(View v) {
		switch (v.getId()) {
		// 设置闹钟
		case com.beldavo.gaiaonehandle.R.id.statusBtn:
			// Flipping the switch takes effect only when the save button is pressed.
			Button btn = (Button) v;
			if (flagStatus == true) {
				btn.setBackgroundResource(com.beldavo.gaiaonehandle.R.drawable.bg_btn_unfocus);
				flagStatus = false;
			}else {
				btn.setBackgroundResource(com.beldavo.gaiaonehandle.R.drawable.bg_btn_focus);
				flagStatus = true;
			}
			break;
		// 提前五分钟
		case com.beldavo.gaiaonehandle.R.id.aheadFiveMin:
			// Each tap on either lead label flips both flags, so after a tap exactly one of five
			// or ten is selected.
			if (aheadFiveChoice == true) {
				view.aheadFiveMin.setTextColor(0xffe4e4e4);
				view.aheadTenMin.setTextColor(0xff70ba47);
				aheadFiveChoice = false;
				aheadTenChoice = true;
			}else {
				view.aheadFiveMin.setTextColor(0xff70ba47);
				view.aheadTenMin.setTextColor(0xffe4e4e4);
				aheadFiveChoice = true;
				aheadTenChoice = false;
			}
			break;
		// 提前10分钟
		case com.beldavo.gaiaonehandle.R.id.aheadTenMin:
			if (aheadTenChoice == true) {
				view.aheadFiveMin.setTextColor(0xff70ba47);
				view.aheadTenMin.setTextColor(0xffe4e4e4);
				aheadFiveChoice = true;
				aheadTenChoice = false;
			}else {
				view.aheadFiveMin.setTextColor(0xffe4e4e4);
				view.aheadTenMin.setTextColor(0xff70ba47);
				aheadFiveChoice = false;
				aheadTenChoice = true;
			}
			break;
		// 上班时间
		case com.beldavo.gaiaonehandle.R.id.workAlarm:
			// The work and off-work choices are independent, so both may end up off. The save
			// button handles that case.
			if (workChoice == true) {
				view.workAlarm.setTextColor(0xffe4e4e4);
				workChoice = false;
			}else {
				view.workAlarm.setTextColor(0xff70ba47);
				workChoice = true;
			}
			break;
		// 下班时间
		case com.beldavo.gaiaonehandle.R.id.offWorkAlarm:
			if (offWorkChioce == true) {
				view.offWorkAlarm.setTextColor(0xffe4e4e4);
				offWorkChioce = false;
			}else {
				view.offWorkAlarm.setTextColor(0xff70ba47);
				offWorkChioce = true;
			}
			break;
		// 保存设置按钮
		case com.beldavo.gaiaonehandle.R.id.workAlarmSaveBtn:
			// With neither time chosen, the switch is forced off and saved that way, then the same
			// teardown runs and an error toast is shown.
			if (offWorkChioce == false && workChoice == false) {
				flagStatus = false;
				view.statusBtn.setBackgroundResource(com.beldavo.gaiaonehandle.R.drawable.bg_btn_unfocus);
				spfsSet = getSharedPreferences("alarm_set", 0);
				SharedPreferences.Editor editor = spfsSet.edit();
				editor.putBoolean("FLAG_STATUS", flagStatus);
				editor.putBoolean("AHEAD_FIVE_MIN", aheadFiveChoice);
				editor.putBoolean("AHEAD_TEN_MIN", aheadTenChoice);
				editor.putBoolean("WORK_CHOICE", workChoice);
				editor.putBoolean("OFF_WORK_CHIOCE", offWorkChioce);
				editor.commit();
				userWorkTime.setEmpty();
				// 停止定时刷新程序
				if (timer != null) {
					timer.cancel();
				}
				// 停止闹钟服务
				stopAlarm();
				AlertUtil.toastLong(this, getResources().getString(com.beldavo.gaiaonehandle.R.string.alarm_set_err));
			}else {
				// Switch off: persist the choices, clear the stored times, and stop the timer and
				// service.
				if (!flagStatus) {
					spfsSet = getSharedPreferences("alarm_set", 0);
					SharedPreferences.Editor editor = spfsSet.edit();
					editor.putBoolean("FLAG_STATUS", flagStatus);
					editor.putBoolean("AHEAD_FIVE_MIN", aheadFiveChoice);
					editor.putBoolean("AHEAD_TEN_MIN", aheadTenChoice);
					editor.putBoolean("WORK_CHOICE", workChoice);
					editor.putBoolean("OFF_WORK_CHIOCE", offWorkChioce);
					editor.commit();
					AlertUtil.toastLong(this, getResources().getString(com.beldavo.gaiaonehandle.R.string.alarm_close));
					userWorkTime.setEmpty();
					// 停止定时刷新程序
					if (timer != null) {
						timer.cancel();
					}
					// 停止闹钟服务
					stopAlarm();
				}else {
					// Switch on: persist the choices, start the service, and replace the minute
					// loop.
					spfsSet = getSharedPreferences("alarm_set", 0);
					SharedPreferences.Editor editor = spfsSet.edit();
					editor.putBoolean("FLAG_STATUS", flagStatus);
					editor.putBoolean("AHEAD_FIVE_MIN", aheadFiveChoice);
					editor.putBoolean("AHEAD_TEN_MIN", aheadTenChoice);
					editor.putBoolean("WORK_CHOICE", workChoice);
					editor.putBoolean("OFF_WORK_CHIOCE", offWorkChioce);
					editor.commit();
					AlertUtil.toastLong(this, getResources().getString(com.beldavo.gaiaonehandle.R.string.alarm_open));
					// 打开闹钟服务
					startAlarm();
					// 进入定时刷新程序
					if (timer != null) {
						// The timer field is static, so it outlives this activity instance.
						// Cancelling it first means that repeated saves, even from a later
						// instance, leave only one loop running.
						timer.cancel();
					}
					timer = new Timer();
					// A delay of 00 (zero) runs the first fetch at once, then every 60 * 1000 =
					// 60000 ms on the Timer's own thread.
					timer.schedule(new TimerTask() {
						
						@Override
						public void run() {
							loadData();
						}
					}, 00, 60 * 1000);
				}
			}
			break;
		// 取消设置按钮
		case com.beldavo.gaiaonehandle.R.id.workAlarmCancleBtn:
			// Finishing without saving discards unsaved toggles. The next open reloads them from
			// "alarm_set".
			finish();
			break;
		}
	}

	/**
	 * The field names match the view ids handled in clickAction.
	 */
	class Views {
		Button statusBtn;

		TextView aheadFiveMin;
		TextView aheadTenMin;
		TextView workAlarm;
		TextView offWorkAlarm;
		Button workAlarmSaveBtn;
		Button workAlarmCancleBtn;
	}
	
	/**
	 * Does nothing without a login session id. Otherwise it sends the session id and this activity
	 * as context to a new FindScheduleWorkTimeTask, whose result goes to workTimeListener.
	 */
	private void loadData() {
		// 获取Session
		if (!CommonUtils.isNull(LoginUserInfo.getInstance().getSessionId())) {
			mTask = new FindScheduleWorkTimeTask();
			ScheduleWorkTimeParamTo paramTo = new ScheduleWorkTimeParamTo();
			paramTo.setSessionID(LoginUserInfo.getInstance().getSessionId());
			paramTo.setContext(this);
			mTask.execute(paramTo);
			mTask.setListener(workTimeListener);
		}
	}
}
