/*
 * Holds one leave balance for an employee: leave name, effective and expiry dates, and total, used
 * and remaining hours, all as Strings. RemainHours is stored as supplied rather than computed as
 * TotalHours minus UsedHours. Callers that change one figure must set the others themselves if the
 * figures need to agree.
 */
package com.beldavo.to;

/**
 * 员工假期
 * 
 *
 */

public class UserVocationTo {
	
	private String EffectiveDate;
	
	private String ExpiredDate;
	
	private String LeaveName;
	
	private String TotalHours;
	
	private String UsedHours;
	
	private String RemainHours;
	
	
	
	public String getLeaveName() {
		return LeaveName;
	}

	public void setLeaveName(String leaveName) {
		LeaveName = leaveName;
	}

	public String getRemainHours() {
		return RemainHours;
	}

	public void setRemainHours(String remainHours) {
		RemainHours = remainHours;
	}

	public String getUsedHours() {
		return UsedHours;
	}

	public void setUsedHours(String usedHours) {
		UsedHours = usedHours;
	}

	public String getTotalHours() {
		return TotalHours;
	}

	public void setTotalHours(String totalHours) {
		TotalHours = totalHours;
	}

	public String getEffectiveDate() {
		return EffectiveDate;
	}

	public void setEffectiveDate(String effectiveDate) {
		EffectiveDate = effectiveDate;
	}

	public String getExpiredDate() {
		return ExpiredDate;
	}

	public void setExpiredDate(String expiredDate) {
		ExpiredDate = expiredDate;
	}


	
}
