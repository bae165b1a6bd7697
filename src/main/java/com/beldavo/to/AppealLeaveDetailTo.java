/*
 * Serializable holder for one leave detail line, made of six String fields with accessors that
 * store and return values unchanged; AppealLeaveTo keeps a list of these.
 */
package com.beldavo.to;

import java.io.Serializable;

public class AppealLeaveDetailTo implements Serializable {

    /**
     * Fixed at 1L so the serialized form is not tied to a version computed from the class shape.
     */
    private static final long serialVersionUID = 1L;
    private String leaveDate;
    private String startTime;
    private String endTime;
    private String attendanceType;
    private String leaveName;
    /**
     * Hours are kept as text: "7.5" set here comes back as "7.5", with no numeric check.
     */
    private String leaveHours;

    public String getLeaveDate() {
        return leaveDate;
    }

    public void setLeaveDate(String leaveDate) {
        this.leaveDate = leaveDate;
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

    public String getAttendanceType() {
        return attendanceType;
    }

    public void setAttendanceType(String attendanceType) {
        this.attendanceType = attendanceType;
    }

    public String getLeaveName() {
        return leaveName;
    }

    public void setLeaveName(String leaveName) {
        this.leaveName = leaveName;
    }

    public String getLeaveHours() {
        return leaveHours;
    }

    public void setLeaveHours(String leaveHours) {
        this.leaveHours = leaveHours;
    }

}
