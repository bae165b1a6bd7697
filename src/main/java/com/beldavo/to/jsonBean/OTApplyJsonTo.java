/*
 * Flat holder for one overtime application: date, record type, overtime code, start and end times,
 * total hours, day type, reason, remark, compensatory-time flag, meal id and meal hours, and an
 * attachment id. Every value, including times, hours and flags, is a String that is stored and
 * returned as given, so format checks and numeric conversion belong to callers. The fields use
 * capitalized names, while the accessors follow the usual get/set form.
 */
package com.beldavo.to.jsonBean;

public class OTApplyJsonTo {
	
	//OvertimeDate加班日期 
	private String OvertimeDate;
	//OvertimeType加班记录类型
	private String OvertimeType ;
	//OvertimeCode 加班类型
	private String OvertimeCode;
	//StartTime 加班开始时间
	private String StartTime ;
	//EndTime 加班结束时间
	private String EndTime ;
	//TotalHours 加班总时间
	private String TotalHours ;
	//DayTypeId加班天数
	private String DayTypeId ;
	//ReasonId 加班原因
	private String ReasonId ;
	//Remark 备注
	private String Remark ;
	//IsCompTime 是否转成时间
	private String IsCompTime;
	//MealId 加班餐
	private String MealId ;
	//加班附件
	private String AttachmentId;
	//MealHours 加班餐时间
	private String MealHours;

	public String getOvertimeDate() {
		return OvertimeDate;
	}

	public void setOvertimeDate(String overtimeDate) {
		OvertimeDate = overtimeDate;
	}

	public String getOvertimeType() {
		return OvertimeType;
	}

	public void setOvertimeType(String overtimeType) {
		OvertimeType = overtimeType;
	}

	public String getOvertimeCode() {
		return OvertimeCode;
	}

	public void setOvertimeCode(String overtimeCode) {
		OvertimeCode = overtimeCode;
	}

	public String getStartTime() {
		return StartTime;
	}

	public void setStartTime(String startTime) {
		StartTime = startTime;
	}

	public String getEndTime() {
		return EndTime;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	/**
	 * TotalHours is stored on its own; nothing here derives it from StartTime and EndTime or
	 * checks it against them.
	 */
	public String getTotalHours() {
		return TotalHours;
	}

	public void setTotalHours(String totalHours) {
		TotalHours = totalHours;
	}

	public String getDayTypeId() {
		return DayTypeId;
	}

	public void setDayTypeId(String dayTypeId) {
		DayTypeId = dayTypeId;
	}

	public String getReasonId() {
		return ReasonId;
	}

	public void setReasonId(String reasonId) {
		ReasonId = reasonId;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	/**
	 * IsCompTime is a string rather than a boolean, so the values that count as true are decided
	 * wherever it is read.
	 */
	public String getIsCompTime() {
		return IsCompTime;
	}

	public void setIsCompTime(String isCompTime) {
		IsCompTime = isCompTime;
	}

	public String getMealId() {
		return MealId;
	}

	public void setMealId(String mealId) {
		MealId = mealId;
	}

	public String getAttachmentId() {
		return AttachmentId;
	}

	public void setAttachmentId(String attachmentId) {
		AttachmentId = attachmentId;
	}

	/**
	 * MealHours is likewise kept separate and is not subtracted from TotalHours here.
	 */
	public String getMealHours() {
		return MealHours;
	}

	public void setMealHours(String mealHours) {
		MealHours = mealHours;
	}
}
