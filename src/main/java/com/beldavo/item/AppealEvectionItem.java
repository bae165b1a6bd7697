/*
 * Holds one employee's request record as plain String properties, plus an optional click listener,
 * and produces the list cell that shows it. Every field has its own getter and setter with no
 * checks or conversions. Each getter therefore returns null until its setter runs, and afterwards
 * returns exactly the reference that was passed in. newView builds the cell by passing the
 * appeal_evection_item layout to the inherited createCellFromXml.
 */
package com.beldavo.item;

import android.content.Context;
import android.view.ViewGroup;

import com.beldavo.gaiaonehandle.R;
import com.ixtezo.item.Item;
import com.ixtezo.itemview.ItemView;

public class AppealEvectionItem extends Item {
    private String EmpId;
    private String EmpName;
    private String DeptName;
    private String JobName;
    private String TravelName;
    private String DestinationClient;
    private String Purpose;
    private String StartDateTime;
    private String EndDateTime;
    /**
     * TotalHours is kept as text, not as a number. Any sum or comparison needs the caller to parse
     * it first; a value set as "7.5" comes back from getTotalHours as that same string.
     */
    private String TotalHours;
    /**
     * PRI_Id and WKI_Id are opaque identifiers stored as given. Nothing in this class links them
     * to each other or to EmpId.
     */
    private String PRI_Id;
    private String WKI_Id;
    private String ApplyDate;
    private String Customer;
    private String TripDescription;
    private String photoUrl;
    /**
     * Listener for taps on this item. It stays null until setItemClick is called, and the class
     * only stores it; it never calls the listener itself.
     */
    private ItemClick mItemClick;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getPRI_Id() {
        return PRI_Id;
    }

    public void setPRI_Id(String PRI_Id) {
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

    public String getDeptName() {
        return DeptName;
    }

    public void setDeptName(String deptName) {
        DeptName = deptName;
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

    @Override
    public ItemView newView(Context context, ViewGroup parent) {
        // Each call goes through createCellFromXml again with the layout and the parent it was
        // given, and returns that ItemView unchanged.
        return createCellFromXml(context, R.layout.appeal_evection_item, parent);
    }

    public ItemClick getItemClick() {
        return mItemClick;
    }

    public void setItemClick(ItemClick mItemClick) {
        this.mItemClick = mItemClick;
    }

    /**
     * The callback receives the tapped item itself, so a handler can read fields such as getPRI_Id
     * straight from it without a separate lookup.
     */
    public interface ItemClick {
        public void onItemClick(AppealEvectionItem item);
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
