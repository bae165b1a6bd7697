/*
 * Setter-only holder for a start time, an end time, an hour count and error text, all as Strings.
 * No getters are declared here, so values are only written through this class.
 */
package com.beldavo.params;

/**
 * Leave hours parsed by SoapService.getHourFromServer.
 */
public class LeaveHourInfoParamTo {
	private String startTime;
	private String endTime;
	private String lastHour;
	private String errorMsg;

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setLastHour(String lastHour) {
		this.lastHour = lastHour;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
}
