/*
 * Mutable holder of a user name, password, mobile number, SIM number and an Android Context, each
 * with an unchecked getter and setter.
 */
package com.beldavo.params;

import android.content.Context;

/**
 * Phone and account for FindSIMSoap and SavePswSoap.
 */
public class PswParamTo {
	private String userName;
	private String psw;
	private String mobileNum;
	private String simNum;
	private Context context;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPsw() {
		return psw;
	}

	public void setPsw(String psw) {
		this.psw = psw;
	}

	public String getMobileNum() {
		return mobileNum;
	}

	public void setMobileNum(String mobileNum) {
		this.mobileNum = mobileNum;
	}

	/**
	 * The accessors are named SIMNum while the field is simNum, so search for both spellings when
	 * renaming.
	 */
	public String getSIMNum() {
		return simNum;
	}

	public void setSIMNum(String sIMNum) {
		simNum = sIMNum;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
