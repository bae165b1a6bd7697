/*
 * Carries a punch-correction appeal in the older, deprecated form as a Serializable bean. It holds
 * worker identity, the schedule and punch type, the apply and occur dates, the reason, an
 * attachment flag and id, and a process id. There is no behavior beyond plain storage.
 */
package com.beldavo.to.intent;

import java.io.Serializable;

/**
 * Callers can still use the class, but every reference produces a deprecation warning.
 */
@Deprecated
public class AppealPunchIntentTo implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/** 姓名*/
	private String workName;
	/** 工号*/
	private String workNum;
	/** 部门岗位*/
	private String workPos;
	/** 排班*/
	private String punchSchedule;
	/** 类型*/
	private String punchType;
	/** 申请日期*/
	private String punchApplyDate;
	/** 发生日期*/
	private String punchOccurDate;
	/** 申请事由*/
	private String punchApplyReason;
	/**是否添加过附件*/
	private boolean isHaveAtt;
	/**流程ID*/
	private String processId;
	/**附件Id*/
	private String attID;
	
	public String getWorkName() {
		return workName;
	}
	public void setWorkName(String workName) {
		// The this. prefix is what separates the field from the identically named parameter.
		this.workName = workName;
	}
	public String getWorkNum() {
		return workNum;
	}
	public void setWorkNum(String workNum) {
		this.workNum = workNum;
	}
	public String getWorkPos() {
		return workPos;
	}
	public void setWorkPos(String workPos) {
		this.workPos = workPos;
	}
	public String getPunchSchedule() {
		return punchSchedule;
	}
	public void setPunchSchedule(String punchSchedule) {
		this.punchSchedule = punchSchedule;
	}
	public String getPunchType() {
		return punchType;
	}
	public void setPunchType(String punchType) {
		this.punchType = punchType;
	}
	public String getPunchApplyDate() {
		return punchApplyDate;
	}
	public void setPunchApplyDate(String punchApplyDate) {
		this.punchApplyDate = punchApplyDate;
	}
	public String getPunchOccurDate() {
		return punchOccurDate;
	}
	public void setPunchOccurDate(String punchOccurDate) {
		this.punchOccurDate = punchOccurDate;
	}
	public String getPunchApplyReason() {
		return punchApplyReason;
	}
	public void setPunchApplyReason(String punchApplyReason) {
		this.punchApplyReason = punchApplyReason;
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
	public String getAttID() {
		return attID;
	}
	public void setAttID(String attID) {
		this.attID = attID;
	}
	
	
}
