/*
 * Carries one summary row as five strings; Hours stays text, so a total across rows needs each
 * value parsed, and a null or blank one throws.
 */
package com.beldavo.to;

/**
 * Working hours of one class (SoapService.getUserWorkSummaryList).
 */
public class UserWorkSummaryTo {
	private String PayCode;
	private String ClassName;
	private String Hours;
	private String StartDate;
	/**
	 * The field is EndDtae, and its setter follows that spelling.
	 */
	private String EndDtae;

	public void setPayCode(String payCode) {
		PayCode = payCode;
	}

	public String getClassName() {
		return ClassName;
	}

	public void setClassName(String className) {
		ClassName = className;
	}

	public String getHours() {
		return Hours;
	}

	public void setHours(String hours) {
		Hours = hours;
	}

	public void setStartDate(String startDate) {
		StartDate = startDate;
	}

	public void setEndDtae(String endDtae) {
		EndDtae = endDtae;
	}
}
