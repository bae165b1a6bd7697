/*
 * Carries one day's shift as seven strings with no parsing or checks.
 */
package com.beldavo.to;

/**
 * Shift times of one day; WorkTime and OffWorkTime are yyyy-MM-dd HH:mm:ss.
 */
public class UserWorkTimeTo {
	private String Date;
	/**
	 * Because that pattern is fixed-width and zero-padded, comparing two such values as strings
	 * gives the same order as the times they hold; a value in any other shape breaks that.
	 */
	private String WorkTime;
	private String OffWorkTime;
	private String WorkCode;
	private String WorkName;
	private String WorkHours;
	private String IsLeave;

	public void setDate(String date) {
		Date = date;
	}

	public String getWorkTime() {
		return WorkTime;
	}

	public void setWorkTime(String workTime) {
		WorkTime = workTime;
	}

	public String getOffWorkTime() {
		return OffWorkTime;
	}

	public void setOffWorkTime(String offWorkTime) {
		OffWorkTime = offWorkTime;
	}

	public void setWorkCode(String workCode) {
		WorkCode = workCode;
	}

	public void setWorkName(String workName) {
		WorkName = workName;
	}

	public void setWorkHours(String workHours) {
		WorkHours = workHours;
	}

	public void setIsLeave(String isLeave) {
		IsLeave = isLeave;
	}
}
