/*
 * Holds one working-hours detail record: an id, the person, the time card date, a pay code, a
 * class name, pay hours, start and end date-times and an int day. Values can be supplied all at
 * once through the nine-argument constructor, or set one by one after the empty constructor.
 * Nothing is parsed or validated.
 */
package com.beldavo.to;

/**
 * 
 * 类说明:工时详情
 *
 *
 */

public class WorkingHoursDetailTo {

	// 工时详情ID
	private long id;
	// 员工ID
	private String personId;
	// 工时日期
	private String timeCardDate;
	// 工时类型
	private String PayCode;
	// 工时班别
	private String ClassName;
	// 工时小时
	private String PayHours2;
	// 工时开始日期
	private String StartDTM;
	// 工时结束日期
	private String EndDTM;

	private int day;

	public WorkingHoursDetailTo() {

	}

	/**
	 * The parameter order differs from the field order: personId comes near the end, after endDTM,
	 * so callers passing arguments by position must follow this signature rather than the field
	 * list.
	 */
	public WorkingHoursDetailTo(long id, String timeCardDate, String payCode,
			String className, String payHours2, String startDTM, String endDTM,
			String personId, int day) {
		this.id = id;
		this.timeCardDate = timeCardDate;
		this.PayCode = payCode;
		this.ClassName = className;
		this.PayHours2 = payHours2;
		this.StartDTM = startDTM;
		this.EndDTM = endDTM;
		this.personId = personId;
		this.day = day;
	}

	public String getPayCode() {
		return PayCode;
	}

	public void setPayCode(String payCode) {
		PayCode = payCode;
	}

	public String getClassName() {
		return ClassName;
	}

	public void setClassName(String className) {
		ClassName = className;
	}

	public String getPayHours2() {
		return PayHours2;
	}

	public void setPayHours2(String payHours2) {
		PayHours2 = payHours2;
	}

	public String getStartDTM() {
		return StartDTM;
	}

	public void setStartDTM(String startDTM) {
		StartDTM = startDTM;
	}

	public String getEndDTM() {
		return EndDTM;
	}

	public void setEndDTM(String endDTM) {
		EndDTM = endDTM;
	}

	public long getId() {
		return id;
	}

	/**
	 * Takes an int, which widens into the long id, while getId returns the full long.
	 */
	public void setId(int id) {
		this.id = id;
	}

	public String getPersonId() {
		return personId;
	}

	public void setPersonId(String personId) {
		this.personId = personId;
	}

	public String getTimeCardDate() {
		return timeCardDate;
	}

	public void setTimeCardDate(String timeCardDate) {
		this.timeCardDate = timeCardDate;
	}

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

}
