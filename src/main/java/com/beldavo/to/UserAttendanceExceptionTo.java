/*
 * Holds three attendance exception values, late-in time, early-leave time and exception time, as
 * unparsed Strings with plain accessors. Nothing links or checks the three values against each
 * other.
 */
package com.beldavo.to;

public class UserAttendanceExceptionTo {

	private String LateInTime;
	private String EarlyLeaveTime;
	private String exceptionTime;

	public String getLateInTime() {
		return LateInTime;
	}

	public void setLateInTime(String lateInTime) {
		LateInTime = lateInTime;
	}

	public String getEarlyLeaveTime() {
		return EarlyLeaveTime;
	}

	public void setEarlyLeaveTime(String earlyLeaveTime) {
		EarlyLeaveTime = earlyLeaveTime;
	}

	public String getExceptionTime() {
		return exceptionTime;
	}

	public void setExceptionTime(String exceptionTime) {
		this.exceptionTime = exceptionTime;
	}
}
