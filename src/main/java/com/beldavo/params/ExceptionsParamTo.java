/*
 * Collects the inputs of an exception submission: process and employee ids, the exception date,
 * the recorded punch time, code, type, name, description, shift name and planned punch time, plus
 * an Android Context. Every field is written by its setter and read back by its getter with no
 * validation or conversion. Unset fields stay null.
 */
package com.beldavo.params;

import android.content.Context;

/**
 * 请求提交异常申请接口
 *
 */
public class ExceptionsParamTo {

    //流程实例Id
    private String processID;
    private String sessionID;
    //异常日期
    private String exceptionDate;
    //打卡时间
    private String realCardTime;
    //异常类型代码
    private String ExceptionCode;
    //异常类型
    private String ExceptionType;
    //异常名称
    private String exceptionName;
    //异常描述
    private String exceptionDescription;
    //班制名称
    private String shiftName;
    //计划打卡时间
    private String PlanPunchTime;
    /**
     * Held by reference and returned as is by getContext; the class never uses it itself.
     */
    private Context context;

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public String getExceptionName() {
        return exceptionName;
    }

    public void setExceptionName(String exceptionName) {
        this.exceptionName = exceptionName;
    }

    public String getExceptionDate() {
        return exceptionDate;
    }

    public void setExceptionDate(String exceptionDate) {
        this.exceptionDate = exceptionDate;
    }

    public String getRealCardTime() {
        return realCardTime;
    }

    public void setRealCardTime(String realCardTime) {
        this.realCardTime = realCardTime;
    }

    public String getExceptionDescription() {
        return exceptionDescription;
    }

    public void setExceptionDescription(String exceptionDescription) {
        this.exceptionDescription = exceptionDescription;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getProcessID() {
        return processID;
    }

    public void setProcessID(String processID) {
        this.processID = processID;
    }

    /**
     * ExceptionCode and ExceptionType keep capitalised field names, so their setters assign
     * without this. The lower-case fields need this. because the parameter has the same name and
     * would otherwise shadow the field.
     */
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

    public String getShiftName() {
        return shiftName;
    }

    public void setShiftName(String shiftName) {
        this.shiftName = shiftName;
    }

    public String getPlanPunchTime() {
        return PlanPunchTime;
    }

    public void setPlanPunchTime(String planPunchTime) {
        PlanPunchTime = planPunchTime;
    }
}
