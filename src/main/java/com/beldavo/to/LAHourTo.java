/*
 * Holds three strings, including the validity flag and total hours, as text with no parsing or
 * checks; each is null until set.
 */
package com.beldavo.to;

/**
 * 计算请假时长的实体类
 *
 */
public class LAHourTo {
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
