/*
 * Groups display and permission flags for meal hours, meal type and comp time, each kept as a
 * String, with a list of OTMealTo entries. The accessors only store and return values, with no
 * conversion or checks.
 */
package com.beldavo.to;

import java.util.List;

public class AppealOTSubInfoTo {


    /**
     * Like every flag in this class it is stored as text, and the accessor names carry the same
     * Visable spelling as the field.
     */
    private String MealHoursIsVisable;
    private String MealHours;
    private String MealTypeVisible;
    /**
     * The setter stores the list reference as given and the getter returns that same reference, so
     * changes made through either show up in this object.
     */
    private List<OTMealTo> MealTypeList;
    /**
     * Stored as text, so a caller gets back exactly the string that was set.
     */
    private String IsAllowedToModifyMealType;
    /**
     * Kept apart from IsCompTime, so whether comp time is visible and whether it is on are set
     * separately.
     */
    private String CompTimeIsVisable;
    private String IsCompTime;
    private String IsAllowedToModifyCompTime;

    public String getMealHoursIsVisable() {
        return MealHoursIsVisable;
    }

    public void setMealHoursIsVisable(String mealHoursIsVisable) {
        MealHoursIsVisable = mealHoursIsVisable;
    }

    public String getMealHours() {
        return MealHours;
    }

    public void setMealHours(String mealHours) {
        MealHours = mealHours;
    }

    public String getMealTypeVisible() {
        return MealTypeVisible;
    }

    public void setMealTypeVisible(String mealTypeVisible) {
        MealTypeVisible = mealTypeVisible;
    }

    public List<OTMealTo> getMealTypeList() {
        return MealTypeList;
    }

    public void setMealTypeList(List<OTMealTo> mealTypeList) {
        MealTypeList = mealTypeList;
    }

    public String getIsAllowedToModifyMealType() {
        return IsAllowedToModifyMealType;
    }

    public void setIsAllowedToModifyMealType(String isAllowedToModifyMealType) {
        IsAllowedToModifyMealType = isAllowedToModifyMealType;
    }

    public String getCompTimeIsVisable() {
        return CompTimeIsVisable;
    }

    public void setCompTimeIsVisable(String compTimeIsVisable) {
        CompTimeIsVisable = compTimeIsVisable;
    }

    public String getIsCompTime() {
        return IsCompTime;
    }

    public void setIsCompTime(String isCompTime) {
        IsCompTime = isCompTime;
    }

    public String getIsAllowedToModifyCompTime() {
        return IsAllowedToModifyCompTime;
    }

    public void setIsAllowedToModifyCompTime(String isAllowedToModifyCompTime) {
        IsAllowedToModifyCompTime = isAllowedToModifyCompTime;
    }

}
