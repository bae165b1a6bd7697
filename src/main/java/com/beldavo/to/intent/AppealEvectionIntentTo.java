/*
 * Carries one business-trip appeal as a Serializable bean of fifteen String fields, each with a
 * plain getter and setter. The bean identifies the employee, the trip, its customer and purpose,
 * and the time span. No method computes, validates or cross-checks anything, so values come back
 * exactly as they were set.
 */
package com.beldavo.to.intent;

import java.io.Serializable;

public class AppealEvectionIntentTo implements Serializable  {
	
	/**
	 * The fixed value lets existing serialized copies keep deserializing while fields are added or
	 * removed.
	 */
	private static final long serialVersionUID = 1L;

	private String PRI_Id; //申请ID
	private String WKI_Id;
	private String EmpId;
	private String EmpName;
	private String JobName;
	private String DeptName;
	private String TravelName;
	/**
	 * Customer and DestinationClient are separate fields; setting one leaves the other untouched.
	 */
	private String Customer;
	private String TripDescription;
	private String DestinationClient;
	private String Purpose;
	/**
	 * Start and end times are stored as unparsed text, and nothing checks that the start comes
	 * before the end.
	 */
	private String StartDateTime;
	private String EndDateTime;
	/**
	 * TotalHours is set independently and is never derived from StartDateTime and EndDateTime. A
	 * caller that changes the span must update this value too, or the two will disagree.
	 */
	private String TotalHours; 
	private String ApplyDate;

	public String getCustomer() {
		return Customer;
	}

	public void setCustomer(String customer) {
		// The setters assign without this. because each parameter differs from its field only in
		// the case of its first letter.
		Customer = customer;
	}

	public String getTripDescription() {
		return TripDescription;
	}

	public void setTripDescription(String tripDescription) {
		TripDescription = tripDescription;
	}

	public String getPRI_Id() {
		return PRI_Id;
	}

	public void setPRI_Id(String pRI_Id) {
		PRI_Id = pRI_Id;
	}

	public String getWKI_Id() {
		return WKI_Id;
	}

	public void setWKI_Id(String wKI_Id) {
		WKI_Id = wKI_Id;
	}

	public String getEmpId() {
		return EmpId;
	}

	public void setEmpId(String empId) {
		EmpId = empId;
	}

	public String getEmpName() {
		return EmpName;
	}

	public void setEmpName(String empName) {
		EmpName = empName;
	}

	public String getJobName() {
		return JobName;
	}

	public void setJobName(String jobName) {
		JobName = jobName;
	}

	public String getTravelName() {
		return TravelName;
	}

	public void setTravelName(String travelName) {
		TravelName = travelName;
	}

	public String getDestinationClient() {
		return DestinationClient;
	}

	public void setDestinationClient(String destinationClient) {
		DestinationClient = destinationClient;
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

	public String getDeptName() {
		return DeptName;
	}

	public void setDeptName(String deptName) {
		DeptName = deptName;
	}

	

	
}
