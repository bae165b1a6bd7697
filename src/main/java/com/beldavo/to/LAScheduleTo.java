package com.beldavo.to;

/**
 * Shift start and end of one day (SoapService.getEmpOffTime).
 */
public class LAScheduleTo {
	private String StartTime;
	private String EndTime;

	public String getStartTime() {
		return StartTime;
	}

	public void setStartTime(String startTime) {
		StartTime = startTime;
	}

	public String getEndTime() {
		return EndTime;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}
}
