/*
 * Pairs an attachment's AttID with its AttName, both text that stay null until their setters run.
 */
package com.beldavo.to;

/**
 * One attachment of a form (SoapService.getAttList).
 */
public class AttInfoTo {
	private String AttID;
	private String AttName;

	public String getAttID() {
		return AttID;
	}

	public void setAttID(String attID) {
		AttID = attID;
	}

	public String getAttName() {
		return AttName;
	}

	public void setAttName(String attName) {
		AttName = attName;
	}
}
