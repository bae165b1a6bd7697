/*
 * Serializable record of one request item: fifteen String fields plus an int id and a boolean
 * attachment flag, all behind plain accessors that store and return values unchanged. Unset
 * strings are null, id starts at 0 and isHaveAtt starts false. A fresh instance therefore looks
 * the same as one explicitly set to those values.
 */
package com.beldavo.to;

import java.io.Serializable;

/**
 * @ClassName: AppealItemTo
 * @Description: The application detail item
 *
 */
public class AppealItemTo implements Serializable {
    /**
     * Declared explicitly so Java serialization does not compute a version from the class shape.
     * Streams written before a field was added still load, with that field left at its default.
     */
    private static final long serialVersionUID = 1L;
    /**
     * A primitive int, so it is never null; a value of 0 may mean either set to 0 or never set.
     */
    private int id;
    private String workerName;
    private String workerId;
    private String workerPosition;
    private String workerDepartment;
    private String appealDate;
    private String appealType;
    private String originalCardTime;
    private String realCardTime;
    private String exceptionTime;
    private String reason;
    private String processId;
    private String overTimeDate;
    private String timeCardDate;
    private String workDayType;
    /**
     * Because the getter is isHaveAtt and the setter is setHaveAtt, JavaBeans introspection sees a
     * boolean property named haveAtt, not isHaveAtt.
     */
    private boolean isHaveAtt;
    /**
     * Stored separately from isHaveAtt: setting attID does not change the flag, and clearing the
     * flag leaves attID as it was.
     */
    private String attID;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getWorkerId() {
        return workerId;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }

    public String getWorkerName() {
        return workerName;
    }

    public void setWorkerName(String workerName) {
        this.workerName = workerName;
    }

    public String getWorkerPosition() {
        return workerPosition;
    }

    public void setWorkerPosition(String workerPosition) {
        this.workerPosition = workerPosition;
    }

    public String getWorkerDepartment() {
        return workerDepartment;
    }

    public void setWorkerDepartment(String workerDepartment) {
        this.workerDepartment = workerDepartment;
    }

    public String getOriginalCardTime() {
        return originalCardTime;
    }

    public void setOriginalCardTime(String originalCardTime) {
        this.originalCardTime = originalCardTime;
    }

    public String getRealCardTime() {
        return realCardTime;
    }

    public void setRealCardTime(String realCardTime) {
        this.realCardTime = realCardTime;
    }

    public String getExceptionTime() {
        return exceptionTime;
    }

    public void setExceptionTime(String exceptionTime) {
        this.exceptionTime = exceptionTime;
    }

    public String getAppealType() {
        return appealType;
    }

    public void setAppealType(String appealType) {
        this.appealType = appealType;
    }

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public String getOverTimeDate() {
        return overTimeDate;
    }

    public void setOverTimeDate(String overTimeDate) {
        this.overTimeDate = overTimeDate;
    }

    public String getTimeCardDate() {
        return timeCardDate;
    }

    public void setTimeCardDate(String timeCardDate) {
        this.timeCardDate = timeCardDate;
    }

    public String getWorkDayType() {
        return workDayType;
    }

    public void setWorkDayType(String workDayType) {
        this.workDayType = workDayType;
    }

    public boolean isHaveAtt() {
        return isHaveAtt;
    }

    public void setHaveAtt(boolean isHaveAtt) {
        this.isHaveAtt = isHaveAtt;
    }

    public String getAppealDate() {
        return appealDate;
    }

    public void setAppealDate(String appealDate) {
        this.appealDate = appealDate;
    }

    public String getAttID() {
        return attID;
    }

    public void setAttID(String attID) {
        this.attID = attID;
    }

}
