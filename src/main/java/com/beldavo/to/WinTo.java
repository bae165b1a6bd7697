package com.beldavo.to;

/**
 * Id and name of one choice in a popup list.
 */
public class WinTo {
	private String ItemId;
	private String ItemName;

	public String getItemId() {
		return ItemId;
	}

	public void setItemId(String itemId) {
		ItemId = itemId;
	}

	public String getItemName() {
		return ItemName;
	}

	public void setItemName(String itemName) {
		ItemName = itemName;
	}
}
