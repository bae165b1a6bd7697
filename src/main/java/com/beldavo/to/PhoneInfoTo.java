package com.beldavo.to;

/**
 * IMEI and IMSI of the phone (IMSIUtil.getPhoneInfo).
 */
public class PhoneInfoTo {
	private String IMEI;
	private String IMSI;

	public String getIMEI() {
		return IMEI;
	}

	public void setIMEI(String iMEI) {
		IMEI = iMEI;
	}

	public String getIMSI() {
		return IMSI;
	}

	public void setIMSI(String iMSI) {
		IMSI = iMSI;
	}
}
