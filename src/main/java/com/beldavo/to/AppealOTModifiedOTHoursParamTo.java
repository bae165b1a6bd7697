/*
 * Carries three values through plain getters and setters: the pri_Id string, a modified meal id
 * string and an Android Context. No checks are made, so any field may be null.
 */
package com.beldavo.to;

import android.content.Context;

public class AppealOTModifiedOTHoursParamTo {

    private String pri_Id;
    private String modifiedMealId;
    private Context context;

    public String getPri_Id() {
        return pri_Id;
    }

    public void setPri_Id(String pri_Id) {
        this.pri_Id = pri_Id;
    }

    public String getModifiedMealId() {
        return modifiedMealId;
    }

    public void setModifiedMealId(String modifiedMealId) {
        this.modifiedMealId = modifiedMealId;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

}
