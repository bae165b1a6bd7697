/*
 * Serializable holder for one meal entry: an id, a name, and a from time and a to time, all
 * strings, with no check that the range is ordered.
 */
package com.beldavo.to;

import java.io.Serializable;

public class OTMealTo implements Serializable{
	/**
	 * Explicit stream version; deserialization rejects data written under a different value.
	 */
	private static final long serialVersionUID = 10L;

	private String Id;
	private String MealName;
	private String MealTimeFrom;
	private String MealTimeTo;
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getMealName() {
		return MealName;
	}
	public void setMealName(String mealName) {
		MealName = mealName;
	}
	public String getMealTimeFrom() {
		return MealTimeFrom;
	}
	public void setMealTimeFrom(String mealTimeFrom) {
		MealTimeFrom = mealTimeFrom;
	}
	public String getMealTimeTo() {
		return MealTimeTo;
	}
	public void setMealTimeTo(String mealTimeTo) {
		MealTimeTo = mealTimeTo;
	}
	
}
