/*
 * Write-only leave form: callers fill it through setters, and because no getters exist it is read
 * back only by serialization.
 */
package com.beldavo.params;

/**
 * Leave form sent as JSON (Gson) in LASubmitJsonTo.leaveInfo; the field names are the JSON keys.
 */
public class LASubmitParamTo {
	/**
	 * Renaming any of these fields changes the key that is sent. A field that is never set stays
	 * null, and Gson by default leaves null fields out of its output.
	 */
	private String LeaveId;
	private String LeaveType;
	private String LeaveMode;
	private String StartDate;
	private String EndDate;
	private String StartTime;
	private String EndTime;
	private String IsFixedPeriod;
	private String ReasonId;
	private String Remark;
	private String AttachmentId;

	public void setLeaveId(String leaveId) {
		LeaveId = leaveId;
	}

	public void setLeaveType(String leaveType) {
		LeaveType = leaveType;
	}

	public void setLeaveMode(String leaveMode) {
		LeaveMode = leaveMode;
	}

	public void setStartDate(String startDate) {
		StartDate = startDate;
	}

	public void setEndDate(String endDate) {
		EndDate = endDate;
	}

	public void setStartTime(String startTime) {
		StartTime = startTime;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	public void setIsFixedPeriod(String isFixedPeriod) {
		IsFixedPeriod = isFixedPeriod;
	}

	public void setReasonId(String reasonId) {
		ReasonId = reasonId;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	public void setAttachmentId(String attachmentId) {
		AttachmentId = attachmentId;
	}
}
