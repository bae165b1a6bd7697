/*
 * Serializable holder of eleven string values with plain getters and setters and no logic, so
 * every value is null until its setter runs. The two need switches documented as 0 or 1 are kept
 * as text. A caller must compare strings such as "1" rather than test a boolean, and null or any
 * other text is accepted unchanged.
 */
package com.beldavo.to;

import java.io.Serializable;

/**
 * 请假单位设定表
 *
 */
public class LeaveApplyInfoTo implements Serializable{

	
	/**
	 * Pinned to 1, so deserialization does not fail on a class-version mismatch after fields are
	 * added or removed; Java serialization leaves fields missing from the stream at null.
	 */
	private static final long serialVersionUID = 1L;
	//请假id
	private String LeaveId;
	//假期代码
	private String LeaveCode;
	//假期类别
	private String LeaveType;
	//是否需要填写原因(0，1)
	private String IsNeedReason;
	//是否需要附件(0，1)
	private String IsNeedAttchment;
	//假期说明
	private String LeaveDescription;
	
	//整天假
	private String FullDayAvailable;
	//上半天
	private String FirstHalfAvailable;
	//下半天
	private String SecondHalfAvailable;
	//时间自定义
	private String FlexibleTimeAvailable;
	
	//假期单元
	private String LeaveModeUnit;
	
	public String getLeaveId() {
		return LeaveId;
	}
	public void setLeaveId(String leaveId) {
		this.LeaveId = leaveId;
	}
	public String getLeaveCode() {
		return LeaveCode;
	}
	public void setLeaveCode(String leaveCode) {
		this.LeaveCode = leaveCode;
	}
	public String getLeaveType() {
		return LeaveType;
	}
	public void setLeaveType(String leaveType) {
		this.LeaveType = leaveType;
	}
	public String getIsNeedReason() {
		return IsNeedReason;
	}
	public void setIsNeedReason(String isNeedReason) {
		this.IsNeedReason = isNeedReason;
	}
	public String getIsNeedAttchment() {
		return IsNeedAttchment;
	}
	public void setIsNeedAttchment(String isNeedAttchment) {
		this.IsNeedAttchment = isNeedAttchment;
	}
	public String getLeaveDescription() {
		return LeaveDescription;
	}
	public void setLeaveDescription(String leaveDescription) {
		this.LeaveDescription = leaveDescription;
	}
	/**
	 * The four availability values are independent strings. Nothing here requires at least one to
	 * be enabled or stops several from being set together, so any such rule falls to callers.
	 */
	public String getFullDayAvailable() {
		return FullDayAvailable;
	}
	public void setFullDayAvailable(String fullDayAvailable) {
		this.FullDayAvailable = fullDayAvailable;
	}
	public String getFirstHalfAvailable() {
		return FirstHalfAvailable;
	}
	public void setFirstHalfAvailable(String firstHalfAvailable) {
		this.FirstHalfAvailable = firstHalfAvailable;
	}
	public String getSecondHalfAvailable() {
		return SecondHalfAvailable;
	}
	public void setSecondHalfAvailable(String secondHalfAvailable) {
		this.SecondHalfAvailable = secondHalfAvailable;
	}
	public String getFlexibleTimeAvailable() {
		return FlexibleTimeAvailable;
	}
	public void setFlexibleTimeAvailable(String flexibleTimeAvailable) {
		this.FlexibleTimeAvailable = flexibleTimeAvailable;
	}
	public String getLeaveModeUnit() {
		return LeaveModeUnit;
	}
	/**
	 * Same capitalised-field pattern as the other fields: the lowercase parameter name means the
	 * assignment reaches the field without a this prefix.
	 */
	public void setLeaveModeUnit(String leaveModeUnit) {
		LeaveModeUnit = leaveModeUnit;
	}
	
	
	
	
}
