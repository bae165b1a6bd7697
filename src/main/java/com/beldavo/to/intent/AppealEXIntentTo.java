/*
 * Holds one attendance-exception appeal record as a Serializable bean of twenty-one String fields,
 * each with a plain getter and setter. There is no logic, validation or defaulting. Each setter
 * stores its argument as given, so null, empty or malformed text is kept and returned unchanged.
 * The field set matches AppealPHIntentTo name for name, so both beans can be filled from the same
 * source data.
 */
package com.beldavo.to.intent;

import java.io.Serializable;

public class AppealEXIntentTo implements Serializable {
	/**
	 * Keeping this at 1L lets serialized copies deserialize after fields are added or removed.
	 * Changing the type of an existing field still breaks reading older streams.
	 */
	private static final long serialVersionUID = 1L;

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
	 * Minutes travel as text, so callers must parse them before any arithmetic; "90" stays the
	 * string "90" in this bean.
	 */
	private String TotalMinutes;
	private String Reason;
	/**
	 * This is a String, not the boolean isHaveAtt used by the deprecated appeal beans, so the
	 * accepted values are decided by whoever fills it.
	 */
	private String HasAttachment;
	private String Remark;
	/**
	 * This is a third punch time beside PlanPunchTime and ActualPunchTime; no method here compares
	 * the three or derives one from another.
	 */
	private String ModifiedPunchTime;

	/**
	 * Under JavaBeans naming, a name whose first two letters are capitals keeps its case, so this
	 * getter exposes a property named PRI_Id, while getEmpId exposes empId.
	 */
	public String getPRI_Id() {
		return PRI_Id;
	}

	public void setPRI_Id(String pRI_Id) {
		// The parameter differs from the field only in the case of its first letter, which is why
		// the unqualified assignment reaches the field. Renaming the parameter to PRI_Id would
		// turn this into a self-assignment that leaves the field null.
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
