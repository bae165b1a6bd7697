/*
 * Holds one overtime form as text fields with plain accessors; unlike AppealLATo it has a single
 * OverTimeDate instead of a start and end date, and no leave name or unit. A field never set reads
 * back as null. AppealOTIntentTo carries the same fields minus PhotoUrl, so a field added here
 * needs a twin there to reach that class.
 */
package com.beldavo.to;

/**
 * One overtime form waiting for the director (SoapService.getAppealOTList).
 */
public class AppealOTTo {
	private String PRI_Id;
	private String WKI_Id;
	private String ToDoId;
	private String EmpId;
	private String EmpName;
	private String DeptName;
	private String JobName;
	private String ApplyDate;
	/**
	 * OverTimeDate, StartTime and EndTime are separate strings; joining them into one moment, and
	 * checking that the end comes after the start, is left to the caller.
	 */
	private String OverTimeDate;
	private String StartTime;
	private String EndTime;
	private String TotalHours;
	private String Reason;
	private String Remark;
	private String HasAttachment;
	/**
	 * PhotoUrl is only stored and returned; this class neither loads nor checks the address.
	 */
	private String PhotoUrl;

	public String getPRI_Id() {
		return PRI_Id;
	}

	public void setPRI_Id(String pRI_Id) {
		PRI_Id = pRI_Id;
	}

	public String getWKI_Id() {
		return WKI_Id;
	}

	public void setWKI_Id(String wKI_Id) {
		WKI_Id = wKI_Id;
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

	public void setDeptName(String deptName) {
		DeptName = deptName;
	}

	public String getJobName() {
		return JobName;
	}

	public void setJobName(String jobName) {
		JobName = jobName;
	}

	public String getApplyDate() {
		return ApplyDate;
	}

	public void setApplyDate(String applyDate) {
		ApplyDate = applyDate;
	}

	public String getOverTimeDate() {
		return OverTimeDate;
	}

	public void setOverTimeDate(String overTimeDate) {
		OverTimeDate = overTimeDate;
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

	public String getTotalHours() {
		return TotalHours;
	}

	public void setTotalHours(String totalHours) {
		TotalHours = totalHours;
	}

	public String getReason() {
		return Reason;
	}

	public void setReason(String reason) {
		Reason = reason;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public String getHasAttachment() {
		return HasAttachment;
	}

	public void setHasAttachment(String hasAttachment) {
		HasAttachment = hasAttachment;
	}

	public String getPhotoUrl() {
		return PhotoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		PhotoUrl = photoUrl;
	}
}
