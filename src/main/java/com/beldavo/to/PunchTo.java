/*
 * Record for one punch entry: seven string fields holding the full date, month and day separately,
 * plus schedule, punch type, punch time and day type. Nothing here checks that the separate date
 * parts agree.
 */
package com.beldavo.to;

public class PunchTo {
	private String punchDate;//打卡日期
	private String punchMonth;//月份
	private String punchDay;//日期
	private String punchScheduleType;//打卡班别
	private String punchType;//打卡类型
	private String punchCardTime;//打卡时间
	/**
	 * Day type for the punch, kept as text with no accepted values defined here.
	 */
	private String dayType;
	public String getPunchDate() {
		return punchDate;
	}
	public void setPunchDate(String punchDate) {
		this.punchDate = punchDate;
	}
	public String getPunchMonth() {
		return punchMonth;
	}
	public void setPunchMonth(String punchMonth) {
		this.punchMonth = punchMonth;
	}
	public String getPunchDay() {
		return punchDay;
	}
	public void setPunchDay(String punchDay) {
		this.punchDay = punchDay;
	}
	public String getPunchScheduleType() {
		return punchScheduleType;
	}
	public void setPunchScheduleType(String punchScheduleType) {
		this.punchScheduleType = punchScheduleType;
	}
	public String getPunchType() {
		return punchType;
	}
	public void setPunchType(String punchType) {
		this.punchType = punchType;
	}
	public String getPunchCardTime() {
		return punchCardTime;
	}
	public void setPunchCardTime(String punchCardTime) {
		this.punchCardTime = punchCardTime;
	}
	public String getDayType() {
		return dayType;
	}
	public void setDayType(String dayType) {
		this.dayType = dayType;
	}
	
}
