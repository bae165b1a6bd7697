/*
 * Describes one selectable reason: an id, a display name and four requirement flags kept as
 * strings.
 */
package com.beldavo.to;

public class ReasonTo {
	private String ReasonId;
	private String ReasonName;
	private String IsNeedReason;
	private String IsNeedOTMode;
	private String IsNeedRemark;
	private String IsModifyTime;
	public String getIsModifyTime() {
		return IsModifyTime;
	}
	public void setIsModifyTime(String isModifyTime) {
		IsModifyTime = isModifyTime;
	}
	public String getIsNeedReason() {
		return IsNeedReason;
	}
	public void setIsNeedReason(String isNeedReason) {
		IsNeedReason = isNeedReason;
	}
	public String getIsNeedOTMode() {
		return IsNeedOTMode;
	}
	public void setIsNeedOTMode(String isNeedOTMode) {
		IsNeedOTMode = isNeedOTMode;
	}

	public String getIsNeedRemark() {
		return IsNeedRemark;
	}
	public void setIsNeedRemark(String isNeedRemark) {
		IsNeedRemark = isNeedRemark;
	}

	/**
	 * Returns the name alone, so adapters that render items through toString, such as
	 * ArrayAdapter, show the reason name; with no name set it returns null.
	 */
	public String toString(){
		return ReasonName;
	}
	public String getReasonId() {
		return ReasonId;
	}
	public void setReasonId(String reasonId) {
		ReasonId = reasonId;
	}
	public String getReasonName() {
		return ReasonName;
	}
	public void setReasonName(String reasonName) {
		ReasonName = reasonName;
	}
	
}
