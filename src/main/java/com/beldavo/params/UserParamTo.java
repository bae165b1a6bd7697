/*
 * Mutable holder for one login attempt: account and password, two device identifiers, phone model,
 * phone system version and app version, all as Strings, plus an Android Context. Every field has a
 * plain getter and setter with no checks, so unset values read as null.
 */
package com.beldavo.params;

import android.content.Context;

/**
 * Login data for LoginSoap.
 */
public class UserParamTo {
	private String account;
	private String password;
	private String imsi;
	private String imei;
	private String phoneModel;
	private String phoneSystemVersion;
	private String appVersion;
	private Context context;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * The accessors use the upper-case names IMSI and IMEI while the fields are lower case, so
	 * keep both spellings in mind when renaming.
	 */
	public String getIMSI() {
		return imsi;
	}

	public void setIMSI(String iMSI) {
		imsi = iMSI;
	}

	public String getIMEI() {
		return imei;
	}

	public void setIMEI(String iMEI) {
		imei = iMEI;
	}

	public String getPhoneModel() {
		return phoneModel;
	}

	public void setPhoneModel(String phoneModel) {
		this.phoneModel = phoneModel;
	}

	public String getPhoneSystemVersion() {
		return phoneSystemVersion;
	}

	public void setPhoneSystemVersion(String phoneSystemVersion) {
		this.phoneSystemVersion = phoneSystemVersion;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
