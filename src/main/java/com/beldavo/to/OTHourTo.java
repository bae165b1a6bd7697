/*
 * Holds four strings: a description, a total hours value and two flags. All are kept as text, so
 * callers must parse hours or interpret flag values.
 */
package com.beldavo.to;

public class OTHourTo {
	private String Description;
	private String TotalHours;
	private String CompTimeVisible;
	private String IsValid;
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
	public String getCompTimeVisible() {
		return CompTimeVisible;
	}
	public void setCompTimeVisible(String compTimeVisible) {
		CompTimeVisible = compTimeVisible;
	}
	/**
	 * Returned as the raw string with no boolean conversion.
	 */
	public String getIsValid() {
		return IsValid;
	}
	public void setIsValid(String isValid) {
		IsValid = isValid;
	}
	
}
