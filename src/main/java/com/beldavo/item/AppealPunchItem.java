/*
 * Holds one punch-exception record as String fields, plus a click listener and a photo URL, and
 * builds its list cell from the appeal_punch_apply_item layout through the inherited
 * createCellFromXml. The fields match AppealExceItem's almost one for one. Every accessor is a
 * bare assignment or return, so values start as null and come back exactly as set. The listener
 * can be read and written through two accessor pairs that share one field. The class stores the
 * listener but never calls it.
 */
package com.beldavo.item;

import android.content.Context;
import android.view.ViewGroup;

import com.beldavo.gaiaonehandle.R;
import com.ixtezo.item.Item;
import com.ixtezo.itemview.ItemView;

public class AppealPunchItem extends Item {
    private String EmpId;
    private String EmpName;
    private String DeptName;
    private String JobName;
    private String ShiftName;
    private String ExceptionId;
    private String ExceptionCode;
    private String ExceptionType;
    private String ExceptionName;
    private String ApplyDate;
    private String ExceptionDate;
    private String PlanPunchTime;
    private String ActualPunchTime;
    private String TotalMinutes;
    private String Reason;
    private String HasAttachment;
    private String PRI_Id;
    /**
     * ModifiedPunchTime is kept apart from PlanPunchTime and ActualPunchTime. Setting it alters
     * neither of them, and nothing here compares the three.
     */
    private String ModifiedPunchTime;

    public String getModifiedPunchTime() {
        return ModifiedPunchTime;
    }

    public void setModifiedPunchTime(String modifiedPunchTime) {
        ModifiedPunchTime = modifiedPunchTime;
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

    /**
     * WKI_Id and photoUrl are declared below the accessors that use them. Java's declaration order
     * for fields does not affect these accessors.
     */
    private String WKI_Id;
    private String photoUrl;

    public String getToDoId() {
        return ToDoId;
    }

    public void setToDoId(String toDoId) {
        ToDoId = toDoId;
    }

    private String ToDoId;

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

    public String getShiftName() {
        return ShiftName;
    }

    public void setShiftName(String shiftName) {
        ShiftName = shiftName;
    }

    public String getExceptionId() {
        return ExceptionId;
    }

    public void setExceptionId(String exceptionId) {
        ExceptionId = exceptionId;
    }

    public String getExceptionCode() {
        return ExceptionCode;
    }

    public void setExceptionCode(String exceptionCode) {
        ExceptionCode = exceptionCode;
    }

    public String getExceptionType() {
        return ExceptionType;
    }

    public void setExceptionType(String exceptionType) {
        ExceptionType = exceptionType;
    }

    public String getExceptionName() {
        return ExceptionName;
    }

    public void setExceptionName(String exceptionName) {
        ExceptionName = exceptionName;
    }

    public String getApplyDate() {
        return ApplyDate;
    }

    public void setApplyDate(String applyDate) {
        ApplyDate = applyDate;
    }

    public String getExceptionDate() {
        return ExceptionDate;
    }

    public void setExceptionDate(String exceptionDate) {
        ExceptionDate = exceptionDate;
    }

    public String getPlanPunchTime() {
        return PlanPunchTime;
    }

    public void setPlanPunchTime(String planPunchTime) {
        PlanPunchTime = planPunchTime;
    }

    public String getActualPunchTime() {
        return ActualPunchTime;
    }

    public void setActualPunchTime(String actualPunchTime) {
        ActualPunchTime = actualPunchTime;
    }

    public String getTotalMinutes() {
        return TotalMinutes;
    }

    public void setTotalMinutes(String totalMinutes) {
        TotalMinutes = totalMinutes;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public String getHasAttachment() {
        return HasAttachment;
    }

    public void setHasAttachment(String hasAttachment) {
        HasAttachment = hasAttachment;
    }

    /**
     * Single storage for the listener. Both getmItemClick/setmItemClick and
     * getItemClick/setItemClick read and write this field, so a value set through either pair is
     * returned by both getters.
     */
    private ItemClick mItemClick;

    /**
     * Alias of getItemClick. For example, after setItemClick(h), getmItemClick() returns h as
     * well.
     */
    public ItemClick getmItemClick() {
        return mItemClick;
    }

    public void setmItemClick(ItemClick mItemClick) {
        this.mItemClick = mItemClick;
    }

    @Override
    public ItemView newView(Context context, ViewGroup parent) {
        // Returns the ItemView that createCellFromXml produces for this layout and parent. The
        // item keeps no copy of it.
        return createCellFromXml(context, R.layout.appeal_punch_apply_item, parent);
    }

    /**
     * Same field as getmItemClick; either getter may be used interchangeably.
     */
    public ItemClick getItemClick() {
        return mItemClick;
    }

    public void setItemClick(ItemClick mItemClick) {
        this.mItemClick = mItemClick;
    }

    /**
     * Handlers receive the tapped AppealPunchItem, so fields such as getPRI_Id are available from
     * the argument.
     */
    public interface ItemClick {
        public void onItemClick(AppealPunchItem item);
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    /**
     * Remark is declared after its accessors and starts as null. Like the other fields, it is text
     * with no checks.
     */
    private String Remark;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

}
