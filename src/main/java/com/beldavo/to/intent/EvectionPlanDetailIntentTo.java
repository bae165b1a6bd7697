/*
 * Holds one cost or agenda line of a trip plan as a Serializable bean of eight String fields. Each
 * line pairs a cost category and currency, each with an id, with an amount, a date range and an
 * agenda. There is no arithmetic or validation.
 */
package com.beldavo.to.intent;

import java.io.Serializable;

public class EvectionPlanDetailIntentTo implements Serializable {


	/**
	 * Keep this value unchanged so previously serialized copies still deserialize.
	 */
	private static final long serialVersionUID = -8221062713929821770L;
	
	private String CostCategory;
	private String CostCategoryId;
	/**
	 * The amount is text, so it must be parsed before any summing.
	 */
	private String CostAmount;
	/**
	 * Each name/id pair here is set independently; nothing keeps a name matched to its id.
	 */
	private String Curreny;
	private String CurrenyId;
	/**
	 * Dates are unparsed strings, and no ordering between StartDate and EndDate is checked.
	 */
	private String StartDate;
	private String EndDate;
	private String Agenda;
	
	public String getCostCategory() {
		return CostCategory;
	}
	public void setCostCategory(String costCategory) {
		CostCategory = costCategory;
	}
	
	public String getCurreny() {
		return Curreny;
	}
	public void setCurreny(String curreny) {
		Curreny = curreny;
	}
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
