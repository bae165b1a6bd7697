/*
 * Holds an overtime application as strings: employee id, start and end time, hours, remark, date,
 * type and code, a comp-time flag, meal type and reason id, plus an Android Context. Hours are
 * stored apart from start and end, so nothing here keeps them consistent. The free-text reason is
 * marked deprecated, while reasonId carries no such mark.
 */
package com.beldavo.params;

import android.content.Context;

/**
 * 用于请求加班申请接口
 *
 */
public class OverTimeApplyParamTo {
	private String sessionId;
	private String overTimeStartTime;
	private String overTimeEndTime;
	/**
	 * Plain string, not computed from the start and end times. For example, setting the times to
	 * 18:00 and 20:00 leaves this field as whatever was last set, not "2".
	 */
	private String overTimeHours;
	/**
	 * Deprecated on the field and on both accessors, so code still calling them is flagged as
	 * using deprecated members.
	 */
	@Deprecated
	private String overTimeReason;
	private String remark;
	private Context context;
	//请假申请ID
	private String attID;
	//加班开始类型ID
	private String otType;
	//加班日期
	private String overtimeDate;
	//加班类型代码
	private String otCode;
	//是否转调休
	private String isCompTime;
	//用餐类型
	private String mealType;
	//加班理由ID
	private String reasonId;

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getOverTimeStartTime() {
		return overTimeStartTime;
	}

	public void setOverTimeStartTime(String overTimeStartTime) {
		this.overTimeStartTime = overTimeStartTime;
	}

	public String getOverTimeEndTime() {
		return overTimeEndTime;
	}

	public void setOverTimeEndTime(String overTimeEndTime) {
		this.overTimeEndTime = overTimeEndTime;
	}

	public String getOverTimeHours() {
		return overTimeHours;
	}

	public void setOverTimeHours(String overTimeHours) {
		this.overTimeHours = overTimeHours;
	}

	@Deprecated
	public String getOverTimeReason() {
		return overTimeReason;
	}

	@Deprecated
	public void setOverTimeReason(String overTimeReason) {
		this.overTimeReason = overTimeReason;
	}

	public String getReasonId() {
		return reasonId;
	}

	public void setReasonId(String reasonId) {
		this.reasonId = reasonId;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public String getAttID() {
		return attID;
	}

	public void setAttID(String attID) {
		this.attID = attID;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getOtType() {
		return otType;
	}

	public void setOtType(String otType) {
		this.otType = otType;
	}

	public String getOvertimeDate() {
		return overtimeDate;
	}

	public void setOvertimeDate(String overtimeDate) {
		this.overtimeDate = overtimeDate;
	}

	public String getOtCode() {
		return otCode;
	}

	public void setOtCode(String otCode) {
		this.otCode = otCode;
	}

	public String getIsCompTime() {
		return isCompTime;
	}

	/**
	 * Yes/no flag held as a string, so its accepted spellings are set by whoever reads it and are
	 * not checked here.
	 */
	public void setIsCompTime(String isCompTime) {
		this.isCompTime = isCompTime;
	}

	public String getMealType() {
		return mealType;
	}

	public void setMealType(String mealType) {
		this.mealType = mealType;
	}

}
