/*
 * Describes one exception entry as eleven string fields with matching accessors and no Context, so
 * it carries data only. Plan, actual and modified punch times sit side by side as separate values,
 * and the class does no comparison between them. Values are stored exactly as passed, including
 * null.
 */
package com.beldavo.params;

/**
 * 用户异常申请
 *
 */
public class ExceJsonParamTo {
    /**
     * 异常日期
     */
    private String ExceptionDate;
    /**
     * 班次名称
     */
    private String ShiftName;
    /**
     * 计划打卡时间
     */
    private String PlanPunchTime;
    /**
     * 实际打卡时间
     */
    private String ActualPunchTime;
    /**
     * 修改后打卡时间
     */
    private String ModifiedPunchTime;
    /**
     * 异常代码
     */
    private String ExceptionCode;
    /**
     * 异常类型
     */
    private String ExceptionType;
    /**
     * 异常类型名称
     */
    private String ExceptionName;
    /**
     * 申请理由Id
     */
    private String ReasonId;
    /**
     * 备注
     */
    private String Remark;
    /**
     * 附加文件Id
     */
    private String AttachFileId;

    /**
     * Fields start with a capital letter while accessors use getX and setX names. Each accessor
     * reads or writes its field directly.
     */
    public String getExceptionDate() {
        return ExceptionDate;
    }

    public void setExceptionDate(String exceptionDate) {
        ExceptionDate = exceptionDate;
    }

    public String getShiftName() {
        return ShiftName;
    }

    public void setShiftName(String shiftName) {
        ShiftName = shiftName;
    }

    public String getPlanPunchTime() {
        return PlanPunchTime;
    }

    public void setPlanPunchTime(String planPunchTime) {
        PlanPunchTime = planPunchTime;
    }

    public String getActualPunchTime() {
        return ActualPunchTime;
    }

    public void setActualPunchTime(String actualPunchTime) {
        ActualPunchTime = actualPunchTime;
    }

    public String getModifiedPunchTime() {
        return ModifiedPunchTime;
    }

    /**
     * The modified time is independent of the actual time; setting one never changes the other.
     */
    public void setModifiedPunchTime(String modifiedPunchTime) {
        ModifiedPunchTime = modifiedPunchTime;
    }

    public String getExceptionCode() {
        return ExceptionCode;
    }

    /**
     * Code, type and name are three separate strings with nothing here tying them together, so
     * setting one leaves the others as they were.
     */
    public void setExceptionCode(String exceptionCode) {
        ExceptionCode = exceptionCode;
    }

    public String getExceptionType() {
        return ExceptionType;
    }

    public void setExceptionType(String exceptionType) {
        ExceptionType = exceptionType;
    }

    public String getExceptionName() {
        return ExceptionName;
    }

    public void setExceptionName(String exceptionName) {
        ExceptionName = exceptionName;
    }

    public String getReasonId() {
        return ReasonId;
    }

    public void setReasonId(String reasonId) {
        ReasonId = reasonId;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getAttachFileId() {
        return AttachFileId;
    }

    /**
     * Stores an attachment identifier only, never file content.
     */
    public void setAttachFileId(String attachFileId) {
        AttachFileId = attachFileId;
    }
}
