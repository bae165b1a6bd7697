/*
 * Mutable carrier for one application history record: thirteen String fields covering the record
 * and person ids, apply time, date, type, start and end times, hours, reason, remark, approval
 * state and two attendance values. Nothing is parsed or validated, so hours and times stay as
 * whatever text was set, and any unset field reads as null.
 */
package com.beldavo.to;

public class OTApplyHisJsonTo {

	private String PRI_ID;
	private String PERSONID;
	private String applyTIME;
	private String OVERTIMEDATE;
	private String OTType;
	private String STARTTIME;
	private String ENDTIME;
	private String HOURS;
	private String Reason;
	private String Remark;
	private String ApproveState;
	private String SWAtten;
	private String Attenid;
	public String getPRI_ID() {
		return PRI_ID;
	}
	/**
	 * The parameter differs from the field only in letter case, so the bare assignment reaches the
	 * field; giving the parameter the field's exact name would make it assign to itself, and the
	 * other setters written this way follow the same rule.
	 */
	public void setPRI_ID(String pRI_ID) {
		PRI_ID = pRI_ID;
	}
	public String getPERSONID() {
		return PERSONID;
	}
	public void setPERSONID(String pERSONID) {
		PERSONID = pERSONID;
	}
	public String getApplyTIME() {
		return applyTIME;
	}
	public void setApplyTIME(String applyTIME) {
		this.applyTIME = applyTIME;
	}
	public String getOVERTIMEDATE() {
		return OVERTIMEDATE;
	}
	public void setOVERTIMEDATE(String oVERTIMEDATE) {
		OVERTIMEDATE = oVERTIMEDATE;
	}
	public String getOTType() {
		return OTType;
	}
	public void setOTType(String oTType) {
		OTType = oTType;
	}
	public String getSTARTTIME() {
		return STARTTIME;
	}
	public void setSTARTTIME(String sTARTTIME) {
		STARTTIME = sTARTTIME;
	}
	public String getENDTIME() {
		return ENDTIME;
	}
	public void setENDTIME(String eNDTIME) {
		ENDTIME = eNDTIME;
	}
	public String getHOURS() {
		return HOURS;
	}
	public void setHOURS(String hOURS) {
		HOURS = hOURS;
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
	public String getApproveState() {
		return ApproveState;
	}
	public void setApproveState(String approveState) {
		ApproveState = approveState;
	}
	public String getSWAtten() {
		return SWAtten;
	}
	public void setSWAtten(String sWAtten) {
		SWAtten = sWAtten;
	}
	public String getAttenid() {
		return Attenid;
	}
	public void setAttenid(String attenid) {
		Attenid = attenid;
	}
	
}
