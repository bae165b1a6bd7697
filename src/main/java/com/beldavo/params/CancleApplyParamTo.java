/*
 * Groups the inputs for a cancel request: process instance id, employee id, form type and an
 * Android Context. Fields start null and each setter overwrites its value without checks, so the
 * object can be filled in any order and reused.
 */
package com.beldavo.params;

import android.content.Context;

/**
 * 用于请求取消申请
 *
 */
public class CancleApplyParamTo {
    //流程实例Id
    private String processID;
    //员工Id
    private String sessionID;
    private Context context;
    //申请类型
    private String cancleFormType;

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public String getProcessID() {
        return processID;
    }

    public void setProcessID(String processID) {
        this.processID = processID;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getCancleFormType() {
        return cancleFormType;
    }

    public void setCancleFormType(String cancleFormType) {
        this.cancleFormType = cancleFormType;
    }
}
