/*
 * Plain holder pairing a day type's display text with its identifier, both kept as strings without
 * any checks.
 */
package com.beldavo.to;

public class OTApplyDayTypeTo {
	private String dayType;
	private String daytypeId;
	public String getDayType() {
		return dayType;
	}
	public void setDayType(String dayType) {
		this.dayType = dayType;
	}
	public String getDaytypeId() {
		return daytypeId;
	}
	public void setDaytypeId(String daytypeId) {
		this.daytypeId = daytypeId;
	}
	
}
