/*
 * Records one punch-correction application history entry as text: its type, dates, card time,
 * reason, status and status ID, schedule, process ID, summary and modified punch time, plus an
 * attachment flag. Each setter stores its argument as given and each getter returns it; no field
 * is derived from another. Fields stay null, or false for the flag, until set. Serializable, so
 * the entry can move between components as one object.
 */
package com.beldavo.to.intent;

import java.io.Serializable;

public class PunchApplyHisIntentTo implements Serializable {
    /**
     * Serialized instances only deserialize while this value stays the same.
     */
    private static final long serialVersionUID = 1L;
    // 补卡类型
    private String punchApplyType;
    // 补卡日期
    private String punchApplyDate;
    // 刷卡时间
    private String punchApplyCardTime;
    // 补卡原因
    private String punchApplyReason;
    // 补卡状态
    private String punchApplyStatus;
    // 流程ID
    private String processID;
    // 补卡申请日期
    private String punchOccurDate;
    // 打卡班次类型
    private String punchApplySchedule;
    // 补卡状态Id
    private String punchApplyStatusID;
    
    
    // 附件标志
    private boolean isHaveAtt;
    
    // 补卡摘要
    private String Remark;
    
    // 修改时间
    private String ModifiedPunchTime;
    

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

    /**
     * The getter and setter for punchApplySchedule are not next to each other, but they read and
     * write the same field.
     */
    public String getPunchApplySchedule() {
        return punchApplySchedule;
    }

    public String getPunchApplyStatusID() {
        return punchApplyStatusID;
    }

    public void setPunchApplyStatusID(String punchApplyStatusID) {
        this.punchApplyStatusID = punchApplyStatusID;
    }

    public void setPunchApplySchedule(String punchApplySchedule) {
        this.punchApplySchedule = punchApplySchedule;
    }

    public String getPunchApplyType() {
        return punchApplyType;
    }

    public void setPunchApplyType(String punchApplyType) {
        this.punchApplyType = punchApplyType;
    }

    public String getPunchApplyCardTime() {
        return punchApplyCardTime;
    }

    public void setPunchApplyCardTime(String punchApplyCardTime) {
        this.punchApplyCardTime = punchApplyCardTime;
    }

    public String getPunchApplyReason() {
        return punchApplyReason;
    }

    public void setPunchApplyReason(String punchApplyReason) {
        this.punchApplyReason = punchApplyReason;
    }

    public String getPunchApplyStatus() {
        return punchApplyStatus;
    }

    public void setPunchApplyStatus(String punchApplyStatus) {
        this.punchApplyStatus = punchApplyStatus;
    }

    /**
     * The bean property is haveAtt, following the "is" prefix convention for booleans.
     */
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

    public String getRemark() {
        return Remark;
    }

    /**
     * Remark and ModifiedPunchTime are capitalized, so their setters assign without "this." and
     * the parameter names differ only in case.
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
