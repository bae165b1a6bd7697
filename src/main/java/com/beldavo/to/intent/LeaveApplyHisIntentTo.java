/*
 * Carries one leave-application history entry: process and status IDs, leave category and type,
 * period details, summary, reason, and attachment data. Each setter stores its value as given and
 * each getter returns it, with no checks between related fields. For example, attID and isHaveAtt
 * are set independently, so an entry can carry an ID while the flag is false. Serializable, so the
 * entry can be passed as one object.
 */
package com.beldavo.to.intent;

import java.io.Serializable;

/**
 * 
 * Title:LeaveApplyHisIntentTo.java <br>
 * Description: 请假申请历史记录用To
 */
public class LeaveApplyHisIntentTo implements Serializable {
    /**
     * Changing this value breaks reading of instances serialized with the old one.
     */
    private static final long serialVersionUID = 1L;
    // 处理流程ID
    private String prcessID;
    // 申请日期
    private String applyDate;
    // 请假状态ID
    private String statusID;
    // 流程状态
    private String status;
    // 假别
    private String leaveSort;
    // 请假类型
    private String leaveType;
    // 请假时段或班次数量
    private String leaveApplyPeriod;
    // 请假时段或班次说明
    private String LeaveModeUnit;
    // 请假摘要
    private String reMark;
    // 附件Id
    private String attID;
    // 附件标志
    private boolean isHaveAtt;
    // 起讫时间
    private String leaveApplyLast;
    // 请假原因
    private String leaveApplyReason;

    /**
     * The bean property is haveAtt because of the "is" prefix; the field reads false until set.
     */
    public boolean isHaveAtt() {
        return isHaveAtt;
    }

    public void setHaveAtt(boolean isHaveAtt) {
        this.isHaveAtt = isHaveAtt;
    }

    public String getAttID() {
        return attID;
    }

    public void setAttID(String attID) {
        this.attID = attID;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLeaveSort() {
        return leaveSort;
    }

    public void setLeaveSort(String leaveSort) {
        this.leaveSort = leaveSort;
    }

    public String getReMark() {
        return reMark;
    }

    public void setReMark(String reMark) {
        this.reMark = reMark;
    }

    public String getLeaveModeUnit() {
        return LeaveModeUnit;
    }

    /**
     * LeaveModeUnit is capitalized, so the parameter differs only in case and the assignment needs
     * no "this."; the bean property is leaveModeUnit.
     */
    public void setLeaveModeUnit(String leaveModeUnit) {
        LeaveModeUnit = leaveModeUnit;
    }
    
}
