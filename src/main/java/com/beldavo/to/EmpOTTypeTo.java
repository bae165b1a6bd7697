/*
 * Holds one set of nine String values, including a validity flag and an error message, with
 * accessors that only store and return them.
 */
package com.beldavo.to;

public class EmpOTTypeTo {
    private String DayType;
    private String DayTypeId;
    private String StartTime;
    /**
     * Hours are kept as text, so any sum or comparison must parse the value first.
     */
    private String AppildOTHours;
    private String OTType;
    private String OTCode;
    private String OTName;
    /**
     * IsValid is text rather than a boolean and is stored independently of ErrMsg. No setter fills
     * one from the other, so callers decide how to read both.
     */
    private String IsValid;
    private String ErrMsg;

    public String getIsValid() {
        return IsValid;
    }

    public void setIsValid(String isValid) {
        IsValid = isValid;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public void setErrMsg(String errMsg) {
        ErrMsg = errMsg;
    }

    public String getDayType() {
        return DayType;
    }

    public void setDayType(String dayType) {
        DayType = dayType;
    }

    public String getDayTypeId() {
        return DayTypeId;
    }

    public void setDayTypeId(String dayTypeId) {
        DayTypeId = dayTypeId;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getAppildOTHours() {
        return AppildOTHours;
    }

    public void setAppildOTHours(String appildOTHours) {
        AppildOTHours = appildOTHours;
    }

    public String getOTType() {
        return OTType;
    }

    public void setOTType(String OTType) {
        // this. is required here because the parameter has the field's exact name, unlike the
        // capital-letter fields above.
        this.OTType = OTType;
    }

    public String getOTCode() {
        return OTCode;
    }

    public void setOTCode(String OTCode) {
        this.OTCode = OTCode;
    }

    public String getOTName() {
        return OTName;
    }

    public void setOTName(String OTName) {
        this.OTName = OTName;
    }
}
