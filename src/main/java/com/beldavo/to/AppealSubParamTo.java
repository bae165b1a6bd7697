/*
 * Carries four strings, PRI_Id, the modified meal id, the modified overtime hours and the modified
 * comp time, through plain accessors. The hours are text and are never parsed or range-checked
 * here.
 */
package com.beldavo.to;

public class AppealSubParamTo {


    /**
     * Field names start upper-case while the setter parameters use pRI_Id style, so the accessors
     * read getPRI_Id and setPRI_Id.
     */
    private String PRI_Id;
    private String ModifiedMealId;
    private String ModifiedOTHours;
    private String ModifiedCompTime;

    public String getPRI_Id() {
        return PRI_Id;
    }

    public void setPRI_Id(String pRI_Id) {
        PRI_Id = pRI_Id;
    }

    public String getModifiedMealId() {
        return ModifiedMealId;
    }

    public void setModifiedMealId(String modifiedMealId) {
        ModifiedMealId = modifiedMealId;
    }

    public String getModifiedOTHours() {
        return ModifiedOTHours;
    }

    public void setModifiedOTHours(String modifiedOTHours) {
        ModifiedOTHours = modifiedOTHours;
    }

    public String getModifiedCompTime() {
        return ModifiedCompTime;
    }

    public void setModifiedCompTime(String modifiedCompTime) {
        ModifiedCompTime = modifiedCompTime;
    }

}
