/*
 * Carries the answer of one leave-length check as five strings, with no parsing or logic.
 */
package com.beldavo.to;

/**
 * Leave duration check (SoapService.FindLaLast); IsValid is "true" or "false".
 */
public class LALastTo {
	/**
	 * IsValid is a String, not a boolean, so callers compare text, as in
	 * "true".equals(getIsValid()), which also copes with null.
	 */
	private String IsValid;
	private String ErrMsg;
	private String StartTime;
	private String EndTime;
	private String TotalAmt;

	public String getIsValid() {
		return IsValid;
	}

	public void setIsValid(String isValid) {
		IsValid = isValid;
	}

	public String getErrMsg() {
		return ErrMsg;
	}

	public void setErrMsg(String errMsg) {
		ErrMsg = errMsg;
	}

	public String getStartTime() {
		return StartTime;
	}

	public void setStartTime(String startTime) {
		StartTime = startTime;
	}

	public String getEndTime() {
		return EndTime;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	public String getTotalAmt() {
		return TotalAmt;
	}

	public void setTotalAmt(String totalAmt) {
		TotalAmt = totalAmt;
	}
}
