/*
 * Mutable holder for one travel plan entry: start and end dates, agenda, cost category id,
 * currency id and cost amount. Every value is a String that the matching getter and setter pair
 * stores and returns as given, with no parsing or validation.
 */
package com.beldavo.to.jsonBean;

/**
 * 出差计划实体
 *
 */
public class EvectionPlanJsonTo {
	private String StartDate;
	private String EndDate;
	private String Agenda;
	private String CostCategoryId;
	private String CurrenyId;
	/**
	 * The amount is text, so any numeric parsing, rounding or summing is up to the caller, and a
	 * null stays null.
	 */
	private String CostAmount;
	
	public String getStartDate() {
		return StartDate;
	}
	public void setStartDate(String startDate) {
		StartDate = startDate;
	}
	public String getEndDate() {
		return EndDate;
	}
	public void setEndDate(String endDate) {
		EndDate = endDate;
	}
	public String getAgenda() {
		return Agenda;
	}
	public void setAgenda(String agenda) {
		Agenda = agenda;
	}
	public String getCostCategoryId() {
		return CostCategoryId;
	}
	public void setCostCategoryId(String costCategoryId) {
		CostCategoryId = costCategoryId;
	}
	public String getCurrenyId() {
		return CurrenyId;
	}
	public void setCurrenyId(String currenyId) {
		CurrenyId = currenyId;
	}
	public String getCostAmount() {
		return CostAmount;
	}
	public void setCostAmount(String costAmount) {
		CostAmount = costAmount;
	}
	
}
