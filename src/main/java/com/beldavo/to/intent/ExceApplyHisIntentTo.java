/*
 * Holds one history entry of a punch-correction (补卡) application as plain text fields plus an
 * attachment flag, so the whole record can travel as a single Serializable object. Every setter
 * stores its argument as given and every getter returns it unchanged. Nothing is validated, parsed
 * or defaulted, so dates and times keep whatever text format the producer used. Unset text fields
 * read as null and the flag reads false. Callers fill the object with setters and read it with
 * getters in any order.
 */
package com.beldavo.to.intent;

import java.io.Serializable;

/**
 * 
 * Title:ExceApplyHisIntentTo.java <br>
 * Description: 补卡申请历史记录用To
 */

public class ExceApplyHisIntentTo implements Serializable {
    /**
     * A fixed serialVersionUID lets different builds read each other's serialized instances;
     * changing this value makes streams written with the old value fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    
    // 补卡类型
    private String exceApplyType;
    // 班次类型
    private String exceScheduleType;
    // 补卡日期
    private String exceCardTime;
    // 补卡时间
    private String exceRealCardTime;
    // 补卡原因
    private String exceApplyReason;
    // 补卡状态
    private String exceApplyStatus;
    // 补卡状态Id
    private String exceApplyStatusID;
    // 当日日期
    private String exceOccurDate;
    // 附件标志
    private boolean isHaveAtt;
    // 流程ID
    private String processID;
    // 补卡申请日期
    private String exceApplyDate;
    
    private String exceLast;
    
    // 补卡摘要
    private String Remark;
    // 修改时间
    private String ModifiedPunchTime;
    
    
    public String getExceApplyType() {
        return exceApplyType;
    }

    public void setExceApplyType(String exceApplyType) {
        this.exceApplyType = exceApplyType;
    }

    public String getExceScheduleType() {
        return exceScheduleType;
    }

    public void setExceScheduleType(String exceScheduleType) {
        this.exceScheduleType = exceScheduleType;
    }

    public String getExceCardTime() {
        return exceCardTime;
    }

    public void setExceCardTime(String exceCardTime) {
        this.exceCardTime = exceCardTime;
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

    public String getExceApplyStatus() {
        return exceApplyStatus;
    }

    public void setExceApplyStatus(String exceApplyStatus) {
        this.exceApplyStatus = exceApplyStatus;
    }

    public String getExceApplyStatusID() {
        return exceApplyStatusID;
    }

    public void setExceApplyStatusID(String exceApplyStatusID) {
        this.exceApplyStatusID = exceApplyStatusID;
    }

    public String getExceOccurDate() {
        return exceOccurDate;
    }

    public void setExceOccurDate(String exceOccurDate) {
        this.exceOccurDate = exceOccurDate;
    }

    /**
     * The boolean getter uses the "is" prefix, so bean tools see a property named haveAtt; it
     * reads false until setHaveAtt(true) is called.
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

    public String getExceApplyDate() {
        return exceApplyDate;
    }

    public void setExceApplyDate(String exceApplyDate) {
        this.exceApplyDate = exceApplyDate;
    }

    public String getExceLast() {
        return exceLast;
    }

    public void setExceLast(String exceLast) {
        this.exceLast = exceLast;
    }

    public String getRemark() {
        return Remark;
    }

    /**
     * The field name starts with a capital letter, so the parameter differs only in case and the
     * assignment needs no "this."; bean tools still name the property remark, from getRemark.
     */
    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getModifiedPunchTime() {
        return ModifiedPunchTime;
    }

    /**
     * Stored separately from exceRealCardTime; setting one never changes the other.
     */
    public void setModifiedPunchTime(String modifiedPunchTime) {
        ModifiedPunchTime = modifiedPunchTime;
    }

}
