/*
 * Holds one overtime-application history entry: dates, type, duration, period, reason, attachment
 * and process status, all as text apart from the attachment flag. Setters store their values as
 * given and getters return them without any conversion or checks. Serializable, so the entry can
 * be passed between components as one object. Fields stay null, or false for the flag, until set.
 */
package com.beldavo.to.intent;

import java.io.Serializable;

public class OtApplyHisIntentTo implements Serializable{
    /**
     * Changing this value makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;
    
    // 申请日期
    private String applyDate;
    // 加班类型
    private String otType;
    // 加班时长
    private String otLast;
    // 加班时段或班次说明
    private String otPeriod;
    // 加班原因
    private String otReason;
    // 附件Id
    private String attID;
    // 流程状态ID
    private String statusID;
    // 流程ID
    private String prcessID;
    // 流程状态
    private String status;

    /**
     * OTType is a separate field from otType. getOTType and setOTType touch only this field, and
     * getOtType and setOtType touch only otType, so setting one leaves the other null. Bean tools
     * name the two properties OTType and otType.
     */
    private String OTType;

    // 附件标志
    private boolean isHaveAtt;

    // 加班摘要
    private String Remark;

    /**
     * The "is" prefix makes the bean property haveAtt; it is false until setHaveAtt(true).
     */
    public boolean isHaveAtt() {
        return isHaveAtt;
    }

    public void setHaveAtt(boolean isHaveAtt) {
        this.isHaveAtt = isHaveAtt;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public String getOtType() {
        return otType;
    }

    public void setOtType(String otType) {
        this.otType = otType;
    }

    public String getOtLast() {
        return otLast;
    }

    public void setOtLast(String otLast) {
        this.otLast = otLast;
    }

    public String getOtPeriod() {
        return otPeriod;
    }

    public void setOtPeriod(String otPeriod) {
        this.otPeriod = otPeriod;
    }

    public String getOtReason() {
        return otReason;
    }

    public void setOtReason(String otReason) {
        this.otReason = otReason;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOTType() {
        return OTType;
    }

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
