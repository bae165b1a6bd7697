/*
 * Carries a leave request in the older, deprecated form as a Serializable bean. It holds the leave
 * type, the dates and period, the paid duration, the reason, worker identity, an attachment flag
 * and id, and a process id. It also carries a list of detail records for requests that span
 * several dates. The accessors only store and return values.
 */
package com.beldavo.to.intent;

import com.beldavo.to.AppealLeaveDetailTo;

import java.io.Serializable;
import java.util.List;

/**
 * References still compile, with a deprecation warning.
 */
@Deprecated
public class AppealLeaveIntentTo implements Serializable{

	private static final long serialVersionUID = 1L;
	/** 请假类型*/
	private String laType;
	/** 是否为连续日期*/
	private String laSort;
	/** 日期*/
	private String laDate;
	/** 时段*/
	private String laPeriod;
	/** 计薪时间*/
	private String laLast;
	/** 请假事由*/
	private String laReason;
	/**是否添加过附件*/
	private boolean isHaveAtt;
	/** 工号*/
	private String workNum;
	/** 姓名*/
	private String workName;
	/** 部门岗位*/
	private String workPos;
	/*审批流程ID*/
	private String processID;	
	/**附件id*/
	private String attID;
	/**连续日期请假集合 */
	private List<AppealLeaveDetailTo> mTos;
	
	
	public String getWorkName() {
		return workName;
	}
	public void setWorkName(String workName) {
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
	
	public String getLaSort() {
		return laSort;
	}
	public void setLaSort(String laSort) {
		this.laSort = laSort;
	}
	public String getLaDate() {
		return laDate;
	}
	public void setLaDate(String laDate) {
		this.laDate = laDate;
	}
	public String getLaPeriod() {
		return laPeriod;
	}
	public void setLaPeriod(String laPeriod) {
		this.laPeriod = laPeriod;
	}
	public String getLaLast() {
		return laLast;
	}
	public void setLaLast(String laLast) {
		this.laLast = laLast;
	}
	
	public String getLaReason() {
		return laReason;
	}
	public void setLaReason(String laReason) {
		this.laReason = laReason;
	}
	public boolean isHaveAtt() {
		return isHaveAtt;
	}
	public void setHaveAtt(boolean isHaveAtt) {
		this.isHaveAtt = isHaveAtt;
	}

	
	/**
	 * Bean tools see this property as processID, whereas the other appeal beans expose processId.
	 * Name-based mapping between these beans therefore does not match the two automatically.
	 */
	public String getProcessID() {
		return processID;
	}
	public void setProcessID(String processID) {
		this.processID = processID;
	}
	public String getAttID() {
		return attID;
	}
	public void setAttID(String attID) {
		this.attID = attID;
	}
	/**
	 * The same list object is returned, so changes made through it show in this bean. The list is
	 * null until setmTos is called.
	 */
	public List<AppealLeaveDetailTo> getmTos() {
		return mTos;
	}
	/**
	 * The setter stores the caller's reference rather than a copy. Later changes to that list by
	 * the caller are visible here.
	 */
	public void setmTos(List<AppealLeaveDetailTo> mTos) {
		this.mTos = mTos;
	}
	public String getLaType() {
		return laType;
	}
	public void setLaType(String laType) {
		this.laType = laType;
	}
	
	
}
