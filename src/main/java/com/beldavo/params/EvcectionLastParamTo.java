/*
 * Carries one trip's period for a duration lookup: session id, travel id, start and end date,
 * start and end time, and a Context. Dates and times are separate strings.
 */
package com.beldavo.params;

import android.content.Context;

/**
 * Trip period for FindEvectionLastSoap (trip duration).
 */
public class EvcectionLastParamTo {
	private String sessionId;
	private String travelId;
	/**
	 * Start and end are stored independently; nothing here checks that the end comes after the
	 * start.
	 */
	private String startDate;
	private String endDate;
	private String startTime;
	private String endTime;
	private Context context;

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getTravelId() {
		return travelId;
	}

	public void setTravelId(String travelId) {
		this.travelId = travelId;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
