/*
 * Mutable holder for thirteen string values whose getters and setters store and return them
 * unchanged. Nothing is validated, parsed or defaulted, so every value is null until set. Unlike
 * the boolean in ExceApplyHisTo, isHaveAtt here is a string, so callers compare text rather than
 * test a flag.
 */
package com.beldavo.to;

public class LeaveApplyHisTo {
	private String applyDate;
	private String leaveType;
	private String leaveApplyLast;
	private String leaveApplyPeriod;
	private String leaveApplyReason;
	private String isHaveAtt;
	private String status;
	private String statusID;
	private String attID;
	private String prcessID;
	private String leaveTimeText; 
	private String LeaveModeUnit;
	private String reMark;
	
	/**
	 * LeaveModeUnit is the one capitalised field here; its setter assigns without this because the
	 * parameter name differs in case.
	 */
	public String getLeaveModeUnit() {
		return LeaveModeUnit;
	}
	public void setLeaveModeUnit(String leaveModeUnit) {
		LeaveModeUnit = leaveModeUnit;
	}
	
	/**
	 * Because the getter is getIsHaveAtt on a String, JavaBeans introspection exposes a property
	 * named isHaveAtt, not haveAtt as the boolean version in ExceApplyHisTo does.
	 */
	public String getIsHaveAtt() {
		return isHaveAtt;
	}
	public void setIsHaveAtt(String isHaveAtt) {
		this.isHaveAtt = isHaveAtt;
	}

	public String getApplyDate() {
		return applyDate;
	}
	public void setApplyDate(String applyDate) {
		this.applyDate = applyDate;
	}
	
	public String getLeaveType() {
		return leaveType;
	}
	public void setLeaveType(String leaveType) {
		this.leaveType = leaveType;
	}
	
	public String getLeaveApplyLast() {
		return leaveApplyLast;
	}
	public void setLeaveApplyLast(String leaveApplyLast) {
		this.leaveApplyLast = leaveApplyLast;
	}
	public String getLeaveApplyPeriod() {
		return leaveApplyPeriod;
	}
	public void setLeaveApplyPeriod(String leaveApplyPeriod) {
		this.leaveApplyPeriod = leaveApplyPeriod;
	}
	public String getLeaveApplyReason() {
		return leaveApplyReason;
	}
	public void setLeaveApplyReason(String leaveApplyReason) {
		this.leaveApplyReason = leaveApplyReason;
	}
	public String getAttID() {
		return attID;
	}
	public void setAttID(String attID) {
		this.attID = attID;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
	public String getStatusID() {
		return statusID;
	}
	public void setStatusID(String statusID) {
		this.statusID = statusID;
	}
	
	/**
	 * The accessor names follow the field spelling prcessID, so any code or reflective mapping
	 * that looks up this value must use that exact spelling.
	 */
	public String getPrcessID() {
		return prcessID;
	}
	public void setPrcessID(String prcessID) {
		this.prcessID = prcessID;
	}
	
	public String getLeaveTimeText() {
		return leaveTimeText;
	}
	public void setLeaveTimeText(String leaveTimeText) {
		this.leaveTimeText = leaveTimeText;
	}
	
	public String getReMark() {
		return reMark;
	}
	public void setReMark(String reMark) {
		this.reMark = reMark;
	}
	
	
	
	
	
	
}
