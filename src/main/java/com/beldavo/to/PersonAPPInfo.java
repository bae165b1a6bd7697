/*
 * Carries device and session details as strings (session id, SIM number, device id, phone model,
 * phone version and a reason), together with an Android Context. Nothing is validated.
 */
package com.beldavo.to;

import android.content.Context;

public class PersonAPPInfo {
private String sessionID;
private String simCardNum;
private String mobileID;
private String phoneModel;
private String phoneVersion;
private String reason;
/**
 * Stores the caller's Context reference, which stays reachable for as long as this object is.
 */
private Context context;
public String getSessionID() {
	return sessionID;
}
public void setSessionID(String sessionID) {
	this.sessionID = sessionID;
}
public String getSimCardNum() {
	return simCardNum;
}
public void setSimCardNum(String simCardNum) {
	this.simCardNum = simCardNum;
}
public String getMobileID() {
	return mobileID;
}
public void setMobileID(String mobileID) {
	this.mobileID = mobileID;
}
public String getPhoneModel() {
	return phoneModel;
}
public void setPhoneModel(String phoneModel) {
	this.phoneModel = phoneModel;
}
public String getReason() {
	return reason;
}
public void setReason(String reason) {
	this.reason = reason;
}
public String getPhoneVersion() {
	return phoneVersion;
}
public void setPhoneVersion(String phoneVersion) {
	this.phoneVersion = phoneVersion;
}
public Context getContext() {
	return context;
}
public void setContext(Context context) {
	this.context = context;
}




}
