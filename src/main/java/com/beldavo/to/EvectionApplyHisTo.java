/*
 * Holds one history entry as thirteen String fields with plain accessors. Setters store their
 * arguments unchanged, and no field is derived from another.
 */
package com.beldavo.to;

public class EvectionApplyHisTo {
	/**
	 * Spelled PriId here, so its accessors are getPriId/setPriId rather than the
	 * getPRI_Id/setPRI_Id used by the request classes. Copying between them must be mapped by
	 * hand.
	 */
	private String PriId;
	private String TravelName;
	private String Destination;
	private String Purpose;

	private String StartDateTime;
	private String EndDateTime;
	/**
	 * Not computed from the start and end strings; it keeps whatever value was set.
	 */
	private String TotalHours;
	private String ApplyDate;
	/**
	 * Stored as given; nothing derives it from ApplyDate or the start date.
	 */
	private String WeekName;
	private String ApproveState;
	/**
	 * Held apart from ApproveState. Updating one leaves the other unchanged, so callers must set
	 * both to keep them matching.
	 */
	private String ApproveStateId;
	
	 private String Customer;
	
	 private String TripDescription;
	 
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
