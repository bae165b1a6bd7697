/*
 * Collects one leave request behind plain accessors with no logic. It holds header strings, an
 * Android Drawable for the user's picture, a boolean attachment flag and a list of
 * AppealLeaveDetailTo lines. Unlike its detail class, it does not implement Serializable, so it
 * cannot be written with Java serialization the way its detail lines can.
 */
package com.beldavo.to;

import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * @ClassName: AppealLeaveTo
 * @Description: Leave application information
 *
 */
public class AppealLeaveTo {
    private String leaveType;
    private String leaveReason;
    private String userName;
    private String userID;
    private String userPosition;
    /**
     * Holds an Android Drawable object rather than text, unlike the photoUrl strings in the other
     * request classes.
     */
    private Drawable userPhoto;
    /**
     * The setter keeps the caller's list reference and the getter returns that same list. Adding
     * or removing details through either reference changes what this object holds. It is null
     * until set.
     */
    private List<AppealLeaveDetailTo> leaveTimeList;
    private String toID;
    private String processID;
    private String leaveDepartment;
    /**
     * As in AppealItemTo, the isHaveAtt/setHaveAtt pair gives a JavaBeans boolean property named
     * haveAtt. It starts false and is not linked to attID.
     */
    private boolean isHaveAtt;
    private String attID;
    private String leaveApplyDate;
    private String leaveApplyType;


    public Drawable getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(Drawable userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserPosition() {
        return userPosition;
    }

    public void setUserPosition(String userPosition) {
        this.userPosition = userPosition;
    }

    public String getLeaveType() {
        return leaveType;
    }

    public void setLeaveType(String leaveType) {
        this.leaveType = leaveType;
    }

    public String getLeaveReason() {
        return leaveReason;
    }

    public void setLeaveReason(String leaveReason) {
        this.leaveReason = leaveReason;
    }

    public List<AppealLeaveDetailTo> getLeaveTimeList() {
        return leaveTimeList;
    }

    public void setLeaveTimeList(List<AppealLeaveDetailTo> leaveTimeList) {
        this.leaveTimeList = leaveTimeList;
    }

    public String getToID() {
        return toID;
    }

    public void setToID(String toID) {
        this.toID = toID;
    }

    public String getProcessID() {
        return processID;
    }

    public void setProcessID(String processID) {
        this.processID = processID;
    }

    public String getLeaveDepartment() {
        return leaveDepartment;
    }

    public void setLeaveDepartment(String leaveDepartment) {
        this.leaveDepartment = leaveDepartment;
    }

    public boolean isHaveAtt() {
        return isHaveAtt;
    }

    public void setHaveAtt(boolean isHaveAtt) {
        this.isHaveAtt = isHaveAtt;
    }

    public String getAttID() {
        return attID;
    }

    public void setAttID(String attID) {
        this.attID = attID;
    }

    public String getLeaveApplyDate() {
        return leaveApplyDate;
    }

    public void setLeaveApplyDate(String leaveApplyDate) {
        this.leaveApplyDate = leaveApplyDate;
    }

    public String getLeaveApplyType() {
        return leaveApplyType;
    }

    public void setLeaveApplyType(String leaveApplyType) {
        this.leaveApplyType = leaveApplyType;
    }

}
