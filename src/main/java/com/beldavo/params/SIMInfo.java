/*
 * Serializable holder for a single to-do title. The fixed serialVersionUID lets serialized
 * instances load across compatible changes.
 */
package com.beldavo.params;

import java.io.Serializable;

public class SIMInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String toDoTitle;

	public String getToDoTitle() {
		return toDoTitle;
	}

	public void setToDoTitle(String toDoTitle) {
		this.toDoTitle = toDoTitle;
	}
	

}
