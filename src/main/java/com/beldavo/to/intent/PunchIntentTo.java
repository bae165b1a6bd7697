/*
 * Describes one punch record for a day as text: the date, shift type, punch type and time, day
 * type, month and day parts, exception code, type and name, and the shift time name. punchDate,
 * punchMonth and punchDay are stored independently, and none is computed from the others. They
 * agree only if the caller sets all three consistently. Values pass through unchanged, and fields
 * are null until set.
 */
package com.beldavo.to.intent;

import java.io.Serializable;

public class PunchIntentTo implements Serializable {
    /**
     * Keep this constant stable so previously serialized instances still deserialize.
     */
    private static final long serialVersionUID = 1L;
    
    // 考勤日期
    private String punchDate;
    // 班次类型
    private String punchScheduleType;
    // 刷卡类型
    private String punchType;
    // 刷卡时间
    private String punchCardTime;
    // 当日类型
    private String dayType;
    // 考勤Month
    private String punchMonth;
    // 考勤Day
    private String punchDay;
    // 异常代号
    private String ExceptionCode;
    // 异常类型
    private String ExceptionType;
    // 异常名称
    private String ExceptionName;
    // 班次时间
    private String timeClassName;
    /**
     * timeClassName is declared last, but its accessors come first; the order has no effect on
     * behaviour.
     */
    public String getTimeClassName() {
        return timeClassName;
    }

    public void setTimeClassName(String timeClassName) {
        this.timeClassName = timeClassName;
    }

    public String getPunchDate() {
        return punchDate;
    }

    public void setPunchDate(String punchDate) {
        this.punchDate = punchDate;
    }

    public String getPunchScheduleType() {
        return punchScheduleType;
    }

    public void setPunchScheduleType(String punchScheduleType) {
        this.punchScheduleType = punchScheduleType;
    }

    public String getPunchType() {
        return punchType;
    }

    public void setPunchType(String punchType) {
        this.punchType = punchType;
    }

    public String getPunchCardTime() {
        return punchCardTime;
    }

    public void setPunchCardTime(String punchCardTime) {
        this.punchCardTime = punchCardTime;
    }

    public String getDayType() {
        return dayType;
    }

    public void setDayType(String dayType) {
        this.dayType = dayType;
    }
    
    public String getPunchMonth() {
        return punchMonth;
    }

    public void setPunchMonth(String punchMonth) {
        this.punchMonth = punchMonth;
    }

    public String getPunchDay() {
        return punchDay;
    }

    public void setPunchDay(String punchDay) {
        this.punchDay = punchDay;
    }

    public String getExceptionCode() {
        return ExceptionCode;
    }

    /**
     * The exception fields are capitalized, so their setters assign without "this."; bean tools
     * still name the properties exceptionCode, exceptionType and exceptionName.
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
    
}
