/*
 * Carries thirteen string values, each with a getter and setter that pass the reference straight
 * in or out with no conversion, checks or defaults, so every value is null until set. Month, day
 * and the full calendar date are stored separately, and nothing here keeps them consistent, so a
 * caller changing one must update the others. Field names start with a capital letter while setter
 * parameters are lowercase, so each setter's this prefix is for clarity only.
 */
package com.beldavo.to;

public class ExceTo {
	//异常编号
	private String ExceptionId;
	//工号
	private String PersonId;
	//假期类型
	private String DayType;
	//日历：月
	private String ExceptionMonth;
	//日历：日
	private String ExceptionDay;
	//班别名称：工时时数
	private String TimeClassName;
	//异常编码
	private String ExceptionCode;
	//异常类型
	private String ExceptionType;
	//异常名称
	private String ExceptionName;
	//计划打卡时间
	private String PlanPunchTime;
	//实际打卡时间
	private String ActualPunchTime;
	//异常时间
	private String ExceptionTime;
	//日历日期
	private String CalendarDate;
	
	public String getExceptionId() {
		return ExceptionId;
	}
	public void setExceptionId(String exceptionId) {
		this.ExceptionId = exceptionId;
	}
	public String getPersonId() {
		return PersonId;
	}
	public void setPersonId(String personId) {
		this.PersonId = personId;
	}
	public String getDayType() {
		return DayType;
	}
	public void setDayType(String dayType) {
		this.DayType = dayType;
	}
	
	public String getExceptionMonth() {
		return ExceptionMonth;
	}
	public void setExceptionMonth(String exceptionMonth) {
		this.ExceptionMonth = exceptionMonth;
	}
	public String getExceptionDay() {
		return ExceptionDay;
	}
	public void setExceptionDay(String exceptionDay) {
		this.ExceptionDay = exceptionDay;
	}
	public String getTimeClassName() {
		return TimeClassName;
	}
	public void setTimeClassName(String timeClassName) {
		this.TimeClassName = timeClassName;
	}
	/**
	 * Code, type and name are three independent strings with no mapping between them here, so
	 * setting one leaves the other two unchanged.
	 */
	public String getExceptionCode() {
		return ExceptionCode;
	}
	public void setExceptionCode(String exceptionCode) {
		this.ExceptionCode = exceptionCode;
	}
	public String getExceptionType() {
		return ExceptionType;
	}
	public void setExceptionType(String exceptionType) {
		this.ExceptionType = exceptionType;
	}
	public String getExceptionName() {
		return ExceptionName;
	}
	public void setExceptionName(String exceptionName) {
		this.ExceptionName = exceptionName;
	}
	/**
	 * Planned and actual punch times are separate strings, and no comparison or difference is
	 * computed here, so ExceptionTime holds whatever the caller stores rather than a value derived
	 * from these two.
	 */
	public String getPlanPunchTime() {
		return PlanPunchTime;
	}
	public void setPlanPunchTime(String planPunchTime) {
		this.PlanPunchTime = planPunchTime;
	}
	public String getActualPunchTime() {
		return ActualPunchTime;
	}
	public void setActualPunchTime(String actualPunchTime) {
		this.ActualPunchTime = actualPunchTime;
	}
	public String getExceptionTime() {
		return ExceptionTime;
	}
	public void setExceptionTime(String exceptionTime) {
		this.ExceptionTime = exceptionTime;
	}
	public String getCalendarDate() {
		return CalendarDate;
	}
	public void setCalendarDate(String calendarDate) {
		this.CalendarDate = calendarDate;
	}
	
	
}
