/*
 * Gathers the inputs for an overtime-hours query as strings: employee, date, overtime type, start
 * and end time, meal type and last meal time, plus an Android Context. Nothing here checks that
 * end follows start or that dates are well formed. Every value is stored and returned as given.
 */
package com.beldavo.params;

import android.content.Context;

/**
 * 查询员工可加班时长接口
 *
 */
public class EmpOTHoursParamTo {
	/**
	 * Kept by reference and only handed back by getContext; the class never reads it itself.
	 */
	private Context context;
	//员工Id
	private String sessionId;
	//加班日期
	private String overTimeDate;
	//加班类型
	private String overtimeType;
	//申请开始时间
	private String startTime;
	//申请结束时间
	private String endTime;
	//用餐类型
	private String mealId;
	//最后用餐时间
	private String mealLast;

	public String getMealLast() {
		return mealLast;
	}

	public void setMealLast(String mealLast) {
		this.mealLast = mealLast;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getOverTimeDate() {
		return overTimeDate;
	}

	public void setOverTimeDate(String overTimeDate) {
		this.overTimeDate = overTimeDate;
	}

	public String getOvertimeType() {
		return overtimeType;
	}

	public void setOvertimeType(String overtimeType) {
		this.overtimeType = overtimeType;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public String getMealId() {
		return mealId;
	}

	public void setMealId(String mealId) {
		this.mealId = mealId;
	}

}
