/*
 * Carries one shift-change to-do: who the employee is (name, ID, department, position), which
 * to-do item it belongs to, the original shift (date, start and end times, total hours, schedule
 * name, reason) and the target shift, whose fields are prefixed aim. Every field is a String with
 * a plain getter and setter. The class has only the default constructor, so any field not set
 * stays null. No method parses, validates or relates one field to another.
 */
package com.beldavo.to;

public class ScheduleInfoTo {
	/**
	 * 员工姓名
	 */
	private String empName;
	/**
	 * 员工号
	 */
	private String empID;
	/**
	 * 待办事项标题
	 */
	private String toDoTitle;
	/**
	 * 待办事项类型
	 */
	private String toDoType;
	/**
	 * 待办事项ID
	 */
	private String toDoID;
	/**
	 * 所在部门
	 */
	private String empDept;
	/**
	 * 职位
	 */
	private String empPos;
	/**
	 * 调班日期
	 */
	private String shiftDate;
	/**
	 * 原上班时间
	 */
	private String shiftStartTime;
	/**
	 * 原下班时间
	 */
	private String shiftEndTime;
	/**
	 * 总时数
	 */
	private String shiftTotalHour;
	/**
	 * 备注(调班原因)
	 */
	private String shiftReason;
	/**
	 * 排班
	 */
	private String shiftScheduleName;
	/**
	 * 调成日期
	 */
	private String aimDate;
	/**
	 * 调成上班时间
	 */
	private String aimStartTime;
	/**
	 * 调成下班时间
	 */
	private String aimEndTime;
	/**
	 * 调成总时数
	 */
	private String aimTotalHour;
	/**
	 * 调成排班
	 */
	private String aimScheduleName;
	
	/**
	 * 调成姓名
	 */
	private String aimName;
	/**
	 * Accessors appear in a different order from the field declarations, and each pair only reads
	 * or replaces its own field.
	 */
	public String getEmpID() {
		return empID;
	}
	public void setEmpID(String empID) {
		this.empID = empID;
	}
	public String getEmpName() {
		return empName;
	}
	public void setEmpName(String empName) {
		this.empName = empName;
	}
	public String getEmpDept() {
		return empDept;
	}
	public void setEmpDept(String empDept) {
		this.empDept = empDept;
	}
	public String getEmpPos() {
		return empPos;
	}
	public void setEmpPos(String empPos) {
		this.empPos = empPos;
	}
	public String getToDoTitle() {
		return toDoTitle;
	}
	public void setToDoTitle(String toDoTitle) {
		this.toDoTitle = toDoTitle;
	}
	public String getToDoType() {
		return toDoType;
	}
	public void setToDoType(String toDoType) {
		this.toDoType = toDoType;
	}
	public String getToDoID() {
		return toDoID;
	}
	public void setToDoID(String toDoID) {
		this.toDoID = toDoID;
	}
	public String getShiftDate() {
		return shiftDate;
	}
	public void setShiftDate(String shiftDate) {
		this.shiftDate = shiftDate;
	}
	public String getShiftStartTime() {
		return shiftStartTime;
	}
	public void setShiftStartTime(String shiftStartTime) {
		this.shiftStartTime = shiftStartTime;
	}
	public String getShiftEndTime() {
		return shiftEndTime;
	}
	public void setShiftEndTime(String shiftEndTime) {
		this.shiftEndTime = shiftEndTime;
	}
	/**
	 * The total hours are held as given and are not derived from the start and end times. A caller
	 * that changes either time must update this value itself if the two need to agree.
	 */
	public String getShiftTotalHour() {
		return shiftTotalHour;
	}
	public void setShiftTotalHour(String shiftTotalHour) {
		this.shiftTotalHour = shiftTotalHour;
	}
	public String getShiftReason() {
		return shiftReason;
	}
	public void setShiftReason(String shiftReason) {
		this.shiftReason = shiftReason;
	}
	public String getShiftScheduleName() {
		return shiftScheduleName;
	}
	public void setShiftScheduleName(String shiftScheduleName) {
		this.shiftScheduleName = shiftScheduleName;
	}
	public String getAimDate() {
		return aimDate;
	}
	public void setAimDate(String aimDate) {
		this.aimDate = aimDate;
	}
	public String getAimScheduleName() {
		return aimScheduleName;
	}
	public void setAimScheduleName(String aimScheduleName) {
		this.aimScheduleName = aimScheduleName;
	}
	public String getAimStartTime() {
		return aimStartTime;
	}
	public void setAimStartTime(String aimStartTime) {
		this.aimStartTime = aimStartTime;
	}
	public String getAimEndTime() {
		return aimEndTime;
	}
	public void setAimEndTime(String aimEndTime) {
		this.aimEndTime = aimEndTime;
	}
	/**
	 * As with the original shift, the target total hours are stored as supplied and are not
	 * recomputed from aimStartTime and aimEndTime.
	 */
	public String getAimTotalHour() {
		return aimTotalHour;
	}
	public void setAimTotalHour(String aimTotalHour) {
		this.aimTotalHour = aimTotalHour;
	}
	public String getAimName() {
		return aimName;
	}
	public void setAimName(String aimName) {
		this.aimName = aimName;
	}
	
}
