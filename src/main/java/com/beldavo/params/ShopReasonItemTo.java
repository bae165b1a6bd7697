package com.beldavo.params;

/**
 * One reason for changing a branch address; the Spinner shows it through toString().
 */
public class ShopReasonItemTo {
	private String reasonID;
	private String reason;

	public String getReasonID() {
		return reasonID;
	}

	public void setReasonID(String reasonID) {
		this.reasonID = reasonID;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	@Override
	public String toString() {
		return reason;
	}
}
