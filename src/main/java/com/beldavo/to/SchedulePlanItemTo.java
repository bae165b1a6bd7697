/*
 * Pairs a time class name with a TimeTo value as two Strings, each with a plain getter and setter.
 */
package com.beldavo.to;

public class SchedulePlanItemTo {

	private String TimeClassName;
	private String TimeTo;

	public String getTimeClassName() {
		return TimeClassName;
	}

	public void setTimeClassName(String timeClassName) {
		TimeClassName = timeClassName;
	}

	public String getTimeTo() {
		return TimeTo;
	}

	public void setTimeTo(String timeTo) {
		TimeTo = timeTo;
	}

}
