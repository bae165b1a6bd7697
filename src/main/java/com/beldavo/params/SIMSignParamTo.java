/*
 * Mutable holder for one sign action: session id, to-do id, person id, employee id and sign type,
 * all as Strings, plus an Android Context. Getters and setters are plain with no checks, so an
 * unset id reads as null, and the values of the sign type are chosen by the caller.
 */
package com.beldavo.params;

import android.content.Context;

/**
 * Sign of a phone-change request for SaveAppealSIMSoap.
 */
public class SIMSignParamTo {
	private String sessionId;
	private String toDoId;
	private String personId;
	private String empId;
	private String signType;
	private Context context;

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getToDoId() {
		return toDoId;
	}

	public void setToDoId(String toDoId) {
		this.toDoId = toDoId;
	}

	public String getPersonId() {
		return personId;
	}

	public void setPersonId(String personId) {
		this.personId = personId;
	}

	public String getEmpId() {
		return empId;
	}

	public void setEmpId(String empId) {
		this.empId = empId;
	}

	public String getSignType() {
		return signType;
	}

	public void setSignType(String signType) {
		this.signType = signType;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
}
