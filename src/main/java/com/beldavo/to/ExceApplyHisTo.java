/*
 * Holds one record of thirteen values as a mutable bean with no behaviour. Every field starts null
 * (false for the boolean) under the implicit no-argument constructor. Each setter stores its
 * argument unchanged with no checks, so null and empty values pass straight through. Twelve of the
 * fields are strings, so dates, card times and status codes stay as text, and any parsing or
 * comparison is left to callers.
 */
package com.beldavo.to;

public class ExceApplyHisTo {
	private String exceApplyDate;
	private String exceApplyType;
	private String exceScheduleType;
	private String exceCardTime;
	private String exceRealCardTime;
	private String exceApplyReason;
	private String exceApplyStatus;
	private String exceApplyStatusID;
	private String processID;
	private String exceOccurDate;
	/**
	 * The only non-string field. Its accessors are isHaveAtt and setHaveAtt, so JavaBeans
	 * introspection sees a boolean property named haveAtt rather than isHaveAtt.
	 */
	private boolean isHaveAtt;
	private String Remark;
	private String ModifiedPunchTime;//修改后打卡时间
	
	public String getExceApplyDate() {
		return exceApplyDate;
	}
	public void setExceApplyDate(String exceApplyDate) {
		this.exceApplyDate = exceApplyDate;
	}
	public String getExceApplyType() {
		return exceApplyType;
	}
	public void setExceApplyType(String exceApplyType) {
		this.exceApplyType = exceApplyType;
	}
	public String getExceScheduleType() {
		return exceScheduleType;
	}
	public void setExceScheduleType(String exceScheduleType) {
		this.exceScheduleType = exceScheduleType;
	}
	public String getExceCardTime() {
		return exceCardTime;
	}
	public void setExceCardTime(String exceCardTime) {
		this.exceCardTime = exceCardTime;
	}
	public String getExceRealCardTime() {
		return exceRealCardTime;
	}
	public void setExceRealCardTime(String exceRealCardTime) {
		this.exceRealCardTime = exceRealCardTime;
	}
	public String getExceApplyReason() {
		return exceApplyReason;
	}
	public void setExceApplyReason(String exceApplyReason) {
		this.exceApplyReason = exceApplyReason;
	}
	public String getExceApplyStatus() {
		return exceApplyStatus;
	}
	public void setExceApplyStatus(String exceApplyStatus) {
		this.exceApplyStatus = exceApplyStatus;
	}
	
	/**
	 * Kept apart from exceApplyStatus, and the class never derives one from the other, so a caller
	 * changing the status must set both itself.
	 */
	public String getExceApplyStatusID() {
		return exceApplyStatusID;
	}
	public void setExceApplyStatusID(String exceApplyStatusID) {
		this.exceApplyStatusID = exceApplyStatusID;
	}
	public boolean isHaveAtt() {
		return isHaveAtt;
	}
	public void setHaveAtt(boolean isHaveAtt) {
		this.isHaveAtt = isHaveAtt;
	}
	public String getProcessID() {
		return processID;
	}
	public void setProcessID(String processID) {
		this.processID = processID;
	}
	public String getExceOccurDate() {
		return exceOccurDate;
	}
	public void setExceOccurDate(String exceOccurDate) {
		this.exceOccurDate = exceOccurDate;
	}
	public String getRemark() {
		return Remark;
	}
	/**
	 * The field name is capitalised and the parameter is lowercase, so the assignment reaches the
	 * field without a this prefix.
	 */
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
