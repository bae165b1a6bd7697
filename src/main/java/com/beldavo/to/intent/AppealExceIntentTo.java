/*
 * Carries an attendance-exception appeal in the older, deprecated form as a Serializable bean. It
 * holds worker identity, the dates and card times involved, the reason, an attachment flag and id,
 * and a process id. Every accessor is a plain get or set with no checks.
 */
package com.beldavo.to.intent;

import java.io.Serializable;

/**
 * Existing uses still compile and run, but each reference raises a deprecation warning.
 */
@Deprecated
public class AppealExceIntentTo implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String workNum; 
	private String workName; 
	private String workPos; 
	private String exceOccurDate;
	private String exceApplyDate;
	/**
	 * The original and actual card times are independent strings; nothing compares or parses them.
	 */
	private String exceOrginalCardTime;
	private String exceRealCardTime;
	private String exceApplyReason;
	/**
	 * As a primitive boolean this field starts false. Through isHaveAtt and setHaveAtt, it appears
	 * to bean tools as the property haveAtt.
	 */
	private boolean isHaveAtt;
	private String processId;
	
	/**
	 * attID is not tied to isHaveAtt, so the id and the flag can disagree unless the caller keeps
	 * them in step.
	 */
	private String attID;
	private String exceType;

	
	public String getWorkNum() {
		return workNum;
	}
	public void setWorkNum(String workNum) {
		// The this. prefix is required here because the parameter has the same name as the field.
		// Without it, the field would never be set.
		this.workNum = workNum;
	}
	public String getWorkName() {
		return workName;
	}
	public void setWorkName(String workName) {
		this.workName = workName;
	}
	public String getWorkPos() {
		return workPos;
	}
	public void setWorkPos(String workPos) {
		this.workPos = workPos;
	}
	public String getExceApplyDate() {
		return exceApplyDate;
	}
	public void setExceApplyDate(String exceApplyDate) {
		this.exceApplyDate = exceApplyDate;
	}
	public String getExceOrginalCardTime() {
		return exceOrginalCardTime;
	}
	public void setExceOrginalCardTime(String exceOrginalCardTime) {
		this.exceOrginalCardTime = exceOrginalCardTime;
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
	public boolean isHaveAtt() {
		return isHaveAtt;
	}
	public void setHaveAtt(boolean isHaveAtt) {
		this.isHaveAtt = isHaveAtt;
	}
	public String getProcessId() {
		return processId;
	}
	public void setProcessId(String processId) {
		this.processId = processId;
	}
	public String getExceType() {
		return exceType;
	}
	public void setExceType(String exceType) {
		this.exceType = exceType;
	}
	public String getAttID() {
		return attID;
	}
	public void setAttID(String attID) {
		this.attID = attID;
	}
	public String getExceOccurDate() {
		return exceOccurDate;
	}
	public void setExceOccurDate(String exceOccurDate) {
		this.exceOccurDate = exceOccurDate;
	}


	
}
