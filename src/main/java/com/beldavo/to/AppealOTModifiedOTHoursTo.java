/*
 * Holds three text fields, IsValid, Description and TotalHours, read and written through plain
 * accessors.
 */
package com.beldavo.to;

public class AppealOTModifiedOTHoursTo {


    /**
     * The validity flag is kept as text and is never parsed or checked here.
     */
    private String IsValid;
    private String Description;
    private String TotalHours;

    public String getIsValid() {
        return IsValid;
    }

    public void setIsValid(String isValid) {
        IsValid = isValid;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getTotalHours() {
        return TotalHours;
    }

    public void setTotalHours(String totalHours) {
        TotalHours = totalHours;
    }

}
