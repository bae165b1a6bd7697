/*
 * Pairs a pri_Id string with an Android Context through plain getters and setters, with no
 * validation of either value.
 */
package com.beldavo.to;

import android.content.Context;

public class AppealOTSubInfoParamTo {

    private String pri_Id;
    private Context context;

    public String getPri_Id() {
        return pri_Id;
    }

    public void setPri_Id(String pri_Id) {
        this.pri_Id = pri_Id;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

}
