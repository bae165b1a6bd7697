/*
 * Collects a trip head as eleven strings filled through setters; Gson reads private fields by
 * reflection, so it needs no getters to write them out.
 */
package com.beldavo.to.jsonBean;

/**
 * Trip head sent as JSON (Gson) in EvectionTo.travelHeadInfo; the field names are the JSON keys.
 */
public class EvectionJsonTo {
	/**
	 * Renaming a field changes the JSON key the server receives, and with Gson's default settings
	 * a field still null is left out of the JSON altogether.
	 */
	private String Id;
	private String Name;
	private String StartDate;
	private String EndDate;
	private String StartTime;
	private String EndTime;
	private String Destination;
	private String CustId;
	private String Purpose;
	private String TripDescription;
	private String TotalHours;

	public void setId(String id) {
		Id = id;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setStartDate(String startDate) {
		StartDate = startDate;
	}

	public void setEndDate(String endDate) {
		EndDate = endDate;
	}

	public void setStartTime(String startTime) {
		StartTime = startTime;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	public void setDestination(String destination) {
		Destination = destination;
	}

	public void setCustId(String custId) {
		CustId = custId;
	}

	public void setPurpose(String purpose) {
		Purpose = purpose;
	}

	public void setTripDescription(String tripDescription) {
		TripDescription = tripDescription;
	}

	public void setTotalHours(String totalHours) {
		TotalHours = totalHours;
	}
}
