/*
 * Display record for one application entry, with eleven string fields: date, duration, period,
 * reason, attachment flag and id, status text and id, process id, type and remark. Values are
 * stored as given, with no parsing or validation.
 */
package com.beldavo.to;

public class OtApplyHisTo {
	private String otApplyDate;
	private String otApplyLast;
	private String otApplyPeriod;
	private String otApplyReason;
	/**
	 * Kept as text; callers decide which value means an attachment exists, and attID is only
	 * meaningful alongside it.
	 */
	private String isHaveAtt;
	private String attID;
	private String status;
	/**
	 * The status text and this id are set separately, and nothing here keeps the two consistent.
	 */
	private String statusID;
	private String prcessID;
	private String OTType;
	private String Remark;
	public String getOtApplyDate() {
		return otApplyDate;
	}
	public void setOtApplyDate(String otApplyDate) {
		this.otApplyDate = otApplyDate;
	}
	public String getOtApplyLast() {
		return otApplyLast;
	}
	public void setOtApplyLast(String otApplyLast) {
		this.otApplyLast = otApplyLast;
	}
	public String getOtApplyPeriod() {
		return otApplyPeriod;
	}
	public void setOtApplyPeriod(String otApplyPeriod) {
		this.otApplyPeriod = otApplyPeriod;
	}
	public String getOtApplyReason() {
		return otApplyReason;
	}
	public void setOtApplyReason(String otApplyReason) {
		this.otApplyReason = otApplyReason;
	}
	public String getIsHaveAtt() {
		return isHaveAtt;
	}
	public void setIsHaveAtt(String isHaveAtt) {
		this.isHaveAtt = isHaveAtt;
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
	public String getPrcessID() {
		return prcessID;
	}
	public void setPrcessID(String prcessID) {
		this.prcessID = prcessID;
	}
	public String getOTType() {
		return OTType;
	}
	/**
	 * The parameter differs from the field only in case, so the assignment writes the field.
	 */
	public void setOTType(String oTType) {
		OTType = oTType;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	
	
}
