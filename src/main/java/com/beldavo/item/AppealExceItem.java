/*
 * Carries one attendance-exception record as String fields, plus a click listener, and supplies
 * its list cell from the appeal_exce_apply_item layout through the inherited createCellFromXml.
 * Every property is a plain getter and setter pair with no validation, so unset fields read back
 * as null. The field declarations are scattered between the accessors. Java resolves fields
 * regardless of where they are declared, so moving them does not change behaviour. The listener is
 * only stored here; calling it is not done inside this class.
 */
package com.beldavo.item;

import android.content.Context;
import android.view.ViewGroup;

import com.beldavo.gaiaonehandle.R;
import com.ixtezo.item.Item;
import com.ixtezo.itemview.ItemView;

public class AppealExceItem extends Item {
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
    /**
     * TotalMinutes is text, so a value like "30" must be parsed before any arithmetic. This class
     * never interprets it.
     */
    private String TotalMinutes;
    private String Reason;
    /**
     * HasAttachment is a String here, whereas AppealLeaveItem and ExceApplyHisItem keep the same
     * idea as a boolean. Code that fills or reads this class must use string values and cannot
     * rely on a default of false; the default is null.
     */
    private String HasAttachment;
    /**
     * ModifiedPunchTime is independent of PlanPunchTime and ActualPunchTime. Setting any one of
     * them leaves the other two unchanged, so keeping them consistent is up to the caller.
     */
    private String ModifiedPunchTime;

    public String getModifiedPunchTime() {
        return ModifiedPunchTime;
    }

    public void setModifiedPunchTime(String modifiedPunchTime) {
        ModifiedPunchTime = modifiedPunchTime;
    }

    private String photoUrl;
    private String Remark;

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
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
     * These two fields are declared after the accessors that use them, which Java allows. Both
     * stay null until their setters run.
     */
    private String PRI_Id;
    private String WKI_Id;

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

    @Override
    public ItemView newView(Context context, ViewGroup parent) {
        // Each call returns a fresh result of createCellFromXml for this layout and parent. The
        // item keeps no reference to the view it produced.
        return createCellFromXml(context, R.layout.appeal_exce_apply_item, parent);
    }

    public ItemClick getItemClick() {
        return mItemClick;
    }

    public void setItemClick(ItemClick mItemClick) {
        this.mItemClick = mItemClick;
    }

    /**
     * Handlers get the tapped AppealExceItem, so they can read getExceptionId or getPRI_Id
     * directly from the argument.
     */
    public interface ItemClick {
        public void onItemClick(AppealExceItem item);
    }

    /**
     * Declared after getItemClick and setItemClick; it is null until setItemClick is called.
     */
    private ItemClick mItemClick;

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
