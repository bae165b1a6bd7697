/*
 * Holds one planned schedule entry for an employee on a date: position, timeFrom and timeTo,
 * calHours, calendarType, hasOt, hasLeave and the time class name. All ten values are Strings
 * filled in through the single constructor. Because a constructor is declared, Java supplies no
 * no-argument one, so callers must pass every value up front; the setters can then replace any one
 * of them.
 */
package com.beldavo.to;

/**
 * 考勤
 * 
 */

public class SchedulePlanInfoTo {

	private String employeeId;
	private String positionName;
	private String timeFrom;
	private String timeTo;
	private String date;
	private String calHours;
	private String calendarType;
	private String hasOt;
	private String hasLeave;
	private String timeClassName;

	/**
	 * Parameters come in the same order as the fields and are copied directly with no checks, so
	 * null or empty arguments are stored as they are. Swapping two adjacent String arguments would
	 * compile but store the values in the wrong fields.
	 */
	public SchedulePlanInfoTo(String employeeId, String positionName,
			String timeFrom, String timeTo, String date, String calHours,
			String calendarType, String hasOt, String hasLeave,
			String timeClassName) {

		this.employeeId = employeeId;
		this.positionName = positionName;
		this.timeFrom = timeFrom;
		this.timeTo = timeTo;
		this.date = date;
		this.calHours = calHours;
		this.calendarType = calendarType;
		this.hasOt = hasOt;
		this.hasLeave = hasLeave;
		this.timeClassName = timeClassName;
	}

	public String getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public String getPositionName() {
		return positionName;
	}

	public void setPositionName(String positionName) {
		this.positionName = positionName;
	}

	public String getTimeFrom() {
		return timeFrom;
	}

	public void setTimeFrom(String timeFrom) {
		this.timeFrom = timeFrom;
	}

	public String getTimeTo() {
		return timeTo;
	}

	public void setTimeTo(String timeTo) {
		this.timeTo = timeTo;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getCalHours() {
		return calHours;
	}

	public void setCalHours(String calHours) {
		this.calHours = calHours;
	}

	public String getCalendarType() {
		return calendarType;
	}

	public void setCalendarType(String calendarType) {
		this.calendarType = calendarType;
	}

	public String getHasOt() {
		return hasOt;
	}

	public void setHasOt(String hasOt) {
		this.hasOt = hasOt;
	}

	public String getHasLeave() {
		return hasLeave;
	}

	public void setHasLeave(String hasLeave) {
		this.hasLeave = hasLeave;
	}

	public String getTimeClassName() {
		return timeClassName;
	}

	public void setTimeClassName(String timeClassName) {
		this.timeClassName = timeClassName;
	}

}
