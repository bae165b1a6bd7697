/*
 * Carries one row of a business-trip application history as a Serializable bean of thirteen String
 * fields. Each row holds the trip's identity, destination, purpose, time span and hours, the
 * customer, and the approval state with its id. Accessors are plain storage with no validation or
 * derivation.
 */
package com.beldavo.to.intent;

import java.io.Serializable;

public class EvectionApplyHisIntentTo implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * This is named PriId, unlike PRI_Id in AppealEvectionIntentTo. Name-based copying between the
	 * two beans therefore does not carry the id over.
	 */
	private String PriId;
	private String WeekName;
	/**
	 * Destination here corresponds in content to DestinationClient in the appeal bean, but the
	 * names differ, so it is not copied automatically.
	 */
	private String Destination;
	private String Purpose;
	private String StartDateTime;
	private String EndDateTime;
	private String ApplyDate;
	/**
	 * These hours are stored as given and are not computed from StartDateTime and EndDateTime.
	 */
	private String TotalHours;
	private String TravelName;
	private String Customer;
	private String TripDescription;
	/**
	 * ApproveState and ApproveStateId are set separately, so updating one does not change the
	 * other.
	 */
	private String ApproveState;
	private String ApproveStateId;
	
	public String getCustomer() {
		return Customer;
	}

	public void setCustomer(String customer) {
		Customer = customer;
	}

	public String getTripDescription() {
		return TripDescription;
	}

	public void setTripDescription(String tripDescription) {
		TripDescription = tripDescription;
	}

	public String getPriId() {
		return PriId;
	}

	/**
	 * Parameters differ from their fields only in the case of the first letter, which lets these
	 * unqualified assignments reach the fields.
	 */
	public void setPriId(String priId) {
		PriId = priId;
	}

	public String getTravelName() {
		return TravelName;
	}

	public void setTravelName(String travelName) {
		TravelName = travelName;
	}

	public String getDestination() {
		return Destination;
	}

	public void setDestination(String destination) {
		Destination = destination;
	}

	public String getPurpose() {
		return Purpose;
	}

	public void setPurpose(String purpose) {
		Purpose = purpose;
	}

	public String getStartDateTime() {
		return StartDateTime;
	}

	public void setStartDateTime(String startDateTime) {
		StartDateTime = startDateTime;
	}

	public String getEndDateTime() {
		return EndDateTime;
	}

	public void setEndDateTime(String endDateTime) {
		EndDateTime = endDateTime;
	}

	public String getTotalHours() {
		return TotalHours;
	}

	public void setTotalHours(String totalHours) {
		TotalHours = totalHours;
	}

	public String getApplyDate() {
		return ApplyDate;
	}

	public void setApplyDate(String applyDate) {
		ApplyDate = applyDate;
	}

	public String getWeekName() {
		return WeekName;
	}

	public void setWeekName(String weekName) {
		WeekName = weekName;
	}

	public String getApproveState() {
		return ApproveState;
	}

	public void setApproveState(String approveState) {
		ApproveState = approveState;
	}

	public String getApproveStateId() {
		return ApproveStateId;
	}

	public void setApproveStateId(String approveStateId) {
		ApproveStateId = approveStateId;
	}
	
	
}
