/*
 * Holds two matching groups of five strings (class id, date, start time, end time and calhours),
 * one under the app prefix and one under the aim prefix, plus appSessionID, aimPersonID and
 * appCause. There is no Context and no validation. Each accessor stores or returns its field
 * directly, so the two groups are never compared here.
 */
package com.beldavo.params;

public class ScheduleApplyParamTo {
	
	private String appSessionID;
	private String aimPersonID;
	private String aimClassID;
	private String aimClassDate;
	private String aimStartTime;
	private String aimEndTime;
	/**
	 * Kept as text next to the start and end times, not derived from them. For example, a 09:00 to
	 * 18:00 entry keeps whatever calhours value was set, and nothing here keeps the two
	 * consistent.
	 */
	private String aimClassCalhours;
	private String appClassID;
	private String appClassDate;
	private String appStartTime;
	private String appEndTime;
	private String appClassCalhours;
	private String appCause;
	
	
	/**
	 * Accessors are grouped app first and then aim, in a different order from the fields; the
	 * order has no effect on behaviour.
	 */
	public String getAppSessionID() {
		return appSessionID;
	}
	public void setAppSessionID(String appSessionID) {
		this.appSessionID = appSessionID;
	}
	public String getAppClassID() {
		return appClassID;
	}
	public void setAppClassID(String appClassID) {
		this.appClassID = appClassID;
	}
	public String getAppClassDate() {
		return appClassDate;
	}
	public void setAppClassDate(String appClassDate) {
		this.appClassDate = appClassDate;
	}
	public String getAppStartTime() {
		return appStartTime;
	}
	public void setAppStartTime(String appStartTime) {
		this.appStartTime = appStartTime;
	}
	public String getAppEndTime() {
		return appEndTime;
	}
	public void setAppEndTime(String appEndTime) {
		this.appEndTime = appEndTime;
	}
	public String getAppClassCalhours() {
		return appClassCalhours;
	}
	public void setAppClassCalhours(String appClassCalhours) {
		this.appClassCalhours = appClassCalhours;
	}
	public String getAppCause() {
		return appCause;
	}
	public void setAppCause(String appCause) {
		this.appCause = appCause;
	}
	public String getAimPersonID() {
		return aimPersonID;
	}
	public void setAimPersonID(String aimPersonID) {
		this.aimPersonID = aimPersonID;
	}
	public String getAimClassID() {
		return aimClassID;
	}
	public void setAimClassID(String aimClassID) {
		this.aimClassID = aimClassID;
	}
	public String getAimClassDate() {
		return aimClassDate;
	}
	public void setAimClassDate(String aimClassDate) {
		this.aimClassDate = aimClassDate;
	}
	public String getAimStartTime() {
		return aimStartTime;
	}
	public void setAimStartTime(String aimStartTime) {
		this.aimStartTime = aimStartTime;
	}
	public String getAimEndTime() {
		return aimEndTime;
	}
	public void setAimEndTime(String aimEndTime) {
		this.aimEndTime = aimEndTime;
	}
	public String getAimClassCalhours() {
		return aimClassCalhours;
	}
	public void setAimClassCalhours(String aimClassCalhours) {
		this.aimClassCalhours = aimClassCalhours;
	}
	

}
