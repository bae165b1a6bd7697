/*
 * Describes one attendance exception for a user: its type, the calendar date, day and month, the
 * exception, real and original times, an exceptionTimes value, work style and day type, plus an
 * appeal flag and appeal status. Every field except flagAppeal is a String stored exactly as
 * given. The accessors only read or replace single fields and compute nothing.
 */
package com.beldavo.to;

public class UserExceptionsTo {

	
	private String ExceptionType;
	private String calendarDate;
	private String exceptionTime;
	private String realTime;
	private String originalTime;
	private String exceptionTimes;
	private String workStyle;
	private String exceptionDay;
	private String exceptionMonth ;
	private String dayType;

	/**
	 * This is a primitive boolean, so it is false until setFlagAppeal is called, while
	 * flagAppealStatus stays null until set. Nothing here keeps the two consistent.
	 */
	private boolean flagAppeal;
	private String flagAppealStatus;
	
	
	public String getExceptionMonth() {
		return exceptionMonth;
	}



	public void setExceptionMonth(String exceptionMonth) {
		this.exceptionMonth = exceptionMonth;
	}



	public String getExceptionDay() {
		return exceptionDay;
	}



	public void setExceptionDay(String exceptionDay) {
		this.exceptionDay = exceptionDay;
	}



	public String getWorkStyle() {
		return workStyle;
	}



	public void setWorkStyle(String workStyle) {
		this.workStyle = workStyle;
	}



	public String getExceptionTimes() {
		return exceptionTimes;
	}



	public void setExceptionTimes(String exceptionTimes) {
		this.exceptionTimes = exceptionTimes;
	}



	public String getOriginalTime() {
		return originalTime;
	}



	public void setOriginalTime(String originalTime) {
		this.originalTime = originalTime;
	}



	public String getRealTime() {
		return realTime;
	}



	public void setRealTime(String realTime) {
		this.realTime = realTime;
	}



	public String getExceptionTime() {
		return exceptionTime;
	}



	public void setExceptionTime(String exceptionTime) {
		this.exceptionTime = exceptionTime;
	}



	public String getCalendarDate() {
		return calendarDate;
	}



	public void setCalendarDate(String calendarDate) {
		this.calendarDate = calendarDate;
	}



	public String getExceptionType() {
		return ExceptionType;
	}



	public void setExceptionType(String exceptionType) {
		ExceptionType = exceptionType;
	}



	/**
	 * The boolean getter uses the is prefix, so JavaBeans-style tools see the property as
	 * flagAppeal.
	 */
	public boolean isFlagAppeal() {
		return flagAppeal;
	}



	public void setFlagAppeal(boolean flagAppeal) {
		this.flagAppeal = flagAppeal;
	}



	public String getFlagAppealStatus() {
		return flagAppealStatus;
	}



	public void setFlagAppealStatus(String flagAppealStatus) {
		this.flagAppealStatus = flagAppealStatus;
	}



	public String getDayType() {
		return dayType;
	}



	public void setDayType(String dayType) {
		this.dayType = dayType;
	}


}
