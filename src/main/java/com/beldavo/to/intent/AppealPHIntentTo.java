/*
 * Holds one attendance-exception appeal record as a Serializable bean with the same twenty-one
 * String fields as AppealEXIntentTo. Those fields cover the process and to-do ids, employee and
 * shift, the exception, the punch times and the reason. Getters return the stored reference and
 * setters overwrite it, with no checks or defaults.
 */
package com.beldavo.to.intent;

import java.io.Serializable;

public class AppealPHIntentTo implements Serializable {
	
	/**
	 * The fixed value keeps previously serialized copies readable when fields are added or
	 * removed.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * The three ids are stored as text and are not validated or related to one another.
	 */
	private String PRI_Id; 
	private String WKI_Id;
	private String ToDoId;
	private String EmpId;		
	private String EmpName;
	private String DeptName;	
	private String JobName;
	private String ShiftName;
	private String ExceptionId;	
	private String ExceptionCode;
	private String ExceptionType;	
	private String ExceptionName;
	private String ApplyDate;	
	private String ExceptionDate;
	private String PlanPunchTime;	
	private String ActualPunchTime;
	/**
	 * This duration is text, so any numeric use needs parsing first. Nothing recomputes it from
	 * PlanPunchTime and ActualPunchTime.
	 */
	private String TotalMinutes;
	private String Reason; 	
	/**
	 * The attachment indicator is a free String, not a boolean, so its meaning depends on how
	 * callers fill it.
	 */
	private String HasAttachment;
	private String Remark;
	/**
	 * ModifiedPunchTime is stored apart from the other two punch times; this class does not relate
	 * the three.
	 */
	private String ModifiedPunchTime;
	
	/**
	 * Because the first two letters are capitals, bean introspection names this property PRI_Id
	 * rather than pRI_Id.
	 */
	public String getPRI_Id() {
		return PRI_Id;
	}
	public void setPRI_Id(String pRI_Id) {
		// This works without this. only because the parameter's first letter differs in case from
		// the field's.
		PRI_Id = pRI_Id;
	}
	public String getWKI_Id() {
		return WKI_Id;
	}
	public void setWKI_Id(String wKI_Id) {
		WKI_Id = wKI_Id;
	}
	public String getToDoId() {
		return ToDoId;
	}
	public void setToDoId(String toDoId) {
		ToDoId = toDoId;
	}	
	public String getEmpId() {
		return EmpId;
	}
	public void setEmpId(String empId) {
		EmpId = empId;
	}
	public String getEmpName() {
		return EmpName;
	}
	public void setEmpName(String empName) {
		EmpName = empName;
	}
	public String getDeptName() {
		return DeptName;
	}
	public void setDeptName(String deptName) {
		DeptName = deptName;
	}
	public String getJobName() {
		return JobName;
	}
	public void setJobName(String jobName) {
		JobName = jobName;
	}
	public String getShiftName() {
		return ShiftName;
	}
	public void setShiftName(String shiftName) {
		ShiftName = shiftName;
	}
	public String getExceptionId() {
		return ExceptionId;
	}
	public void setExceptionId(String exceptionId) {
		ExceptionId = exceptionId;
	}
	public String getExceptionCode() {
		return ExceptionCode;
	}
	public void setExceptionCode(String exceptionCode) {
		ExceptionCode = exceptionCode;
	}
	public String getExceptionType() {
		return ExceptionType;
	}
	public void setExceptionType(String exceptionType) {
		ExceptionType = exceptionType;
	}
	public String getExceptionName() {
		return ExceptionName;
	}
	public void setExceptionName(String exceptionName) {
		ExceptionName = exceptionName;
	}
	public String getApplyDate() {
		return ApplyDate;
	}
	public void setApplyDate(String applyDate) {
		ApplyDate = applyDate;
	}
	public String getExceptionDate() {
		return ExceptionDate;
	}
	public void setExceptionDate(String exceptionDate) {
		ExceptionDate = exceptionDate;
	}
	public String getPlanPunchTime() {
		return PlanPunchTime;
	}
	public void setPlanPunchTime(String planPunchTime) {
		PlanPunchTime = planPunchTime;
	}
	public String getActualPunchTime() {
		return ActualPunchTime;
	}
	public void setActualPunchTime(String actualPunchTime) {
		ActualPunchTime = actualPunchTime;
	}
	public String getTotalMinutes() {
		return TotalMinutes;
	}
	public void setTotalMinutes(String totalMinutes) {
		TotalMinutes = totalMinutes;
	}
	public String getReason() {
		return Reason;
	}
	public void setReason(String reason) {
		Reason = reason;
	}
	public String getHasAttachment() {
		return HasAttachment;
	}
	public void setHasAttachment(String hasAttachment) {
		HasAttachment = hasAttachment;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	public String getModifiedPunchTime() {
		return ModifiedPunchTime;
	}
	public void setModifiedPunchTime(String modifiedPunchTime) {
		ModifiedPunchTime = modifiedPunchTime;
	}
		
}
