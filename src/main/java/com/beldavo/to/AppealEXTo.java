/*
 * Holds one request record as twenty-two text fields. They are filled and read through paired
 * getters and setters that store and return values with no checks or conversion. Nothing runs on
 * construction, so every field reads null until it is set. No setter reads another field, so the
 * setters can be called in any order. The field set matches AppealPHTo name for name, so a change
 * to one list usually needs the same change in the other.
 */
package com.beldavo.to;

/**
 * 异常补卡
 *
 */
public class AppealEXTo {
    /**
     * Most fields start with a capital letter, so their setters can assign without this. because
     * the lower-case parameter is a different identifier. Fields whose parameter has the exact
     * same name need this. instead.
     */
    private String Remark;
    private String PRI_Id;
    private String WKI_Id;
    private String ToDoId;
    private String EmpId;
    private String EmpName;
    private String DeptName;
    private String JobName;
    private String ShiftName;
    private String ExceptionId;
    private String ExceptionCode;
    private String ExceptionType;

    private String ExceptionName;
    private String ApplyDate;
    private String ExceptionDate;
    private String PlanPunchTime;
    private String ActualPunchTime;
    /**
     * Kept as text rather than a number, so any arithmetic on the minutes must parse it first and
     * handle null or non-numeric content there.
     */
    private String TotalMinutes;
    private String Reason;
    /**
     * Held as a String, not a boolean, so callers compare its text instead of testing true or
     * false, and it is null while unset.
     */
    private String HasAttachment;
    private String ModifiedPunchTime;
    /**
     * The only field named in lower camel case, so its setter relies on this. the same way PRI_Id
     * and WKI_Id do.
     */
    private String photoUrl;


    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getPRI_Id() {
        return PRI_Id;
    }

    public void setPRI_Id(String PRI_Id) {
        // this. is required because the parameter has the field's own name; without it the
        // assignment would write the parameter to itself and leave the field null.
        this.PRI_Id = PRI_Id;
    }

    public String getWKI_Id() {
        return WKI_Id;
    }

    public void setWKI_Id(String WKI_Id) {
        this.WKI_Id = WKI_Id;
    }

    public String getToDoId() {
        return ToDoId;
    }

    public void setToDoId(String toDoId) {
        ToDoId = toDoId;
    }

    public String getEmpId() {
        return EmpId;
    }

    public void setEmpId(String empId) {
        EmpId = empId;
    }

    public String getEmpName() {
        return EmpName;
    }

    public void setEmpName(String empName) {
        EmpName = empName;
    }

    public String getDeptName() {
        return DeptName;
    }

    public void setDeptName(String deptName) {
        DeptName = deptName;
    }

    public String getJobName() {
        return JobName;
    }

    public void setJobName(String jobName) {
        JobName = jobName;
    }

    public String getShiftName() {
        return ShiftName;
    }

    public void setShiftName(String shiftName) {
        ShiftName = shiftName;
    }

    public String getExceptionId() {
        return ExceptionId;
    }

    public void setExceptionId(String exceptionId) {
        ExceptionId = exceptionId;
    }

    public String getExceptionCode() {
        return ExceptionCode;
    }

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

    public String getApplyDate() {
        return ApplyDate;
    }

    public void setApplyDate(String applyDate) {
        ApplyDate = applyDate;
    }

    public String getExceptionDate() {
        return ExceptionDate;
    }

    public void setExceptionDate(String exceptionDate) {
        ExceptionDate = exceptionDate;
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

    public String getTotalMinutes() {
        return TotalMinutes;
    }

    public void setTotalMinutes(String totalMinutes) {
        TotalMinutes = totalMinutes;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public String getHasAttachment() {
        return HasAttachment;
    }

    public void setHasAttachment(String hasAttachment) {
        HasAttachment = hasAttachment;
    }

    public String getModifiedPunchTime() {
        return ModifiedPunchTime;
    }

    public void setModifiedPunchTime(String modifiedPunchTime) {
        ModifiedPunchTime = modifiedPunchTime;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
