/*
 * Describes one attendance exception as text: its date, shift and day type, the expected and
 * actual punch times, a duration, and the exception's code, type and name. Values pass straight
 * through the setters and getters with no conversion. Comparing exceCardTime with
 * exceRealCardTime, or reading exceLast as a number, is left to the caller. Fields stay null until
 * set.
 */
package com.beldavo.to.intent;

import java.io.Serializable;

/**
 * 
 * Title:ExceIntentTo.java <br>
 * Description: 异常情报数据
 */

public class ExceIntentTo implements Serializable {
    /**
     * Keep this value unchanged while serialized instances from other builds still need to be
     * read.
     */
    private static final long serialVersionUID = 1L;
    // 异常日期
    private String exceOccurDate;
    // 班次类型
    private String exceClassType;
    // 时间类型
    private String exceDayType;
    // 应刷卡时间
    private String exceCardTime;
    // 实刷卡时间
    private String exceRealCardTime;
    // 持续时间
    private String exceLast;
    // 异常代码
    private String ExceptionCode;
    // 异常内容
    private String ExceptionType;
    // 异常名称
    private String ExceptionName;

    public String getExceOccurDate() {
        return exceOccurDate;
    }

    public void setExceOccurDate(String exceOccurDate) {
        this.exceOccurDate = exceOccurDate;
    }

    public String getExceClassType() {
        return exceClassType;
    }

    public void setExceClassType(String exceClassType) {
        this.exceClassType = exceClassType;
    }

    public String getExceDayType() {
        return exceDayType;
    }

    public void setExceDayType(String exceDayType) {
        this.exceDayType = exceDayType;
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

    public String getExceLast() {
        return exceLast;
    }

    public void setExceLast(String exceLast) {
        this.exceLast = exceLast;
    }

    public String getExceptionCode() {
        return ExceptionCode;
    }

    /**
     * The field is capitalized, so the parameter name differs only in case and no "this." is
     * needed; the bean property is exceptionCode, as with ExceptionType and ExceptionName.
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
