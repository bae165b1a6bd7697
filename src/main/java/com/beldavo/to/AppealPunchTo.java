/*
 * Plain holder for one punch request: ten String fields and a boolean attachment flag, each behind
 * a getter and setter that store and return values unchanged. The strings start null and the flag
 * starts false. Unlike AppealItemTo, it does not implement Serializable.
 */
package com.beldavo.to;

/**
 * @ClassName: AppealPunchTo
 * @Description: The applying detailed of punch in & out
 *
 */
public class AppealPunchTo {
    private String workName;
    private String workNum;
    private String workPos;
    private String punchSchedule;
    private String punchType;
    /**
     * The application date and the occurrence date are kept as separate strings, with no ordering
     * check between them.
     */
    private String punchApplyDate;
    private String punchOccurDate;
    private String punchApplyReason;
    /**
     * Exposed under JavaBeans naming as a boolean property named haveAtt, because the getter is
     * isHaveAtt and the setter is setHaveAtt.
     */
    private boolean isHaveAtt;
    private String processId;
    /**
     * Can be set while isHaveAtt is false; nothing here keeps the two consistent.
     */
    private String attID;

    public String getWorkNum() {
        return workNum;
    }

    public void setWorkNum(String workNum) {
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
