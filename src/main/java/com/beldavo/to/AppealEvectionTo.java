/*
 * Holds one request record as sixteen String fields with plain getters and setters. Each setter
 * keeps its argument as given and each getter returns it, so the object does no parsing and
 * enforces no relation between fields. Unset fields read null.
 */
package com.beldavo.to;

/**
 * 出差申请
 *
 */
public class AppealEvectionTo {
    private String PRI_Id;
    private String WKI_Id;
    private String EmpId;
    private String EmpName;
    private String JobName;
    private String TravelName;
    private String DestinationClient;
    private String Purpose;

    /**
     * Start and end are separate strings; nothing here checks that the end follows the start or
     * that either parses as a date-time.
     */
    private String StartDateTime;
    private String EndDateTime;
    /**
     * TotalHours is not computed from StartDateTime and EndDateTime. It holds whatever text a
     * caller sets, so it can disagree with the two times unless the caller keeps them in step.
     */
    private String TotalHours;
    private String ApplyDate;
    private String DeptName;
    private String photoUrl;
    /**
     * Customer and DestinationClient are distinct fields with no link between them; setting one
     * leaves the other unchanged.
     */
    private String Customer;

    private String TripDescription;

    public String getPRI_Id() {
        return PRI_Id;
    }

    public void setPRI_Id(String PRI_Id) {
        // this. is needed because the parameter carries the field's own name.
        this.PRI_Id = PRI_Id;
    }

    public String getWKI_Id() {
        return WKI_Id;
    }

    public void setWKI_Id(String WKI_Id) {
        this.WKI_Id = WKI_Id;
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

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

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
}
