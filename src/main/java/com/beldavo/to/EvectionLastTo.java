/*
 * Holds three String values (a description, a total-hours value and a validity flag) with
 * accessors that store and return them unchanged.
 */
package com.beldavo.to;

public class EvectionLastTo {
    private String Description;
    private String TotalHours;
    
    /**
     * Text rather than a boolean, and null until set.
     */
    private String IsValid;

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
