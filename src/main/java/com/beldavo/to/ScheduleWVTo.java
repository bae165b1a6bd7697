/*
 * Holds one schedule row as seven strings: calendar date, week name, calendar type, time class
 * name, start time, end time and hours. All are set and read through plain accessors.
 */
package com.beldavo.to;

public class ScheduleWVTo {

	
	/**
	 * Dates, times and hours are stored as text with no format enforced, so any parsing happens
	 * outside this class.
	 */
	private String CALENDARDATE;
	private String WeekName;
	private String CALENDARTYPE;
	private String TIMECLASSNAME;
	private String TIMEFROM;
	private String TIMETO;
	private String CALHOURS;
	
	public String getCALENDARDATE() {
		return CALENDARDATE;
	}
	public void setCALENDARDATE(String cALENDARDATE) {
		CALENDARDATE = cALENDARDATE;
	}
	public String getWeekName() {
		return WeekName;
	}
	public void setWeekName(String weekName) {
		WeekName = weekName;
	}
	public String getCALENDARTYPE() {
		return CALENDARTYPE;
	}
	public void setCALENDARTYPE(String cALENDARTYPE) {
		CALENDARTYPE = cALENDARTYPE;
	}
	public String getTIMECLASSNAME() {
		return TIMECLASSNAME;
	}
	public void setTIMECLASSNAME(String tIMECLASSNAME) {
		TIMECLASSNAME = tIMECLASSNAME;
	}
	public String getTIMEFROM() {
		return TIMEFROM;
	}
	public void setTIMEFROM(String tIMEFROM) {
		TIMEFROM = tIMEFROM;
	}
	public String getTIMETO() {
		return TIMETO;
	}
	public void setTIMETO(String tIMETO) {
		TIMETO = tIMETO;
	}
	public String getCALHOURS() {
		return CALHOURS;
	}
	public void setCALHOURS(String cALHOURS) {
		CALHOURS = cALHOURS;
	}
	
	
	
}
