/*
 * Groups rule settings: several visibility and selection flags kept as strings, plus a list of
 * OTMealTo entries. The flags are never interpreted here, and each getter returns exactly what its
 * setter received.
 */
package com.beldavo.to;

import java.util.List;

public class OTRuleTo {
	private String CompTimeVisible;
	private String MealTypeVisible;
	private String IsExistsMealType;
	/**
	 * Null until setMealTypeList is called; the setter stores the caller's list object, so later
	 * changes to that list show through getMealTypeList.
	 */
	private List<OTMealTo> MealTypeList;
	private String IsSelectedAllMeal;
	private String ManualMealModeVisable;
	
	public String getManualMealModeVisable() {
		return ManualMealModeVisable;
	}
	public void setManualMealModeVisable(String manualMealModeVisable) {
		ManualMealModeVisable = manualMealModeVisable;
	}
	public String getIsSelectedAllMeal() {
		return IsSelectedAllMeal;
	}
	public void setIsSelectedAllMeal(String isSelectedAllMeal) {
		IsSelectedAllMeal = isSelectedAllMeal;
	}
	public String getCompTimeVisible() {
		return CompTimeVisible;
	}
	public void setCompTimeVisible(String compTimeVisible) {
		CompTimeVisible = compTimeVisible;
	}
	public String getMealTypeVisible() {
		return MealTypeVisible;
	}
	public void setMealTypeVisible(String mealTypeVisible) {
		MealTypeVisible = mealTypeVisible;
	}
	/**
	 * Returns the stored list object itself, not a copy.
	 */
	public List<OTMealTo> getMealTypeList() {
		return MealTypeList;
	}
	public void setMealTypeList(List<OTMealTo> mealTypeList) {
		MealTypeList = mealTypeList;
	}
	public String getIsExistsMealType() {
		return IsExistsMealType;
	}
	public void setIsExistsMealType(String isExistsMealType) {
		IsExistsMealType = isExistsMealType;
	}
	
}
